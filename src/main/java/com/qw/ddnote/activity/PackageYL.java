/*
 * Shows one item's preview in an image carousel with a banner ad below it, and offers two ways to
 * unlock the item: watch a rewarded video, or open the membership screen. initData reads the
 * intent extras and starts loading both ads. This activity is the listener for both ads, and three
 * callbacks drive the flow: onADLoad sets adLoaded for ShowAd to check, onVideoComplete sends the
 * unlock request, and onADClose reloads the video for another viewing. A successful unlock
 * (response code 0) closes the screen.
 */
package com.qw.ddnote.activity;

import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.ImageAdapter;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.netdata.BaseData;
import com.qw.ddnote.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Of all the listener callbacks implemented here, only onADLoad, onVideoComplete and onADClose
 * change anything; the rest log or do nothing.
 */
public class PackageYL extends BaseActivityt implements UnifiedBannerADListener, RewardVideoADListener {


    private Banner banner;

    /**
     * Read from the "position" extra, defaulting to 0, and handed to UnLockPackage when a video
     * completes.
     */
    private int position;
    private ViewGroup bannerContainer;
    /**
     * The banner view currently shown. getBanner is the only code that adds one to bannerContainer
     * and it removes the old one first, so at most one banner is shown at a time.
     */
    UnifiedBannerView bannerView;
    /**
     * Item from the "imageModel" extra; its preview fills the carousel and its id is passed to
     * VipActivity.
     */
    private ItemData itemData;


    @Override
    public void initView() {
        bannerContainer = findViewById(R.id.bannerContainer);
        banner = findViewById(R.id.banner);
    }

    @Override
    public void initData() {
        // Rewarded ad loading starts before anything else, and ShowAd refuses to show until
        // onADLoad has set adLoaded.
        initAd();

        position = getIntent().getIntExtra("position",0);
        // getSerializableExtra returns null when the extra is absent, and the next lines
        // dereference itemData unchecked, so the caller must pass "imageModel".
        itemData = (ItemData) getIntent().getSerializableExtra("imageModel");
        unLockId = getIntent().getStringExtra("unLockId");
        // The carousel holds exactly one image, the item's preview.
        List<String> picList = new ArrayList<>();
        picList.add(itemData.getPreview());
        banner.setDatas(picList);
        // getBanner attaches a fresh banner view to bannerContainer before loadAD is called on it.
        getBanner().loadAD();
        banner.addBannerLifecycleObserver(this).setAdapter(new ImageAdapter(picList))//添加生命周期观察者，设置图片加载器
                .setIndicator(new CircleIndicator(this));
    }

    @Override
    public void initListener() {
        findViewById(R.id.a_w_r_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.j1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //看视频
                ShowAd();
            }
        });
        findViewById(R.id.j2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买会员
                Intent intent = new Intent(PackageYL.this, VipActivity.class);
                // VipActivity receives the item id under "id"; the settings screen opens it
                // without one.
                intent.putExtra("id", itemData.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 激励视频广告
     *
     */

    private RewardVideoAD rewardVideoAD;


    /**
     * Only onADLoad sets this, and nothing resets it, so after a reload ShowAd relies on hasShown
     * and isValid to reject stale ad data.
     */
    private boolean adLoaded = false;


    /**
     * Removes the previous banner from the container and destroys it before creating the new one,
     * so repeated calls don't stack views.
     */
    private UnifiedBannerView getBanner() {
        if (this.bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        this.bannerView = new UnifiedBannerView(this, "YOUR_BANNER_POS_ID", this);
        bannerContainer.addView(bannerView, getUnifiedBannerLayoutParams());
        return bannerView;
    }

    /**
     * The width is the full screen width and the height is that width divided by 6.4. On a
     * 1080-pixel-wide screen the banner is 1080 by 169 pixels (1080 / 6.4 = 168.75, rounded).
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4F));
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e("", "");
    }

    @Override
    public void onADReceive() {
        Log.e("", "");
    }

    @Override
    public void onADExposure() {
        Log.e("", "");
    }

    @Override
    public void onADClosed() {
        Log.e("", "");
    }

    @Override
    public void onADClicked() {
        Log.e("", "");
    }

    @Override
    public void onADLeftApplication() {
        Log.e("", "");
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
    }

    @Override
    public void onError(AdError adError) {

    }

    @Override
    public void onVideoCached() {

    }

    /**
     * Id sent to the unlock request, read from the "unLockId" extra in initData; null if that
     * extra is missing.
     */
    private String unLockId;

    @Override
    public void onADShow() {
    }

    // 广告曝光时调用
    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(Map<String, Object> map) {

    }

    @Override
    public void onADClick() {

    }

    /**
     * The unlock request is sent when the video finishes playing, not from onReward, which is
     * empty.
     */
    @Override
    public void onVideoComplete() {

        UnLockPackage(position);

    }

    // 广告关闭时调用，可能有多种关闭场景（在需要确认奖励发放的APP可以考虑在这里）
    @Override
    public void onADClose() {
        // Requests a fresh ad after every close so that another viewing is possible; adLoaded is
        // not reset, so ShowAd's hasShown and isValid checks guard the time until the new ad
        // arrives.
        rewardVideoAD.loadAD();
    }


    private void UnLockPackage(int position) {
        //调用解锁接口
        unlock();
    }

    private void unlock() {
        // Reads the token saved under "token", passing "def" as the default; it is sent as a
        // bearer token.
        String token = (String) SPUtils.get(PackageYL.this, "token","def");
        // Posts the item's unLockId with cost set to "ad".
        OkHttpUtils.post()
                .url("https://api.notebook.example/index/unlock")
                .addHeader("AUTHORIZATION", "Bearer " + token)
                .addParams("id", unLockId)
                .addParams("cost", "ad")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("", "");
            }

            @Override
            public void onResponse(String response, int id) {
                // Only code 0 closes the screen; any other code, or a body that fails to parse,
                // leaves the user here with no message.
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    BaseData baseData = JSON.toJavaObject(jsonObject, BaseData.class);
                    if (baseData.getCode() == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("", "");
                }
            }
        });


    }

    private void initAd() {
        rewardVideoAD = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this);
        rewardVideoAD.loadAD();

    }

    /**
     * Three gates must pass before showing: the ad has loaded, it has not been shown yet, and it
     * has not expired. Each failed gate shows its own toast instead; an expired ad is loaded again,
     * as a closed one is in onADClose.
     */
    private void ShowAd() {
        if (adLoaded) { // 广告展示检查1：广告成功加载，此处也可以使用videoCached来实现视频预加载完成后再展示激励视频广告的逻辑
            if (!rewardVideoAD.hasShown()) { //广告展示检查2：当前广告数据还没有展示过
                //广告展示逻辑一定要写在onADLoad或者onVideoCached之后，否则无法保证广告顺利展示
                if (rewardVideoAD.isValid()) { //广告展示检查3：展示广告前判断广告数据未过期
                    rewardVideoAD.showAD();
                } else { //视频缓存成功，但广告过期，需要再次loadAD()后在onADLoad()或者onVideoCached()之后再进行广告展示
                    Toast.makeText(this, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                    rewardVideoAD.loadAD();
                }
            } else { //视频广告已经播放完了，这个广告不能再显示了：如果要再显示，需要再手动调用loadAD()，并在onVideoCached()之后调用showAD()
                Toast.makeText(this, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else { //视频广告还没有加载出来，还不如再等一会儿吧
            Toast.makeText(this, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.a_package;
    }
}
