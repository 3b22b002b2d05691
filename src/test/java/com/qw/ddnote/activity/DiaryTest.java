/*
 * Drives the diary book list and the entry editor as a user would, under Robolectric with native
 * graphics on a 360x740dp screen. It runs against the local backend replacement, which each test
 * resets and signs into. Tests open screens through AppHost and send taps, drags and two-finger
 * gestures as synthetic MotionEvents. They check results through on-screen texts, rendered pixel
 * colours and the children of the editor's page, then read what was stored straight from the
 * backend's list and info endpoints over OkHttp with the test's bearer token. Waiting is done by
 * letting AppHost advance time until a condition holds, because loads, timers and server answers
 * finish later.
 */
package com.qw.ddnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.mask.photo.utils.BitmapUtils;
import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;
import com.qw.ddnote.R;
import com.qw.ddnote.model.SaveContent;
import com.qw.ddnote.widget.LoginLoadingDialog;
import com.qw.ddnote.widget.shape.ShapeResource;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The diary as a user works it, with the backend replacement: a book's entry list (RijiList, as
 * the home screen's book opens it) and the entry editor (WriteRiji) it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class DiaryTest {
    /**
     * Set anew before each test by Backend.start, which resets the server's data, so entries from
     * earlier tests do not carry over.
     */
    private BackendServer server;
    /**
     * The bearer token sent by call, so direct backend reads and writes act as the same user the
     * app is signed in as.
     */
    private String token;

    @Before
    public void setUp() {
        server = Backend.start();
        // Signing in before any screen opens means the list and the editor start already logged
        // in.
        token = Backend.signIn(server, "wx-diary");
    }

    @Test
    public void theListShowsTheBooksEntriesAndOpensOneAtItsFirstPage() {
        // Two entries are created on the backend before the list opens, and the two-page entry's
        // id is kept to compare with the extra the list sends when its row is tapped.
        String twoPages = post("/account-detail/add", "book_id", "book1", "title", "two pages", "total_page", "2", "page_ids", "-1,-1").getString("id");
        post("/account-detail/add", "book_id", "book1", "title", "one page", "total_page", "1");
        Activity list = openBook();
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).containsAll(java.util.List.of("My book", "one page", "two pages")));

        // Row 1 holds the first entry added, so the list shows the newest entry first. The click
        // goes on content_view, the part of the row inside its swipe layout.
        rows(list).getChildAt(1).findViewById(R.id.content_view).performClick();
        // Peeking leaves the intent queued, so AppHost.next can still start it as the editor.
        Intent opened = shadowOf(list).peekNextStartedActivity();
        assertEquals(twoPages, opened.getStringExtra("pageId"));
        assertEquals("two pages", opened.getStringExtra("title"));
        Activity write = loaded(AppHost.next(list));
        // The editor opens on the first of the two pages the entry declared.
        assertEquals("1/2", ((TextView) write.findViewById(R.id.pageCount)).getText().toString());

        // Unlike the intent for an opened entry, the new-entry intent carries only the book id and
        // no pageId.
        list.findViewById(R.id.write_riji).performClick();
        Intent fresh = shadowOf(list).getNextStartedActivity();
        assertEquals("book1", fresh.getStringExtra("id"));
        assertNull(fresh.getStringExtra("pageId"));
    }

    @Test
    public void writesAnEntryOfTwoPagesSavesReopensAndDeletesIt() {
        Activity list = openBook();
        list.findViewById(R.id.img2).performClick();
        Activity write = loaded(AppHost.next(list));

        // Colour position 14 in the text sheet is checked just below as giving #EB6A5A.
        addText(write, "dear diary", 14);
        ViewGroup first = page(write, 0);
        TextView text = (TextView) AppHost.withText(first, "dear diary");
        assertEquals(Color.parseColor("#EB6A5A"), text.getCurrentTextColor());
        // Dragging the text from near the page's top-left corner by (80, 60) moves it, and its
        // resulting position is kept to compare after reopening.
        drag(first, 5, 5, 80, 60);
        float x = text.getX();
        float y = text.getY();

        // Adding a page moves the editor onto it, as the 2/2 counter shows, and the one-second
        // wait lets the pager settle.
        write.findViewById(R.id.add).performClick();
        AppHost.wait(Duration.ofSeconds(1));
        assertEquals("2/2", pageCount(write));
        // Background colour 2 and sticker 1 go on the second page, and are checked after reopening
        // through the page's corner pixel and the sticker's centre colour.
        tap(write.findViewById(R.id.colorRecycleView), 2);
        tap(write.findViewById(R.id.tiezhiList), 1);
        Activity reopened = saveAndReopen(list, write, "day one");
        // Reopened items load later, so the test waits until the text view exists before reading
        // it.
        await(() -> AppHost.withText(page(reopened, 0), "dear diary") != null);
        TextView back = (TextView) AppHost.withText(page(reopened, 0), "dear diary");
        assertEquals(Color.parseColor("#EB6A5A"), back.getCurrentTextColor());
        // The text's position must survive saving and reloading to within one pixel.
        assertEquals(x, back.getX(), 1);
        assertEquals(y, back.getY(), 1);
        ViewGroup second = page(reopened, 1);
        await(() -> pixel(second, 2, 2) == 0xfffce4ec);
        assertEquals(0xffab47bc, lastPicture(second));

        // Swiping the newest row left opens its menu, and clicking that menu's right_view removes
        // the entry on the backend.
        swipeLeft(rows(list).getChildAt(0));
        assertTrue(((SwipeMenuLayout) rows(list).getChildAt(0)).isMenuOpen());
        rows(list).getChildAt(0).findViewById(R.id.right_view).performClick();
        // llnlist becoming visible marks the empty list; the backend must then hold no entries,
        // and no loading dialog may be left showing.
        AppHost.until(() -> list.findViewById(R.id.llnlist).getVisibility() == View.VISIBLE);
        assertEquals(0, entries().size());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(shown -> shown instanceof LoginLoadingDialog && shown.isShowing()));
    }

    @Test
    public void anEntryThatIsGoneClosesTheEditorWithAMessage() {
        // e404 is an id the backend never created, so loading fails and the editor has to finish
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteRiji.class).putExtra("id", "book1").putExtra("pageId", "e404");
        Activity write = AppHost.start(intent);
        AppHost.until(write::isFinishing);
        // The toast must match the app's failure text exactly.
        assertEquals("获取日记失败,请重新进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageItemsAreEditedTurnedScaledCopiedDeletedAndThePageSavedAsAnImage() {
        Activity write = loaded(newEntry());
        // Opens the paper sheet and picks item 1 of category 1; the saved entry's page_id_s is
        // expected to be p2, the id of that choice.
        write.findViewById(R.id.showxinzhi).performClick();
        Dialog papers = AppHost.dialog();
        tap(papers.findViewById(R.id.sh), 1);
        tap(papers.findViewById(R.id.rv), 1);

        addText(write, "hello", 0);
        ViewGroup page = page(write, 0);
        // Only after two taps on the text at (5, 5) is its edit sheet the dialog shown.
        drag(page, 5, 5, 0, 0);
        drag(page, 5, 5, 0, 0);
        Dialog sheet = AppHost.dialog();
        ((EditText) sheet.findViewById(R.id.ed)).setText("hello again");
        // The font list has to be shown before a font can be tapped, and font position 1 is saved
        // as font2 in the item JSON.
        sheet.findViewById(R.id.showFont).performClick();
        tap(sheet.findViewById(R.id.fontRecycleView), 1);
        sheet.findViewById(R.id.dSave).performClick();
        assertTrue(AppHost.withText(page, "hello again") != null);
        // The sheet is opened again and saved unchanged, which must leave the edited text as it
        // is.
        drag(page, 5, 5, 0, 0);
        drag(page, 5, 5, 0, 0);
        AppHost.dialog().findViewById(R.id.dSave).performClick();

        write.findViewById(R.id.tiezhiLayout).performClick();
        tap(AppHost.dialog().findViewById(R.id.rv), 0);
        // The newest item sits second from the end of the page's children, a position that
        // lastPicture and the upload check also rely on.
        View sticker = page.getChildAt(page.getChildCount() - 2);
        assertTrue(sticker instanceof ImageView);
        // A two-finger gesture on the sticker. The fingers start at (30,50) and (70,50), a
        // horizontal pair 40 apart, and move to (50,10) and (50,90), a vertical pair 80 apart. The
        // spacing doubles (scale 2) and the line between the fingers turns by 90 degrees, which
        // matches the saved scale and rotate.
        touch(page, MotionEvent.ACTION_DOWN, 30, 50);
        // The pointer index is shifted into the action so that this down, and the matching up, are
        // for pointer 1.
        touch(page, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 50, 70, 50);
        touch(page, MotionEvent.ACTION_MOVE, 50, 10, 50, 90);
        touch(page, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 10, 50, 90);
        touch(page, MotionEvent.ACTION_UP, 50, 10);
        // itemCopy and itemDel act on the selected item: copying gives two pictures, and deleting
        // the selection leaves one.
        page.findViewById(R.id.itemCopy).performClick();
        assertEquals(2, pictures(page));
        page.findViewById(R.id.itemDel).performClick();
        assertEquals(1, pictures(page));
        // Saving the page as an image writes exactly one file under Boohee in external storage and
        // inserts a row into MediaStore's external images table.
        write.findViewById(R.id.saveLocalImage).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles().length);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(write.getContentResolver()).getInsertStatements().get(0).getUri());
        // Saving under a title finishes the editor, after which the backend holds the one entry
        // inspected below.
        saveAs(write, "canvas");

        JSONObject saved = info(entries().getJSONObject(0).getString("id"));
        assertEquals("p2", saved.getString("page_id_s"));
        JSONArray items = JSON.parseArray(saved.getString("content"));
        JSONObject textItem = item(items, "text");
        assertEquals("hello again", textItem.getString("content"));
        assertEquals("font2", textItem.getString("font"));
        JSONObject picture = item(items, "picture");
        // The picture keeps the source id of the sticker tapped, plus the scale 2 and rotation 90
        // from the gesture.
        assertEquals("b1-3", picture.getString("source_id"));
        assertEquals(2, picture.getFloatValue("scale"), 0.01);
        assertEquals(90, picture.getFloatValue("rotate"), 0.01);
        // Items with no type are left out of the count, so exactly the text and the remaining
        // picture must be typed items.
        assertEquals(2, items.size() - count(items, null));
    }

    @Test
    public void theLastPageAVipStickerAndAnEntryWithoutANameAreRefused() {
        Activity write = loaded(newEntry());
        // Removing the only page is refused with a toast, and the counter stays at 1/1.
        write.findViewById(R.id.min).performClick();
        assertEquals("不能再少啦!", ShadowToast.getTextOfLatestToast());
        assertEquals("1/1", pageCount(write));

        // The colour is read from the GradientDrawable behind the sticker header's first tab name.
        assertEquals(0xffc7a5ff, fill(write.findViewById(R.id.tiezhiHead), 0, R.id.tiezhiName));
        // Sticker position 3 needs VIP: tapping it opens VipActivity and puts nothing on the page.
        tap(write.findViewById(R.id.tiezhiList), 3);
        assertEquals(VipActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pictures(page(write, 0)));

        // Saving with an empty name is refused by a toast; a second later the editor is still open
        // and the backend still has no entry.
        write.findViewById(R.id.activityWriteRijiSave).performClick();
        AppHost.dialog().findViewById(R.id.popSave).performClick();
        assertEquals("请输入日记名称", ShadowToast.getTextOfLatestToast());
        AppHost.wait(Duration.ofSeconds(1));
        assertFalse(write.isFinishing());
        assertEquals(0, entries().size());
    }

    @Test
    public void removingTheFirstOfThreePagesKeepsTheOthersAndTheirBackgrounds() {
        Activity write = loaded(newEntry());
        write.findViewById(R.id.add).performClick();
        AppHost.wait(Duration.ofSeconds(1));
        // Each add moves to the new page, so the second page gets background colour 1 and the
        // third gets colour 2.
        tap(write.findViewById(R.id.colorRecycleView), 1);
        write.findViewById(R.id.add).performClick();
        AppHost.wait(Duration.ofSeconds(1));
        tap(write.findViewById(R.id.colorRecycleView), 2);
        ((ViewPager) write.findViewById(R.id.viewPager)).setCurrentItem(0);
        write.findViewById(R.id.min).performClick();
        AppHost.wait(Duration.ofSeconds(1));
        assertEquals("1/2", pageCount(write));
        // The page now at position 0 is the former second page, so its corner pixel shows colour
        // 1's background.
        await(() -> pixel(page(write, 0), 2, 2) == 0xfffff8e1);

        saveAs(write, "two left");
        JSONObject saved = info(entries().getJSONObject(0).getString("id"));
        // The saved page ids are those of the two remaining backgrounds, in order, and the page
        // total drops to 2.
        assertEquals("c2,c3", saved.getString("page_id_s"));
        assertEquals("2", saved.getString("total_page"));
    }

    @Test
    public void aStrokeDrawnWithARedPenIsSavedWithTheEntryAndBackWhenReopened() {
        Activity list = openBook();
        list.findViewById(R.id.img2).performClick();
        Activity write = loaded(AppHost.next(list));
        paintMode(write);
        write.findViewById(R.id.canvasColor).performClick();
        // Swatch 2's fill must equal the red the stroke is later checked for.
        tap(write.findViewById(R.id.paintColorRecycleView), 2);
        assertEquals(0xffe53935, fill(write.findViewById(R.id.paintColorRecycleView), 2, R.id.i_color));
        ((SeekBar) write.findViewById(R.id.seek_bar)).setProgress(20);
        // With the width set to 20, a 200-pixel horizontal stroke at y=100 colours (90,108), 8
        // pixels below the stroke's line.
        drag(page(write, 0), 40, 100, 200, 0);
        assertEquals(0xffe53935, pixel(page(write, 0), 90, 108));
        // saveImage leaves drawing mode, which brings the bottom bar back.
        write.findViewById(R.id.saveImage).performClick();
        assertEquals(View.VISIBLE, write.findViewById(R.id.rijiBottom).getVisibility());
        paintMode(write);
        // A second stroke at y=300 is drawn, then tapped and deleted. The first stroke is dragged
        // down by 100 and copied.
        drag(page(write, 0), 40, 300, 200, 0);
        write.findViewById(R.id.saveImage).performClick();
        AppHost.wait(Duration.ofMillis(100));
        drag(page(write, 0), 90, 300, 0, 0);
        page(write, 0).findViewById(R.id.itemDel).performClick();
        drag(page(write, 0), 90, 100, 0, 100);
        page(write, 0).findViewById(R.id.itemCopy).performClick();

        Activity reopened = saveAndReopen(list, write, "drawn");
        ViewGroup page = page(reopened, 0);
        await(() -> pixel(page, 90, 208) == 0xffe53935);
        // The copy sits lower than the moved stroke by 5% of the page height, so a point on its
        // line is found at y = 200 + 0.05 × height.
        assertEquals(0xffe53935, pixel(page, 120, 200 + Math.round(page.getHeight() * 0.05f)));
        // -1 is opaque white: the first stroke's old place and the deleted stroke's place must
        // both be blank.
        assertEquals(-1, pixel(page, 90, 108));
        assertEquals(-1, pixel(page, 90, 300));

        // Two taps on the moved stroke, then a drag at y=400, give a new stroke in black without
        // opening the pen sheet, and it has to survive another save and reopen.
        drag(page, 90, 200, 0, 0);
        drag(page, 90, 200, 0, 0);
        drag(page, 40, 400, 200, 0);
        reopened.findViewById(R.id.saveImage).performClick();
        AppHost.wait(Duration.ofMillis(100));
        assertEquals(0xffe53935, pixel(page, 90, 208));
        assertEquals(-1, pixel(page, 90, 108));
        assertEquals(Color.BLACK, pixel(page, 90, 408));
        ViewGroup again = page(saveAndReopen(list, reopened, "drawn again"), 0);
        await(() -> pixel(again, 90, 408) == Color.BLACK);
        assertEquals(0xffe53935, pixel(again, 90, 208));
        assertEquals(-1, pixel(again, 90, 108));
    }

    @Test
    public void alphaEraserDashesCancelAndDrawingAgainOnADrawing() {
        Activity write = loaded(newEntry());
        ViewGroup page = page(write, 0);
        paintMode(write);
        ((SeekBar) write.findViewById(R.id.seek_bar)).setProgress(10);
        ((SeekBar) write.findViewById(R.id.colorSeekBar)).setProgress(0x80);
        drag(page, 20, 50, 300, 0);
        assertEquals(0x7f, Color.red(pixel(page, 100, 50)), 1);
        // With the eraser on, a vertical drag across the stroke at x=100 clears it back to white;
        // the second click turns the eraser off.
        write.findViewById(R.id.eraser).performClick();
        drag(page, 100, 20, 0, 60);
        assertEquals(-1, pixel(page, 100, 50));
        write.findViewById(R.id.eraser).performClick();
        // In xiantiao mode the line is dashed: x=30 is painted while x=50 falls in a gap, and
        // quxiao then drops the unsaved dashes.
        write.findViewById(R.id.xiantiao).performClick();
        drag(page, 20, 150, 300, 0);
        assertTrue(pixel(page, 30, 150) != -1 && pixel(page, 50, 150) == -1);
        write.findViewById(R.id.quxiao).performClick();
        assertEquals(-1, pixel(page, 30, 150));

        paintMode(write);
        drag(page, 20, 50, 300, 0);
        write.findViewById(R.id.saveImage).performClick();
        AppHost.wait(Duration.ofMillis(100));
        // One tap on the saved drawing hides huabiBottom, and a second tap shows it again.
        drag(page, 100, 50, 0, 0);
        assertEquals(View.GONE, write.findViewById(R.id.huabiBottom).getVisibility());
        drag(page, 100, 50, 0, 0);
        assertEquals(View.VISIBLE, write.findViewById(R.id.huabiBottom).getVisibility());
        // A shape built by hand with colour -16776961 (Color.BLUE), width 30 and one point at the
        // page's relative centre (0.5, 0.5). After updateDrawPaths and saving, the centre turns
        // blue and the earlier stroke's pixel reads white.
        ShapeResource dot = JSON.parseObject("{type: 126, color: -16776961, width: 30, points: [0.5, 0.5]}", ShapeResource.class);
        ((WriteRiji) write).updateDrawPaths(java.util.List.of(dot));
        write.findViewById(R.id.saveImage).performClick();
        await(() -> pixel(page, page.getWidth() / 2, page.getHeight() / 2) == Color.BLUE);
        assertEquals(-1, pixel(page, 100, 50));
    }

    @Test
    @Config(shadows = ImageMedia.class)
    public void aPhotoFromTheGalleryIsCroppedUploadedAndPutOnThePage() throws IOException {
        Activity write = loaded(newEntry());
        write.findViewById(R.id.tiezhiLayout).performClick();
        RecyclerView tiles = AppHost.dialog().findViewById(R.id.rv);
        // The last tile of the sticker sheet asks for a gallery photo; confirming its dialog
        // starts an ACTION_PICK for a result.
        tap(tiles, tiles.getAdapter().getItemCount() - 1);
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 600x600 solid green PNG is written to the cache directory and returned as the picked
        // image.
        File photo = new File(write.getCacheDir(), "gallery.png");
        Bitmap green = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xff43a047);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The app then starts a crop for a result. Answering first with an empty OK intent must
        // give the crop-failure toast.
        ShadowActivity.IntentForResult crop = shadowOf(write).getNextStartedActivityForResult();
        shadowOf(write).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals("无法剪切选择图片", ShadowToast.getTextOfLatestToast());
        // UCropActivity is then run on the crop intent, and its own result code and intent are
        // passed back to the editor.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(write).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ViewGroup page = page(write, 0);
        await(() -> pictures(page) == 1);
        assertEquals(0xff43a047, lastPicture(page));
        // The picture's SaveContent tag holds the address of the uploaded file, and fetching it
        // must give an image 352 pixels wide.
        String uploaded = ((SaveContent) page.getChildAt(page.getChildCount() - 2).getTag()).getContent();
        try (okhttp3.Response upload = new OkHttpClient().newCall(new Request.Builder().url(uploaded).build()).execute()) {
            assertEquals(352, BitmapFactory.decodeStream(upload.body().byteStream()).getWidth());
        }
    }

    @Test
    public void aFreeHotImageAndMarketPicksGoOnThePageAndAVipOneAsksForVip() {
        Activity write = loaded(newEntry());
        // pageSelect opens the hot-image screen. Grid item 1 asks for VIP and leaves that screen
        // open, while item 0 closes it and puts its image on the page.
        write.findViewById(R.id.pageSelect).performClick();
        Activity hot = AppHost.next(write);
        RecyclerView grid = hot.findViewById(R.id.rv);
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_page_bg).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
        assertFalse(hot.isFinishing());

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_page_bg).performClick();
        assertTrue(hot.isFinishing());
        ViewGroup page = page(write, 0);
        await(() -> pictures(page) == 1);
        assertEquals(0xff5c6bc0, lastPicture(page));

        // The market opened by ShopTest.openShop sets the page background from tab j2, category 1,
        // item 1, which is checked at the bottom-left corner.
        Activity shop = ShopTest.openShop();
        shop.findViewById(R.id.j2).performClick();
        tap(shop.findViewById(R.id.sh), 1);
        tap(shop.findViewById(R.id.rv), 1);
        await(() -> pixel(page, 2, page.getHeight() - 2) == 0xffe8f0f8);
        // Two more market picks add two pictures next to the hot image, three in all.
        tap(ShopTest.openShop().findViewById(R.id.rv), 1);
        tap(ShopTest.openShop().findViewById(R.id.rv), 1);
        await(() -> pictures(page) == 3);
        saveAs(write, "market");
        JSONObject saved = info(entries().getJSONObject(0).getString("id"));
        assertEquals("p2", saved.getString("page_id_s"));
        // Both market pictures carry source_id s1-2 and must be saved with two distinct item ids.
        assertEquals(2, new java.util.HashSet<>((java.util.List<?>) JSONPath.eval(JSON.parseArray(saved.getString("content")), "$[source_id='s1-2'].id")).size());
    }

    /** A page added after one was removed keeps its items when the entry is opened again. */
    @Test
    public void aPageAddedAfterARemovedOneKeepsItsItemsOnReopen() {
        Activity list = openBook();
        list.findViewById(R.id.img2).performClick();
        Activity write = loaded(AppHost.next(list));
        write.findViewById(R.id.add).performClick();
        AppHost.wait(Duration.ofSeconds(1));
        // Adding, removing and adding again leaves two pages, and the sticker put on the last one
        // must come back on page 1 after reopening.
        write.findViewById(R.id.min).performClick();
        AppHost.wait(Duration.ofSeconds(1));
        write.findViewById(R.id.add).performClick();
        AppHost.wait(Duration.ofSeconds(1));
        tap(write.findViewById(R.id.tiezhiList), 0);

        Activity reopened = saveAndReopen(list, write, "renumbered");
        await(() -> pictures(page(reopened, 1)) == 1);
    }

    /** The host's MediaStore reads the image it is given (Robolectric's gives a blank 100 x 100 one). */
    @Implements(MediaStore.Images.Media.class)
    public static class ImageMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Opens the stream behind the uri through the resolver and decodes it, closing the
            // stream afterwards.
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Drawing mode, once the board shown over the page is laid out. */
    private static void paintMode(Activity write) {
        write.findViewById(R.id.paintLayout).performClick();
        // Strokes sent before this wait could reach a board that has no size yet.
        AppHost.wait(Duration.ofMillis(100));
    }

    /** Saves the entry under this title and opens it again from the book's list. */
    private static Activity saveAndReopen(Activity list, Activity write, String title) {
        saveAs(write, title);
        // The list refreshes after the editor finishes; the title showing means the new entry
        // arrived, and as the newest it is row 0.
        AppHost.until(() -> AppHost.withText(list.getWindow().getDecorView(), title) != null);
        rows(list).getChildAt(0).findViewById(R.id.content_view).performClick();
        return loaded(AppHost.next(list));
    }

    private Activity openBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RijiList.class).putExtra("id", "book1").putExtra("name", "My book");
        Activity list = AppHost.start(intent);
        // The list counts as ready once no dialog is shown.
        AppHost.until(() -> AppHost.dialog() == null);
        return list;
    }

    private Activity newEntry() {
        Activity list = openBook();
        list.findViewById(R.id.img2).performClick();
        // img2 queues the new-entry intent, and AppHost.next starts it as the editor.
        return AppHost.next(list);
    }

    /** The editor once its catalogue (backgrounds, stickers) has come. */
    private static Activity loaded(Activity write) {
        RecyclerView stickers = write.findViewById(R.id.tiezhiList);
        // The catalogue counts as applied once no dialog is shown and the sticker list has
        // children.
        await(() -> AppHost.dialog() == null && stickers.getChildCount() > 0);
        return write;
    }

    /** Writes a text on the page shown, in the text sheet's colour at this position (none: its default). */
    private static void addText(Activity write, String text, int colour) {
        write.findViewById(R.id.editTv).performClick();
        Dialog sheet = AppHost.dialog();
        ((EditText) sheet.findViewById(R.id.ed)).setText(text);
        // showhuaban shows the colour list, and colour is a position in that list.
        sheet.findViewById(R.id.showhuaban).performClick();
        tap(sheet.findViewById(R.id.colorRecycleView), colour);
        sheet.findViewById(R.id.dSave).performClick();
        AppHost.wait(Duration.ofMillis(100));
    }

    private static void saveAs(Activity write, String title) {
        write.findViewById(R.id.activityWriteRijiSave).performClick();
        Dialog name = AppHost.dialog();
        ((EditText) name.findViewById(R.id.popName)).setText(title);
        name.findViewById(R.id.popSave).performClick();
        // The editor finishing is the sign that the save was accepted.
        AppHost.until(write::isFinishing);
    }

    /** Lets time pass (timers, answers, image loads) until the condition holds. */
    static void await(BooleanSupplier condition) {
        AppHost.until(() -> {
            // Each check first advances 50 ms, so timers and posted work get time before the
            // condition is read.
            AppHost.wait(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static String pageCount(Activity write) {
        return ((TextView) write.findViewById(R.id.pageCount)).getText().toString();
    }

    private static ViewGroup page(Activity write, int position) {
        ViewPager pager = write.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The pager's children are not kept in page order, so a page is found from its left
            // edge as (left − padding) / width, rounded. For example, with no padding, left 720 on
            // a pager 360 wide gives position 2.
            if (Math.round((child.getLeft() - pager.getPaddingLeft()) / (float) pager.getWidth()) == position) {
                // wbgAcg is the page container that pictures, lastPicture and pixel read.
                return child.findViewById(R.id.wbgAcg);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The colour at the centre of the picture the page got last, once it has loaded. */
    private static int lastPicture(ViewGroup page) {
        // The newest item is second from the end, and the wait covers an image that is still
        // loading.
        ImageView picture = (ImageView) page.getChildAt(page.getChildCount() - 2);
        await(() -> picture.getDrawable() != null);
        return pixel(page, (int) picture.getX() + picture.getWidth() / 2, (int) picture.getY() + picture.getHeight() / 2);
    }

    private static int pictures(ViewGroup page) {
        int count = 0;
        for (int i = 0; i < page.getChildCount(); i++) {
            // Only ImageViews without an id count as pictures, so the page's own views that have
            // ids are left out.
            count += page.getChildAt(i) instanceof ImageView && page.getChildAt(i).getId() == View.NO_ID ? 1 : 0;
        }
        return count;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.swipeRecyclerView);
    }

    static void tap(RecyclerView grid, int position) {
        await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        // Once the holder exists, the whole row is clicked and queued work is run.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    /** The fill of the shape drawn behind this view of the list's row at this position. */
    static int fill(RecyclerView list, int position, int id) {
        // The row is taken by child index, so it must be laid out and among the visible children,
        // with the first child at position 0.
        return ((GradientDrawable) list.getChildAt(position).findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private static int pixel(View view, int x, int y) {
        // Draws the view into a bitmap and reads one pixel in view coordinates; opaque white reads
        // as -1.
        return BitmapUtils.getBitmap(view).getPixel(x, y);
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        // Down, halfway, end and up, so the view sees movement in two steps; zero dx and dy make a
        // tap.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void swipeLeft(View row) {
        int y = row.getHeight() / 2;
        for (int step = 0; step <= 5; step++) {
            // Six points start 10 px inside the right edge and move 40 px left each, 200 px in
            // all, and the finger lifts at 210 px from the right edge.
            touch(row, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, row.getWidth() - 10 - step * 40, y);
        }
        touch(row, MotionEvent.ACTION_UP, row.getWidth() - 210, y);
        // Half a second lets the menu finish opening before isMenuOpen is checked.
        AppHost.wait(Duration.ofMillis(500));
    }

    /** A touch event with one finger (x, y) or two (x0, y0, x1, y1). */
    private static void touch(View view, int action, float... xy) {
        // Coordinates come as x,y pairs, so the number of fingers is half the number of values,
        // and pointer ids run 0, 1 in that order.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now; the event is recycled once dispatched, and
        // queued work is then run.
        MotionEvent event = MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        AppHost.idle();
    }

    private static JSONObject item(JSONArray items, String type) {
        for (int i = 0; i < items.size(); i++) {
            // A type not found throws instead of returning null, so the failure shows the whole
            // item list.
            if (type.equals(items.getJSONObject(i).getString("type"))) {
                return items.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + type + " in " + items);
    }

    private static int count(JSONArray items, String type) {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            // Objects.equals lets a null type count the items that have no type at all.
            count += java.util.Objects.equals(type, items.getJSONObject(i).getString("type")) ? 1 : 0;
        }
        return count;
    }

    private JSONArray entries() {
        // Reads the book's entries straight from the backend as the signed-in user, showing what
        // was stored without going through the app.
        return call(new Request.Builder().url(server.base() + "/account-detail/list?book_id=book1")).getJSONArray("data");
    }

    private JSONObject info(String id) {
        return call(new Request.Builder().url(server.base() + "/account-detail/info?id=" + id)).getJSONObject("data");
    }

    private JSONObject post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        // Parameters alternate name and value; an odd count fails on the missing value.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        return call(new Request.Builder().url(server.base() + path).post(form.build())).getJSONObject("data");
    }

    private JSONObject call(Request.Builder request) {
        // Every direct call carries the sign-in token, and an I/O error fails the test as an
        // AssertionError.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.header("AUTHORIZATION", "Bearer " + token).build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
