/*
 * Robolectric tests for the shop, a package preview and the VIP page, run against a local backend
 * with a user signed in for each test. openShop starts the shop and waits until both catalogue
 * requests are answered and the grid is laid out. Native graphics and a fixed screen size make the
 * number of laid-out grid rows predictable. received captures what a tap posts on a LiveEventBus
 * key. owned asks the backend directly whether an item belongs to the user. settle is used where
 * no on-screen change can be waited for.
 */
package com.qw.ddnote.activity;

import static com.qw.ddnote.activity.DiaryTest.await;
import static com.qw.ddnote.activity.DiaryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;
import com.qw.ddnote.R;
import com.qw.ddnote.model.RFT;
import com.qw.ddnote.model.SaveContent;
import com.qw.ddnote.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The market (ShopActivity, as the diary's shop tile opens it), a package's preview (PackageYL)
 * and the VIP page (VipActivity), with the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ShopTest {
    private BackendServer server;
    /**
     * Bearer token of the user signed in as "wx-shop". owned sends it, and the VIP test uses it to
     * find the backend user.
     */
    private String token;

    @Before
    public void setUp() {
        server = Backend.start();
        token = Backend.signIn(server, "wx-shop");
    }

    @Test
    public void theTabsShowTheCatalogueAndAFreeStickerGoesBackToTheDiary() {
        Activity shop = openShop();
        assertEquals(List.of("可爱", "植物"), chips(shop));
        // Choosing the second chip reloads the grid with that category's 3 items. The fill read is
        // the one the first chip's name view has after that choice.
        tap(chipRow(shop), 1);
        assertEquals(0xfffff8f4, DiaryTest.fill(chipRow(shop), 0, R.id.tiezhiName));
        assertEquals(3, grid(shop).getAdapter().getItemCount());
        // Each pair is a tab view id and the number of items the grid holds after that tab is
        // clicked; the loop ends on j5, whose chips are checked next.
        int[][] tabs = {{R.id.j2, 8}, {R.id.j3, 3}, {R.id.j4, 3}, {R.id.j5, 3}};
        for (int[] tab : tabs) {
            shop.findViewById(tab[0]).performClick();
            assertEquals(tab[1], grid(shop).getAdapter().getItemCount());
        }
        assertEquals(List.of("热门", "新品"), chips(shop));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.line5).getVisibility());
        // On the j4 tab, choosing a chip leaves the chip row unchanged.
        shop.findViewById(R.id.j4).performClick();
        List<String> backgrounds = chips(shop);
        tap(chipRow(shop), 1);
        assertEquals(backgrounds, chips(shop));

        shop.findViewById(R.id.j1).performClick();
        // On the j1 tab, tapping a free sticker posts exactly one SaveContent, with the file URL
        // and source id, then closes the shop.
        List<SaveContent> sent = received("addCollageImage", SaveContent.class, () -> tap(grid(shop), 1));
        assertEquals(1, sent.size());
        assertEquals(server.base() + "/files/art/ab47bc-circle.png", sent.get(0).getContent());
        assertEquals("s1-2", sent.get(0).getSource_id());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void vipOnlyItemsOpenTheVipPageAndAFreePaperGoesBack() {
        Activity shop = openShop();
        // Three VIP-only items, from three different tabs, are tapped. Each tap starts VipActivity
        // and leaves the shop open, so the loop pops those three intents in order.
        tap(grid(shop), 3);
        shop.findViewById(R.id.j5).performClick();
        row(shop, 1).findViewById(R.id.item_page_bg).performClick();
        shop.findViewById(R.id.j2).performClick();
        tap(chipRow(shop), 1);
        tap(grid(shop), 2);
        for (int i = 0; i < 3; i++) {
            assertEquals(VipActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(shop.isFinishing());
        // Pause and resume stand in for coming back from the VIP page. Resume asks for the
        // catalogue again, so settle lets that answer arrive before the next tap.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shop);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shop);
        settle();

        // A free paper posts one RFT whose index and position are both 1, then the shop closes.
        List<RFT> sent = received("addBgImage", RFT.class, () -> tap(grid(shop), 1));
        assertEquals(1, sent.get(0).getIndex());
        assertEquals(1, sent.get(0).getPosition());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void aPackageUnlockedThroughTheRewardedAdShowsAsOwnedAndTheBackendRecordsIt() {
        Activity shop = openShop();
        shop.findViewById(R.id.j3).performClick();
        // The get button of the first j3 package starts with its unowned label. Watching the ad in
        // the dialog changes the label and makes the backend own b1-1, but not b1-2.
        TextView get = row(shop, 0).findViewById(R.id.get_item);
        assertEquals("获取", get.getText().toString());
        get.performClick();
        AppHost.dialog().findViewById(R.id.seeAd).performClick();
        await(() -> "已获取".contentEquals(((TextView) row(shop, 0).findViewById(R.id.get_item)).getText()));
        await(() -> owned("b1-1"));
        assertFalse(owned("b1-2"));
    }

    @Test
    public void thePreviewShowsThePackageAndItsAdUnlocksItOrItsVipButtonOpensTheVipPage() {
        Activity shop = openShop();
        shop.findViewById(R.id.j3).performClick();
        row(shop, 1).findViewById(R.id.item_page_bg).performClick();
        Activity preview = AppHost.next(shop);
        // The banner is ready only once an ImageView exists inside it and has a drawable.
        await(() -> image(preview.findViewById(R.id.banner)) != null && image(preview.findViewById(R.id.banner)).getDrawable() != null);

        // In the preview, j2 opens the VIP page and passes the package id "b1-2" as the "id"
        // extra. j1 unlocks the package and closes the preview.
        preview.findViewById(R.id.j2).performClick();
        Intent vip = shadowOf(preview).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("b1-2", vip.getStringExtra("id"));

        preview.findViewById(R.id.j1).performClick();
        AppHost.until(preview::isFinishing);
        assertTrue(owned("b1-2"));
    }

    @Test
    public void anUnlockTheBackendRefusesLeavesThePreviewOpen() {
        // The stored token is replaced before the shop opens, so the unlock is sent with a token
        // the backend rejects. owned still uses the signed-in user's token, so it shows that user
        // did not get b1-1.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "def");
        Activity shop = openShop();
        shop.findViewById(R.id.j3).performClick();
        row(shop, 0).findViewById(R.id.item_page_bg).performClick();
        Activity preview = AppHost.next(shop);
        AppHost.idle();
        preview.findViewById(R.id.j1).performClick();
        settle();
        assertFalse(preview.isFinishing());
        assertFalse(owned("b1-1"));
    }

    @Test
    public void theVipPageShowsThePlansAndPaymentsEndUnpaidUnlessTheUserIsVip() {
        Activity vip = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        // p5 is set only once the plans have loaded, so waiting for it covers every price checked
        // next.
        AppHost.until(() -> text(vip, R.id.p5).equals("168"));
        assertEquals(List.of("18", "¥30", "88", "¥216", "168", "¥398", "每天  ¥0.46"),
                List.of(text(vip, R.id.p1), text(vip, R.id.p2), text(vip, R.id.p3), text(vip, R.id.p4), text(vip, R.id.p5), text(vip, R.id.p6), text(vip, R.id.p9)));
        vip.findViewById(R.id.selectVip2).performClick();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vv2).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.vv1).getVisibility());

        // The first pay tap, made before a method is chosen, shows no toast even after settling.
        // After aliPay is chosen, paying fails, and neither the backend nor the stored isVip flag
        // changes.
        vip.findViewById(R.id.payVip).performClick();
        settle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        vip.findViewById(R.id.aliPay).performClick();
        vip.findViewById(R.id.payVip).performClick();
        AppHost.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.user(token).vip);
        assertEquals(0, SPUtils.get(vip, "isVip", 0));

        // The flag is set directly on the backend's user object; the next pay tap then gives the
        // already-VIP toast and stores isVip as 1.
        server.user(token).vip = true;
        vip.findViewById(R.id.payVip).performClick();
        AppHost.until(() -> "您已经是会员了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, SPUtils.get(vip, "isVip", 0));
    }

    static Activity openShop() {
        Activity shop = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class));
        // onCreate and onResume each ask for the catalogue: wait for both answers
        await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Four laid-out grid rows means the last answer has been bound.
        await(() -> grid(shop).getChildCount() == 4);
        return shop;
    }

    /** What is posted on this LiveEventBus key while the action runs. */
    private static <T> List<T> received(String key, Class<T> type, Runnable action) {
        // observeForever is not tied to any lifecycle, so the finally block removes the observer
        // and later tests collect nothing through it. An empty list means nothing was posted.
        List<T> out = new ArrayList<>();
        Observer<T> observer = out::add;
        LiveEventBus.get(key, type).observeForever(observer);
        try {
            action.run();
            // Runs queued main-thread work, so the values the action posted reach the observer
            // before the list is returned.
            AppHost.idle();
        } finally {
            LiveEventBus.get(key, type).removeObserver(observer);
        }
        return out;
    }

    private static RecyclerView grid(Activity shop) {
        return shop.findViewById(R.id.rv);
    }

    private static RecyclerView chipRow(Activity shop) {
        return shop.findViewById(R.id.sh);
    }

    private static List<String> chips(Activity shop) {
        // Gives the chip row 50 ms to rebind after a click before its texts are read.
        AppHost.wait(Duration.ofMillis(50));
        return AppHost.texts(chipRow(shop));
    }

    private static View row(Activity shop, int position) {
        // findViewHolderForAdapterPosition returns null until that position is laid out, so it is
        // polled first.
        await(() -> grid(shop).findViewHolderForAdapterPosition(position) != null);
        return grid(shop).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first image under this view. */
    private static ImageView image(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        // Depth-first search in child order; it returns null for a leaf that is not an ImageView
        // and for a subtree without any.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = image(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the backend answer what was asked (nothing on screen to wait for). */
    private static void settle() {
        // Ten rounds of 100 ms of AppHost time plus 100 ms of real sleep, so about 2 s in all. The
        // real sleep lets the backend's own threads answer.
        for (int i = 0; i < 10; i++) {
            AppHost.wait(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        AppHost.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the backend counts this package item as the user's. */
    private boolean owned(String id) {
        // A separate OkHttpClient is used, so this query never counts toward the running calls
        // openShop waits on.
        Request request = new Request.Builder().url(server.base() + "/index/cover-list").header("AUTHORIZATION", "Bearer " + token).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The JSONPath collects the own value of every item with this id at any depth. The
            // result equals [1] only when exactly one item matches and its value is 1.
            return List.of(1).equals(JSONPath.eval(JSON.parseObject(response.body().string()), "$..items[id='" + id + "'].own"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
