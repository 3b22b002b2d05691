/*
 * End-to-end tests of the note module under Robolectric. setUp starts a fresh backend and signs a
 * user in. Each test seeds notebooks and notes on the server, either directly or through the app's
 * own SaveNoteRequest. It then drives the screens with clicks and with the synthetic touches from
 * NoteHost and AppHost. Results are checked on both sides: in the app (rows, dialogs, toasts,
 * sticker state) and in the page JSON the backend stores. The private helpers read an editor page
 * from the pager, wait for a page background colour, select a sticker with a lone tap, and save a
 * share card so its pixels can be read.
 */
package com.qw.ddnote.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;
import com.qw.ddnote.note.api.pojo.NoteData;
import com.qw.ddnote.note.api.pojo.NoteSticker;
import com.qw.ddnote.note.editor.NoteEditActivity;
import com.qw.ddnote.note.editor.wiget.NoteEditorLayout;
import com.qw.ddnote.note.search.NoteSearchActivity;
import com.qw.ddnote.note.share.NoteShareActivity;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.NoteApi;
import cn.com.funmeet.network.HttpMaster;
import core.base.account.UserInfo;
import core.base.account.UserManager;
import kotlin.Unit;
import lib.notes.core.note.editor.adapter.NotePagerAdapter;
import lib.notes.core.note.request.SaveNoteRequest;

/** A notebook's notes, the editor's pages, stickers, text, stationery, save and delete, note search and note share. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    /**
     * Fresh for each test. Its notes() store is both seeded and inspected.
     */
    private BackendServer server;
    /**
     * Signed in by NoteHost.login. Owns every notebook the tests create.
     */
    private BackendServer.User user;

    @Before
    public void setUp() {
        server = Backend.start();
        user = NoteHost.login(server);
    }

    /** A note saved through the app's own request, as the editor saves one. */
    private static void note(long notebookId, String title) {
        // An array, so that the callback lambda can set the flag. until() polls the flag, so the
        // helper returns only after the request's callback has run.
        boolean[] done = {false};
        // Sends id 0, the notebook id, the title, null and an empty page list, through the same
        // HTTP client the app uses.
        HttpMaster.INSTANCE.request(new SaveNoteRequest(0L, notebookId, title, null, new ArrayList<>()), data -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        AppHost.until(() -> done[0]);
    }

    @Test
    public void listShowsTheNotesOrTheEmptyViewAndOpensTheEditor() {
        NoteApi.Notebook diary = server.notes().create(user, "日记", "");
        server.notes().create(user, "空的", "");
        note(diary.id, "第一篇");
        note(diary.id, "第二篇");
        Activity main = NoteHost.start();
        // Two notebooks give three home rows, so the home list holds one row more than there are
        // notebooks. The first row shows the notebook's name and its count of two notes.
        RecyclerView home = NoteHost.rows(main, 3);
        assertEquals(List.of("日记", "共2篇"), AppHost.texts(NoteHost.row(home, 0)));

        NoteHost.row(home, 0).performClick();
        Activity list = AppHost.next(main);
        RecyclerView notes = NoteHost.rows(list, 2);
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains("日记"));
        // The newest note comes first, so the second note saved is at row 0 and the first note
        // saved is at row 1.
        assertEquals("第二篇", AppHost.texts(NoteHost.row(notes, 0)).get(0));
        NoteHost.row(notes, 1).performClick();
        Activity open = AppHost.next(list);
        assertTrue(open instanceof NoteEditActivity);
        // The editor receives the clicked note as a serializable extra named note.
        assertEquals("第一篇", ((NoteData) open.getIntent().getSerializableExtra("note")).getTitle());
        list.findViewById(R.id.ivBtnCreateNote).performClick();
        Activity add = AppHost.next(list);
        // Creating from the list passes no note, only the notebook id under book_id.
        assertNull(add.getIntent().getSerializableExtra("note"));
        assertEquals(diary.id, add.getIntent().getLongExtra("book_id", -1));

        NoteHost.row(home, 1).performClick();
        Activity empty = AppHost.next(main);
        // The empty notebook shows the empty tips text. Its create button is then hit with a real
        // touch, which reaches whatever view covers it.
        AppHost.until(() -> AppHost.texts(empty.getWindow().getDecorView()).contains(NoteHost.text(empty, R.string.note_list_empty_tips)));
        NoteHost.tap(empty.findViewById(R.id.ivBtnCreateNote));
        assertTrue(AppHost.next(empty) instanceof NoteEditActivity);
    }

    @Test
    public void editorAddsAPageSavesReopensDeletesThePageAndTheNote() {
        NoteApi.Notebook diary = server.notes().create(user, "日记", "");
        Activity main = NoteHost.start();
        RecyclerView home = NoteHost.rows(main, 2);
        NoteHost.row(home, 0).performClick();
        Activity list = AppHost.next(main);
        NoteHost.rows(list, 0);
        list.findViewById(R.id.ivBtnCreateNote).performClick();
        Activity editor = AppHost.next(list);
        // A new note starts with a single page. The index reads current/total.
        assertEquals("1/1", index(editor));

        editor.findViewById(R.id.layout_menu_page).performClick();
        // The increment in the page dialog adds a page and moves to it, which gives 2/2.
        AppHost.dialog().findViewById(R.id.tvBtnInc).performClick();
        AppHost.idle();
        assertEquals("2/2", index(editor));
        // Adds the text sticker to the second page, which is the current one.
        editor.findViewById(R.id.layout_menu_text).performClick();
        ((EditText) editor.findViewById(R.id.etTextInput)).setText("你好");
        editor.findViewById(R.id.tvBtnOk).performClick();

        editor.findViewById(R.id.ivBtnSave).performClick();
        Dialog naming = AppHost.dialog();
        // Confirming the first save dialog does not save yet. A title dialog replaces it, and the
        // server still holds no notes.
        naming.findViewById(R.id.tvBtnOk).performClick();
        AppHost.idle();
        assertTrue(AppHost.dialog() != null && AppHost.dialog() != naming);
        assertTrue(server.notes().notes(diary.id).isEmpty());
        ((EditText) AppHost.dialog().findViewById(R.id.etTitleInput)).setText("第一篇");
        AppHost.dialog().findViewById(R.id.tvBtnOk).performClick();
        // Once the save with a title succeeds, the editor closes with the success toast, and both
        // the note list and the home count refresh.
        AppHost.until(editor::isFinishing);
        assertEquals(NoteHost.text(editor, R.string.note_edit_create_note_success_tips), ShadowToast.getTextOfLatestToast());
        RecyclerView notes = NoteHost.rows(list, 1);
        assertEquals("第一篇", AppHost.texts(NoteHost.row(notes, 0)).get(0));
        assertEquals(List.of("日记", "共1篇"), AppHost.texts(NoteHost.row(home, 0)));
        // The stored note holds both pages as JSON. The text sticker sits under noteStickList on
        // the second page.
        JsonArray pages = server.notes().notes(diary.id).get(0).notePageList.getAsJsonArray();
        assertEquals(2, pages.size());
        assertEquals("你好", pages.get(1).getAsJsonObject().getAsJsonArray("noteStickList").get(0).getAsJsonObject().get("text").getAsString());

        NoteHost.row(notes, 0).performClick();
        editor = AppHost.next(list);
        // Reopening shows page 1 of 2. Moving the pager to page 2 shows the text sticker restored
        // there.
        assertEquals("1/2", index(editor));
        NotePagerAdapter pager = (NotePagerAdapter) ((ViewPager) editor.findViewById(R.id.vpNotePage)).getAdapter();
        ((ViewPager) editor.findViewById(R.id.vpNotePage)).setCurrentItem(1);
        AppHost.idle();
        assertEquals("你好", pager.getEditorAt(1).getMStickerList().get(0).getText());
        editor.findViewById(R.id.layout_menu_page).performClick();
        // Removing a page that holds a sticker asks for confirmation first. The next test shows an
        // empty page going without any dialog.
        AppHost.dialog().findViewById(R.id.tvBtnDec).performClick();
        AppHost.dialog().findViewById(com.ob.note.appbase.R.id.iv_btn_ok).performClick();
        AppHost.idle();
        assertEquals("1/1", index(editor));
        // Saving a note that already exists needs one confirmation and no title prompt.
        editor.findViewById(R.id.ivBtnSave).performClick();
        AppHost.dialog().findViewById(R.id.tvBtnOk).performClick();
        AppHost.until(editor::isFinishing);
        assertEquals(1, server.notes().notes(diary.id).get(0).notePageList.getAsJsonArray().size());

        NoteHost.row(notes, 0).performClick();
        editor = AppHost.next(list);
        // Deleting asks for confirmation. It then removes the note on the server, empties the list
        // into its empty view and drops the home count to 0.
        editor.findViewById(R.id.ivBtnDelete).performClick();
        AppHost.dialog().findViewById(com.ob.note.appbase.R.id.iv_btn_ok).performClick();
        AppHost.until(editor::isFinishing);
        assertEquals(NoteHost.text(editor, R.string.note_edit_delete_note_success_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(server.notes().notes(diary.id).isEmpty());
        assertEquals(0, notes.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains(NoteHost.text(list, R.string.note_list_empty_tips)));
        assertEquals(List.of("日记", "共0篇"), AppHost.texts(NoteHost.row(home, 0)));
    }

    @Test
    public void onlyPageCannotGoAPageWithoutStickersGoesAtOnceAndAFailedSaveKeepsTheEditor() {
        NoteApi.Notebook diary = server.notes().create(user, "日记", "");
        Activity main = NoteHost.start();
        NoteHost.row(NoteHost.rows(main, 2), 0).performClick();
        Activity list = AppHost.next(main);
        list.findViewById(R.id.ivBtnCreateNote).performClick();
        Activity editor = AppHost.next(list);
        editor.findViewById(R.id.layout_menu_page).performClick();
        // While only one page exists, the decrement button is disabled.
        assertFalse(AppHost.dialog().findViewById(R.id.tvBtnDec).isEnabled());
        AppHost.dialog().findViewById(R.id.tvBtnInc).performClick();
        AppHost.idle();
        editor.findViewById(R.id.layout_menu_page).performClick();
        // The added page has no stickers, so decrement removes it with no confirmation dialog.
        AppHost.dialog().findViewById(R.id.tvBtnDec).performClick();
        AppHost.idle();
        assertEquals("1/1", index(editor));

        // Keeps the user info but stores a token the backend rejects, so the save request fails.
        UserManager.login("stale-token", new UserInfo(user.id, user.nickname, null));
        editor.findViewById(R.id.ivBtnSave).performClick();
        ((EditText) AppHost.dialog().findViewById(R.id.etTitleInput)).setText("第一篇");
        AppHost.dialog().findViewById(R.id.tvBtnOk).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // A failed save shows the failure toast, keeps the editor open and stores nothing on the
        // server.
        assertEquals(NoteHost.text(editor, R.string.note_edit_create_note_failed_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(server.notes().notes(diary.id).isEmpty());
    }

    /** The note list of the user's notebook "日记", as the user opens it. */
    private Activity noteList() {
        // Together with the extra home row, this notebook makes the two rows awaited below.
        server.notes().create(user, "日记", "");
        Activity main = NoteHost.start();
        NoteHost.row(NoteHost.rows(main, 2), 0).performClick();
        return AppHost.next(main);
    }

    /** Native graphics: the pages' background pixels are read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickersTextAndStationeryAreSavedShownAgainEditedAndDeleted() {
        Activity list = noteList();
        list.findViewById(R.id.ivBtnCreateNote).performClick();
        Activity editor = AppHost.next(list);
        NoteEditorLayout page = page(editor, 0);
        StickerView stickers = page.findViewById(R.id.vSticker);

        editor.findViewById(R.id.layout_menu_sticker).performClick();
        ViewGroup tabs = editor.findViewById(R.id.layoutStickerCategory);
        // The sticker categories arrive asynchronously, so the test waits for both tabs before it
        // reads their names.
        AppHost.until(() -> tabs.getChildCount() == 2);
        AppHost.idle();
        assertEquals(List.of("可爱", "植物"), AppHost.texts(tabs));
        NoteHost.tap(tabs.getChildAt(1));
        RecyclerView grid = editor.findViewById(R.id.rvStickerGrid);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Taps the first sticker of the second category. The wait below holds until it is placed
        // on the page.
        NoteHost.tap(grid.getChildAt(0));
        AppHost.until(() -> page.getMStickerList().size() == 1);
        // 96 px picture at the page's centre (146, 157): dragged, zoomed by its left bottom icon, flipped by its right top one,
        // turned an eighth clockwise by its right bottom one
        NoteHost.touch(stickers, 146, 157, 120, 120, 96, 87);
        NoteHost.touch(stickers, 48, 135, 40, 140, 36, 147);
        NoteHost.touch(stickers, 156, 27);
        NoteHost.touch(stickers, 156, 147, 96, 172);
        // The drag moved the picture from (146, 157) to (96, 87), a shift of (-50, -70), and the
        // stored x and y equal that end point. The zoom gives scale 1.25, and the flip icon sets
        // flip. The turn is checked as 45 degrees, within half a degree.
        NoteSticker image = page.getMStickerList().get(0);
        assertEquals(List.of(96, 87, 1.25f, true), List.of(image.getX(), image.getY(), image.getScale(), image.getFlip()));
        assertEquals(45f, image.getRotate(), 0.5f);

        editor.findViewById(R.id.layout_menu_text).performClick();
        ((EditText) editor.findViewById(R.id.etTextInput)).setText("hello");
        // Seven increments and one decrement leave a net six steps, which read back as 20.
        for (int i = 0; i < 7; i++) {
            editor.findViewById(R.id.ivBtnInc).performClick();
        }
        editor.findViewById(R.id.ivBtnDec).performClick();
        assertEquals("20", ((TextView) editor.findViewById(R.id.tvCurrTextSize)).getText().toString());
        editor.findViewById(R.id.ivMenuColor).performClick();
        // The colour menu is marked selected, and the soft keyboard stays hidden while the colour
        // dialog is up.
        assertTrue(editor.findViewById(R.id.ivMenuColor).isSelected());
        InputMethodManager keyboard = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        pickColour(AppHost.dialog());
        // The keyboard menu brings the soft keyboard back.
        editor.findViewById(R.id.ivMenuKeyboard).performClick();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        editor.findViewById(R.id.tvBtnOk).performClick();
        NoteSticker text = page.getMStickerList().get(1);
        // The colour chosen in pickColour is stored as ARGB 0xFF80FFFF, together with the text and
        // the size 20.
        assertEquals(List.of("hello", 20, 0xFF80FFFF), List.of(text.getText(), text.getTextSize(), text.getTextColor()));

        editor.findViewById(R.id.layout_menu_page).performClick();
        // A second page is added before stationery is chosen, and the checks below expect both
        // pages to take the chosen background.
        AppHost.dialog().findViewById(R.id.tvBtnInc).performClick();
        AppHost.idle();
        editor.findViewById(R.id.layout_menu_stationery).performClick();
        ViewGroup papers = editor.findViewById(R.id.rvStationeryGrid);
        AppHost.until(() -> papers.getChildCount() > 0);
        AppHost.idle();
        // Taps the third stationery item, then waits for its colour at the centre of each page.
        NoteHost.tap(papers.getChildAt(2));
        background(0xFFFCE4EC, page(editor, 0));
        background(0xFFFCE4EC, page(editor, 1));
        editor.findViewById(R.id.ivBtnSave).performClick();
        // Confirms the first save dialog. The idle lets the title dialog appear before its field
        // is filled.
        AppHost.dialog().findViewById(R.id.tvBtnOk).performClick();
        AppHost.idle();
        ((EditText) AppHost.dialog().findViewById(R.id.etTitleInput)).setText("贴纸");
        AppHost.dialog().findViewById(R.id.tvBtnOk).performClick();
        AppHost.until(editor::isFinishing);

        NoteSticker.Companion.setCurrId(0); // the app starts anew: its id counter too
        NoteHost.row(NoteHost.rows(list, 1), 0).performClick();
        Activity opened = AppHost.next(list);
        NoteEditorLayout again = page(opened, 0);
        StickerView shown = again.findViewById(R.id.vSticker);
        background(0xFFFCE4EC, again);
        // With the id counter reset as at a fresh start, the reloaded stickers must equal the ones
        // held before saving.
        assertEquals(List.of(image, text), again.getMStickerList());
        // Taps the picture's stored centre until it is selected, which happens once its image has
        // loaded.
        AppHost.until(() -> picked(shown, 96, 87) != null);
        Sticker picture = shown.getHandlingSticker();
        assertEquals(List.of(image.getId(), 1.25f, true), List.of(picture.getId(), picture.getScale(), picture.isFlipped()));
        assertEquals(text.getId(), picked(shown, text.getX(), text.getY()).getId());

        NoteHost.touch(shown, text.getX(), text.getY()); // a second tap at once: a double tap
        // A double tap on a text sticker opens the text input with that sticker's text, ready to
        // edit.
        assertEquals("hello", ((EditText) opened.findViewById(R.id.etTextInput)).getText().toString());
        ((EditText) opened.findViewById(R.id.etTextInput)).setText("hello!");
        opened.findViewById(R.id.tvBtnOk).performClick();
        // Adds a second, new text sticker next to the edited one.
        opened.findViewById(R.id.layout_menu_text).performClick();
        ((EditText) opened.findViewById(R.id.etTextInput)).setText("bye");
        opened.findViewById(R.id.tvBtnOk).performClick();
        // Selects the picture again, so its icons are drawn and can be tapped.
        picked(shown, 96, 87);
        NoteHost.touch(shown, 96, 3); // its delete icon, turned with it
        // The picture is gone: a tap at its old centre now selects nothing.
        assertNull(picked(shown, 96, 87));
        opened.findViewById(R.id.ivBtnSave).performClick();
        AppHost.dialog().findViewById(R.id.tvBtnOk).performClick();
        AppHost.until(opened::isFinishing);
        List<String> saved = new ArrayList<>();
        // Takes the only note of the user's first notebook and lists the stickers on its first
        // page as text@x,y.
        NoteApi.Note note = server.notes().notes(server.notes().notebooks(user).get(0).id).get(0);
        for (JsonElement sticker : note.notePageList.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("noteStickList")) {
            JsonObject o = sticker.getAsJsonObject();
            saved.add(o.get("text").getAsString() + "@" + o.get("x") + "," + o.get("y"));
        }
        // Only the two text stickers remain, the edited one first, and the picture is no longer
        // stored.
        assertEquals(List.of("hello!@146,189", "bye@146,189"), saved);
    }

    @Test
    public void aStickerThatCannotBeDownloadedIsNotPlaced() {
        // Points the first item of the catalogue's picture category at a file named none.png on
        // the backend. This happens before the editor loads the catalogue.
        server.catalogue().getAsJsonArray("pictuer").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject()
                .addProperty("path", server.base() + "/files/art/none.png");
        Activity list = noteList();
        list.findViewById(R.id.ivBtnCreateNote).performClick();
        Activity editor = AppHost.next(list);
        editor.findViewById(R.id.layout_menu_sticker).performClick();
        RecyclerView grid = editor.findViewById(R.id.rvStickerGrid);
        // Waits for the three cells of the first category.
        AppHost.until(() -> grid.getChildCount() == 3);
        AppHost.idle();
        NoteHost.tap(grid.getChildAt(0));
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed download shows this toast. The checks below expect no sticker placed on the
        // page and none selected.
        assertEquals("资源下载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page(editor, 0).getMStickerList().isEmpty());
        assertNull(((StickerView) editor.findViewById(R.id.vSticker)).getHandlingSticker());
    }

    /** A user's pick in the colour dialog: the wheel a quarter in from the left (#80FFFF), brightness up to full, confirm. */
    private static void pickColour(Dialog dialog) {
        AppHost.idle();
        View wheel = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // Touches the colour wheel a quarter of its width in from the left, at half its height.
        NoteHost.touch(wheel, wheel.getWidth() / 4f, wheel.getHeight() / 2f);
        View brightness = dialog.findViewById(com.skydoves.colorpickerview.R.id.brightnessSlideBar);
        View content = (View) brightness.getParent().getParent();
        View scroll = (View) content.getParent(); // the dialog's ScrollView, scrolled to its end
        // Scrolls the brightness bar into view. The touches go to the root at window positions, so
        // a bar scrolled out of sight would not get them.
        scroll.scrollTo(0, content.getHeight() - scroll.getHeight());
        AppHost.idle();
        // Touches the last pixel at the right end of the bar, for full brightness.
        NoteHost.touch(brightness, brightness.getWidth() - 1, brightness.getHeight() / 2f);
        // button1 is the dialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();
        AppHost.idle();
    }

    /** The sticker a tap at (x, y) of the sticker view selects, or null (a tap of its own, not a double tap). */
    private static Sticker picked(StickerView view, float x, float y) {
        // The one-second wait keeps this tap from joining an earlier tap into a double tap.
        AppHost.wait(Duration.ofSeconds(1));
        NoteHost.touch(view, x, y);
        return view.getHandlingSticker();
    }

    private static NoteEditorLayout page(Activity editor, int index) {
        // Each page is the pager adapter's editor at that index.
        return ((NotePagerAdapter) ((ViewPager) editor.findViewById(R.id.vpNotePage)).getAdapter()).getEditorAt(index);
    }

    /** Waits until the page's background image shows this colour at its centre (Glide loads it). */
    private static void background(int colour, NoteEditorLayout page) {
        ImageView image = page.findViewById(R.id.ivStickerPageBg);
        // Polls until the image holds a bitmap whose centre pixel equals the colour. Any other
        // drawable keeps the wait going.
        AppHost.until(() -> image.getDrawable() instanceof BitmapDrawable && centre(((BitmapDrawable) image.getDrawable()).getBitmap()) == colour);
    }

    private static int centre(Bitmap bitmap) {
        // Uses integer halves, so a 1080 by 1920 bitmap is read at (540, 960).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void searchMarksTheKeywordInTheFoundNotesOrShowsTheEmptyView() {
        NoteApi.Notebook diary = server.notes().create(user, "日记", "");
        note(diary.id, "milk");
        note(diary.id, "bread");
        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NoteSearchActivity.class));
        EditText input = search.findViewById(R.id.et_input);
        View button = search.findViewById(R.id.tv_btn_search);
        input.setText("  ");
        button.performClick();
        // A blank keyword starts no search, so the button stays enabled.
        assertTrue(button.isEnabled());

        input.setText("mil");
        button.performClick();
        // A real search disables the button until the results arrive.
        assertFalse(button.isEnabled());
        RecyclerView rows = NoteHost.rows(search, 1);
        assertTrue(button.isEnabled());
        Spanned title = (Spanned) ((TextView) NoteHost.row(rows, 0).findViewById(R.id.tv_note_content)).getText();
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals("milk", title.toString());
        // The keyword is marked by a foreground colour span over characters 0 to 3 of milk.
        assertEquals(List.of(0, 3), List.of(title.getSpanStart(marks[0]), title.getSpanEnd(marks[0])));

        input.setText("zzz");
        // The keyboard's search action searches too. No match gives zero rows and the empty tips
        // text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NoteHost.rows(search, 0);
        assertTrue(AppHost.texts(search.getWindow().getDecorView()).contains(NoteHost.text(search, R.string.note_search_empty_tips)));
    }

    private static Activity share() {
        NoteData note = new NoteData();
        note.setTitle("milk");
        // Opens the share screen for a note built in memory, passed under the same note extra the
        // editor uses.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NoteShareActivity.class).putExtra("note", note));
    }

    @Test
    public void shareSavesTheCardAsAJpegAndOffersItToTheShareChooser() throws Exception {
        Activity share = share();
        View card = share.findViewById(R.id.layout_sentence);
        boolean[] offMain = {false}; // the card is drawn on the main thread only
        ((ViewGroup) card).addView(new View(share) {
            @Override
            public void draw(Canvas canvas) {
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        }, 1, 1);
        AppHost.idle();
        share.findViewById(R.id.iv_btn_save).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(NoteHost.text(share, R.string.note_share_save_photo_success), ShadowToast.getTextOfLatestToast());
        assertFalse(offMain[0]);
        // The JPEG saved in the app's pictures folder has the card's exact size.
        File[] photos = share.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Bitmap photo = BitmapFactory.decodeFile(photos[0].getPath());
        assertEquals(List.of(card.getWidth(), card.getHeight()), List.of(photo.getWidth(), photo.getHeight()));

        share.findViewById(R.id.iv_btn_share).performClick();
        Intent[] started = {null};
        // Polls for the started activity. Sharing starts a chooser that wraps ACTION_SEND, and its
        // stream decodes to an image as wide as the card.
        AppHost.until(() -> (started[0] = shadowOf(share).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (InputStream image = share.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(card.getWidth(), BitmapFactory.decodeStream(image).getWidth());
        }
    }

    @Test
    public void aCardThatCannotBeWrittenShowsTheFailure() throws Exception {
        Activity share = share();
        File pictures = share.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.delete() && pictures.createNewFile()); // no folder to write into
        share.findViewById(R.id.iv_btn_save).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(NoteHost.text(share, R.string.note_share_save_photo_failed), ShadowToast.getTextOfLatestToast());
    }

    /** Native graphics: the saved cards' pixels are compared. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditorsShareIconSharesTheSavedNoteAndItsBackIconClosesAPanelThenTheEditor() {
        NoteApi.Notebook diary = server.notes().create(user, "日记", "");
        note(diary.id, "milk");
        note(diary.id, "bread");
        // Gives each stored note content, so that its share card shows the title and the content
        // on two lines.
        server.notes().notes(diary.id).forEach(n -> n.content = n.title + " and honey");
        Activity main = NoteHost.start();
        NoteHost.row(NoteHost.rows(main, 2), 0).performClick();
        Activity list = AppHost.next(main);
        RecyclerView notes = NoteHost.rows(list, 2);
        // The newest note comes first, so row 0 is bread and row 1 is milk.
        Activity bread = shared(list, notes, 0, "bread\nbread and honey");
        Bitmap milk = photo(shared(list, notes, 1, "milk\nmilk and honey"));
        // The two cards must differ in pixels, and they still differ after the bread card's text
        // child is removed.
        assertFalse(milk.sameAs(photo(bread)));
        ((ViewGroup) bread.findViewById(R.id.layout_sentence)).removeViewAt(1);
        assertFalse(milk.sameAs(photo(bread)));

        list.findViewById(R.id.ivBtnCreateNote).performClick();
        Activity editor = AppHost.next(list);
        // On a new, unsaved note, the share icon opens a screen that finishes at once.
        editor.findViewById(R.id.iv_btn_share).performClick();
        assertTrue(AppHost.next(editor).isFinishing());
        editor.findViewById(R.id.layout_menu_sticker).performClick();
        // Back first closes whatever panel is open: the sticker grid hides, and after the text
        // panel the menu is shown again. Only a back with no panel open finishes the editor.
        editor.findViewById(R.id.iv_btn_back).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.layoutStickerGrid).getVisibility());
        editor.findViewById(R.id.layout_menu_text).performClick();
        editor.findViewById(R.id.iv_btn_back).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutMenu).getVisibility());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.iv_btn_back).performClick();
        assertTrue(editor.isFinishing());
    }

    /** The share screen the editor's share icon opens for the list's note at this row, showing this text. */
    private static Activity shared(Activity list, RecyclerView notes, int row, String text) {
        NoteHost.row(notes, row).performClick();
        Activity editor = AppHost.next(list);
        editor.findViewById(R.id.iv_btn_share).performClick();
        Activity share = AppHost.next(editor);
        // Child 1 of the card holds the title and the content.
        assertEquals(text, ((TextView) ((ViewGroup) share.findViewById(R.id.layout_sentence)).getChildAt(1)).getText().toString());
        return share;
    }

    /** The JPEG the share screen's save icon writes. */
    private static Bitmap photo(Activity share) {
        // Clears the toasts so the wait below sees this save's toast and not an earlier one.
        ShadowToast.reset();
        share.findViewById(R.id.iv_btn_save).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        File photo = share.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        // Deletes the file so that listFiles()[0] on the next call finds only that call's photo.
        assertTrue(photo.delete());
        return bitmap;
    }

    private static String index(Activity editor) {
        // The page index text, in the form current/total.
        return ((TextView) editor.findViewById(R.id.tvPageIndex)).getText().toString();
    }
}
