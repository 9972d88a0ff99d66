/*
 * Runs the guide book screen, which shows one of three views from a single State: an index of
 * chapters, one chapter's list of entries, or an entry's pages two at a time. Every move between
 * views goes through go, which records history, stores the position in a static field so a
 * reopened screen resumes there, and rebuilds the entry's page layout. Each frame clears three
 * hover slots, draws the current view, and lets the drawing helpers fill those slots. The next
 * click runs whatever action was recorded, and the tooltip shows whatever text or stack was
 * recorded. Entry content is laid out ahead of time into pages of positioned Element blocks, and
 * drawing those blocks only walks the stored list.
 */
package de.elneren.mcgun.client.guide;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import de.elneren.mcgun.client.guide.GuideData.Chapter;
import de.elneren.mcgun.client.guide.GuideData.Crafting;
import de.elneren.mcgun.client.guide.GuideData.Entry;
import de.elneren.mcgun.client.guide.GuideData.Image;
import de.elneren.mcgun.client.guide.GuideData.Input;
import de.elneren.mcgun.client.guide.GuideData.Machine;
import de.elneren.mcgun.client.guide.GuideData.Page;
import de.elneren.mcgun.client.guide.GuideData.Recipe;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.StringDecomposer;
import net.minecraft.util.Util;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * The guide book, rendered as an open book that fills the screen. With no chapter
 * selected it shows the index; with a chapter but no entry, a table of contents for
 * that chapter; with an entry, that entry's pages, two per spread. Layout happens
 * once, per page, in {@link #layout(Entry)}; rendering walks the result.
 */
public class GuideScreen extends Screen {
    /**
     * Besides the book art, the sheet holds every small sprite (nav buttons and their hovered
     * forms, slot frame, arrow, heat marker) in the strip that starts at v=238, just below the
     * 236px book.
     */
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("mcgun", "textures/gui/guide/book.png");
    /**
     * The full sheet size is passed to every blit, so the u/v values used below are plain pixel
     * offsets into the sheet.
     */
    private static final int TEX_W = 512;
    private static final int TEX_H = 256;

    // Book skin layout, matching book.png.
    private static final int BOOK_W = 408;
    private static final int BOOK_H = 236;
    private static final int PAGE_W = 176;
    /**
     * The two page columns are 198px apart, and the right page ends at 215+176=391, which leaves
     * the same 17px margin to BOOK_W as on the left.
     */
    private static final int LEFT_X = 17, RIGHT_X = 215;
    private static final int TOP = 16;
    /**
     * BOTTOM-TOP gives a 196px printable height, and layout uses that as the budget for one page.
     */
    private static final int BOTTOM = 212;   // first pixel under printable area
    private static final int NAV_Y = 216;    // prev/next, page numbers, back
    private static final int ROW = 18;       // a link row on index screens
    /**
     * One wrapped text line. ROW is 18 so a 16px item icon fits with a 2px gap.
     */
    private static final int LINE = 10;

    // Text colours.
    private static final int TEXT = 0xFF3A2A1A;
    /**
     * Colours are ARGB. LINK_HOVER has alpha 0x30, so the highlight tints the page rather than
     * covering it.
     */
    private static final int MUTED = 0xFF8A7556;
    private static final int TITLE = 0xFF5A1E10;
    private static final int LINK_HOVER = 0x30A0522D;

    /**
     * Immutable, so history can hold earlier positions. spread only has meaning when entry is set,
     * and it is the index of a pair of pages.
     */
    private record State(@Nullable Chapter chapter, @Nullable Entry entry, int spread) {
    }

    /** Where the guide was last; restored when it is reopened. */
    private static @Nullable State lastState;

    /**
     * Chapters, entries and item-to-entry lookups, loaded before the screen is built.
     */
    private final GuideData data;
    /**
     * Used as a stack, pushed and popped at the head. It belongs to this screen instance, so a
     * reopened guide starts with empty history even though lastState puts it back where it was.
     */
    private final Deque<State> history = new ArrayDeque<>();
    private State state;
    /**
     * Laid-out pages of the current entry, or empty on the index and chapter views.
     */
    private List<List<Placed>> pages = List.of();
    /**
     * Top-left corner of the book on screen, computed in init.
     */
    private int x0;
    private int y0;

    // Collected while drawing, acted on by mouseClicked/tooltip. Links are drawn and
    // handled in the same frame, so one slot apiece is enough.
    private ItemStack hoveredStack = ItemStack.EMPTY;
    private @Nullable List<Component> hoveredText;
    private @Nullable Runnable hoveredAction;

    /**
     * The pages are not built here; init calls go, which lays them out for the restored state.
     */
    public GuideScreen(GuideData data) {
        super(Component.translatable("item.mcgun.guide_book"));
        this.data = data;
        // Falls back to the index (no chapter, no entry, spread 0) the first time the guide is
        // opened.
        this.state = lastState != null ? lastState : new State(null, null, 0);
    }

    /** Loads the guide data and opens the screen. */
    public static void open() {
        Minecraft mc = Minecraft.getInstance();
        // Guide data is loaded again from the resource manager on every open.
        mc.setScreen(new GuideScreen(GuideData.load(mc.getResourceManager())));
    }

    @Override
    protected void init() {
        // Integer division centres the book. On a window smaller than the book, x0 or y0 goes
        // negative.
        x0 = (width - BOOK_W) / 2;
        y0 = (height - BOOK_H) / 2;
        // init runs when the screen is first shown and again on resize. Passing false rebuilds the
        // pages for the current state without adding a history entry.
        go(state, false);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the guide is open.
        return false;
    }

    // Navigation.

    private void go(State next, boolean remember) {
        if (remember) {
            history.push(state);
        }
        state = next;
        lastState = next;
        pages = next.entry() != null ? layout(next.entry()) : List.of();
    }

    private void openChapter(Chapter chapter) {
        // Opening a chapter always starts at spread 0 and can be undone with back.
        go(new State(chapter, null, 0), true);
    }

    private void openEntry(Entry entry) {
        // Opening the entry already shown would only push a duplicate history record.
        if (entry == state.entry()) {
            return;
        }
        // The chapter is looked up from the entry, so an entry reached through an item click in
        // another chapter still has a correct chapter for the home and back buttons.
        go(new State(data.chapterOf(entry), entry, 0), true);
    }

    /**
     * Undoes the last remembered move. With no history, for example after reopening, it climbs one
     * level instead: entry to chapter contents, then chapter to index. At the index with no
     * history it does nothing. It never pushes history itself.
     */
    private void back() {
        if (!history.isEmpty()) {
            go(history.pop(), false);
        } else if (state.entry() != null) {
            go(new State(state.chapter(), null, 0), false);
        } else if (state.chapter() != null) {
            go(new State(null, null, 0), false);
        }
    }

    /**
     * Remembered, so back returns from the index to where home was pressed. It does nothing when
     * already on the index.
     */
    private void home() {
        if (state.chapter() != null) {
            go(new State(null, null, 0), true);
        }
    }

    /**
     * Rounds the page count up to pairs, with at least one spread. For example, 5 pages give
     * (5+1)/2 = 3 spreads, the last showing page 5 alone; 0 pages still give 1.
     */
    private int spreads() {
        return Math.max(1, (pages.size() + 1) / 2);
    }

    /**
     * Turning pages replaces state directly instead of calling go, so it adds no history and keeps
     * the current layout. It only updates lastState, so a reopened guide lands on the same spread.
     */
    private void flip(int dir) {
        if (state.entry() == null) {
            return;
        }
        // Clamped to the valid spreads, so turning past either end stays put.
        int s = Math.clamp(state.spread() + dir, 0, spreads() - 1);
        // The page-turn sound plays only when the spread actually changed.
        if (s != state.spread()) {
            state = new State(state.chapter(), state.entry(), s);
            lastState = state;
            playSound();
        }
    }

    private void playSound() {
        // Nothing plays without a loaded player.
        if (minecraft != null && minecraft.player != null) {
            minecraft.player.playSound(SoundEvents.BOOK_PAGE_TURN, 1.0F, 1.0F);
        }
    }

    // Input.

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Button 1 is the right mouse button. It always means back and always consumes the click.
        if (event.button() == 1) {
            back();
            playSound();
            return true;
        }
        // Button 0 is the left mouse button. It only does something when this frame's drawing
        // recorded a hovered action.
        if (event.button() == 0 && hoveredAction != null) {
            Runnable action = hoveredAction;
            hoveredAction = null;  // the action may rebuild what was hovered
            action.run();
            AbstractWidget.playButtonClickSound(minecraft.getSoundManager());
            return true;
        }
        // Unhandled clicks fall back to the default Screen handling.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // Scrolling up goes back a spread and scrolling down goes forward. A sideways scroll turns no page.
        flip(-(int) Math.signum(scrollY));
        // Scroll events are always consumed, even on views without pages.
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Handled keys fall through to the closing return true. Any other key, Escape included,
        // goes to the default Screen handling.
        switch (event.key()) {
            case InputConstants.KEY_BACKSPACE -> back();
            case InputConstants.KEY_RIGHT, InputConstants.KEY_PAGEDOWN -> flip(1);
            case InputConstants.KEY_LEFT, InputConstants.KEY_PAGEUP -> flip(-1);
            default -> {
                return super.keyPressed(event);
            }
        }
        return true;
    }

    @Override
    // Draws the book texture, then delegates content rendering to drawEntry / drawChapter / drawIndex. 
    // Navigation buttons are drawn after the content so they appear on top of it.
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float partialTick) {
        // The default screen rendering comes first, so the book is drawn over it.
        super.extractRenderState(g, mx, my, partialTick);
        // Hover slots are cleared every frame before anything is drawn, so nothing hovered last
        // frame can fire. Later draws overwrite earlier ones, so the navigation buttons, drawn
        // last, win over content under them.
        hoveredStack = ItemStack.EMPTY;
        hoveredText = null;
        hoveredAction = null;

        // Copies the 408x236 book from the sheet's top-left corner.
        g.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x0, y0, 0, 0, BOOK_W, BOOK_H, TEX_W, TEX_H);

        if (state.entry() != null) {
            drawEntry(g, mx, my);
        } else if (state.chapter() != null) {
            drawChapter(g, state.chapter(), mx, my);
        } else {
            drawIndex(g, mx, my);
        }
        drawNav(g, mx, my);

        // Drawn last so the tooltip sits on top of the text.
        if (!hoveredStack.isEmpty()) {
            // An item hovered over.
            g.setTooltipForNextFrame(font, hoveredStack, mx, my);
        } else if (hoveredText != null) {
            // No items hovered over.
            g.setComponentTooltipForNextFrame(font, hoveredText, mx, my);
        }
    }

    /**
     * Built fresh every frame, with no stored layout. The left page holds the book icon, title and
     * intro text; the right page lists one link row per chapter.
     */
    private void drawIndex(GuiGraphicsExtractor g, int mx, int my) {
        int lx = x0 + LEFT_X;
        int y = y0 + TOP;

        // The guide book icon at double size, centred on the page.
        bigItem(g, new ItemStack(BuiltInRegistries.ITEM.getValue(
                Identifier.fromNamespaceAndPath("mcgun", "guide_book"))), lx + PAGE_W / 2 - 16, y);
        // 32px icon plus a 4px gap.
        y += 36;
        centered(g, Component.translatable("guide.mcgun.title").withStyle(ChatFormatting.BOLD), lx, y, TITLE);
        y += LINE + 2;
        rule(g, lx, y);
        y += 6;
        // The intro is clipped at the bottom of the printable area.
        paragraph(g, styled("guide.mcgun.intro"), lx, y, y0 + BOTTOM);

        int rx = x0 + RIGHT_X;
        y = y0 + TOP;
        centered(g, Component.translatable("guide.mcgun.chapters").withStyle(ChatFormatting.BOLD), rx, y, TITLE);
        y += LINE + 2;
        rule(g, rx, y);
        y += 5;
        for (Chapter c : data.chapters()) {
            // Each lambda captures its own chapter, so each row opens the chapter it shows.
            link(g, c.icon(), Component.translatable("guide.mcgun.chapter." + c.id()), rx, y, mx, my,
                    () -> openChapter(c));
            y += ROW;
        }
    }

    /**
     * Same layout as the index, with the chapter's icon, name and description on the left and one
     * link row per entry on the right.
     */
    private void drawChapter(GuiGraphicsExtractor g, Chapter chapter, int mx, int my) {
        int lx = x0 + LEFT_X;
        int y = y0 + TOP;
        bigItem(g, chapter.icon(), lx + PAGE_W / 2 - 16, y);
        y += 36;
        centered(g, Component.translatable("guide.mcgun.chapter." + chapter.id()).withStyle(ChatFormatting.BOLD),
                lx, y, TITLE);
        y += LINE + 2;
        rule(g, lx, y);
        y += 6;
        paragraph(g, styled("guide.mcgun.chapter." + chapter.id() + ".desc"), lx, y, y0 + BOTTOM);

        int rx = x0 + RIGHT_X;
        y = y0 + TOP;
        centered(g, Component.translatable("guide.mcgun.entries").withStyle(ChatFormatting.BOLD), rx, y, TITLE);
        y += LINE + 2;
        rule(g, rx, y);
        y += 5;
        for (Entry e : chapter.entries()) {
            link(g, e.icon(), Component.translatable("guide.mcgun.entry." + e.id()), rx, y, mx, my,
                    () -> openEntry(e));
            y += ROW;
        }
    }

    private void drawEntry(GuiGraphicsExtractor g, int mx, int my) {
        // Spread s shows pages 2s and 2s+1. For example, spread 1 draws page indices 2 and 3,
        // numbered "3" and "4". When the page count is odd, the last right page stays blank.
        int first = state.spread() * 2;
        for (int side = 0; side < 2; side++) {
            int index = first + side;
            if (index >= pages.size()) {
                break;
            }
            int px = x0 + (side == 0 ? LEFT_X : RIGHT_X);
            for (Placed p : pages.get(index)) {
                // Block offsets are relative to the page column and the top of the printable area.
                p.element().draw(this, g, px + p.x(), y0 + TOP + p.y(), mx, my);
            }
            String number = String.valueOf(index + 1);
            // The page number is centred under its own page, on the navigation row.
            g.text(font, number, px + PAGE_W / 2 - font.width(number) / 2, y0 + NAV_Y + 1, MUTED, false);
        }
    }

    // Prev/next arrows at the spread ends and the back/home pair next to them are
    // drawn, per state, at their positions.
    private void drawNav(GuiGraphicsExtractor g, int mx, int my) {
        // Prev appears only after the first spread and next only before the last. Home and back
        // appear only when a chapter is set, which means on any view but the index.
        boolean entry = state.entry() != null;
        if (entry && state.spread() > 0) {
            button(g, x0 + LEFT_X, y0 + NAV_Y, 18, 10, 40, mx, my, () -> flip(-1), "guide.mcgun.prev");
        }
        if (entry && state.spread() < spreads() - 1) {
            button(g, x0 + RIGHT_X + PAGE_W - 18, y0 + NAV_Y, 18, 10, 0, mx, my, () -> flip(1), "guide.mcgun.next");
        }
        if (state.chapter() != null) {
            // Home sits at the right edge of the left page and back at the left edge of the right
            // page, so the pair meets at the spine.
            button(g, x0 + LEFT_X + PAGE_W - 13, y0 + NAV_Y - 1, 13, 11, 110, mx, my, this::home, "guide.mcgun.home");
            button(g, x0 + RIGHT_X, y0 + NAV_Y - 1, 13, 11, 80, mx, my, this::back, "guide.mcgun.back");
        }
    }

    /**
     * u picks the sprite column in the v=238 strip. The hovered form sits right after it: 20px
     * further for the 18px-wide arrows and 15px for the 13px-wide icons. For example, next at u=0
     * becomes u=20 on hover, and home at u=110 becomes 125. A hovered button records both its
     * action and its tooltip.
     */
    private void button(GuiGraphicsExtractor g, int x, int y, int w, int h, int u, int mx, int my,
            Runnable action, String tooltip) {
        boolean hover = inside(mx, my, x, y, w, h);
        g.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, hover ? u + (w == 18 ? 20 : 15) : u, 238, w, h, TEX_W, TEX_H);
        if (hover) {
            hoveredAction = action;
            hoveredText = List.of(Component.translatable(tooltip));
        }
    }

    /**
     * The hover area covers the full page width but only ROW-1 pixels of height, so rows placed
     * ROW apart never both report hover. The highlight reaches 2px left of the icon. Links set an
     * action but no tooltip.
     */
    private void link(GuiGraphicsExtractor g, ItemStack icon, Component name, int x, int y, int mx, int my,
            Runnable action) {
        boolean hover = inside(mx, my, x, y, PAGE_W, ROW - 1);
        if (hover) {
            g.fill(x - 2, y - 1, x + PAGE_W, y + ROW - 2, LINK_HOVER);
            hoveredAction = action;
        }
        g.item(icon, x, y);
        g.text(font, name, x + 20, y + 4, hover ? TITLE : TEXT, false);
    }

    /**
     * Half-open bounds: the pixel at x+w or y+h is outside.
     */
    boolean inside(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private void centered(GuiGraphicsExtractor g, Component text, int x, int y, int color) {
        // Centres the text within a page width starting at x; integer division rounds an odd
        // leftover down.
        g.text(font, text, x + (PAGE_W - font.width(text)) / 2, y, color, false);
    }

    private void rule(GuiGraphicsExtractor g, int x, int y) {
        // A 1px line across the page, inset 10px at each side.
        g.fill(x + 10, y, x + PAGE_W - 10, y + 1, MUTED);
    }

    /**
     * Wraps the text to the page width and stops at the first line whose last pixel row, y+LINE-1,
     * would pass bottom. For example, with bottom 212 a line at y=203 is drawn (212) but one at
     * y=204 is not (213).
     */
    private void paragraph(GuiGraphicsExtractor g, Component text, int x, int y, int bottom) {
        for (FormattedCharSequence line : font.split(text, PAGE_W)) {
            if (y + LINE - 1 > bottom) {
                break;  // index pages are short; an overflowing one just drops its last lines
            }
            g.text(font, line, x, y, TEXT, false);
            y += LINE;
        }
    }

    /**
     * Translated text with its own formatting codes resolved into real styles, so
     * that the styles survive when the text is split into lines.
     */
    static Component styled(String key) {
        // getString resolves the translation to plain text, with its formatting codes still in the
        // string.
        String raw = Component.translatable(key).getString();
        MutableComponent out = Component.empty();
        StringBuilder run = new StringBuilder();
        // Held in a one-slot array because the lambda cannot assign a local variable.
        Style[] runStyle = {Style.EMPTY};
        // The decomposer applies the formatting codes as it walks the string and hands over each
        // remaining code point together with the style in effect. Characters are grouped into runs
        // of equal style. For example, "a§lbc" becomes the literal "a" in the empty style and "bc"
        // in bold.
        StringDecomposer.iterateFormatted(raw, Style.EMPTY, (index, style, codePoint) -> {
            // A style change closes the previous run. The isEmpty check avoids appending an empty
            // literal before the first character.
            if (!style.equals(runStyle[0]) && !run.isEmpty()) {
                out.append(Component.literal(run.toString()).withStyle(runStyle[0]));
                run.setLength(0);
            }
            runStyle[0] = style;
            run.appendCodePoint(codePoint);
            return true;
        });
        // The last run is never closed by a style change, so it is appended here.
        if (!run.isEmpty()) {
            out.append(Component.literal(run.toString()).withStyle(runStyle[0]));
        }
        return out;
    }

    /** A 16px item glyph drawn at double size. */
    void bigItem(GuiGraphicsExtractor g, ItemStack stack, int x, int y) {
        // Push and pop keep the translation and scale from reaching later draws. Translating
        // before scaling keeps x and y in unscaled screen pixels, and the item fills 32x32 from
        // there.
        g.pose().pushMatrix();
        g.pose().translate(x, y);
        g.pose().scale(2.0F, 2.0F);
        g.item(stack, 0, 0);
        g.pose().popMatrix();
    }

    // Inventory slot: the slot art, then the item with its count and hover, if any.
    void slot(GuiGraphicsExtractor g, ItemStack stack, int count, int x, int y, int mx, int my,
            @Nullable Component note) {
        // The 18px frame is drawn one pixel up and left of the 16px item, so the item sits inside
        // its border. An empty stack still gets a frame but no hover.
        g.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x - 1, y - 1, 140, 238, 18, 18, TEX_W, TEX_H);
        if (stack.isEmpty()) {
            return;
        }
        g.item(stack, x, y);
        // Only counts above 1 are drawn, as a text label.
        if (count > 1) {
            g.itemDecorations(font, stack, x, y, String.valueOf(count));
        }
        itemHover(stack, x, y, 16, 16, mx, my, note);
    }

    /**
     * Hovering shows the item's own tooltip, with {@code note} as an extra line;
     * clicking opens the item's entry, if it has one other than the current.
     */
    void itemHover(ItemStack stack, int x, int y, int w, int h, int mx, int my, @Nullable Component note) {
        // Both the tooltip and the click action depend on the pointer being inside the given area.
        if (!inside(mx, my, x, y, w, h)) {
            return;
        }
        if (note != null) {
            // A note can only be shown through a text tooltip, so the item's own tooltip lines are
            // copied into a new list and the note is appended to it.
            List<Component> lines = new ArrayList<>(Screen.getTooltipFromItem(minecraft, stack));
            lines.add(note);
            hoveredText = lines;
        } else {
            hoveredStack = stack;
        }
        // A click is offered only when the item has an entry and that entry is not the one already
        // open.
        Entry target = data.entryFor(stack);
        if (target != null && target != state.entry()) {
            hoveredAction = () -> openEntry(target);
        }
    }

    /**
     * Lets element records set a plain text tooltip from outside this class.
     */
    void tooltip(List<Component> lines) {
        hoveredText = lines;
    }

    long time() {
        // The millisecond clock that ingredient slots pass to current() to pick which stack to
        // show.
        return Util.getMillis();
    }

    // Entry pages: lists of drawable blocks, each with an origin on its page.

    private record Placed(Element element, int x, int y) {
    }

    /**
     * Only layout uses height. draw receives absolute screen coordinates and the mouse position.
     */
    interface Element {
        /** Pixel height, needed to place the next block on the same page. */
        int height();

        void draw(GuideScreen s, GuiGraphicsExtractor g, int x, int y, int mx, int my);
    }

    /**
     * Each source page starts a new output page. The entry title goes at the top of the first one.
     * Then the image, the item row and the recipes are stacked with 4px gaps, and the wrapped text
     * follows them, so one source page can grow into several output pages. A block that does not
     * fit starts a new page, unless the page is still empty.
     */
    private List<List<Placed>> layout(Entry entry) {
        // 196px of budget per page.
        int height = BOTTOM - TOP;
        List<List<Placed>> out = new ArrayList<>();
        boolean firstPage = true;
        for (Page page : entry.pages()) {
            List<Placed> current = new ArrayList<>();
            out.add(current);
            int y = 0;

            // The entry title heads the first page only.
            if (firstPage) {
                current.add(new Placed(new TitleElement(Component.translatable("guide.mcgun.entry." + entry.id()), true), 0, y));
                // Matches the height of a main TitleElement, LINE+5 = 15.
                y += LINE + 5;
                firstPage = false;
            }

            // Optional section title for this page.
            if (page.title() != null) {
                current.add(new Placed(new TitleElement(Component.translatable(page.title()), false), 0, y));
                // Matches the height of a section TitleElement, LINE+2 = 12.
                y += LINE + 2;
            }

            List<Element> blocks = new ArrayList<>();
            if (page.image() != null) {
                blocks.add(new ImageElement(page.image()));
            }
            if (!page.items().isEmpty()) {
                blocks.add(new ItemsElement(page.items()));
            }
            for (Recipe r : page.recipes()) {
                // Any recipe that is not Crafting is treated as a Machine recipe.
                blocks.add(r instanceof Crafting c ? new CraftingElement(c) : new MachineElement((Machine) r));
            }
            for (Element block : blocks) {
                // For example, a crafting block (66px) at y=150 needs 216 > 196, so it opens a new
                // page. The y > 0 check places a block taller than 196px on a fresh page anyway,
                // instead of opening empty pages forever.
                if (y + block.height() > height && y > 0) {
                    current = new ArrayList<>();
                    out.add(current);
                    y = 0;
                }
                current.add(new Placed(block, 0, y));
                // The 4px gap is added after every block, so text after blocks starts below the
                // gap plus the 2px added next.
                y += block.height() + 4;
            }

            if (page.text() != null) {
                if (y > 0) {
                    y += 2;  // a visible gap from whatever came before
                }
                for (FormattedCharSequence line : font.split(styled(page.text()), PAGE_W)) {
                    // Text overflows one line at a time. For example, a line at y=188 would end at
                    // 197 > 196, so it starts a new page. Overflow pages repeat neither title.
                    if (y + LINE - 1 > height) {
                        current = new ArrayList<>();
                        out.add(current);
                        y = 0;
                    }
                    current.add(new Placed(new LineElement(line), 0, y));
                    y += LINE;
                }
            }
        }
        return out;
    }

    /**
     * One line already wrapped by layout. Layout advances by LINE itself instead of asking for
     * this height.
     */
    private record LineElement(FormattedCharSequence line) implements Element {
        @Override
        public int height() {
            return LINE;
        }

        @Override
        public void draw(GuideScreen s, GuiGraphicsExtractor g, int x, int y, int mx, int my) {
            g.text(s.font, line, x, y, TEXT, false);
        }
    }

    /**
     * The main title is the entry name: bold, centred, with a rule one pixel below the text line.
     * Otherwise it is a section title drawn underlined at the left. Both heights match the steps
     * layout takes after placing them.
     */
    private record TitleElement(Component text, boolean main) implements Element {
        @Override
        public int height() {
            return main ? LINE + 5 : LINE + 2;
        }

        @Override
        public void draw(GuideScreen s, GuiGraphicsExtractor g, int x, int y, int mx, int my) {
            Component t = text.copy().withStyle(main ? ChatFormatting.BOLD : ChatFormatting.UNDERLINE);
            if (main) {
                s.centered(g, t, x, y, TITLE);
                s.rule(g, x, y + LINE + 1);
            } else {
                g.text(s.font, t, x, y, TITLE, false);
            }
        }
    }

    /**
     * An entry image: shown whole, centred, scaled down to fit the page width and
     * 150px of height, and never scaled up.
     */
    private record ImageElement(Image image) implements Element {
        float scale() {
            // Smallest of the fit-to-width factor, the fit-to-150px factor and 1. For example, a
            // 352x100 image gives min(0.5, 1.5, 1) = 0.5 and is drawn at 176x50.
            return Math.min(1.0F, Math.min((float) PAGE_W / image.width(),
                    150.0F / image.height()));
        }

        @Override
        public int height() {
            return Math.round(image.height() * scale());
        }

        @Override
        public void draw(GuideScreen s, GuiGraphicsExtractor g, int x, int y, int mx, int my) {
            int w = Math.round(image.width() * scale());
            int h = height();
            // The whole image region is stretched into w by h, centred horizontally on the page.
            g.blit(RenderPipelines.GUI_TEXTURED, image.texture(), x + (PAGE_W - w) / 2, y,
                    0, 0, w, h, image.width(), image.height(), image.width(), image.height());
        }
    }

    private record ItemsElement(List<ItemStack> items) implements Element {
        @Override
        public int height() {
            // 32px icons plus a 2px margin.
            return 34;
        }

        @Override
        public void draw(GuideScreen s, GuiGraphicsExtractor g, int x, int y, int mx, int my) {
            // Icons are 32px apart by 36, so the row is n*36-4 wide. For example, 3 items take
            // 104px and start 36px in from the page edge.
            int total = items.size() * 36 - 4;
            int ix = x + (PAGE_W - total) / 2;
            for (ItemStack stack : items) {
                s.bigItem(g, stack, ix, y);                     // the 32px icon...
                s.itemHover(stack, ix, y, 32, 32, mx, my, null);  // ...and its 32x32 hover area
                ix += 36;
            }
        }
    }

    /** A 3x3 crafting grid under its label, then the arrow and the result slot. */
    private record CraftingElement(Crafting recipe) implements Element {
        @Override
        public int height() {
            // A 12px label line above a grid of three 18px rows: 66px.
            return 3 * 18 + 12;
        }

        @Override
        public void draw(GuideScreen s, GuiGraphicsExtractor g, int x, int y, int mx, int my) {
            Component label = Component.translatable(recipe.shapeless()
                    ? "guide.mcgun.crafting.shapeless" : "guide.mcgun.crafting");
            g.text(s.font, label, x, y, MUTED, false);
            // Grid, arrow and result centred as one group under the label.
            int gx = x + (PAGE_W - (54 + 8 + 22 + 8 + 18)) / 2;
            int gy = y + 12;
            // Grid slot i sits in column i%3 and row i/3. Each slot shows a single item, and +1
            // places the item inside its cell's frame.
            for (int i = 0; i < 9; i++) {
                ItemStack stack = recipe.grid().get(i).current(s.time());
                s.slot(g, stack, 1, gx + (i % 3) * 18 + 1, gy + (i / 3) * 18 + 1, mx, my, null);
            }
            int ax = gx + 54 + 8;
            // The arrow is level with the middle grid row.
            g.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, ax, gy + 18 + 1, 160, 238, 22, 15, TEX_W, TEX_H);
            // Result slot sits just right of the arrow tip.
            s.slot(g, recipe.result(), recipe.result().getCount(), ax + 30 + 1, gy + 18 + 1, mx, my, null);
        }
    }

    /**
     * A machine recipe: the machine icon at 0.75 scale with its name ("or better" for
     * the iron tier), a heat marker if it gets hot, the inputs in rows of four
     * (non-consumed ones carry an extra tooltip line), then the arrow and the result.
     */
    private record MachineElement(Machine recipe) implements Element {
        @Override
        public int height() {
            // A header of LINE+6 = 16px, then one 18px input row, or two when there are more than
            // four inputs.
            return LINE + 6 + (recipe.inputs().size() > 4 ? 36 : 18);
        }

        @Override
        public void draw(GuideScreen s, GuiGraphicsExtractor g, int x, int y, int mx, int my) {
            // The machine item's id is "<tier>_<machine>" in the mcgun namespace.
            ItemStack machine = s.machineStack(recipe.tier(), recipe.machine());
            g.pose().pushMatrix();
            g.pose().translate(x, y);
            // At 0.75 scale the 16px icon is 12px, which matches the 12x12 hover area set below.
            g.pose().scale(0.75F, 0.75F);
            g.item(machine, 0, 0);
            g.pose().popMatrix();
            Component name = machine.getHoverName();
            // Only the "iron" tier gets the "or better" wording around the machine's name.
            if ("iron".equals(recipe.tier())) {
                name = Component.translatable("guide.mcgun.machine.or_better", name);
            }
            g.text(s.font, name, x + 15, y + 3, MUTED, false);
            s.itemHover(machine, x, y, 12, 12, mx, my, null);
            if (recipe.hot()) {
                // The heat marker is right-aligned on the header row and shows its own text
                // tooltip.
                int fx = x + PAGE_W - 13;
                g.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, fx, y, 184, 238, 13, 13, TEX_W, TEX_H);
                if (s.inside(mx, my, fx, y, 13, 13)) {
                    s.tooltip(List.of(Component.translatable("guide.mcgun.machine.hot")));
                }
            }

            int n = recipe.inputs().size();
            // Up to four inputs per row. For example, with 6 inputs, perRow is 4 and the group is
            // 72+56 = 128px wide, starting 24px in. Inputs 0-3 fill the first row and 4-5 the
            // second, and the arrow and result are centred on the 36px block.
            int perRow = Math.min(n, 4);
            int width = perRow * 18 + 8 + 22 + 8 + 18;
            int sx = x + (PAGE_W - width) / 2;
            int sy = y + LINE + 6;
            for (int i = 0; i < n; i++) {
                Input in = recipe.inputs().get(i);
                // Only inputs that are not consumed carry the green note, which turns their
                // tooltip into text tooltip lines.
                Component note = in.consume() ? null
                        : Component.translatable("guide.mcgun.machine.not_consumed").withStyle(ChatFormatting.GREEN);
                s.slot(g, in.ingredient().current(s.time()), in.count(),
                        sx + (i % 4) * 18 + 1, sy + (i / 4) * 18 + 1, mx, my, note);
            }
            int rowsH = n > 4 ? 36 : 18;
            int ax = sx + perRow * 18 + 8;
            g.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, ax, sy + rowsH / 2 - 7, 160, 238, 22, 15, TEX_W, TEX_H);
            s.slot(g, recipe.result(), recipe.result().getCount(), ax + 30 + 1, sy + rowsH / 2 - 8, mx, my, null);
        }
    }

    /**
     * Builds an item stack from the mcgun item registered as "<tier>_<machine>".
     */
    ItemStack machineStack(String tier, String machine) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(
                Identifier.fromNamespaceAndPath("mcgun", tier + "_" + machine)));
    }
}
