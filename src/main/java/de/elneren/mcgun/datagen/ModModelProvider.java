/*
 * Generates the item models, block models and blockstate definitions for the "mcgun" namespace
 * during data generation. registerModels drives the work: it writes flat, handheld and trimmable
 * item models and plain cube blocks, then hands bars and machines to the helpers bars, machine and
 * tallMachine. The machine helpers call machineModel once per visual state and then dispatch a
 * blockstate over the block's properties, sharing the static ROTATE_FACING yaw table. The
 * explosive block gets one model per fuse stage, crossed with a rotation table keyed on attach
 * face and facing. getKnownItems narrows the base provider's item stream to leave out four items.
 */
package de.elneren.mcgun.datagen;

import com.mojang.math.Quadrant;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.custom.ExplosiveBlock;
import de.elneren.mcgun.block.custom.ExplosiveDetectorBlock;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.item.ModArmorMaterials;
import de.elneren.mcgun.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.data.models.blockstates.ConditionBuilder;
import net.minecraft.client.data.models.blockstates.MultiPartGenerator;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.data.models.model.TexturedModel;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.jspecify.annotations.Nullable;

public class ModModelProvider extends ModelProvider {
    /**
     * Parent model inherited by every explosive stage template built in registerModels; each stage
     * only swaps the texture in its single TextureSlot.TEXTURE slot.
     */
    private static final Identifier EXPLOSIVE_BLOCK_PARENT = Identifier.fromNamespaceAndPath("mcgun",
            "block/explosive_block");
    /**
     * Sizes the stage model array, and the loop fills every slot from 0 upward. The STAGE dispatch
     * below hardcodes selects for 0 through 4, so it has to change together with this value.
     */
    private static final int EXPLOSIVE_BLOCK_STAGE_COUNT = 5;

    /**
     * Passes the "mcgun" mod id to the base provider, the same namespace that is spelled out by
     * hand in the identifiers built below.
     */
    public ModModelProvider(PackOutput output) {
        super(output, "mcgun");
    }

    /**
     * Order matters only where a later step reads an earlier result: the explosive stage ids must
     * exist before the item model and dispatch that use them. Each block is given one blockstate
     * here, so none is registered twice.
     */
    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        // generateFlatItem writes an item model whose layer0 is the item's own texture and also
        // registers it as that item's model.
        itemModels.generateFlatItem(ModItems.STEEL_INGOT.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.STEEL_NUGGET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.COKE.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(ModItems.PACKAGING.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.AMMO_FILLING.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.IRON_INTERNAL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.STEEL_INTERNAL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.IRON_ROD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.STEEL_ROD.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(ModItems.MOLD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.REINFORCED_MOLD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.NETHER_MOLD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.END_MOLD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_12_GAUGE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_338_LAPUA.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_357.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_45_ACP.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_46.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_50_AE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_50_BMG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_545.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_556.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_57.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_68.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_762.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_762x51.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_9MM.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_LASER_CHARGE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_GRENADE_20MM.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_GRENADE_40MM.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_SMAW_ROCKET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_AT4_ROCKET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.MOLD_JAVELIN_ROCKET.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(ModItems.CASING_12_GAUGE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_338_LAPUA.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_357.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_45_ACP.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_46.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_50_AE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_50_BMG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_545.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_556.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_57.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_68.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_762.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_762X51.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_9MM.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_LASER_CHARGE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_GRENADE_20MM.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_GRENADE_40MM.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_SMAW_ROCKET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_AT4_ROCKET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CASING_JAVELIN_ROCKET.get(), ModelTemplates.FLAT_ITEM);

        // The handheld template holds the texture like a tool in hand, rather than as a flat item.
        itemModels.generateFlatItem(ModItems.STEEL_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.STEEL_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.STEEL_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.STEEL_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.STEEL_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.STEEL_PAXEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);

        // Builds the base helmet model plus trim overlay variants for the steel armor material.
        // The final false marks the piece as not dyeable, and the three calls below follow the
        // same pattern.
        itemModels.generateTrimmableItem(ModItems.STEEL_HELMET.get(), ModArmorMaterials.STEEL_KEY,
                ItemModelGenerators.TRIM_PREFIX_HELMET, false);
        itemModels.generateTrimmableItem(ModItems.STEEL_CHESTPLATE.get(), ModArmorMaterials.STEEL_KEY,
                ItemModelGenerators.TRIM_PREFIX_CHESTPLATE, false);
        itemModels.generateTrimmableItem(ModItems.STEEL_LEGGINGS.get(), ModArmorMaterials.STEEL_KEY,
                ItemModelGenerators.TRIM_PREFIX_LEGGINGS, false);
        itemModels.generateTrimmableItem(ModItems.STEEL_BOOTS.get(), ModArmorMaterials.STEEL_KEY,
                ItemModelGenerators.TRIM_PREFIX_BOOTS, false);

        // createFlatItemModel only writes model files, here a base model and one with the "_on"
        // suffix, without registering an item model definition. That is why getKnownItems leaves
        // PLAYER_FINDER and SCANNER out.
        itemModels.createFlatItemModel(ModItems.PLAYER_FINDER.get(), ModelTemplates.FLAT_ITEM);
        itemModels.createFlatItemModel(ModItems.PLAYER_FINDER.get(), "_on", ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PLIERS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.AMMO_BAG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.GUIDE_BOOK.get(), ModelTemplates.FLAT_ITEM);
        itemModels.createFlatItemModel(ModItems.SCANNER.get(), ModelTemplates.FLAT_ITEM);
        itemModels.createFlatItemModel(ModItems.SCANNER.get(), "_on", ModelTemplates.FLAT_ITEM);

        // Each trivial cube uses the block's own texture on all six faces, with a single-variant
        // blockstate and an item model that points at the block model.
        blockModels.createTrivialCube(ModBlocks.IRON_CASING.get());
        blockModels.createTrivialCube(ModBlocks.STEEL_CASING.get());
        blockModels.createTrivialCube(ModBlocks.WET_REINFORCED_CONCRETE.get());
        blockModels.createTrivialCube(ModBlocks.REINFORCED_CONCRETE.get());

        // Reinforced bars use the custom multipart built in bars() below instead of a library bars
        // helper.
        bars(blockModels, ModBlocks.REINFORCED_BARS.get());

        // The iron and steel forge share one lower/upper spec pair. Their textures still differ
        // because machineModel resolves each texture path from the block passed in.
        for (Block forge : List.of(ModBlocks.IRON_FORGE.get(), ModBlocks.STEEL_FORGE.get())) {
            tallMachine(blockModels, forge, MachineModelSpec.FORGE_LOWER, MachineModelSpec.FORGE_UPPER);
        }
        for (Block foundry : List.of(ModBlocks.IRON_FOUNDRY.get(), ModBlocks.STEEL_FOUNDRY.get())) {
            tallMachine(blockModels, foundry, MachineModelSpec.FOUNDRY_LOWER, MachineModelSpec.FOUNDRY_UPPER);
        }
        for (Block fabricator : List.of(ModBlocks.IRON_FABRICATOR.get(), ModBlocks.STEEL_FABRICATOR.get())) {
            // Fabricators and assemblers are single-block machines, so they take one spec and have
            // no upper half.
            machine(blockModels, fabricator, MachineModelSpec.FABRICATOR_LOWER);
        }
        for (Block assembler : List.of(ModBlocks.IRON_ASSEMBLER.get(), ModBlocks.STEEL_ASSEMBLER.get())) {
            machine(blockModels, assembler, MachineModelSpec.ASSEMBLER_LOWER);
        }

        // family() also writes the steel block's own cube model and blockstate, so STEEL_BLOCK
        // needs no separate createTrivialCube. door() then builds the door's models from the door
        // block's own textures.
        blockModels.family(ModBlocks.STEEL_BLOCK.get()).door(ModBlocks.REINFORCED_DOOR.get());

        // CLICKED true selects a cube model with the "_on" suffix textured with block/<name>_on.
        // CLICKED false selects the plain cube textured with block/<name>.
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(ModBlocks.EXPLOSIVE_DETECTOR_BLOCK.get())
                .with(BlockModelGenerators.createBooleanModelDispatch(ExplosiveDetectorBlock.CLICKED,
                        BlockModelGenerators.plainVariant(blockModels.createSuffixedVariant(ModBlocks.EXPLOSIVE_DETECTOR_BLOCK.get(),
                                "_on", ModelTemplates.CUBE_ALL, TextureMapping::cube)),
                        BlockModelGenerators.plainVariant(TexturedModel.CUBE.create(ModBlocks.EXPLOSIVE_DETECTOR_BLOCK.get(),
                                blockModels.modelOutput)))));

        // One model per fuse stage; stage 0 also serves as the item model.
        Identifier[] stageModelIds = new Identifier[EXPLOSIVE_BLOCK_STAGE_COUNT];
        // Each pass makes a template with parent EXPLOSIVE_BLOCK_PARENT and suffix "_stage<n>",
        // then points its texture at the matching suffixed block texture. For example, stage 2
        // writes model block/<name>_stage2 using texture block/<name>_stage2.
        for (int stage = 0; stage < EXPLOSIVE_BLOCK_STAGE_COUNT; stage++) {
            String suffix = "_stage" + stage;
            ModelTemplate template = new ModelTemplate(Optional.of(EXPLOSIVE_BLOCK_PARENT), Optional.of(suffix), TextureSlot.TEXTURE);
            TextureMapping textures = new TextureMapping().put(TextureSlot.TEXTURE, TextureMapping.getBlockTexture(ModBlocks.EXPLOSIVE_BLOCK.get(), suffix));
            // create returns the written model's id, and the dispatch below looks these ids up by
            // stage index.
            stageModelIds[stage] = template.create(ModBlocks.EXPLOSIVE_BLOCK.get(), textures, blockModels.modelOutput);
        }
        blockModels.registerSimpleItemModel(ModBlocks.EXPLOSIVE_BLOCK.get(), stageModelIds[0]);
        // Extra 180 degree Z rotation applied to wall-mounted variants.
        VariantMutator invertModel = VariantMutator.Z_ROT.withValue(Quadrant.R180);
        // Maps each STAGE value to its own model. It carries no rotation, so the second dispatch
        // supplies orientation for every stage.
        PropertyDispatch<MultiVariant> stageDispatch = PropertyDispatch.initial(ExplosiveBlock.STAGE)
                .select(0, BlockModelGenerators.plainVariant(stageModelIds[0]))
                .select(1, BlockModelGenerators.plainVariant(stageModelIds[1]))
                .select(2, BlockModelGenerators.plainVariant(stageModelIds[2]))
                .select(3, BlockModelGenerators.plainVariant(stageModelIds[3]))
                .select(4, BlockModelGenerators.plainVariant(stageModelIds[4]));
        // The two dispatches combine, so each state takes its stage model and the rotation chosen
        // by attach face and facing. Floor rows only turn yaw, and ceiling rows flip with X 180
        // before yaw. Wall rows tilt with X 90 and then add the Z 180 turn. On the wall, EAST
        // takes Y 270 and WEST takes Y 90, the reverse of the floor rows. For example, WALL plus
        // EAST gives X 90, then Y 270, then Z 180.
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(ModBlocks.EXPLOSIVE_BLOCK.get())
                .with(stageDispatch)
                .with(PropertyDispatch.modify(BlockStateProperties.ATTACH_FACE, BlockStateProperties.HORIZONTAL_FACING)
                        .select(AttachFace.FLOOR, Direction.NORTH, BlockModelGenerators.NOP)
                        .select(AttachFace.FLOOR, Direction.EAST, BlockModelGenerators.Y_ROT_90)
                        .select(AttachFace.FLOOR, Direction.SOUTH, BlockModelGenerators.Y_ROT_180)
                        .select(AttachFace.FLOOR, Direction.WEST, BlockModelGenerators.Y_ROT_270)
                        .select(AttachFace.CEILING, Direction.NORTH, BlockModelGenerators.X_ROT_180)
                        .select(AttachFace.CEILING, Direction.EAST, BlockModelGenerators.X_ROT_180.then(BlockModelGenerators.Y_ROT_90))
                        .select(AttachFace.CEILING, Direction.SOUTH, BlockModelGenerators.X_ROT_180.then(BlockModelGenerators.Y_ROT_180))
                        .select(AttachFace.CEILING, Direction.WEST, BlockModelGenerators.X_ROT_180.then(BlockModelGenerators.Y_ROT_270))
                        .select(AttachFace.WALL, Direction.NORTH, BlockModelGenerators.X_ROT_90.then(invertModel))
                        .select(AttachFace.WALL, Direction.EAST, BlockModelGenerators.X_ROT_90.then(BlockModelGenerators.Y_ROT_270).then(invertModel))
                        .select(AttachFace.WALL, Direction.SOUTH, BlockModelGenerators.X_ROT_90.then(BlockModelGenerators.Y_ROT_180).then(invertModel))
                        .select(AttachFace.WALL, Direction.WEST, BlockModelGenerators.X_ROT_90.then(BlockModelGenerators.Y_ROT_90).then(invertModel))));
    }

    // Multipart blockstate built from the bars templates, plus a flat item model using the layer0 texture.
    private static void bars(BlockModelGenerators blockModels, Block bars) {
        // One mapping is shared by all six bar templates, so every part is drawn from the same
        // block texture.
        TextureMapping textures = TextureMapping.bars(bars);
        // Each template's create writes a model under its own template suffix and returns that id.
        // The ids are wrapped as single-variant parts for the multipart below.
        MultiVariant postEnds = BlockModelGenerators.plainVariant(ModelTemplates.BARS_POST_ENDS.create(bars, textures, blockModels.modelOutput));
        MultiVariant post = BlockModelGenerators.plainVariant(ModelTemplates.BARS_POST.create(bars, textures, blockModels.modelOutput));
        MultiVariant cap = BlockModelGenerators.plainVariant(ModelTemplates.BARS_CAP.create(bars, textures, blockModels.modelOutput));
        MultiVariant capAlt = BlockModelGenerators.plainVariant(ModelTemplates.BARS_CAP_ALT.create(bars, textures, blockModels.modelOutput));
        MultiVariant side = BlockModelGenerators.plainVariant(ModelTemplates.BARS_POST_SIDE.create(bars, textures, blockModels.modelOutput));
        MultiVariant sideAlt = BlockModelGenerators.plainVariant(ModelTemplates.BARS_POST_SIDE_ALT.create(bars, textures, blockModels.modelOutput));
        // A multipart unions every part whose condition holds. postEnds has no condition and is
        // always drawn. post appears only with no connections, and a cap only with exactly one
        // connection. There is one side piece per connected direction. For example, with only
        // NORTH true the result is postEnds, cap and side. With NORTH and SOUTH true it is
        // postEnds, side and sideAlt, with no post or cap. East and west reuse the north and south
        // models turned 90 degrees.
        blockModels.blockStateOutput.accept(MultiPartGenerator.multiPart(bars)
                .with(postEnds)
                .with(sides(false, false, false, false), post)
                .with(sides(true, false, false, false), cap)
                .with(sides(false, true, false, false), cap.with(BlockModelGenerators.Y_ROT_90))
                .with(sides(false, false, true, false), capAlt)
                .with(sides(false, false, false, true), capAlt.with(BlockModelGenerators.Y_ROT_90))
                .with(new ConditionBuilder().term(BlockStateProperties.NORTH, true), side)
                .with(new ConditionBuilder().term(BlockStateProperties.EAST, true), side.with(BlockModelGenerators.Y_ROT_90))
                .with(new ConditionBuilder().term(BlockStateProperties.SOUTH, true), sideAlt)
                .with(new ConditionBuilder().term(BlockStateProperties.WEST, true), sideAlt.with(BlockModelGenerators.Y_ROT_90)));
        // The item model is written at the item's model location, item/<name>, with layer0 taken
        // from the block texture. The item therefore shows as a flat sprite rather than as the
        // multipart block.
        blockModels.registerSimpleItemModel(bars, ModelTemplates.FLAT_ITEM.create(
                ModelLocationUtils.getModelLocation(bars.asItem()),
                TextureMapping.layer0(bars), blockModels.modelOutput));
    }

    /**
     * Pins all four connection properties at once, so each condition matches exactly one
     * combination of connections, not merely "at least this side".
     */
    private static ConditionBuilder sides(boolean north, boolean east, boolean south, boolean west) {
        return new ConditionBuilder()
                .term(BlockStateProperties.NORTH, north)
                .term(BlockStateProperties.EAST, east)
                .term(BlockStateProperties.SOUTH, south)
                .term(BlockStateProperties.WEST, west);
    }

    /**
     * Shared yaw table for machine blockstates: a model facing north is turned to the block's
     * FACING. This is a static field, initialized when the class loads, so it is ready before
     * registerModels uses it despite its position.
     */
    private static final PropertyDispatch<VariantMutator> ROTATE_FACING = PropertyDispatch.modify(MachinesBlock.FACING)
            .select(Direction.NORTH, BlockModelGenerators.NOP)
            .select(Direction.EAST, BlockModelGenerators.Y_ROT_90)
            .select(Direction.SOUTH, BlockModelGenerators.Y_ROT_180)
            .select(Direction.WEST, BlockModelGenerators.Y_ROT_270);

    /**
     * Writes an unlit model with no suffix and a lit model with the "_on" suffix.
     * createBooleanModelDispatch takes the true model first, so LIT true shows the lit one. The
     * facing rotation is then applied on top.
     */
    private static void machine(BlockModelGenerators blockModels, Block block, MachineModelSpec.Spec spec) {
        Identifier off = machineModel(blockModels, block, spec, "", null);
        Identifier on = machineModel(blockModels, block, spec, "_on", "_on");
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(block)
                .with(BlockModelGenerators.createBooleanModelDispatch(MachinesBlock.LIT,
                        BlockModelGenerators.plainVariant(on), BlockModelGenerators.plainVariant(off)))
                .with(ROTATE_FACING));
    }

    /**
     * Writes six models, three per half. HOT only matters while LIT is true, so a state that is
     * hot but not lit falls back to the off model. Upper models take "_upper…" model suffixes but
     * plain "_on" or "_hot" texture suffixes. For example, upper, lit and hot resolves to model
     * <name>_upper_hot, whose onSlots textures end in "_hot".
     */
    private static void tallMachine(BlockModelGenerators blockModels, Block block, MachineModelSpec.Spec lower, MachineModelSpec.Spec upper) {
        Identifier lowerOff = machineModel(blockModels, block, lower, "", null);
        Identifier lowerOn = machineModel(blockModels, block, lower, "_on", "_on");
        Identifier lowerHot = machineModel(blockModels, block, lower, "_hot", "_hot");
        Identifier upperOff = machineModel(blockModels, block, upper, "_upper", null);
        Identifier upperOn = machineModel(blockModels, block, upper, "_upper_on", "_on");
        Identifier upperHot = machineModel(blockModels, block, upper, "_upper_hot", "_hot");
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(block)
                .with(PropertyDispatch.initial(MachinesBlock.HALF, MachinesBlock.LIT, MachinesBlock.HOT)
                        .select(DoubleBlockHalf.LOWER, false, false, BlockModelGenerators.plainVariant(lowerOff))
                        .select(DoubleBlockHalf.LOWER, false, true, BlockModelGenerators.plainVariant(lowerOff))
                        .select(DoubleBlockHalf.LOWER, true, false, BlockModelGenerators.plainVariant(lowerOn))
                        .select(DoubleBlockHalf.LOWER, true, true, BlockModelGenerators.plainVariant(lowerHot))
                        .select(DoubleBlockHalf.UPPER, false, false, BlockModelGenerators.plainVariant(upperOff))
                        .select(DoubleBlockHalf.UPPER, false, true, BlockModelGenerators.plainVariant(upperOff))
                        .select(DoubleBlockHalf.UPPER, true, false, BlockModelGenerators.plainVariant(upperOn))
                        .select(DoubleBlockHalf.UPPER, true, true, BlockModelGenerators.plainVariant(upperHot)))
                .with(ROTATE_FACING));
        // The item points at item/machine/<registry path> in the mcgun namespace rather than at a
        // generated block model, and this method writes nothing at that path.
        Identifier itemModel = Identifier.fromNamespaceAndPath("mcgun", "item/machine/" + BuiltInRegistries.BLOCK.getKey(block).getPath());
        blockModels.registerSimpleItemModel(block, itemModel);
    }

    // Builds one machine model from a parent under block/machine/; slots listed in onSlots
    // use the lit texture suffix when onSuffix is given.
    private static Identifier machineModel(BlockModelGenerators blockModels, Block block, MachineModelSpec.Spec spec, String suffix, @Nullable String onSuffix) {
        // Any non-null onSuffix counts as lit, including "_hot". Hot models therefore also inherit
        // from parentOn.
        boolean lit = onSuffix != null;
        List<TextureSlot> slots = new ArrayList<>();
        TextureMapping mapping = new TextureMapping();
        // The required slot list and the texture mapping are filled in the same loop, so every
        // slot the template requires has a texture.
        for (String key : spec.slots()) {
            TextureSlot slot = TextureSlot.create(key);
            slots.add(slot);
            // A slot named in onSlots gets the lit suffix when lit, and any other slot keeps its
            // base texture. For example, key "front" with onSuffix "_on" resolves to
            // block/<name>_front_on, while an unlisted "side" stays block/<name>_side.
            String texture = "_" + key + (lit && spec.onSlots().contains(key) ? onSuffix : "");
            mapping.put(slot, TextureMapping.getBlockTexture(block, texture));
        }
        // The parent is block/machine/ plus parentOn when lit, otherwise parent. An empty suffix
        // becomes Optional.empty(), so the unlit model is block/<name> itself. Any other suffix
        // gives block/<name><suffix>.
        ModelTemplate template = new ModelTemplate(Optional.of(Identifier.fromNamespaceAndPath("mcgun",
                "block/machine/" + (lit ? spec.parentOn() : spec.parent()))),
                suffix.isEmpty() ? Optional.empty() : Optional.of(suffix), slots.toArray(TextureSlot[]::new));
        return template.create(block, mapping, blockModels.modelOutput);
    }

    /**
     * Removes four items from the stream of known items returned by the base provider. Two of
     * them, PLAYER_FINDER and SCANNER, get only model files written through createFlatItemModel in
     * registerModels.
     */
    @Override
    protected Stream<? extends Holder<Item>> getKnownItems() {
        return super.getKnownItems().filter(holder -> holder.value() != ModItems.PLAYER_FINDER.get() && holder.value() != ModItems.WARNER.get() && holder.value() != ModItems.SCANNER.get() && holder.value() != ModItems.MACHINE_PART.get());
    }

}
