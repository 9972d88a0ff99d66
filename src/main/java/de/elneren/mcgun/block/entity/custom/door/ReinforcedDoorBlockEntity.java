/*
 * Keeps a reinforced door's access data: an owner, a list of allowed players, a salted SHA-256 PIN
 * hash, an auto-close override, a PIN-required flag and a scheduled close time, all saved and
 * loaded with the block. The access check that takes a Player refreshes stored names, while the
 * UUID version only reads them. The setters for the allowed list, the PIN, auto-close and the PIN
 * flag mark the entity changed. On the server they also mirror all settings to the partner door
 * when both doors share an owner.
 */
package de.elneren.mcgun.block.entity.custom.door;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.block.custom.ReinforcedDoorBlock;
import de.elneren.mcgun.block.entity.ModBlockEntities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/** Stores the door's owner, the allowed-list and the PIN-protected open function (hashed, salted, never stored in plain text). */
public class ReinforcedDoorBlockEntity extends BlockEntity {

    /**
     * isValidPin limits PINs to 4–8 digits, and setAutoCloseSeconds clamps values to 0–60 seconds.
     */
    public static final int PIN_MIN = 4, PIN_MAX = 8, AUTO_CLOSE_MAX = 60;

    /** Remembered name + UUID. */
    public record Member(UUID id, String name) {
        public static final Codec<Member> CODEC = RecordCodecBuilder.create(i -> i.group(
                UUIDUtil.CODEC.fieldOf("id").forGetter(Member::id),
                Codec.STRING.fieldOf("name").forGetter(Member::name)).apply(i, Member::new));
    }

    private @Nullable Member owner;
    private final List<Member> allowed = new ArrayList<>();
    private String pinSalt = "";
    private String pinHash = "";
    private int autoCloseSeconds = -1; // -1 = no per-door override, falls back to config default
    private boolean pinRequired = true; // per door: whether opening requires the PIN
    private long closeAt = -1; // game time when the open door should shut again; -1 = not scheduled

    public ReinforcedDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.REINFORCED_DOOR_BE.get(), pos, state);
    }

    public boolean hasOwner() { return owner != null; }
    public @Nullable Member owner() { return owner; }
    public void setOwner(Player player) {
        // Replaces the owner without touching the allowed list and, unlike the other setters, does
        // not sync to the partner.
        owner = new Member(player.getUUID(), player.getGameProfile().name());
        setChanged();
    }
    public boolean isOwner(Player player) { return owner != null && owner.id().equals(player.getUUID()); }

    public boolean isAllowed(Player player) {
        // Matching is by UUID, so a renamed player keeps access and the stored name updates on
        // their next check.
        if (isOwner(player)) { refreshName(player); return true; }
        for (Member m : allowed) if (m.id().equals(player.getUUID())) { refreshName(player); return true; }
        return false;
    }
    /** Checks access by UUID only, without refreshing stored names. */
    public boolean isAllowed(UUID id) {
        return (owner != null && owner.id().equals(id))
                || allowed.stream().anyMatch(m -> m.id().equals(id));
    }
    public List<Member> allowed() { return List.copyOf(allowed); }
    public void setAllowed(UUID id, String name, boolean allow) {
        // The old entry is removed first, so allowing a player again updates the name without
        // making a duplicate. Disallowing a player who is not listed changes nothing and skips
        // saving.
        if (owner != null && owner.id().equals(id)) return; // owner always has access
        boolean changed = allowed.removeIf(m -> m.id().equals(id));
        if (allow) { allowed.add(new Member(id, name)); changed = true; }
        if (changed) { setChanged(); syncPartner(); }
    }

    private void refreshName(Player player) {
        // player names can change - store the current one
        String name = player.getGameProfile().name();
        if (owner != null && owner.id().equals(player.getUUID()) && !owner.name().equals(name)) {
            owner = new Member(owner.id(), name); setChanged();
        }
        for (int i = 0; i < allowed.size(); i++) {
            Member m = allowed.get(i);
            if (m.id().equals(player.getUUID()) && !m.name().equals(name)) { allowed.set(i, new Member(m.id(), name)); setChanged(); }
        }
    }

    /**
     * An empty hash means no PIN is set, so checkPin fails until setPin has run.
     */
    public boolean hasPin() { return !pinHash.isEmpty(); }

    /**
     * Example: "1234" and "12345678" pass, while "123", "123456789" and "12a4" fail. setPin does
     * not call this check.
     */
    public static boolean isValidPin(String pin) {
        return pin.length() >= PIN_MIN && pin.length() <= PIN_MAX
                && pin.chars().allMatch(c -> c >= '0' && c <= '9');
    }

    public void setPin(String pin) {
        // Each setPin call draws a fresh 16-byte salt, stored as 32 hex characters, so the same
        // PIN gives a different hash each time it is set.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        pinSalt = HexFormat.of().formatHex(salt);
        pinHash = hash(pinSalt, pin);
        setChanged();
        syncPartner();
    }

    public boolean checkPin(String pin) {
        // The candidate PIN is hashed with the stored salt, and the bytes are compared with
        // MessageDigest.isEqual, which does not return early at the first mismatch.
        return hasPin() && MessageDigest.isEqual(pinHash.getBytes(StandardCharsets.UTF_8),
                hash(pinSalt, pin).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String salt, String pin) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // Hashes the salt, a colon and the PIN as UTF-8, returning 64 lowercase hex
            // characters.
            return HexFormat.of().formatHex(md.digest((salt + ":" + pin).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // SHA-256 is always present
        }
    }

    /** Seconds until an opened door closes again. Default is the config value. */
    public int autoCloseSeconds() {
        // A negative stored value means no override: -1 returns the config default, while 0
        // returns 0.
        return autoCloseSeconds < 0 ? Config.REINFORCED_DOOR_AUTO_CLOSE.getAsInt() : autoCloseSeconds;
    }
    public void setAutoCloseSeconds(int seconds) {
        // Example: 90 becomes 60 and -5 becomes 0, so this setter cannot restore the -1 config
        // fallback.
        autoCloseSeconds = Math.clamp(seconds, 0, AUTO_CLOSE_MAX);
        setChanged();
        syncPartner();
    }

    public boolean pinRequired() { return pinRequired; }
    public void setPinRequired(boolean required) {
        pinRequired = required;
        setChanged();
        syncPartner();
    }

    public long closeAt() { return closeAt; }
    public void setCloseAt(long gameTime) { closeAt = gameTime; setChanged(); }

    // --- copies all settings from another door ---
    public void copySettingsFrom(ReinforcedDoorBlockEntity other) {
        // Takes the Member records and the salt and hash pair as they are, so the partner accepts
        // the same PIN. It does not call syncPartner, so mirroring stops after one step.
        owner = other.owner;
        allowed.clear();
        allowed.addAll(other.allowed);
        pinSalt = other.pinSalt;
        pinHash = other.pinHash;
        autoCloseSeconds = other.autoCloseSeconds;
        pinRequired = other.pinRequired;
        // closeAt is not copied
        setChanged();
    }

    /** Mirrors every settings change to the partner door if it has the same owner. */
    private void syncPartner() {
        // Runs only on the server and only for doors with an owner. The owner check on the partner
        // keeps one player's settings off another player's door.
        if (level == null || level.isClientSide() || owner == null) return;
        BlockPos partner = ReinforcedDoorBlock.partnerPos(level, worldPosition);
        if (partner == null) return;
        ReinforcedDoorBlockEntity other = ReinforcedDoorBlock.door(level, partner);
        if (other != null && other.owner != null && other.owner.id().equals(owner.id()))
            other.copySettingsFrom(this);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // When there is no owner, no key is written, and loadAdditional reads the missing key back
        // as null.
        if (owner != null) output.store("owner", Member.CODEC, owner);
        output.store("allowed", Member.CODEC.listOf(), List.copyOf(allowed));
        output.putString("pin_salt", pinSalt);
        output.putString("pin_hash", pinHash);
        output.putInt("auto_close", autoCloseSeconds);
        output.putBoolean("pin_required", pinRequired);
        output.putLong("close_at", closeAt);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Missing keys fall back to the field defaults: no owner, an empty list, an empty salt and
        // hash (no PIN), and -1 for auto-close and close time.
        owner = input.read("owner", Member.CODEC).orElse(null);
        allowed.clear();
        allowed.addAll(input.read("allowed", Member.CODEC.listOf()).orElse(List.of()));
        pinSalt = input.getStringOr("pin_salt", "");
        pinHash = input.getStringOr("pin_hash", "");
        autoCloseSeconds = input.getIntOr("auto_close", -1);
        // defaults to requiring the PIN
        pinRequired = input.getBooleanOr("pin_required", true);
        closeAt = input.getLongOr("close_at", -1);
    }
}
