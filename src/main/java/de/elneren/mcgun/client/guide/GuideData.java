/*
 * Builds the in-game guide from two JSON resources in the mcgun namespace. recipes.json is parsed
 * first into a map from key to recipe. book.json is then parsed into chapters, entries and pages,
 * and each page's "recipes" keys are looked up in that map. Item IDs and tags are resolved through
 * the built-in item registry, and unknown or air IDs become empty stacks. The constructor indexes
 * every entry by its chapter and by its icon's item, so entryFor and chapterOf are map lookups
 * once load has finished.
 */
package de.elneren.mcgun.client.guide;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.elneren.mcgun.McGun;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jspecify.annotations.Nullable;

/**
 * Die geladene Dokumentation: Kapitel → Einträge → Seiten. Daneben werden die
 * Rezepte aus {@code guide/recipes.json} gesammelt, auf die Seiten verweisen können.
 */
public final class GuideData {

    /** Ein Bild einer Seite als Textur mit Breite und Höhe. */
    public record Image(Identifier texture, int width, int height) {
    }

    /** Ein rotierendes Eingangsfeld; {@link #EMPTY} ist ein leeres Feld. */
    public record Ingredient(List<ItemStack> stacks) {
        /**
         * Fills every grid slot that no pattern character or ingredients element sets.
         */
        public static final Ingredient EMPTY = new Ingredient(List.of());

        public boolean isEmpty() {
            return stacks.isEmpty();
        }

        /** Das zum Zeitpunkt (in Millisekunden) angezeigte Item; wechselt jede Sekunde. */
        public ItemStack current(long timeMillis) {
            // Cycles through the alternatives one per second: with three stacks at 7500 ms, 7500 /
            // 1000 = 7 and 7 % 3 = 1, so the second stack is shown.
            return stacks.isEmpty() ? ItemStack.EMPTY : stacks.get((int) ((timeMillis / 1000) % stacks.size()));
        }
    }

    /** Ein Rezept für Werkbank oder Maschine. */
    public sealed interface Recipe permits Crafting, Machine {
        ItemStack result();
    }

    /** 3x3-Rezept; {@code grid} hat genau neun Einträge in Zeilenreihenfolge. */
    public record Crafting(List<Ingredient> grid, boolean shapeless, ItemStack result) implements Recipe {
    }

    /**
     * One machine input: the accepted items, the required count and the consume flag, all read
     * from the inputs array.
     */
    public record Input(Ingredient ingredient, int count, boolean consume) {
    }

    /** Maschinenrezept mit Maschine, Stufe, Hitze-Flag und Eingängen. */
    public record Machine(String machine, String tier, boolean hot, List<Input> inputs, ItemStack result)
            implements Recipe {
    }

    /**
     * Every part is optional: title and text are null when the JSON lacks them, and items and
     * recipes are then empty lists.
     */
    public record Page(@Nullable String title, @Nullable Image image, List<ItemStack> items, List<Recipe> recipes,
                       @Nullable String text) {
    }

    public record Entry(String id, ItemStack icon, List<Page> pages) {
    }

    public record Chapter(String id, ItemStack icon, List<Entry> entries) {
    }

    private final List<Chapter> chapters;
    /**
     * Keyed by the icon's item, so the same item shown in any inventory or tooltip can open its
     * entry.
     */
    private final Map<Item, Entry> entryByItem = new HashMap<>();
    private final Map<Entry, Chapter> chapterByEntry = new HashMap<>();

    private GuideData(List<Chapter> chapters) {
        this.chapters = chapters;
        for (Chapter c : chapters) {
            for (Entry e : c.entries()) {
                chapterByEntry.put(e, c);
                // putIfAbsent makes the first entry in book order win when several entries share
                // an icon item.
                entryByItem.putIfAbsent(e.icon().getItem(), e);
            }
        }
    }

    public List<Chapter> chapters() {
        return chapters;
    }

    /** Der Wiki-Eintrag zu diesem Item, falls das Wiki es beschreibt. */
    public @Nullable Entry entryFor(ItemStack stack) {
        // Empty stacks are rejected up front, so entries whose icon failed to resolve to an item
        // are never found this way.
        return stack.isEmpty() ? null : entryByItem.get(stack.getItem());
    }

    public Chapter chapterOf(Entry entry) {
        // Returns null for an entry that did not come from this instance's chapters.
        return chapterByEntry.get(entry);
    }

    /** Lädt Kapitelbaum und Rezeptbuch samt allen verlinkten Rezepten aus den Ressourcen. */
    public static GuideData load(ResourceManager resources) {
        // Recipes are loaded first because page parsing resolves recipe keys immediately.
        Map<String, Recipe> recipes = loadRecipes(resources);
        JsonObject book = read(resources, "guide/book.json");

        List<Chapter> chapters = new ArrayList<>();
        // A missing or unreadable book leaves the guide with no chapters, but recipes are still
        // loaded.
        if (book != null) {
            for (JsonElement c : book.getAsJsonArray("chapters")) {
                JsonObject co = c.getAsJsonObject();
                List<Entry> entries = new ArrayList<>();
                for (JsonElement e : co.getAsJsonArray("entries")) {
                    JsonObject eo = e.getAsJsonObject();
                    List<Page> pages = new ArrayList<>();
                    for (JsonElement p : eo.getAsJsonArray("pages")) {
                        pages.add(page(p.getAsJsonObject(), recipes));
                    }
                    // Icons always have count 1 and become empty stacks when the ID is unknown.
                    entries.add(new Entry(eo.get("id").getAsString(),
                            stack(eo.get("icon").getAsString(), 1), pages));
                }
                chapters.add(new Chapter(co.get("id").getAsString(),
                        stack(co.get("icon").getAsString(), 1), entries));
            }
        }
        return new GuideData(chapters);
    }

    private static Page page(JsonObject o, Map<String, Recipe> recipes) {
        Image image = null;
        // An image needs texture, width and height together; a page without "image" gets null.
        if (o.has("image")) {
            JsonObject io = o.getAsJsonObject("image");
            image = new Image(Identifier.parse(io.get("texture").getAsString()),
                    io.get("width").getAsInt(), io.get("height").getAsInt());
        }
        List<ItemStack> items = new ArrayList<>();
        if (o.has("items")) {
            for (JsonElement i : o.getAsJsonArray("items")) {
                items.add(stack(i.getAsString(), 1));
            }
        }
        List<Recipe> list = new ArrayList<>();
        if (o.has("recipes")) {
            for (JsonElement r : o.getAsJsonArray("recipes")) {
                // Unknown keys are logged and skipped, so the page lists only the recipes that
                // resolved.
                Recipe recipe = recipes.get(r.getAsString());
                if (recipe != null) {
                    list.add(recipe);
                } else {
                    McGun.LOGGER.warn("McGun guide: unknown recipe {}", r.getAsString());
                }
            }
        }
        return new Page(string(o, "title"), image, items, list, string(o, "text"));
    }

    /**
     * Lädt das Rezeptbuch aus {@code guide/recipes.json}: Werkbankrezepte (geformt
     * über {@code pattern}/{@code key} oder formlos über {@code ingredients}) und
     * Maschinenrezepte, jeweils unter ihrem Schlüssel.
     */
    private static Map<String, Recipe> loadRecipes(ResourceManager resources) {
        // A LinkedHashMap keeps the recipes in the order they appear in the file.
        Map<String, Recipe> out = new LinkedHashMap<>();
        JsonObject root = read(resources, "guide/recipes.json");
        if (root == null) {
            return out;
        }
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            JsonObject r = o.getAsJsonObject("result");
            // The result keeps the count given in the JSON; an unknown ID yields an empty stack.
            ItemStack result = stack(r.get("id").getAsString(), r.get("count").getAsInt());
            // Any type other than "crafting" is parsed as a machine recipe.
            if ("crafting".equals(o.get("type").getAsString())) {
                List<Ingredient> grid = new ArrayList<>();
                // Prefilling nine slots keeps the grid at exactly nine entries even for short
                // patterns or short ingredient lists.
                for (int i = 0; i < 9; i++) {
                    grid.add(Ingredient.EMPTY);
                }
                // The mere presence of "ingredients" marks the recipe as shapeless; its elements
                // fill slots 0 to 8 in order, and any beyond nine are ignored.
                boolean shapeless = o.has("ingredients");
                if (shapeless) {
                    JsonArray ings = o.getAsJsonArray("ingredients");
                    for (int i = 0; i < ings.size() && i < 9; i++) {
                        grid.set(i, ingredient(ings.get(i)));
                    }
                } else {
                    JsonArray pattern = o.getAsJsonArray("pattern");
                    JsonObject key = o.getAsJsonObject("key");
                    for (int y = 0; y < pattern.size() && y < 3; y++) {
                        String row = pattern.get(y).getAsString();
                        for (int x = 0; x < row.length() && x < 3; x++) {
                            // Each character is looked up in "key"; characters missing from it,
                            // such as spaces, leave the slot empty.
                            String k = String.valueOf(row.charAt(x));
                            if (key.has(k)) {
                                // Row-major index: with pattern ["AB", " A"], the A in row 1,
                                // column 1 lands in slot 1 * 3 + 1 = 4.
                                grid.set(y * 3 + x, ingredient(key.get(k)));
                            }
                        }
                    }
                }
                out.put(e.getKey(), new Crafting(grid, shapeless, result));
            } else {
                List<Input> inputs = new ArrayList<>();
                for (JsonElement i : o.getAsJsonArray("inputs")) {
                    JsonObject io = i.getAsJsonObject();
                    inputs.add(new Input(ingredient(io.get("item")),
                            io.get("count").getAsInt(), io.get("consume").getAsBoolean()));
                }
                out.put(e.getKey(), new Machine(o.get("machine").getAsString(),
                        o.get("tier").getAsString(), o.get("hot").getAsBoolean(), inputs, result));
            }
        }
        return out;
    }

    /** Item-ID, Alternativliste {@code ["a","b"]}, Tag {@code "#mcgun:x"} oder Liste mit Tag. */
    private static Ingredient ingredient(JsonElement json) {
        List<ItemStack> stacks = new ArrayList<>();
        // A single string is wrapped in a one-element array so that plain IDs, tags and lists all
        // share the loop below.
        JsonArray values = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        if (!json.isJsonArray()) {
            values.add(json);
        }
        for (JsonElement v : values) {
            String s = v.getAsString();
            // A "#" prefix names an item tag, which expands to every item currently bound to it;
            // an unbound tag adds nothing.
            if (s.startsWith("#")) {
                TagKey<Item> tag = TagKey.create(Registries.ITEM, Identifier.parse(s.substring(1)));
                for (var h : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) {
                    stacks.add(new ItemStack(h));
                }
            } else {
                ItemStack st = stack(s, 1);
                // Unresolvable IDs are dropped, so an ingredient whose values all fail ends up
                // empty and renders as a blank slot.
                if (!st.isEmpty()) {
                    stacks.add(st);
                }
            }
        }
        return new Ingredient(stacks);
    }

    private static ItemStack stack(String id, int count) {
        Optional<Holder.Reference<Item>> item = BuiltInRegistries.ITEM.get(Identifier.parse(id));
        // Air is treated the same as a missing ID and yields ItemStack.EMPTY.
        return (item.isEmpty() || item.get().value() == Items.AIR) ? ItemStack.EMPTY : new ItemStack(item.get(), count);
    }

    private static @Nullable String string(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static @Nullable JsonObject read(ResourceManager resources, String path) {
        Optional<Resource> res = resources.getResource(
                Identifier.fromNamespaceAndPath("mcgun", path));
        if (res.isEmpty()) {
            return null;
        }
        try (Reader reader = res.get().openAsReader()) {
            // A root that is not a JSON object throws here and is caught below, so the caller sees
            // null just as for a missing file.
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception ex) {
            McGun.LOGGER.error("McGun guide: could not read {}", path, ex);
            return null;
        }
    }
}
