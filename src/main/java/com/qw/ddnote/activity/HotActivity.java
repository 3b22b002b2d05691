/*
 * Shows a screen of popular items and lets the user pick one into a collage. getData fetches a
 * cover list with the saved token. It fills a horizontal header list with every hot group and a
 * two-column grid with the first group's items. When the grid adapter reports a pick through
 * getKG, a non-VIP user choosing a VIP item is sent to VipActivity. Otherwise a picture
 * SaveContent is posted on the "addCollageImage" event bus and the screen closes. The right title
 * button opens a popup anchored under the head view.
 */
package com.qw.ddnote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.HotgAdapter;
import com.qw.ddnote.adapter.ShopHeadAdapter;
import com.qw.ddnote.adapter.TiezhiAdapter;
import com.qw.ddnote.model.ImageD;
import com.qw.ddnote.model.ImageModel;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.model.SaveContent;
import com.qw.ddnote.utils.SPUtils;
import com.qw.ddnote.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.UUID;

import okhttp3.Call;

public class HotActivity extends BaseActivityt {

    private RecyclerView shopHeadRecycleView;
    private ShopHeadAdapter shopHeadAdapter;
    private HotgAdapter hotAdapter;
    private RecyclerView recyclerView;
    private TiezhiAdapter tiezhiAdapter;
    private String token;
    /**
     * Starts as an empty ImageD so it is never null; replaced by the response data once a
     * successful reply arrives.
     */
    private ImageD imageModel = new ImageD();
    private int index = 0;
    private ImageView popImage;

    @Override
    public int getContentViewID() {
        return R.layout.a_hot;
    }

    @Override
    public void initView() {
        shopHeadRecycleView = findViewById(R.id.sh);
        recyclerView = findViewById(R.id.rv);
        popImage = findViewById(R.id.pop);

        setTitle("热门");
        if (rBtn != null) {
            rBtn.setVisibility(View.VISIBLE);
            rBtn.setBackgroundResource(R.mipmap.ico_z23);
        }
    }

    /**
     * Works out the diagonal in inches by dividing each pixel size by its dpi and applying
     * Pythagoras. For example, 1200x1920 px at 240 dpi gives 5 by 8 inches, and sqrt(25 + 64) ≈
     * 9.43, which counts as a tablet.
     */
    public static boolean isPad(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // 屏幕尺寸
        double screenInches = Math.sqrt(x + y);
        // 大于等于7英寸则为Pad
        return screenInches >= 7.0;
    }

    @Override
    public void initData() {
        // Falls back to "def" when no token is stored; the value is sent as the Bearer header in
        // getData.
        token = (String) SPUtils.get(this, "token", "def");
        // Adapters start with no data and are filled only when the cover-list response comes back.
        shopHeadAdapter = new ShopHeadAdapter(R.layout.item_shop_head, null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shopHeadRecycleView.setLayoutManager(mLayoutManager);
        shopHeadRecycleView.setAdapter(shopHeadAdapter);


        // Passes getKG so that a pick in the grid calls back into this activity.
        hotAdapter = new HotgAdapter(R.layout.item_hot_pad, null, getKG);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(hotAdapter);

        // Asynchronous: the lists stay empty until onResponse runs.
        getData();
    }

    HotgAdapter.OnGetKG getKG = new HotgAdapter.OnGetKG() {
        @Override
        public void kg(float kg, ItemData itemData) {

            // A stored isVip of 0 marks a non-member; only items whose is_vip is 1 are blocked for
            // such users.
            if ((int) SPUtils.get(HotActivity.this, "isVip", 0) == 0 && itemData.getIs_vip() == 1) {
                //非会员用户选择了会员素材
                Intent intent = new Intent(HotActivity.this, VipActivity.class);
                HotActivity.this.startActivity(intent);
            } else {
                try {
                    SaveContent saveContent = new SaveContent();
                    saveContent.setSource_id(itemData.getId());
                    saveContent.setContent(itemData.getPath());
                    // A random UUID with its hyphens removed gives a 32-character hex id for the
                    // new content.
                    saveContent.setId(UUID.randomUUID().toString().replace("-", ""));
                    saveContent.setType("picture");
                    saveContent.setKg(kg);

                    // Posted before finish so the listening screen receives the item; if building
                    // or posting throws, the error is only logged and this screen stays open.
                    LiveEventBus.get("addCollageImage").post(saveContent);
                    finish();
                } catch (Exception e) {
                    Log.e("", "");
                }
            }

        }
    };


    @Override
    public void initListener() {

        findViewById(R.id.writeRijiClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The head view is the anchor the popup drops down from.
        View view = findViewById(R.id.head_del);
        rBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(HotActivity.this).inflate(R.layout.dialog_chat, null);
                final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Focusable and outside-touchable, so a tap outside the popup or the back key
                // closes it.
                pop.setFocusable(true);
                pop.setOutsideTouchable(true);
                pop.setOnDismissListener(() -> {

                });

                // On API 24 and up, the height is set to the space from the anchor's bottom to the
                // screen's bottom. For example, a 1920 px screen with the anchor ending at 300 px
                // gives 1620 px. Older versions keep the wrap-content height. Both branches shift
                // the popup 70 dp to the right.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    pop.setHeight(h);
                    pop.showAsDropDown(view, Utils.dip2px(70), 0);
                } else {
                    pop.showAsDropDown(view, Utils.dip2px(70), 0);
                }
            }
        });
    }

    private void getData() {
        // extend=1 is sent both in the URL and as a parameter.
        OkHttpUtils.get().url("https://api.notes.example/index/cover-list?extend=1")
                .addHeader("AUTHORIZATION", "Bearer " + token)
                .addParams("extend", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("", "");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ImageModel imageModelRes = JSON.toJavaObject(JSON.parseObject(response), ImageModel.class);
                    // Only code 0 updates the lists; any other code leaves them as they were.
                    if (imageModelRes.getCode() == 0) {
                        imageModel = imageModelRes.getData();
                        shopHeadAdapter.setNewInstance(imageModel.getHot());

                        // The grid shows only the first hot group's items. An empty hot list makes
                        // get(0) throw, which the catch below logs, leaving the grid unchanged.
                        hotAdapter.setNewInstance(imageModel.getHot().get(0).getItems());
                        hotAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("", "");
                }
            }
        });
    }


}
