/*
 * Robolectric tests that drive the notebook home screen, the create and edit screen and their
 * menus against the in-memory backend. Before each test a server is started and a user is signed
 * in, and notebooks are seeded straight into `server.notes()`. Each test starts the home activity
 * through `NoteHost` and then checks rows, the next activity and its "notebook" extra, dialogs,
 * toasts and the server's stored notebooks. Failure paths sign in locally with "stale-token", a
 * token the server did not hand out, so the app's calls fail; `NoteHost.login(server)` then
 * restores a working session.
 */
package com.qw.ddnote.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;
import com.qw.ddnote.activity.VipActivity;
import com.qw.ddnote.note.api.pojo.NotebookData;
import com.qw.ddnote.note.list.NoteListActivity;
import com.qw.ddnote.note.notebookcreate.NotebookCreateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import core.base.account.UserInfo;
import core.base.account.UserManager;

/** The notebook home page, creating and editing a notebook. */
@RunWith(RobolectricTestRunner.class)
public class NotebookTest {
    /**
     * Set in setUp, which runs before every test, so no test sees another test's server or user.
     */
    private BackendServer server;
    private BackendServer.User user;

    @Before
    public void setUp() {
        server = Backend.start();
        user = NoteHost.login(server);
    }

    @Test
    public void homeListsTheNotebooksThenAddAndOpensTheirScreensAndDeletes() {
        // Seeded notebooks appear on the home screen in creation order, so "日记" is row 0 and "读书"
        // is row 1.
        server.notes().create(user, "日记", server.base() + "/files/art/90caf9-square.png");
        server.notes().create(user, "读书", server.base() + "/files/art/a5d6a7-square.png");
        Activity main = NoteHost.start();
        // Waits for three rows: two notebooks plus a trailing add row that has no text (checked
        // below).
        RecyclerView list = NoteHost.rows(main, 3);
        assertEquals(user.nickname, AppHost.texts(main.findViewById(R.id.layoutProfile)).get(0));
        // A notebook row shows its name and its entry count; the count is 0 because no notes were
        // added.
        assertEquals(java.util.List.of("日记", "共0篇"), AppHost.texts(NoteHost.row(list, 0)));
        assertTrue(AppHost.texts(NoteHost.row(list, 2)).isEmpty());
        main.findViewById(R.id.ivBtnVip).performClick();
        Activity vip = AppHost.next(main);
        assertTrue(vip instanceof VipActivity);
        // Waits, rather than reading at once, because the VIP page fills view p5 asynchronously.
        AppHost.until(() -> "168".equals(((TextView) vip.findViewById(com.qw.ddnote.R.id.p5)).getText().toString()));

        NoteHost.row(list, 1).performClick();
        Activity notes = AppHost.next(main);
        assertTrue(notes instanceof NoteListActivity);
        assertEquals("读书", ((NotebookData) notes.getIntent().getSerializableExtra("notebook")).getName());
        // The add row opens the same create screen that edit uses, without a "notebook" extra, so
        // a null extra means creating.
        NoteHost.row(list, 2).performClick();
        Activity create = AppHost.next(main);
        assertTrue(create instanceof NotebookCreateActivity);
        assertEquals(null, create.getIntent().getSerializableExtra("notebook"));

        // The gear icon on a row opens a menu dialog, and its edit item passes that row's notebook
        // to the next screen.
        NoteHost.row(list, 0).findViewById(R.id.ivSetting).performClick();
        AppHost.withText(AppHost.dialog().getWindow().getDecorView(), NoteHost.text(main, R.string.notebook_menu_edit)).performClick();
        Activity edit = AppHost.next(main);
        assertEquals("日记", ((NotebookData) edit.getIntent().getSerializableExtra("notebook")).getName());

        NoteHost.row(list, 0).findViewById(R.id.ivSetting).performClick();
        AppHost.withText(AppHost.dialog().getWindow().getDecorView(), NoteHost.text(main, R.string.notebook_menu_delete)).performClick();
        Dialog confirm = AppHost.dialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains(NoteHost.text(main, R.string.notebook_delete_dialog_message)));
        // The confirm button's id comes from the appbase module, not from this module's R.
        confirm.findViewById(com.ob.note.appbase.R.id.iv_btn_ok).performClick();
        // Two rows are left: "读书" and the add row, so the deleted row is gone from the adapter as
        // well as from the server.
        NoteHost.rows(main, 2);
        assertEquals(NoteHost.text(main, R.string.notebook_delete_success_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.List.of("读书", "共0篇"), AppHost.texts(NoteHost.row(list, 0)));
        assertEquals(1, server.notes().notebooks(user).size());
    }

    @Test
    public void homeOffersRetryWhenTheLoadFailsAndKeepsTheRowWhenADeleteFails() {
        // A local session with an unknown token makes the first load fail, so the home screen
        // shows the retry prompt instead of rows.
        UserManager.login("stale-token", new UserInfo(user.id, user.nickname, null));
        Activity main = NoteHost.start();
        AppHost.until(() -> AppHost.withText(main.getWindow().getDecorView(), NoteHost.text(main, R.string.click_to_retry)) != null);
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains(NoteHost.text(main, R.string.data_load_failed_and_retry_tips)));

        // Signs in properly and seeds one notebook before retrying, so the retry yields 2 rows:
        // the notebook and the add row.
        NoteHost.login(server);
        server.notes().create(user, "日记", "");
        AppHost.withText(main.getWindow().getDecorView(), NoteHost.text(main, R.string.click_to_retry)).performClick();
        RecyclerView list = NoteHost.rows(main, 2);
        assertFalse(AppHost.texts(main.getWindow().getDecorView()).contains(NoteHost.text(main, R.string.click_to_retry)));

        // The delete below fails, so the row stays (item count still 2) and the server still holds
        // the notebook.
        UserManager.login("stale-token", new UserInfo(user.id, user.nickname, null));
        NoteHost.row(list, 0).findViewById(R.id.ivSetting).performClick();
        AppHost.withText(AppHost.dialog().getWindow().getDecorView(), NoteHost.text(main, R.string.notebook_menu_delete)).performClick();
        AppHost.dialog().findViewById(com.ob.note.appbase.R.id.iv_btn_ok).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(NoteHost.text(main, R.string.notebook_delete_failed_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, server.notes().notebooks(user).size());
    }

    @Test
    public void createNeedsANameAndACoverThenTheHomeListHasItAndEditRenamesIt() {
        Activity main = NoteHost.start();
        // With no notebooks the home list holds only the add row, so row 0 opens the create
        // screen.
        RecyclerView home = NoteHost.rows(main, 1);
        NoteHost.row(home, 0).performClick();
        Activity create = AppHost.next(main);
        // The create screen lists three covers to pick from.
        RecyclerView covers = NoteHost.rows(create, 3);
        EditText name = create.findViewById(R.id.etNameInput);
        View save = create.findViewById(R.id.ivBtnSave);

        // A name of spaces alone is refused, so the name is trimmed before the emptiness check.
        name.setText("  ");
        save.performClick();
        assertEquals(NoteHost.text(create, R.string.notebook_create_input_name_tips), ShadowToast.getTextOfLatestToast());
        // An 11-character input is kept as its first 10 characters, so the field caps its length
        // at 10.
        name.setText("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", name.getText().toString());
        name.setText("旅行");
        // The cover preview shows the typed name as it changes.
        assertEquals(java.util.List.of("旅行"), AppHost.texts(create.findViewById(R.id.layoutNotebookCover)));
        // A name with no cover chosen is refused locally, so nothing reaches the server.
        save.performClick();
        assertEquals(NoteHost.text(create, R.string.notebook_create_choose_cover_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(server.notes().notebooks(user).isEmpty());

        NoteHost.row(covers, 1).performClick();
        // With a bad token the save fails with a toast and the screen stays open, so the typed
        // name and the chosen cover can be saved again.
        UserManager.login("stale-token", new UserInfo(user.id, user.nickname, null));
        save.performClick();
        AppHost.until(() -> NoteHost.text(create, R.string.notebook_create_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        NoteHost.login(server);
        save.performClick();
        AppHost.until(create::isFinishing);
        assertEquals(NoteHost.text(create, R.string.notebook_create_success), ShadowToast.getTextOfLatestToast());
        assertEquals("旅行", server.notes().notebooks(user).get(0).name);
        // Cover row 1 maps to the a5d6a7 square image, stored as a full URL on the server's
        // /files/art/ path.
        assertEquals(server.base() + "/files/art/a5d6a7-square.png", server.notes().notebooks(user).get(0).cover_url);
        // The home list refreshes after the create screen closes and now shows "旅行" plus the add
        // row.
        home = NoteHost.rows(main, 2);
        assertEquals(java.util.List.of("旅行", "共0篇"), AppHost.texts(NoteHost.row(home, 0)));

        NoteHost.row(home, 0).findViewById(R.id.ivSetting).performClick();
        AppHost.withText(AppHost.dialog().getWindow().getDecorView(), NoteHost.text(main, R.string.notebook_menu_edit)).performClick();
        Activity edit = AppHost.next(main);
        // The edit screen opens with the stored name filled in and the same three covers.
        covers = NoteHost.rows(edit, 3);
        name = edit.findViewById(R.id.etNameInput);
        assertEquals("旅行", name.getText().toString());
        name.setText("远行");
        NoteHost.row(covers, 1).performClick();
        edit.findViewById(R.id.ivBtnSave).performClick();
        AppHost.until(edit::isFinishing);
        assertEquals(NoteHost.text(edit, R.string.notebook_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("远行", server.notes().notebooks(user).get(0).name);
        // The row is read again without waiting, so the home list already shows the new name once
        // the edit screen is finishing.
        assertEquals(java.util.List.of("远行", "共0篇"), AppHost.texts(NoteHost.row(home, 0)));
    }
}
