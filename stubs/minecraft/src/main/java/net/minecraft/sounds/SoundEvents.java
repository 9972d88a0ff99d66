// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: written for this project from what mcgun calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** The vanilla sounds the mod and the host play. */
public final class SoundEvents {
    /**
     * Only these fourteen sounds are put in the sound registry by this stub, whereas Minecraft's
     * SoundEvents registers every vanilla sound. Any other vanilla sound id is therefore missing
     * from BuiltInRegistries.SOUND_EVENT here.
     */
    public static final SoundEvent BOOK_PAGE_TURN = register("item.book.page_turn");
    public static final SoundEvent BOTTLE_FILL_DRAGONBREATH = register("item.bottle.fill_dragonbreath");
    public static final SoundEvent BUNDLE_INSERT = register("item.bundle.insert");
    public static final SoundEvent BUNDLE_REMOVE_ONE = register("item.bundle.remove_one");
    public static final SoundEvent IRON_DOOR_CLOSE = register("block.iron_door.close");
    public static final SoundEvent IRON_DOOR_OPEN = register("block.iron_door.open");
    public static final SoundEvent WOODEN_DOOR_CLOSE = register("block.wooden_door.close");
    public static final SoundEvent WOODEN_DOOR_OPEN = register("block.wooden_door.open");
    public static final SoundEvent LAVA_POP = register("block.lava.pop");
    public static final SoundEvent GENERIC_EXPLODE = register("entity.generic.explode");
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("item.armor.equip_iron"));
    public static final SoundEvent UI_BUTTON_CLICK = register("ui.button.click");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("block.note_block.bass"));
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("block.note_block.chime"));

    private SoundEvents() {
    }

    private static SoundEvent register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
