package com.qw.ddnote.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.mask.photo.interfaces.SaveBitmapCallback;
import com.mask.photo.utils.BitmapUtils;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.ColorBgAdapter;
import com.qw.ddnote.adapter.PaintColorAdapter;
import com.qw.ddnote.adapter.PaperAdapter;
import com.qw.ddnote.adapter.TabFragmentPagerAdapter;
import com.qw.ddnote.adapter.TiezhiAdapter;
import com.qw.ddnote.adapter.TiezhiHeadAdapter;
import com.qw.ddnote.adapter.ViewPagerAdapter;
import com.qw.ddnote.adapter.i.ISavePageDialog;
import com.qw.ddnote.adapter.i.IViewPage;
import com.qw.ddnote.dialog.EditTextDialog;
import com.qw.ddnote.dialog.SavePageDialog2;
import com.qw.ddnote.dialog.TiezhiDialog;
import com.qw.ddnote.dialog.XinZhiDialog;
import com.qw.ddnote.fragment.WriteFragment;
import com.qw.ddnote.model.BgModel;
import com.qw.ddnote.model.ImageD;
import com.qw.ddnote.model.ImageData;
import com.qw.ddnote.model.ImageModel;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.model.PageContentModel;
import com.qw.ddnote.model.PageDataModel;
import com.qw.ddnote.model.PagesIdBean;
import com.qw.ddnote.model.PaintColorData;
import com.qw.ddnote.model.PaintColorModel;
import com.qw.ddnote.model.PaintModel;
import com.qw.ddnote.model.RFT;
import com.qw.ddnote.model.RecordBean;
import com.qw.ddnote.model.RecordDataTemp;
import com.qw.ddnote.model.RefreshData;
import com.qw.ddnote.model.SaveContent;
import com.qw.ddnote.model.SaveModel;
import com.qw.ddnote.model.UpLoadModel;
import com.qw.ddnote.netdata.LoginData;
import com.qw.ddnote.utils.SPUtils;
import com.qw.ddnote.utils.Utils;
import com.qw.ddnote.widget.BoardViewUtils.MainPresenter;
import com.qw.ddnote.widget.BoardViewUtils.SuperModel;
import com.qw.ddnote.widget.LoginLoadingDialog;
import com.qw.ddnote.widget.shape.DrawShape;
import com.qw.ddnote.widget.shape.ShapeResource;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

/**
 * Implements save(String) from ISavePageDialog, getViewPageView and viewPageClick from IViewPage,
 * and the pager callbacks that keep currentPage in step with the page on screen.
 */
public class WriteRiji extends BaseActivityt<MainPresenter> implements View.OnClickListener, ISavePageDialog, IViewPage, ViewPager.OnPageChangeListener {
    LinearLayout add;
    LinearLayout min;
    LinearLayout saveLocalImage;
    private TextView colorPage;
    private TextView xinzhiPage;
    private TextView geziPage;
    private TextView qingxinPage;
    private RecyclerView colorRecycleView;
    private RecyclerView canvasRecycleView;
    private LinearLayout editTv;
    private LinearLayout pageSelect;
    private TextView pageCount;
    /**
     * Number of pages shown in the counter. addEv raises it, minEv lowers it but never below 1,
     * and a stored entry sets it from its total_page.
     */
    private int totalPage = 1;
    private RelativeLayout showStyleWapper;
    private ImageView eraser;
    private TextView t1;
    private TextView t2;
    private TextView t3;
    private TextView t4;
    private TextView t5;
    private TextView t6;
    private TextView t7;
    private TextView t8;
    /**
     * pageOnlyId is the id handed to the next page fragment, starting at 100. Fragments and every
     * SaveContent are tagged with this id, not with the ViewPager position. minEv renumbers the ids
     * already assigned and lowers pageOnlyId with them, so the pages keep ids 100..100+N-1, as a
     * reopened entry numbers them.
     */
    private int pageOnlyId = 100;
    /**
     * Page id for each pager position, so onlyIdList.get(currentPage) is the id that every new
     * item and paint command for the shown page is tagged with. addEv and page loading append to
     * it; minEv removes an entry and renumbers the rest.
     */
    private List<Integer> onlyIdList = new ArrayList<>();

    private LinearLayout styleWapper;
    private LinearLayout tiezhiWapper;
    /**
     * Pager position of the shown page, set by onPageSelected and minEv. It indexes onlyIdList,
     * pagesIdBeans and fragmentList alike.
     */
    private int currentPage = 0;
    /**
     * Id of the stored entry, taken from the intent. Null marks a new entry, which selects the
     * blank-page start, the naming dialog on save and the add endpoint instead of the edit one.
     */
    private String pageId;

    private LinearLayout showxinzhi;
    private List<TextView> btnTextVList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Book id from the intent extra "id". It is written into saveModel as book_id once the cover
     * file has been saved.
     */
    private String diaryId;
    private String title;
    private RecyclerView styleListRecycle;
    private LinearLayout tiezhiLayout;
    private RecyclerView tiezhiList;
    private ImageView save;
    private ImageView saveImage;
    private TextView quxiao;
    private TiezhiAdapter tiezhiAdapter;
    private PaperAdapter paperAdapter;
    private ImageView tiezhiType1;
    private ImageView tiezhiType2;
    private ImageView tiezhiType3;
    private ImageView tiezhiType4;
    private ImageView tiezhiType5;
    private ImageView tiezhiType6;
    private ImageView xiantiao;
    private ImageView close;
    private SeekBar colorSeekBar;
    private LinearLayout huabiBottom;
    private LinearLayout rijiBottom;
    private LinearLayout paintLayout;
    private ImageView showSeekBar;
    private LinearLayout seekBarWapper;
    private ColorBgAdapter colorAdapter;
    private ColorBgAdapter canvasAdapter;
    private PaintColorAdapter paintColorAdapter;
    private LinearLayout paintColorWapper;
    private RecyclerView paintColorRecycleView;
    private ImageView canvasColor;
    private LinearLayout saveWapper;
    private RecyclerView tiezhiHead;
    private TiezhiHeadAdapter tiezhiHeadAdapter;
    private RecyclerView beijingHead;
    private TiezhiHeadAdapter beijingAdapter;
    private List<PageDataModel> pageDataList;
    /**
     * Height in dp of the style panel, either 256 or 460. performAnim switches between the two,
     * and performAnim2 falls back to 256 when the panel closes to zero.
     */
    private int upHeight = 256;
    /**
     * Panel type last opened by performAnim2; a request for a different type is ignored while the
     * panel is visible. addEv and minEv reset it to "".
     */
    private String status = "";

    /**
     * Where UCrop writes the cropped image: a fixed file in the app cache directory, so each crop
     * overwrites the previous one.
     */
    private Uri mDestination;
    /**
     * Camera capture target on external storage. The camera result is cropped from this file, and
     * handleCropResult deletes it afterwards.
     */
    private String mTempPhotoPath;
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private OnPictureSelectedListener mOnPictureSelectedListener;
    private ImageView arrawUp;
    /**
     * True while performAnim2 has the style panel open; it decides whether the next call animates
     * open or closed.
     */
    private Boolean show = false;
    private RecordBean recordBean = new RecordBean();
    private String id = "";
    private List<RecordDataTemp> recordList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private LoginLoadingDialog dialog;
    private TabFragmentPagerAdapter adapter;
    /**
     * Mode passed in each BgModel posted by the paper grid, the background dialog and the
     * addBgImage handler. The colour grid handler passes its own fixed value instead.
     */
    private int backgroundStatus = 0;
    private ImageView icoMin;
    private BasePopupView popupView;
    private ViewPager viewPager;

    private String token;
    /**
     * Line mode, toggled by xiantiao between 0 and 1. Turning the eraser off and tapping
     * canvasColor re-post paint type 126 for 0 and 123 for 1, so the board returns to the mode
     * last chosen.
     */
    private int xianStyle = 0;
    private List<ItemData> paperListData = new ArrayList<>();
    private List<ItemData> geziListData = new ArrayList<>();
    private List<ItemData> lineListData = new ArrayList<>();
    private List<ItemData> colorListData = new ArrayList<>();
    private List<ImageData> pictuerListData = new ArrayList<>();
    /**
     * Items of all pages in one list, each carrying the id of the page it belongs to. Its content
     * is serialized with Gson and sent as the "content" field on save.
     */
    private SaveModel saveModel = new SaveModel();
    private List<SaveContent> contentList = new ArrayList<>();
    /**
     * Background id and path for each pager position; a page with no chosen background holds id
     * "-1" and path "". The ids are joined into page_ids on save, and the paths seed the rebuilt
     * pages in minEv.
     */
    private List<PagesIdBean> pagesIdBeans = new ArrayList<>();
    /**
     * Set before a save request and cleared in both of its callbacks; save drops a second request
     * started while one is still pending.
     */
    private Boolean isLoading = false;
    /**
     * Catalogue returned by the cover list, with package_pic filtered by membership. XinZhiDialog
     * and TiezhiDialog receive it, and it stays null until that request succeeds.
     */
    private ImageD imageD;
    /**
     * Background categories from the cover list. Category 0 fills the colour grid and every other
     * category fills the paper grid.
     */
    private List<ImageData> pageBgList = new ArrayList<>();
    private int beijigntuIndex = 0;
    /**
     * Membership flag from preferences, re-read in onResume. While it is 0, a tap on any item
     * whose is_vip is 1 opens VipActivity instead of applying the item.
     */
    private int isVip = 0;
    private List<PaintColorData> paintColorDataList = new ArrayList<>();
    /**
     * The eraser button toggles it, and xiantiao sets it back to 0 whenever the line mode changes.
     */
    private int isEraser = 0;// 1 橡皮 0 非
    int sss = 0;
    private int moveCurrentPage;
    /**
     * Page layouts reported through getViewPageView, appended in the order they are reported.
     */
    private List<RelativeLayout> viewList = new ArrayList<>();
    private List<Integer> tiezhiDataLlist;

    /**
     * Implemented in initListener. handleCropResult calls it with the crop output uri and the
     * bitmap read from that uri, which is null when reading the file failed.
     */
    public interface OnPictureSelectedListener {
        /**
         * @param fileUri 图片路径
         * @param bitmap  压缩后的bitmap
         */
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    /**
     * Sets the window to pan rather than resize when the soft keyboard opens, as a side effect,
     * before returning the layout id.
     */
    @Override
    public int getContentViewID() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_write_riji;
    }

    @Override
    public void initView() {
        // Bearer token used by every request in this class; "def" is used when none is stored.
        token = (String) SPUtils.get(this, "token", "def");
        add = findViewById(R.id.add);
        min = findViewById(R.id.min);

        saveWapper = findViewById(R.id.saveWapper);
        colorPage = findViewById(R.id.showColorPage);
        xinzhiPage = findViewById(R.id.showXinzhiPage);
        geziPage = findViewById(R.id.showGeziPage);
        qingxinPage = findViewById(R.id.showqingxinPage);
        saveLocalImage = findViewById(R.id.saveLocalImage);

        // The order of btnTextVList fixes the indices initBtnColor uses: 0 colour, 1 xinzhi, 2
        // gezi, 3 qingxin.
        btnTextVList.add(colorPage);
        btnTextVList.add(xinzhiPage);
        btnTextVList.add(geziPage);
        icoMin = findViewById(R.id.icoMin);
        btnTextVList.add(qingxinPage);
        canvasColor = findViewById(R.id.canvasColor);
        canvasRecycleView = findViewById(R.id.canvasRecycleView);
        styleWapper = findViewById(R.id.style_wapper);
        tiezhiWapper = findViewById(R.id.tiezhi_wapper);
        editTv = findViewById(R.id.editTv);
        pageSelect = findViewById(R.id.pageSelect);
        pageCount = findViewById(R.id.pageCount);
        showxinzhi = findViewById(R.id.showxinzhi);
        showStyleWapper = findViewById(R.id.showStyleWapper);
        styleListRecycle = findViewById(R.id.styleList);
        tiezhiLayout = findViewById(R.id.tiezhiLayout);
        paintLayout = findViewById(R.id.paintLayout);
        tiezhiList = findViewById(R.id.tiezhiList);
        save = findViewById(R.id.activityWriteRijiSave);
        saveImage = findViewById(R.id.saveImage);
        quxiao = findViewById(R.id.quxiao);
        tiezhiType1 = findViewById(R.id.tiezhiType1);
        tiezhiType2 = findViewById(R.id.tiezhiType2);
        tiezhiType3 = findViewById(R.id.tiezhiType3);
        tiezhiType4 = findViewById(R.id.tiezhiType4);
        tiezhiType5 = findViewById(R.id.tiezhiType5);
        tiezhiType6 = findViewById(R.id.tiezhiType6);
        paintColorWapper = findViewById(R.id.paintColorWapper);
        tiezhiHead = findViewById(R.id.tiezhiHead);
        beijingHead = findViewById(R.id.beijingHead);
        xiantiao = findViewById(R.id.xiantiao);
        eraser = findViewById(R.id.eraser);
        seekBarWapper = findViewById(R.id.seekBarWapper);
        showSeekBar = findViewById(R.id.showSeekBar);
        huabiBottom = findViewById(R.id.huabiBottom);
        rijiBottom = findViewById(R.id.rijiBottom);
        SeekBar seekBar = findViewById(R.id.seek_bar);
        // The width bar starts at the current static stroke width, so the last width chosen
        // carries over.
        seekBar.setProgress((int) DrawShape.mPaintWidth);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes straight into the static DrawShape.mPaintWidth, which every board that
                // reads DrawShape shares.
                DrawShape.mPaintWidth = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        colorSeekBar = findViewById(R.id.colorSeekBar);
        // Starts at alpha 100, hex 64. The palette tap and the brush button also reset the bar to
        // 100.
        colorSeekBar.setProgress(100);
        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A parse error, such as mPaintColorStr not holding six hex digits, is swallowed
                // and leaves mPaintColor as it was.
                try {
                    // The bar's progress becomes the alpha byte in two hex digits, placed in
                    // front of the six-digit colour held in mPaintColorStr. Progress 100 gives
                    // "64", so colour "000000" becomes "#64000000"; progress 5 gives "05".
                    // Progress 255 gives "ff", which is fully opaque.
                    DrawShape.mPaintColortransparent = String.format("%02x", progress);
                    DrawShape.mPaintColor = Color.parseColor("#" + DrawShape.mPaintColortransparent + DrawShape.mPaintColorStr);
                } catch (Exception e) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        t1 = findViewById(R.id.t1);
        Utils.setFont(this, t1);
        t2 = findViewById(R.id.t2);
        Utils.setFont(this, t2);
        t3 = findViewById(R.id.t3);
        Utils.setFont(this, t3);
        t4 = findViewById(R.id.t4);
        Utils.setFont(this, t4);
        t5 = findViewById(R.id.t5);
        Utils.setFont(this, t5);
        t6 = findViewById(R.id.t6);
        Utils.setFont(this, t6);
        t7 = findViewById(R.id.t7);
        Utils.setFont(this, t7);
        t8 = findViewById(R.id.t1);
        Utils.setFont(this, t8);
    }


    @Override
    public void initData() {
        // Camera file path at the root of external storage.
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        mDestination = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        isVip = (int) SPUtils.get(this, "isVip", 0);
        Utils.initialize(this);
        SuperModel.initialize(this);
        ImmersionBar.with(this).statusBarColor(R.color.ss2).titleBarMarginTop(findViewById(R.id.a_w_r_head)).init();
        // Highlights the first tab, colorPage, at start.
        initBtnColor(0);
        diaryId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // Pager position to open on. ViewPager clamps it to the pages present when it is applied.
        moveCurrentPage = getIntent().getIntExtra("currentPage", 0);
        pageId = getIntent().getStringExtra("pageId");

        colorRecycleView = findViewById(R.id.colorRecycleView);
        // isPad picks the larger item layout on screens of 7 inches or more.
        if (isPad(this)) {
            colorAdapter = new ColorBgAdapter(R.layout.item_color_pad, colorListData);
        } else {
            colorAdapter = new ColorBgAdapter(R.layout.item_color, colorListData);
        }
        colorRecycleView.setAdapter(colorAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        colorRecycleView.setLayoutManager(gridLayoutManager);


        paintColorRecycleView = findViewById(R.id.paintColorRecycleView);
        paintColorAdapter = new PaintColorAdapter(R.layout.item_paint_color, paintColorDataList);
        paintColorRecycleView.setAdapter(paintColorAdapter);
        GridLayoutManager paintColorManager = new GridLayoutManager(this, 7);
        paintColorRecycleView.setLayoutManager(paintColorManager);


        // canvasAdapter is built over the same colorListData list as colorAdapter.
        canvasAdapter = new ColorBgAdapter(R.layout.item_color, colorListData);
        canvasRecycleView.setAdapter(canvasAdapter);
        GridLayoutManager canvasManager = new GridLayoutManager(this, 5);
        canvasRecycleView.setLayoutManager(canvasManager);

        pageDataList = new ArrayList<>();
        pageDataList.add(new PageDataModel(0, null));

        close = findViewById(R.id.writeRijiClose);
        arrawUp = findViewById(R.id.arrawUp);

        GridLayoutManager paperGridManager = new GridLayoutManager(this, 3);
        styleListRecycle.setLayoutManager(paperGridManager);
        paperAdapter = new PaperAdapter(R.layout.item_paper, paperListData, false);
        styleListRecycle.setAdapter(paperAdapter);

        GridLayoutManager tiezhiManager = new GridLayoutManager(this, 4);
        tiezhiList.setLayoutManager(tiezhiManager);
        // The sticker grid starts with no data; the cover list response fills it with the first
        // category.
        tiezhiAdapter = new TiezhiAdapter(R.layout.item_tiezhi_pager, null);
        tiezhiList.setAdapter(tiezhiAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tiezhiHead.setLayoutManager(linearLayoutManager);
        tiezhiHeadAdapter = new TiezhiHeadAdapter(R.layout.item_tiezhi_head, pictuerListData);
        tiezhiHead.setAdapter(tiezhiHeadAdapter);

        // The loading dialog cannot be cancelled, and it stays up until the cover list (a new entry)
        // or the page content request (a stored one) closes it.
        dialog = new LoginLoadingDialog(this, R.style.jpw_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();


        // Both requests run at the same time and can finish in either order. The cover list answer
        // feeds the background and sticker lists, and the colour answer feeds the palette.
        getcoverList();
        getColorData();
        // A stored entry builds its pages when getPageContent answers. A new entry gets one blank
        // page with id 100 at once.
        if (pageId != null) {
            getPageContent();
        } else {
            onlyIdList.add(pageOnlyId);
            viewPager = findViewById(R.id.viewPager);
            WriteFragment writeFragment = new WriteFragment();
            Bundle bundle = new Bundle();
            bundle.putString("jsonStr", "");
            // Hands out id 100 and moves pageOnlyId on to 101, ready for addEv.
            bundle.putInt("currentPage", pageOnlyId++);
            writeFragment.setArguments(bundle);
            fragmentList.add(writeFragment);
            adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            // Keeps up to 100 pages on each side attached, so pages that are off screen keep their
            // views for the snapshots in save and saveLocalImage and for the "reduction" replays.
            viewPager.setOffscreenPageLimit(100);
            viewPager.addOnPageChangeListener(this);
            viewPager.setCurrentItem(moveCurrentPage);
            // Placeholder background entry for the single page, keeping pagesIdBeans the same
            // length as onlyIdList.
            PagesIdBean pagesIdBean = new PagesIdBean();
            pagesIdBean.setId("-1");
            pagesIdBean.setPath("");
            pagesIdBeans.add(pagesIdBean);
        }
    }

    /**
     * Fetches the paint palette. On code 0 the server list replaces paintColorDataList and the
     * adapter data; any failure is only logged, and the palette stays as it was.
     */
    private void getColorData() {
        OkHttpUtils
                .get()
                .url("https://api.notes.example/index/color")
                .addHeader("AUTHORIZATION", "Bearer " + token)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("", "");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            PaintColorModel paintColorModel = JSON.toJavaObject(JSON.parseObject(s), PaintColorModel.class);
                            if (paintColorModel.getCode() == 0) {
                                paintColorDataList = paintColorModel.getData();
                                paintColorAdapter.setNewInstance(paintColorModel.getData());
                                paintColorRecycleView.setAdapter(paintColorAdapter);
                                // The grid is made visible on success, even though the palette
                                // panel around it stays hidden until canvasColor opens it.
                                paintColorRecycleView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Log.e("", "");
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        // End of the picture chain. onActivityResult sends the image to UCrop, handleCropResult
        // decodes the crop and calls this listener, and the listener writes the bitmap to a file
        // and hands the file to upLoadImg.
        setOnPictureSelectedListener(new WriteRiji.OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                Uri.decode(fileUri.getEncodedPath());
                BitmapUtils.saveBitmapToFile(WriteRiji.this, bitmap, "name", new SaveBitmapCallback() {
                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        upLoadImg(file);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        e.printStackTrace();
                    }
                });
            }
        });
        // Each of these buttons is dispatched in onClick by comparing the clicked view.
        add.setOnClickListener(this);
        min.setOnClickListener(this);
        saveLocalImage.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        tiezhiType1.setOnClickListener(this);
        tiezhiType2.setOnClickListener(this);
        tiezhiType3.setOnClickListener(this);
        tiezhiType4.setOnClickListener(this);
        tiezhiType5.setOnClickListener(this);
        tiezhiType6.setOnClickListener(this);
        colorPage.setOnClickListener(this);
        xinzhiPage.setOnClickListener(this);
        geziPage.setOnClickListener(this);
        qingxinPage.setOnClickListener(this);
        save.setOnClickListener(this);
        pageSelect.setOnClickListener(this);
        editTv.setOnClickListener(this);
        close.setOnClickListener(this);
        showxinzhi.setOnClickListener(this);
        arrawUp.setOnClickListener(this);
        tiezhiLayout.setOnClickListener(this);
        paintLayout.setOnClickListener(this);
        xiantiao.setOnClickListener(this);
        eraser.setOnClickListener(this);
        saveImage.setOnClickListener(this);
        showSeekBar.setOnClickListener(this);
        canvasColor.setOnClickListener(this);
        // Switches the bottom bar to the drawing controls and closes every panel; the payload is
        // ignored.
        LiveEventBus.get("editCanvas", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sContent) {
                styleWapper.setVisibility(View.GONE);
                tiezhiWapper.setVisibility(View.GONE);
                styleListRecycle.setVisibility(View.GONE);
                tiezhiList.setVisibility(View.GONE);
                colorRecycleView.setVisibility(View.GONE);
                huabiBottom.setVisibility(View.VISIBLE);
                rijiBottom.setVisibility(View.GONE);
                rijiBottom.setVisibility(View.GONE);
                huabiBottom.setVisibility(View.VISIBLE);
                showStyleWapper.setVisibility(View.GONE);
                xiantiao.setBackgroundResource(R.mipmap.pan_eline);
            }
        });

        // Appends a copy of the posted item that keeps its id, text style, width, type, page and
        // board path. Scale, rotation and position are not taken from the posted item, so they
        // stay unset until a "RefreshData" event supplies them.
        LiveEventBus.get("copy", SaveContent.class).observe(this, new Observer<SaveContent>() {
            @Override
            public void onChanged(SaveContent sContent) {
                SaveContent saveContent = new SaveContent();
                saveContent.setId(sContent.getId());
                saveContent.setFontSize(sContent.getFontSize());
                saveContent.setContent(sContent.getContent());
                saveContent.setColor(sContent.getColor());
                saveContent.setFont(sContent.getFont());
                saveContent.setWidth(sContent.getWidth());
                saveContent.setType(sContent.getType());
                saveContent.setCurrentPage(sContent.getCurrentPage());
                saveContent.setBoardPath(sContent.getBoardPath());
                saveModel.getContent().add(saveContent);
            }
        });
        // Removes the last item whose id equals the posted one, because the loop keeps overwriting
        // index. An item with a null id throws, and the catch ends the search with nothing
        // removed.
        LiveEventBus.get("del", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String itemId) {
                try {
                    if (saveModel.getContent() != null && saveModel.getContent().size() > 0) {
                        int index = -1;
                        for (int i = 0; i < saveModel.getContent().size(); i++) {
                            if (saveModel.getContent().get(i).getId().equals(itemId)) {
                                index = i;
                            }
                        }
                        if (index != -1) {
                            saveModel.getContent().remove(index);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        // Copies only the text and style fields onto every item with the posted id; position,
        // scale and rotation stay as they are.
        LiveEventBus.get("refreshEdit", SaveContent.class).observe(this, new Observer<SaveContent>() {
            @Override
            public void onChanged(SaveContent saveContent) {
                for (int i = 0; i < saveModel.getContent().size(); i++) {
                    if (saveModel.getContent().get(i).getId().equals(saveContent.getId())) {
                        saveModel.getContent().get(i).setContent(saveContent.getContent());
                        saveModel.getContent().get(i).setColor(saveContent.getColor());
                        saveModel.getContent().get(i).setFontSize(saveContent.getFontSize());
                        saveModel.getContent().get(i).setFont(saveContent.getFont());

                        saveModel.getContent().get(i).setBold(saveContent.getBold());
                        saveModel.getContent().get(i).setGravity(saveContent.getGravity());
                        saveModel.getContent().get(i).setLetterSpacingNum(saveContent.getLetterSpacingNum());
                        saveModel.getContent().get(i).setLineSpacingMultiplierNum(saveContent.getLineSpacingMultiplierNum());
                    }
                }
            }
        });
        // Updates the placement of the item with the posted id, but only when the event's page
        // equals the id of the page now shown; events tagged with any other page are ignored.
        LiveEventBus.get("RefreshData", RefreshData.class).observe(this, new Observer<RefreshData>() {
            @Override
            public void onChanged(RefreshData refreshData) {
                // A negative position is forced to 0 before it indexes onlyIdList.
                if (currentPage < 0) {
                    currentPage = 0;
                }
                for (int i = 0; i < saveModel.getContent().size(); i++) {
                    if(saveModel.getContent().size()<i) {
                        return;
                    }
                    if (!(refreshData.getId().equals(saveModel.getContent().get(i).getId()) && onlyIdList.get(currentPage) == refreshData.getCurrentPage())) {
                        continue;
                    }
                    // "text" items take scale, rotation, position and width. "canvas" items take
                    // id, page, position, board size and aspect ratio. Any other type takes scale,
                    // rotation, position and the separate androidX and androidY values.
                    if ("text".equals(refreshData.getType())) {
                        saveModel.getContent().get(i).setScale(refreshData.getScale());
                        saveModel.getContent().get(i).setRotate(refreshData.getRotate());
                        saveModel.getContent().get(i).setX(refreshData.getX());
                        saveModel.getContent().get(i).setY(refreshData.getY());
                        saveModel.getContent().get(i).getCurrentPage();
                        refreshData.getWidth();
                        saveModel.getContent().get(i).setWidth(refreshData.getWidth());
                    } else {
                        if ("canvas".equals(refreshData.getType())) {
                            saveModel.getContent().get(i).setId(refreshData.getId());
                            saveModel.getContent().get(i).setCurrentPage(refreshData.getCurrentPage());
                            saveModel.getContent().get(i).setX(refreshData.getX());
                            saveModel.getContent().get(i).setY(refreshData.getY());
                            saveModel.getContent().get(i).setBoardWide(refreshData.getBoardWide());
                            saveModel.getContent().get(i).setBoardHeight(refreshData.getBoardHeight());
                            saveModel.getContent().get(i).setAspectRatio(refreshData.getAspectRatio());
                            Log.e("", "");
                        } else {
                            saveModel.getContent().get(i).setScale(refreshData.getScale());
                            saveModel.getContent().get(i).setRotate(refreshData.getRotate());
                            saveModel.getContent().get(i).setX(refreshData.getX());
                            saveModel.getContent().get(i).setY(refreshData.getY());
                            saveModel.getContent().get(i).setAndroidX(refreshData.getAndroidX());
                            saveModel.getContent().get(i).setAndroidY(refreshData.getAndroidY());
                            Log.e("", "");
                        }
                    }
                }
            }
        });
        // Builds a text item at scale "1" and rotation "0". Font size and colour are stored as
        // strings, and the page comes from the event rather than from currentPage.
        LiveEventBus.get("addEdit", SaveContent.class).observe(this, new Observer<SaveContent>() {
            @Override
            public void onChanged(SaveContent editStrData) {
                SaveContent saveContent = new SaveContent();
                saveContent.setScale("1");
                saveContent.setRotate("0");
                saveContent.setFont(editStrData.getFont());
                saveContent.setFontSize(editStrData.getFontSize() + "");
                saveContent.setContent(editStrData.getContent());
                saveContent.setColor(editStrData.getColor() + "");
                saveContent.setId(editStrData.getId());
                saveContent.setType("text");
                saveContent.setLetterSpacingNum(editStrData.getLetterSpacingNum());
                saveContent.setLineSpacingMultiplierNum(editStrData.getLineSpacingMultiplierNum());

                saveContent.setGravity(editStrData.getGravity());
                saveContent.setBold(editStrData.getBold());
                saveContent.setCurrentPage(editStrData.getCurrentPage());
                saveModel.getContent().add(saveContent);
                Log.e("", "");
            }
        });
        // The aspect ratio is stored as the scale text. The second setType replaces "picture" with
        // the event's own type, which is the type that gets saved.
        LiveEventBus.get("addBrushPicture", SaveContent.class).observe(this, new Observer<SaveContent>() {
            @Override
            public void onChanged(SaveContent editStrData) {
                SaveContent saveContent = new SaveContent();
                saveContent.setScale(editStrData.getAspectRatio() + "");
                saveContent.setRotate("0");
                saveContent.setType("picture");
                saveContent.setId(editStrData.getId());
                saveContent.setType(editStrData.getType());
                saveContent.setCurrentPage(editStrData.getCurrentPage());
                saveContent.setBoardPath(editStrData.getBoardPath());
                saveContent.setNote(editStrData.getNote());
                saveModel.getContent().add(saveContent);
                Log.e("", "");
            }
        });
        // Tags the item with the shown page rather than the event's page, and adds it to saveModel
        // before re-posting it on "addImage", the channel that every picture path in this class
        // posts new items on.
        LiveEventBus.get("addCollageImage", SaveContent.class).observe(this, new Observer<SaveContent>() {
            @Override
            public void onChanged(SaveContent editStrData) {
                SaveContent saveContent = new SaveContent();
                saveContent.setSource_id(editStrData.getSource_id());
                saveContent.setContent(editStrData.getContent());
                saveContent.setId(editStrData.getId());
                saveContent.setCurrentPage(onlyIdList.get(currentPage));
                saveContent.setType("picture");
                saveContent.setKg(editStrData.getKg());
                saveModel.getContent().add(saveContent);
                Log.e("", "");
                LiveEventBus.get("addImage").post(saveContent);
            }
        });
        LiveEventBus.get("addBgImage", RFT.class).observe(this, new Observer<RFT>() {
            @Override
            public void onChanged(RFT rft) {
                // index selects the background category, and position selects the item inside that
                // category.
                int realParentIndex = rft.getIndex();
                int realChildIndex = rft.getPosition();
                if (isVip==0&&pageBgList.get(realParentIndex).getItems().get(realChildIndex).getIs_vip()==1) {
                    Intent intent = new Intent(WriteRiji.this, VipActivity.class);
                    startActivity(intent);
                    return;
                }

                try {
                    if (pageBgList.size() < realChildIndex) {
                        return;
                    }
                    String sourcePath = pageBgList.get(realParentIndex).getItems().get(realChildIndex).getPath();
                    String id = pageBgList.get(realParentIndex).getItems().get(realChildIndex).getId();
                    // Records the choice for the shown pager position, so it is sent in page_ids
                    // and kept when minEv rebuilds the pages.
                    pagesIdBeans.get(currentPage).setId(id);
                    pagesIdBeans.get(currentPage).setPath(sourcePath);
                    BgModel bgModel = new BgModel(sourcePath, onlyIdList.get(currentPage), backgroundStatus);
                    LiveEventBus.get("changeBg").post(bgModel);
                } catch (Exception e) {

                }
            }
        });
        // Applies an item from the category in beijigntuIndex and posts BgModel with the fixed
        // mode 4 rather than backgroundStatus.
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isVip==0&&pageBgList.get(beijigntuIndex).getItems().get(position).getIs_vip()==1) {
                    Intent intent = new Intent(WriteRiji.this, VipActivity.class);
                    startActivity(intent);
                    return;
                }

                // The background id and path are stored for the shown position before the change
                // is posted, as in every other background handler.
                pagesIdBeans.get(currentPage).setId(pageBgList.get(beijigntuIndex).getItems().get(position).getId());
                pagesIdBeans.get(currentPage).setPath(pageBgList.get(beijigntuIndex).getItems().get(position).getPath());
                BgModel bgModel = new BgModel(pageBgList.get(beijigntuIndex).getItems().get(position).getPath(), onlyIdList.get(currentPage), 4);
                LiveEventBus.get("changeBg").post(bgModel);
            }
        });
        paintColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // mPaintColorStr must change before setProgress(100). When the bar moves to
                    // 100, its listener rebuilds the colour as "#64" plus this string; when the
                    // bar already sits at 100, no change is reported and the colour parsed here is
                    // kept.
                    DrawShape.mPaintColor = Color.parseColor("#" + paintColorDataList.get(position).getVal());
                    DrawShape.mPaintColorStr = paintColorDataList.get(position).getVal();
                    // Single selection: every entry is cleared and only the tapped one is marked.
                    for (int i = 0; i < paintColorDataList.size(); i++) {
                        paintColorDataList.get(i).setIsCheck(0);
                    }
                    colorSeekBar.setProgress(100);
                    paintColorDataList.get(position).setIsCheck(1);
                    paintColorAdapter.setNewData(paintColorDataList);
                    paintColorAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
        // Taps on the canvas colour grid are only logged.
        canvasAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("", "");
            }
        });
        // Marks the tapped category with chick 1 and shows its items in the sticker grid. The
        // sticker tap handler relies on that mark to find the category.
        tiezhiHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    for (int i = 0; i < pictuerListData.size(); i++) {

                        if (i == position) {
                            pictuerListData.get(i).setChick(1);
                        } else {
                            pictuerListData.get(i).setChick(0);
                        }
                    }
                    tiezhiHeadAdapter.setNewInstance(pictuerListData);
                    tiezhiHeadAdapter.notifyDataSetChanged();
                    tiezhiAdapter.setNewInstance(pictuerListData.get(position).getItems());
                } catch (Exception e) {
                }

            }
        });
        // Same flow as "addBgImage", with the category taken from beijigntuIndex.
        paperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isVip==0&&pageBgList.get(beijigntuIndex).getItems().get(position).getIs_vip()==1) {
                    Intent intent = new Intent(WriteRiji.this, VipActivity.class);
                    startActivity(intent);
                    return;
                }

                try {
                    if (pageBgList.size() < position) {
                        return;
                    }
                    String sourcePath = pageBgList.get(beijigntuIndex).getItems().get(position).getPath();
                    String id = pageBgList.get(beijigntuIndex).getItems().get(position).getId();
                    pagesIdBeans.get(currentPage).setId(id);
                    pagesIdBeans.get(currentPage).setPath(sourcePath);


                    BgModel bgModel = new BgModel(sourcePath, onlyIdList.get(currentPage), backgroundStatus);
                    LiveEventBus.get("changeBg").post(bgModel);
                } catch (Exception e) {

                }
            }
        });
        // Builds a picture item from the category marked with chick 1. Its id is a random UUID
        // without dashes, 32 hex characters, and its page is the shown page's id. The item is
        // stored before "addImage" is posted.
        tiezhiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    for (int i = 0; i < pictuerListData.size(); i++) {
                        if (pictuerListData.get(i).getChick() == 1) {
                            if (isVip==0&&pictuerListData.get(i).getItems().get(position).getIs_vip()==1) {
                                Intent intent = new Intent(WriteRiji.this, VipActivity.class);
                                startActivity(intent);
                                return;
                            }

                            SaveContent saveContent = new SaveContent();
                            saveContent.setSource_id(pictuerListData.get(i).getItems().get(position).getId());
                            saveContent.setContent(pictuerListData.get(i).getItems().get(position).getPath());
                            saveContent.setId(UUID.randomUUID().toString().replace("-", ""));
                            saveContent.setCurrentPage(onlyIdList.get(currentPage));
                            saveContent.setType("picture");
                            saveModel.getContent().add(saveContent);
                            Log.e("", "");
                            LiveEventBus.get("addImage").post(saveContent);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a fixed folder under external storage, named
     * by the current milliseconds, then inserts the file into MediaStore and broadcasts a media
     * scan for it. mkdir creates only the last folder level, and write errors are printed while
     * the later steps still run.
     */
    private void toXiangce(Context context, Bitmap bmp) {
        String storePath = Environment.getExternalStorageDirectory() + File.separator + "Boohee";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
    }


    @Override
    public void onClick(View view) {
        if (view == pageSelect) {
            startActivity(new Intent(this, HotActivity.class));
        } else if (view == saveLocalImage) {
            // Snapshots the shown page's wbgAcg layout. After BitmapUtils stores it, toXiangce
            // writes the same bitmap to the gallery. Any exception, such as a page whose view has
            // not been created, is swallowed with no message.
            try {
                WriteFragment wFragment = (WriteFragment) fragmentList.get(currentPage);
                RelativeLayout wbgAcg = wFragment.getView().findViewById(R.id.wbgAcg);
                Bitmap bitmap = BitmapUtils.getBitmap(wbgAcg);
                BitmapUtils.saveBitmapToFile(WriteRiji.this, bitmap, "name", new SaveBitmapCallback() {
                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        toXiangce(WriteRiji.this, bitmap);
                        Toast.makeText(WriteRiji.this, "保存成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {

            }

        } else if (view == add) {
            addEv();
        } else if (view == min) {
            minEv();
        } else if (view == editTv) {
            // The text dialog is tied to the shown page's id; the open style panel is closed and
            // selections are cleared.
            EditTextDialog editTextDialog = new EditTextDialog(WriteRiji.this, WriteRiji.this, null, onlyIdList.get(currentPage), 14, 0x333333, "", null, false, null, null, null, null);
            new XPopup.Builder(WriteRiji.this).autoOpenSoftInput(true).asCustom(editTextDialog).show();
            if (showStyleWapper.getVisibility() == View.VISIBLE) {
                showStyleWapper.setVisibility(View.GONE);
            }
            allFalse();
        } else if (view == showxinzhi) {
            // The background dialog applies a choice to the shown page. After the membership check
            // it records the background in pagesIdBeans, adds an item with a fresh id that carries
            // the path as gbPath, and posts "changeBg".
            new XPopup.Builder(this).autoOpenSoftInput(true).asCustom(new XinZhiDialog(this, imageD, new XinZhiDialog.OnAddView() {
                @Override
                public void addView(int parentPosition, int childPosition) {
                    if (isVip==0&&pageBgList.get(parentPosition).getItems().get(childPosition).getIs_vip()==1) {
                        Intent intent = new Intent(WriteRiji.this, VipActivity.class);
                        startActivity(intent);
                        return;
                    }

                    try {
                        String sourcePath = pageBgList.get(parentPosition).getItems().get(childPosition).getPath();
                        String id = pageBgList.get(parentPosition).getItems().get(childPosition).getId();
                        pagesIdBeans.get(currentPage).setId(id);
                        pagesIdBeans.get(currentPage).setPath(sourcePath);
                            SaveContent saveContent = new SaveContent();
                            saveContent.setId(UUID.randomUUID().toString().replace("-", ""));
                            saveContent.setCurrentPage(onlyIdList.get(currentPage));
                            saveModel.getContent().add(saveContent);
                            // Setting gbPath after the add still reaches the stored item, because
                            // the list holds the same object.
                            saveContent.setGbPath(sourcePath);
                        BgModel bgModel = new BgModel(sourcePath, onlyIdList.get(currentPage), backgroundStatus);
                        LiveEventBus.get("changeBg").post(bgModel);
                    } catch (Exception e) {
                        Log.e("", "");
                    }
                }
            })).show();
        } else if (view == colorPage) {
            // Resets the mode to 0 and shows colorListData in the colour grid.
            colorRecycleView.setVisibility(View.VISIBLE);
            backgroundStatus = 0;
            styleListRecycle.setVisibility(View.GONE);
            tiezhiList.setVisibility(View.GONE);
            if (colorAdapter == null) {
                if (isPad(this)) {
                    colorAdapter = new ColorBgAdapter(R.layout.item_color_pad, colorListData);
                } else {
                    colorAdapter = new ColorBgAdapter(R.layout.item_color, colorListData);
                }
            }
            colorAdapter.setNewInstance(colorListData);
            colorRecycleView.setVisibility(View.VISIBLE);
            colorRecycleView.setAdapter(colorAdapter);
        } else if (view == tiezhiLayout) {
            // Adds the chosen sticker as a picture item on the shown page and posts it on
            // "addImage".
            new XPopup.Builder(this).autoOpenSoftInput(true).asCustom(new TiezhiDialog(this, imageD, new TiezhiDialog.OnAddView() {
                @Override
                public void addView(int parentPosition, int childPosition, String tiezhiPath, String ids) {
                    try {
                        SaveContent saveContent = new SaveContent();
                        saveContent.setSource_id(ids);
                        saveContent.setContent(tiezhiPath);
                        saveContent.setId(UUID.randomUUID().toString().replace("-", ""));
                        saveContent.setCurrentPage(onlyIdList.get(currentPage));
                        saveContent.setType("picture");
                        saveModel.getContent().add(saveContent);
                        Log.e("", "");
                        LiveEventBus.get("addImage").post(saveContent);
                    } catch (Exception e) {
                        Log.e("", "");
                    }

                }
            }, this)).show();
        } else if (view == paintLayout) {
            int usePaint = (int) SPUtils.get(this, "usePaint", 0);
            int isVip = (int) SPUtils.get(this, "isVip", 0);
            // Resets the alpha bar and the palette selection, then sets black. setProgress runs
            // before mPaintColorStr is set to "000000", so any listener call uses the old colour
            // string, and the parseColor below then leaves mPaintColor opaque black.
            colorSeekBar.setProgress(100);
            paintColorRecycleView.setVisibility(View.GONE);
            for (int i = 0; i < paintColorDataList.size(); i++) {
                paintColorDataList.get(i).setIsCheck(0);
            }
            paintColorAdapter.setNewData(paintColorDataList);
            paintColorAdapter.notifyDataSetChanged();
            try {
                DrawShape.mPaintColor = Color.parseColor("#000000");
                DrawShape.mPaintColorStr = "000000";
            } catch (Exception e) {

            }

            // Switches to the drawing controls and closes every other panel.
            styleWapper.setVisibility(View.GONE);
            tiezhiWapper.setVisibility(View.GONE);
            styleListRecycle.setVisibility(View.GONE);
            tiezhiList.setVisibility(View.GONE);
            colorRecycleView.setVisibility(View.GONE);
            rijiBottom.setVisibility(View.GONE);
            huabiBottom.setVisibility(View.VISIBLE);
            showStyleWapper.setVisibility(View.GONE);
            saveWapper.setVisibility(View.GONE);
            xiantiao.setBackgroundResource(R.mipmap.dd49);
            allFalse();
            // Starts drawing on the shown page by posting "addPaint" with type 126.
            PaintModel paintModel = new PaintModel();
            paintModel.setType(126);
            paintModel.setCurrentPage(onlyIdList.get(currentPage));
            LiveEventBus.get("addPaint").post(paintModel);
        } else if (view == showSeekBar) {
            paintColorRecycleView.setVisibility(View.GONE);
            canvasColor.setBackgroundResource(R.mipmap.ico_sepan);
            canvasRecycleView.setVisibility(View.GONE);
            showStyleWapper.setVisibility(View.GONE);
            paintColorWapper.setVisibility(View.GONE);
            if (seekBarWapper.getVisibility() == View.VISIBLE) {
                seekBarWapper.setVisibility(View.GONE);
                showSeekBar.setBackgroundResource(R.mipmap.dd53);
            } else {
                showSeekBar.setBackgroundResource(R.mipmap.dd54);
                seekBarWapper.setVisibility(View.VISIBLE);
            }

        } else if (view == xiantiao) {
            paintColorRecycleView.setVisibility(View.GONE);
            showStyleWapper.setVisibility(View.GONE);
            paintColorWapper.setVisibility(View.GONE);
            seekBarWapper.setVisibility(View.GONE);
            canvasRecycleView.setVisibility(View.GONE);
            canvasColor.setBackgroundResource(R.mipmap.ico_sepan);
            // Switching the line mode also turns the eraser off.
            isEraser = 0;
            eraser.setBackgroundResource(R.mipmap.dd51);
            // Toggles xianStyle and posts the matching type on "changePaint": going from 1 to 0
            // posts 126, and going from 0 to 1 posts 123.
            if (xianStyle == 1) {
                xianStyle = 0;
                xiantiao.setBackgroundResource(R.mipmap.dd49);
                PaintModel paintModel = new PaintModel();
                paintModel.setType(126);
                paintModel.setCurrentPage(onlyIdList.get(currentPage));
                LiveEventBus.get("changePaint").post(paintModel);
            } else {
                xianStyle = 1;
                xiantiao.setBackgroundResource(R.mipmap.dd50);
                PaintModel paintModel = new PaintModel();
                paintModel.setType(123);
                paintModel.setCurrentPage(onlyIdList.get(currentPage));
                LiveEventBus.get("changePaint").post(paintModel);
            }
        } else if (view == eraser) {
            showStyleWapper.setVisibility(View.GONE);
            paintColorWapper.setVisibility(View.GONE);
            seekBarWapper.setVisibility(View.GONE);
            canvasRecycleView.setVisibility(View.GONE);
            paintColorRecycleView.setVisibility(View.GONE);
            // Turning the eraser on posts type 127. Turning it off re-posts the line type held in
            // xianStyle.
            if (isEraser == 0) {
                isEraser = 1;
                PaintModel paintModel = new PaintModel();
                paintModel.setType(127);
                paintModel.setCurrentPage(onlyIdList.get(currentPage));
                LiveEventBus.get("changePaint").post(paintModel);
                eraser.setBackgroundResource(R.mipmap.dd52);
            } else {
                isEraser = 0;
                eraser.setBackgroundResource(R.mipmap.dd51);
                if (xianStyle == 1) {
                    xiantiao.setBackgroundResource(R.mipmap.dd50);
                    PaintModel paintModel = new PaintModel();
                    paintModel.setType(123);
                    paintModel.setCurrentPage(onlyIdList.get(currentPage));
                    LiveEventBus.get("changePaint").post(paintModel);
                } else {
                    xiantiao.setBackgroundResource(R.mipmap.dd49);
                    PaintModel paintModel = new PaintModel();
                    paintModel.setType(126);
                    paintModel.setCurrentPage(onlyIdList.get(currentPage));
                    LiveEventBus.get("changePaint").post(paintModel);
                }
            }

        } else if (view == canvasColor) {
            seekBarWapper.setVisibility(View.GONE);
            eraser.setBackgroundResource(R.mipmap.dd51);
            showSeekBar.setBackgroundResource(R.mipmap.dd53);
            styleWapper.setVisibility(View.GONE);
            tiezhiWapper.setVisibility(View.GONE);
            styleListRecycle.setVisibility(View.GONE);
            tiezhiList.setVisibility(View.GONE);
            colorRecycleView.setVisibility(View.GONE);
            rijiBottom.setVisibility(View.GONE);
            rijiBottom.setVisibility(View.GONE);
            huabiBottom.setVisibility(View.VISIBLE);

            // Re-posts the line type for xianStyle, then toggles the palette according to the
            // palette grid's own visibility.
            if (xianStyle == 1) {
                xiantiao.setBackgroundResource(R.mipmap.dd50);
                PaintModel paintModel = new PaintModel();
                paintModel.setType(123);
                paintModel.setCurrentPage(onlyIdList.get(currentPage));
                LiveEventBus.get("changePaint").post(paintModel);
            } else {
                xiantiao.setBackgroundResource(R.mipmap.dd49);
                PaintModel paintModel = new PaintModel();
                paintModel.setType(126);
                paintModel.setCurrentPage(onlyIdList.get(currentPage));
                LiveEventBus.get("changePaint").post(paintModel);
            }

            if (paintColorRecycleView.getVisibility() == View.VISIBLE) {
                canvasRecycleView.setVisibility(View.GONE);
                canvasColor.setBackgroundResource(R.mipmap.dd48);
                showStyleWapper.setVisibility(View.GONE);
                paintColorRecycleView.setVisibility(View.GONE);
                paintColorWapper.setVisibility(View.GONE);
            } else {
                paintColorRecycleView.setVisibility(View.VISIBLE);
                paintColorWapper.setVisibility(View.VISIBLE);
                canvasColor.setBackgroundResource(R.mipmap.dd47);
            }
        } else if (view == quxiao) {
            // Restores the normal bottom bar and broadcasts "quxiao" with an empty payload.
            saveWapper.setVisibility(View.VISIBLE);
            paintColorRecycleView.setVisibility(View.GONE);
            seekBarWapper.setVisibility(View.GONE);
            canvasRecycleView.setVisibility(View.GONE);
            styleWapper.setVisibility(View.GONE);
            tiezhiWapper.setVisibility(View.GONE);
            styleListRecycle.setVisibility(View.GONE);
            tiezhiList.setVisibility(View.GONE);
            colorRecycleView.setVisibility(View.GONE);
            huabiBottom.setVisibility(View.GONE);
            rijiBottom.setVisibility(View.GONE);
            rijiBottom.setVisibility(View.VISIBLE);
            huabiBottom.setVisibility(View.GONE);
            seekBarWapper.setVisibility(View.GONE);
            showStyleWapper.setVisibility(View.GONE);
            LiveEventBus.get("quxiao").post("");
        } else if (view == saveImage) {
            saveWapper.setVisibility(View.VISIBLE);
            int usePaint = (int) SPUtils.get(this, "usePaint", 0);
            // Counts finished drawings in the preference "usePaint".
            SPUtils.put(this, "usePaint", (int) usePaint + 1);
            paintColorRecycleView.setVisibility(View.GONE);
            seekBarWapper.setVisibility(View.GONE);
            canvasRecycleView.setVisibility(View.GONE);
            PaintModel paintModel = new PaintModel();
            paintModel.setType(127);
            paintModel.setCurrentPage(onlyIdList.get(currentPage));
            // Posts "saveImage" with type 127 for the shown page, then restores the normal bottom
            // bar.
            LiveEventBus.get("saveImage").post(paintModel);

            styleWapper.setVisibility(View.GONE);
            tiezhiWapper.setVisibility(View.GONE);
            styleListRecycle.setVisibility(View.GONE);
            tiezhiList.setVisibility(View.GONE);
            colorRecycleView.setVisibility(View.GONE);
            huabiBottom.setVisibility(View.GONE);
            rijiBottom.setVisibility(View.GONE);
            rijiBottom.setVisibility(View.VISIBLE);
            huabiBottom.setVisibility(View.GONE);
            seekBarWapper.setVisibility(View.GONE);
            showStyleWapper.setVisibility(View.GONE);
        } else if (view == arrawUp) {
            performAnim();
        } else if (view == save) {
            // A new entry, or a stored entry while its first page is shown, goes through
            // SavePageDialog2 with the current title. A stored entry on any other page saves at
            // once with that title.
            if (pageId != null && currentPage == 0) {
                SavePageDialog2 savePageDialog = new SavePageDialog2(this, this, title);
                savePageDialog.show();
            } else if (pageId == null) {
                SavePageDialog2 savePageDialog = new SavePageDialog2(this, this, title);
                savePageDialog.show();
            } else {
                save(title);
            }

        } else if (view == close) {
            // Leaves without saving, after clearing selections.
            allFalse();
            finish();
        }
    }

    /**
     * Fills the button at index with #C7A5FF and white text, and fills the rest with white and
     * #C7A5FF text. Each background must be a GradientDrawable, or the cast throws.
     */
    private void initBtnColor(int index) {
        for (int i = 0; i < btnTextVList.size(); i++) {
            if (i == index) {
                GradientDrawable myGrad = (GradientDrawable) btnTextVList.get(i).getBackground();
                myGrad.setColor(Color.parseColor("#C7A5FF"));
                myGrad.setStroke(2, Color.parseColor("#C7A5FF"));
                btnTextVList.get(i).setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                GradientDrawable myGrad = (GradientDrawable) btnTextVList.get(i).getBackground();
                myGrad.setColor(Color.parseColor("#ffffff"));
                myGrad.setStroke(2, Color.parseColor("#ffffff"));
                btnTextVList.get(i).setTextColor(Color.parseColor("#C7A5FF"));
            }
        }
    }

    private void performAnim2(String type) {
        // Returns without any change when a different panel type is requested while the panel is
        // open.
        if (!status.equals(type) && showStyleWapper.getVisibility() == View.VISIBLE) {
            return;
        }
        showStyleWapper.setVisibility(View.VISIBLE);
        ValueAnimator animator;

        if (show) {
            animator = closeStyleWapper();
        } else {
            animator = openStyleWapper();
        }


        // On each frame the animated value becomes the panel height in pixels, and a layout pass
        // is requested.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                showStyleWapper.getLayoutParams().height = value;
                showStyleWapper.requestLayout();
                // Closing to zero resets upHeight, so the next opening uses the short height.
                if (value == 0) {
                    upHeight = 256;
                }
            }
        });
        animator.setDuration(300);
        animator.start();
        // The flag flips as soon as the 300 ms animation starts, not when it ends.
        show = !show;

    }

    private ValueAnimator closeStyleWapper() {
        // dp2px converts upHeight, so the animation runs in pixels.
        return ValueAnimator.ofInt(Utils.dp2px(this, upHeight), 0);
    }

    //打开下拉
    private ValueAnimator openStyleWapper() {
        return ValueAnimator.ofInt(0, Utils.dp2px(this, upHeight));
    }


    /**
     * Grows the style panel from 256 to 460 dp or shrinks it back, swapping the arrow icon.
     * Example: at 256 it animates to 460, sets upHeight to 460 and shows the down arrow.
     */
    private void performAnim() {
        showStyleWapper.setVisibility(View.VISIBLE);
        ValueAnimator animator;
        if (upHeight == 256) {
            animator = ValueAnimator.ofInt(Utils.dp2px(this, 256), Utils.dp2px(this, 460));
            upHeight = 460;
            arrawUp.setBackgroundResource(R.mipmap.arraw_down);
        } else {
            animator = ValueAnimator.ofInt(Utils.dp2px(this, 460), Utils.dp2px(this, 256));
            upHeight = 256;
            arrawUp.setBackgroundResource(R.mipmap.arraw_up);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                showStyleWapper.getLayoutParams().height = value;
                showStyleWapper.requestLayout();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Deletes the shown page and its items and renumbers the later pages, so the ids stay
     * contiguous. Example with ids [100, 101, 102] at position 1: items on 101 are dropped, items
     * on 102 become 101, onlyIdList becomes [100, 101], pageOnlyId goes from 103 to 102, and the
     * pager moves to position 0.
     */
    public void minEv() {
        if (showStyleWapper.getVisibility() == View.VISIBLE) {
            showStyleWapper.setVisibility(View.GONE);
        }
        allFalse();
        status = "";
        show = false;
        // The last remaining page cannot be removed.
        if (totalPage == 1) {
            Toast.makeText(WriteRiji.this, "不能再少啦!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The removed page's id is saved first, because onlyIdList.remove below changes which
            // id the position currentPage points to.
            int curentPageInt = onlyIdList.get(currentPage);
            for (int i = 0; i < saveModel.getContent().size(); i++) {
                if (saveModel.getContent().get(i).getCurrentPage() == onlyIdList.get(currentPage)) {
                    saveModel.getContent().remove(i);
                    // Stepping i back re-checks the item that slid into the removed slot.
                    i--;
                }
            }


            // onlyIdList.get(currentPage) still gives the removed id here, because the list
            // changes only after this loop.
            for (int i = 0; i < saveModel.getContent().size(); i++) {
                if (saveModel.getContent().get(i).getCurrentPage() > onlyIdList.get(currentPage)) {
                    saveModel.getContent().get(i).setCurrentPage(saveModel.getContent().get(i).getCurrentPage() - 1);
                }
            }
            try {
                // The same position is removed from the background list, keeping both lists
                // aligned.
                onlyIdList.remove(currentPage);
                pagesIdBeans.remove(currentPage);
            } catch (Exception e) {

            }


            // Every id above the removed one moves down by one, matching the renumbering of the
            // items above.
            for (int i = 0; i < onlyIdList.size(); i++) {
                if (onlyIdList.get(i) > curentPageInt) {
                    onlyIdList.set(i, onlyIdList.get(i) - 1);
                }
            }
            pageOnlyId--;

            // Every page gets a fresh fragment with an empty jsonStr and its background path; the
            // items come back only through the replay below.
            fragmentList.remove(currentPage);
            List<Fragment> templateList = new ArrayList<>();
            for (int i = 0; i < onlyIdList.size(); i++) {
                WriteFragment writeFragment = new WriteFragment();
                Bundle bundle = new Bundle();
                bundle.putString("jsonStr", "");
                bundle.putString("pageBgPath", pagesIdBeans.get(i).getPath());
                bundle.putInt("currentPage", onlyIdList.get(i));
                writeFragment.setArguments(bundle);
                templateList.add(writeFragment);
            }
            fragmentList = templateList;

            adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);

            // After 700 ms every item in saveModel is posted on "reduction" on the main thread,
            // after the new adapter has been set.
            new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    for (int i = 0; i < saveModel.getContent().size(); i++) {
                        LiveEventBus.get("reduction").post(saveModel.getContent().get(i));
                        Log.e("", "");
                    }
                }
            }.sendEmptyMessageDelayed(0, 700);
            totalPage--;
            // Moves to the previous position. Removing position 0 stays at 0, which now shows the
            // former second page.
            if (currentPage >= 1) {
                currentPage = currentPage - 1;
            }
            // Swaps the minus icon when only one page remains; addEv swaps it back.
            if (totalPage == 1) {
                icoMin.setBackgroundResource(R.mipmap.dd18);
            }
            viewPager.setCurrentItem(currentPage, false);
            initPageCount();
            Log.e("", "");
        } catch (Exception e) {

        }

    }

    /**
     * Appends a page with the next id, rebuilds the adapter over the same fragment list, replays
     * every item after 700 ms and moves to the new last page. Example: with ids [100] and
     * pageOnlyId 101, the new page gets 101 and pageOnlyId becomes 102.
     */
    public void addEv() {
        if (showStyleWapper.getVisibility() == View.VISIBLE) {
            showStyleWapper.setVisibility(View.GONE);
        }
        allFalse();
        status = "";
        show = false;

        onlyIdList.add(pageOnlyId);

        WriteFragment writeFragment = new WriteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("jsonStr", "");
        bundle.putInt("currentPage", pageOnlyId++);
        writeFragment.setArguments(bundle);
        fragmentList.add(writeFragment);
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Replays every item on "reduction" 700 ms after the new adapter is set, on the main
        // thread.
        new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                for (int i = 0; i < saveModel.getContent().size(); i++) {
                    Log.e("", "");
                    LiveEventBus.get("reduction").post(saveModel.getContent().get(i));
                }
            }
        }.sendEmptyMessageDelayed(0, 700);

        viewPager.setOffscreenPageLimit(100);
        totalPage++;
        icoMin.setBackgroundResource(R.mipmap.dd17);
        viewPager.setCurrentItem(totalPage - 1);
        initPageCount();
        // The placeholder background entry keeps pagesIdBeans in line with onlyIdList.
        PagesIdBean pagesIdBean = new PagesIdBean();
        pagesIdBean.setId("-1");
        pagesIdBean.setPath("");
        pagesIdBeans.add(pagesIdBean);
    }

    /**
     * Shows the 1-based position over the total; position 0 of 3 pages reads "1/3".
     */
    private void initPageCount() {
        pageCount.setText((currentPage + 1) + "/" + totalPage);
    }

    /**
     * Broadcasts "allFalse" with an empty payload. It runs before most panel changes, before saves
     * and before closing.
     */
    private void allFalse() {
        LiveEventBus.get("allFalse").post("");
    }


    private void toBitmap() {
        Glide.with(this)
                .asBitmap()
                .load("url")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable textDrawable = new BitmapDrawable(resource);
                    }
                });
    }


    /**
     * Fills saveModel, then snapshots page 0's wbgAcg layout as the cover, whatever page is shown.
     * Only after BitmapUtils stores the file does the callback set book_id to diaryId and set the
     * cover path. It then sends to the edit endpoint when pageId is set, or to the add endpoint
     * otherwise.
     */
    @Override
    public void save(String title) {
        allFalse();
        saveModel.setTitle(title);
        // total_page is the number of fragments, as text.
        saveModel.setTotal_page(fragmentList.size() + "");
        saveModel.setBook_id(this.id + "");
        saveModel.setTotal_page(fragmentList.size() + "");
        WriteFragment wFragment = (WriteFragment) fragmentList.get(0);
        RelativeLayout wbgAcg = wFragment.getView().findViewById(R.id.wbgAcg);
        Bitmap bitmap = BitmapUtils.getBitmap(wbgAcg);
        BitmapUtils.saveBitmapToFile(this, bitmap, "name", new SaveBitmapCallback() {
            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                saveModel.setBook_id(diaryId);
                saveModel.setCover_pic(file.getAbsolutePath());
                // If a save is already pending, this one is dropped.
                if (isLoading) {
                    return;
                }
                if (pageId != null) {
                    editHandAccount(file);
                } else {
                    accountDetailAdd(file);
                }

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                e.printStackTrace();
            }
        });
    }

    @Override
    public void getViewPageView(RelativeLayout relativeLayout, int currentPage) {
        if (currentPage + 1 > viewList.size()) {
            viewList.add(relativeLayout);
        }
    }

    @Override
    public void viewPageClick() {
        allFalse();
    }


    /**
     * Posts the cover file and the fields as multipart to the edit endpoint, with the entry id
     * both in the query and as a form field. On code 0 it posts "refreshList" and finishes;
     * otherwise it shows the server message.
     */
    public void editHandAccount(File file) {
        try {
            dialog.show();
            Gson gson = new Gson();
            String content = gson.toJson(saveModel.getContent());
            String page_ids = "";
            // page_ids joins the background ids in page order with commas, so the ids "12", "-1"
            // and "7" give "12,-1,7"; a single page gives just its own id.
            if (pagesIdBeans.size() == 1) {
                page_ids = pagesIdBeans.get(0).getId();
            } else {
                for (int i = 0; i < pagesIdBeans.size(); i++) {
                    if (i < pagesIdBeans.size() - 1) {
                        page_ids += pagesIdBeans.get(i).getId() + ",";
                    } else {
                        page_ids += pagesIdBeans.get(i).getId();
                    }
                }
            }

            // Set only after the body is prepared and just before sending; both callbacks clear
            // it.
            isLoading = true;
            OkHttpUtils
                    .post()
                    .addFile("cover_pic", "cover_pic.png", file)
                    .url("https://api.notes.example/account-detail/edit/?id=" + pageId)
                    .addHeader("AUTHORIZATION", "Bearer " + token)
                    .addParams("content", content)
                    .addParams("id", pageId)
                    .addParams("page_ids", page_ids)
                    .addParams("book_id", saveModel.getBook_id())
                    .addParams("cover_pic", saveModel.getCover_pic())
                    .addParams("title", saveModel.getTitle())
                    .addParams("total_page", saveModel.getTotal_page())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("", "");
                            isLoading = false;
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            Log.e("", "");
                            isLoading = false;
                            LoginData loginData = JSON.toJavaObject(JSON.parseObject(s), LoginData.class);
                            if (loginData.getCode() == 0) {
                                LiveEventBus.get("refreshList").post(0);
                                finish();
                            } else {
                                Toast.makeText(WriteRiji.this, loginData.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            dialog.cancel();
                        }
                    });
        } catch (Exception e) {

        }

    }

    /**
     * Sends the same request as editHandAccount, without an entry id, to the add endpoint; a
     * non-zero code only closes the dialog.
     */
    private void accountDetailAdd(File file) {
        try {
            dialog.show();
            Gson gson = new Gson();
            String content = gson.toJson(saveModel.getContent());
            String page_ids = "";
            if (pagesIdBeans.size() == 1) {
                page_ids = pagesIdBeans.get(0).getId();
            } else {
                for (int i = 0; i < pagesIdBeans.size(); i++) {
                    if (i < pagesIdBeans.size() - 1) {
                        page_ids += pagesIdBeans.get(i).getId() + ",";
                    } else {
                        page_ids += pagesIdBeans.get(i).getId();
                    }
                }
            }


            isLoading = true;
            OkHttpUtils
                    .post()
                    .addFile("cover_pic", "cover_pic.png", file)
                    .url("https://api.notes.example/account-detail/add")
                    .addHeader("AUTHORIZATION", "Bearer " + token)
                    .addParams("content", content)
                    .addParams("book_id", saveModel.getBook_id())
                    .addParams("cover_pic", saveModel.getCover_pic())
                    .addParams("title", saveModel.getTitle())
                    .addParams("page_ids", page_ids)
                    .addParams("total_page", saveModel.getTotal_page())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("", "");
                            isLoading = false;
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            Log.e("", "");
                            isLoading = false;
                            LoginData loginData = JSON.toJavaObject(JSON.parseObject(s), LoginData.class);
                            if (loginData.getCode() == 0) {
                                LiveEventBus.get("refreshList").post(0);
                                finish();
                            }
                            dialog.cancel();
                        }
                    });
        } catch (Exception e) {

        }

    }


    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the base class tears the activity down.
        hideIputKeyboard();
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any real position becomes currentPage, so every later per-page lookup uses the page now
        // shown.
        if (position != -1) {
            currentPage = position;
        }
        initPageCount();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Loads a stored entry. Its items go into saveModel, its background list replaces
     * pagesIdBeans, one fragment is created per page, and after 800 ms every item is replayed on
     * "reduction" before the dialog closes. A network error or a parse failure shows a message and
     * finishes the activity.
     */
    private void getPageContent() {
        try {
            OkHttpUtils
                    .get()
                    .url("https://api.notes.example/account-detail/info")
                    .addHeader("AUTHORIZATION", "Bearer " + token)
                    .addParams("id", pageId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("", "");
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            Toast.makeText(WriteRiji.this, "获取日记失败,请重新进入", Toast.LENGTH_LONG).show();
                            finish();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                PageContentModel pageContentModel = JSON.toJavaObject(JSON.parseObject(s), PageContentModel.class);
                                pageContentModel.getData().getContent().replaceAll("\\\\", "");
                                // The parsed items are added to saveModel unchanged, keeping the
                                // page ids stored in them.
                                contentList = JSON.parseArray(pageContentModel.getData().getContent(), SaveContent.class);
                                saveModel.getContent().addAll(contentList);
                                // The page count falls back to 1 when total_page is absent.
                                // Integer.valueOf throws on non-numeric text, and the catch below
                                // closes the dialog and the screen.
                                int pageSize = 1;
                                if (pageContentModel.getData().getTotal_page() != null) {
                                    pageSize = Integer.valueOf(pageContentModel.getData().getTotal_page());
                                }
                                saveModel.setPage_ids(pageContentModel.getData().getPage_id_s());
                                totalPage = pageSize;
                                // The server's list replaces the placeholders, with one background
                                // entry per stored page.
                                pagesIdBeans = pageContentModel.getData().getPage_path_s();
                                // Runs before the pager is built, showing currentPage + 1 over the
                                // stored total.
                                initPageCount();
                                // One fragment is created per stored page, with ids from
                                // pageOnlyId upward and each page's background path. page_path_s
                                // needs at least total_page entries; a shorter list throws inside
                                // the loop, and the catch below closes the dialog and the screen.
                                for (int j = 0; j < pageSize; j++) {
                                    onlyIdList.add(pageOnlyId);
                                    viewPager = findViewById(R.id.viewPager);
                                    WriteFragment writeFragment = new WriteFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("jsonStr", "");
                                    bundle.putString("pageBgPath", pageContentModel.getData().getPage_path_s().get(j).getPath());
                                    bundle.putInt("currentPage", pageOnlyId++);
                                    writeFragment.setArguments(bundle);
                                    fragmentList.add(writeFragment);
                                    adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
                                    viewPager.setAdapter(adapter);
                                    viewPager.setOffscreenPageLimit(100);
                                    viewPager.addOnPageChangeListener(WriteRiji.this);
                                    viewPager.setCurrentItem(moveCurrentPage);
                                }
                                // The replay waits 800 ms after the last adapter is set, then
                                // posts each stored item on "reduction", and only after that
                                // closes the dialog.
                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(@NonNull Message msg) {
                                        super.handleMessage(msg);
                                        for (int i = 0; i < contentList.size(); i++) {
                                            SaveContent saveContent = contentList.get(i);
                                            Log.e("", saveContent + "");
                                            LiveEventBus.get("reduction").post(contentList.get(i));
                                            Log.e("", "");
                                        }
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                };
                                handler.sendEmptyMessageDelayed(0, 800);

                            } catch (Exception e) {
                                Log.e("", "");
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(WriteRiji.this, "获取日记失败,请重新进入", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached when building the request throws; the screen closes the same way as after a
            // failed answer.
            Toast.makeText(WriteRiji.this, "获取日记失败,请重新进入", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void getcoverList() {
        try {
            OkHttpUtils
                    .get()
                    .url("https://api.notes.example/index/cover-list")
                    .addHeader("AUTHORIZATION", "Bearer " + token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("", "");
                            // Closes the loading dialog opened in initData, on success or failure.
                            // When a pageId is set, getPageContent closes it once the pages are
                            // there.
                            if (pageId == null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String s, int id) {
                            Log.e("", "");
                            if (pageId == null) {
                                dialog.dismiss();
                            }
                            ImageModel imageModel = JSON.toJavaObject(JSON.parseObject(s), ImageModel.class);


                            // Membership is read once here, so this package filter does not follow
                            // a later change picked up in onResume.
                            int vip = (int) SPUtils.get(WriteRiji.this, "isVip", 0);
                            if (imageModel.getData() != null && (imageModel.getData().getCover() != null && imageModel.getData().getCover().size() > 0)) {
                                imageD = imageModel.getData();
                                List<ImageData> list = new ArrayList<>();
                                // Rebuilds each sticker package, keeping only usable items: an
                                // item stays when it is owned, free, or the user is a member. For
                                // a non-member, an item with is_vip 1 and own 0 is dropped, while
                                // the same item with own 1 stays. A package whose items are all
                                // dropped is kept, empty.
                                for (int i = 0; i < imageD.getPackage_pic().size(); i++) {
                                    ImageData imageData = new ImageData();
                                    imageData.setId(imageD.getPackage_pic().get(i).getId());
                                    imageData.setTitle(imageD.getPackage_pic().get(i).getTitle());
                                    for (int j = 0; j < imageD.getPackage_pic().get(i).getItems().size(); j++) {
                                        if (imageD.getPackage_pic().get(i).getItems().get(j).getOwn() == 1 || imageD.getPackage_pic().get(i).getItems().get(j).getIs_vip() == 0 || vip == 1) {
                                            imageData.getItems().add(imageD.getPackage_pic().get(i).getItems().get(j));
                                            Log.e("", "0");
                                        } else {
                                            Log.e("", "1");
                                        }
                                    }
                                    list.add(imageData);
                                }
                                // Everything in this block runs only when the cover list is
                                // non-empty. An empty cover list, or an answer without data,
                                // leaves imageD null and the background and sticker lists
                                // unloaded.
                                imageD.setPackage_pic(list);

                                // getData() has already been checked above, so this code check
                                // only decides whether backgrounds and stickers get loaded.
                                if (imageModel.getCode() == 0) {
                                    pageBgList = imageModel.getData().getPage();
                                    // The first category starts selected, matching beijigntuIndex
                                    // 0.
                                    pageBgList.get(0).setChick(1);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WriteRiji.this);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    beijingHead.setLayoutManager(linearLayoutManager);
                                    beijingAdapter = new TiezhiHeadAdapter(R.layout.item_tiezhi_head, pageBgList);
                                    beijingHead.setAdapter(beijingAdapter);
                                    // A category tap shows its items, category 0 in the colour
                                    // grid and any other in the paper grid, and moves the
                                    // selection mark to the tapped header.
                                    beijingAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Log.e("", "");
                                            beijigntuIndex = position;
                                            // beijigntuIndex records the chosen category. The
                                            // colour and paper handlers read
                                            // pageBgList.get(beijigntuIndex), so it must be set
                                            // before either of those clicks.
                                            if (position == 0) {
                                                backgroundStatus = 0;
                                                styleListRecycle.setVisibility(View.GONE);
                                                tiezhiList.setVisibility(View.GONE);
                                                if (colorAdapter == null) {
                                                    if (isPad(WriteRiji.this)) {
                                                        colorAdapter = new ColorBgAdapter(R.layout.item_color_pad, colorListData);
                                                    } else {
                                                        colorAdapter = new ColorBgAdapter(R.layout.item_color, colorListData);
                                                    }
                                                }
                                                colorAdapter.setNewInstance(pageBgList.get(0).getItems());
                                                colorRecycleView.setVisibility(View.VISIBLE);
                                                colorRecycleView.setAdapter(colorAdapter);
                                                initBtnColor(0);
                                            } else {
                                                colorRecycleView.setVisibility(View.GONE);
                                                paintColorRecycleView.setVisibility(View.GONE);
                                                colorRecycleView.setVisibility(View.GONE);
                                                styleListRecycle.setVisibility(View.VISIBLE);
                                                paperAdapter.setNewInstance(pageBgList.get(position).getItems());
                                            }
                                            // Single selection across the category headers.
                                            try {
                                                for (int i = 0; i < pageBgList.size(); i++) {
                                                    if (i == position) {
                                                        pageBgList.get(i).setChick(1);
                                                    } else {
                                                        pageBgList.get(i).setChick(0);
                                                    }
                                                }
                                                beijingAdapter.setNewInstance(pageBgList);
                                                beijingAdapter.notifyDataSetChanged();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    pageBgList = imageModel.getData().getPage();
                                    // The server's sticker categories replace pictuerListData and
                                    // the first one is marked, so the sticker grid and its tap
                                    // handler start on category 0.
                                    pictuerListData = imageModel.getData().getPictuer();
                                    for (int j = 0; j < pictuerListData.size(); j++) {
                                        if (j == 0) {
                                            pictuerListData.get(j).setChick(1);
                                        } else {
                                            pictuerListData.get(j).setChick(0);
                                        }
                                    }
                                    tiezhiHeadAdapter.setNewInstance(pictuerListData);
                                    tiezhiAdapter.setNewInstance(pictuerListData.get(0).getItems());
                                    if (colorAdapter == null) {
                                        if (isPad(WriteRiji.this)) {
                                            colorAdapter = new ColorBgAdapter(R.layout.item_color_pad, colorListData);
                                        } else {
                                            colorAdapter = new ColorBgAdapter(R.layout.item_color, colorListData);
                                        }
                                    }
                                    // The colour grid starts on the items of background category
                                    // 0.
                                    colorAdapter.setNewInstance(pageBgList.get(0).getItems());
                                    colorRecycleView.setVisibility(View.VISIBLE);
                                    colorRecycleView.setAdapter(colorAdapter);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("", "");
        }
    }

    /**
     * Passes the same path list to the board of every page that has one. An exception on one page
     * is swallowed, so the remaining pages still update.
     */
    public void updateDrawPaths(List<ShapeResource> mDrawPaths) {
        for (int i = 0; i < fragmentList.size(); i++) {
            try {
                WriteFragment fragment = (WriteFragment) fragmentList.get(i);
                if (fragment.getBoardView() != null) {
                    fragment.getBoardView().updateDrawFromPaths(mDrawPaths);
                }
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A gallery pick is cropped from the returned uri, a camera shot from mTempPhotoPath,
            // and a finished crop goes to handleCropResult.
            case GALLERY_REQUEST_CODE:
                startCropActivity(result.getData());
                break;
            case CAMERA_REQUEST_CODE:
                startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                break;
            case UCrop.REQUEST_CROP:
                handleCropResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * 启动剪切Activity
     *
     * @param uri 源文件Uri
     */
    public void startCropActivity(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        //修改标题栏颜色
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        //修改状态栏颜色
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        //隐藏底部工具
        options.setHideBottomControls(true);
        //图片格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        //设置图片压缩质量
        options.setCompressionQuality(100);
        // Crops at a width to height ratio of 1 to 1.38 into mDestination, capped at 352 by 488
        // pixels; at the full width of 352 the ratio gives about 486 pixels of height. The result
        // comes back through onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(uri, mDestination)
                .withAspectRatio(1f, 1.38f)//设置裁剪比例
                .withMaxResultSize(352, 488) //设置图片大小的上限
                .withOptions(options)
                .start(this);
    }

    /**
     * 处理剪切成功的返回值
     *
     * @param result 返回值
     */
    private void handleCropResult(Intent result) {
        // The camera file is deleted first on every crop result, whether the crop came from the
        // camera or from the gallery.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        // Without an output uri or a listener, only a toast is shown. A bitmap that cannot be read
        // is passed on as null.
        if (null != resultUri && null != mOnPictureSelectedListener) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除拍照临时文件
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Only a regular file is deleted; a missing path does nothing.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    /**
     * Uploads the file as a custom image with type "1". On code 0 the returned id and path become
     * a picture item on the page shown when the answer arrives; the item is stored and posted on
     * "addImage". Errors are only logged.
     */
    private void upLoadImg(File file) {
        try {
            OkHttpUtils
                    .post()
                    .addFile("imageFile", "custom_image.png", file)
                    .url("https://api.notes.example/index/custom-image")
                    .addHeader("AUTHORIZATION", "Bearer " + token)
                    .addParams("type", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("", "");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            Log.e("", "");
                            UpLoadModel upLoadModel = JSON.toJavaObject(JSON.parseObject(s), UpLoadModel.class);
                            if (upLoadModel.getCode() == 0) {
                                try {
                                    SaveContent saveContent = new SaveContent();
                                    saveContent.setSource_id(upLoadModel.getData().getId());
                                    saveContent.setContent(upLoadModel.getData().getPath());
                                    saveContent.setId(UUID.randomUUID().toString().replace("-", ""));
                                    saveContent.setCurrentPage(onlyIdList.get(currentPage));
                                    saveContent.setType("picture");
                                    saveModel.getContent().add(saveContent);
                                    Log.e("", "");
                                    LiveEventBus.get("addImage").post(saveContent);
                                } catch (Exception e) {

                                }

                            }
                        }
                    });
        } catch (Exception e) {

        }

    }

    /**
     * 判断平板设备
     */
    public static boolean isPad(Context context) {
        // Computes the diagonal in inches from the pixel size over the dpi on each axis. Example:
        // 1200 by 1920 pixels at 240 dpi gives 5 and 8 inches and a diagonal near 9.4, so the
        // result is true; 1080 by 2340 at 440 dpi gives about 5.9, so the result is false.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        return screenInches >= 7.0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads membership, so after returning from VipActivity the items gated by isVip unlock
        // at once.
        isVip = (int) SPUtils.get(this, "isVip", 0);
        Log.e("", "");
    }
}
