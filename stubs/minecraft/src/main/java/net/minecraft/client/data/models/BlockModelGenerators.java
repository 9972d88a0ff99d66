// Stand-in for Minecraft's net.minecraft.client.data.models.BlockModelGenerators: written for this project from what mcgun calls.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import com.mojang.math.Quadrant;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.data.models.model.TexturedModel;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/** Writes block states, block models and the items' model ids to the provider's outputs. */
public class BlockModelGenerators {
    public static final VariantMutator NOP = v -> v;
    public static final VariantMutator X_ROT_90 = VariantMutator.X_ROT.withValue(Quadrant.R90);
    public static final VariantMutator X_ROT_180 = VariantMutator.X_ROT.withValue(Quadrant.R180);
    public static final VariantMutator Y_ROT_90 = VariantMutator.Y_ROT.withValue(Quadrant.R90);
    public static final VariantMutator Y_ROT_180 = VariantMutator.Y_ROT.withValue(Quadrant.R180);
    public static final VariantMutator Y_ROT_270 = VariantMutator.Y_ROT.withValue(Quadrant.R270);

    public final Consumer<BlockModelDefinitionGenerator> blockStateOutput;
    /**
     * Gets the bare model id, where the game's item model output takes an unbaked item model built
     * from that id.
     */
    public final BiConsumer<Item, Identifier> itemModelOutput;
    /**
     * Gets the model's JSON itself, where the game passes a model instance that supplies the JSON.
     */
    public final BiConsumer<Identifier, JsonObject> modelOutput;

    public BlockModelGenerators(Consumer<BlockModelDefinitionGenerator> blockStateOutput, BiConsumer<Item, Identifier> itemModelOutput,
                                BiConsumer<Identifier, JsonObject> modelOutput) {
        this.blockStateOutput = blockStateOutput;
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }

    public static MultiVariant plainVariant(Identifier model) {
        return new MultiVariant(new Variant(model));
    }

    public static PropertyDispatch<MultiVariant> createBooleanModelDispatch(BooleanProperty property, MultiVariant onTrue, MultiVariant onFalse) {
        return PropertyDispatch.initial(property).select(true, onTrue).select(false, onFalse);
    }

    /** A cube with the block's texture on all sides, for every state. */
    public void createTrivialCube(Block block) {
        blockStateOutput.accept(MultiVariantGenerator.dispatch(block, plainVariant(TexturedModel.CUBE.create(block, modelOutput))));
    }

    /** The block's model id plus suffix, with the textures made from the block texture plus suffix. */
    public Identifier createSuffixedVariant(Block block, String suffix, ModelTemplate template, Function<Identifier, TextureMapping> textures) {
        return template.create(ModelLocationUtils.getModelLocation(block, suffix), textures.apply(TextureMapping.getBlockTexture(block, suffix)), modelOutput);
    }

    public void registerSimpleItemModel(Block block, Identifier model) {
        itemModelOutput.accept(block.asItem(), model);
    }

    /** The family's base block gets a cube; its other members are added on the provider. */
    public BlockFamilyProvider family(Block block) {
        // Always a cube here, whereas the game first looks the block up in a table of vanilla
        // blocks' textured models and uses a cube only for blocks not in that table.
        createTrivialCube(block);
        return new BlockFamilyProvider();
    }

    public class BlockFamilyProvider {
        /**
         * Eight models (bottom/top, left/right hinge, closed/open) with the door's _top and _bottom
         * textures, turned by facing (east unturned) and a quarter more when open, and a flat item.
         */
        public BlockFamilyProvider door(Block door) {
            TextureMapping textures = TextureMapping.door(door);
            PropertyDispatch<MultiVariant> states = PropertyDispatch.initial(DoorBlock.FACING, DoorBlock.HALF, DoorBlock.HINGE, DoorBlock.OPEN);
            List<Direction> facings = List.of(Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.NORTH);
            for (DoubleBlockHalf half : DoubleBlockHalf.values()) {
                for (DoorHingeSide hinge : DoorHingeSide.values()) {
                    for (boolean open : new boolean[]{false, true}) {
                        String name = (half == DoubleBlockHalf.LOWER ? "bottom_" : "top_") + hinge.getSerializedName() + (open ? "_open" : "");
                        Identifier model = ModelTemplates.create("block/door_" + name, "_" + name, TextureSlot.TOP, TextureSlot.BOTTOM)
                                .create(door, textures, modelOutput);
                        for (int i = 0; i < 4; i++) {
                            int turn = (i + (open ? (hinge == DoorHingeSide.LEFT ? 1 : 3) : 0)) % 4;
                            states.select(facings.get(i), half, hinge, open, plainVariant(model).with(VariantMutator.Y_ROT.withValue(Quadrant.values()[turn])));
                        }
                    }
                }
            }
            blockStateOutput.accept(MultiVariantGenerator.dispatch(door).with(states));
            Item item = door.asItem();
            itemModelOutput.accept(item, ModelTemplates.FLAT_ITEM.create(ModelLocationUtils.getModelLocation(item),
                    TextureMapping.layer0(TextureMapping.getItemTexture(item, "")), modelOutput));
            return this;
        }
    }
}
