/*
 * Bottom popup for picking a paper item from an ImageD: a horizontal tab strip of its pages above
 * a three-column grid of the selected page's items. The field index holds the selected page and is
 * shared by two listeners: the tab listener rewrites every page's chick flag and swaps the grid
 * data, and the grid listener reports (index, position) through OnAddView. onCreate must call
 * initView, initData and initListener in that order, because the listeners attach to adapters that
 * initData creates. Item layouts switch to their pad variants when isPad measures a diagonal of 7
 * inches or more.
 */
package com.qw.ddnote.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.qw.ddnote.R;
import com.qw.ddnote.activity.VipActivity;
import com.qw.ddnote.adapter.PaperAdapter;
import com.qw.ddnote.adapter.ShopHeadAdapter;
import com.qw.ddnote.model.ImageD;
import com.qw.ddnote.utils.SPUtils;

public class XinZhiDialog extends BottomPopupView {

    private RecyclerView headRecycleView;
    private ShopHeadAdapter shopHeadAdapter;
    private RecyclerView bodyRecyclerView;
    private PaperAdapter paperAdapter;
    private OnAddView onAddView;
    /**
     * The selected page starts at 0, matching the first tab that initData marks as chosen.
     */
    private int index=0;
    private Boolean isCollage=false;
    private ImageD imageModel;
    public XinZhiDialog(@NonNull Context context, ImageD imageD, OnAddView onAddView) {
        super(context);
        this.imageModel=imageD;
        this.onAddView=onAddView;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListener();
    }
    private void initView(){

        headRecycleView=findViewById(R.id.sh);
        bodyRecyclerView=findViewById(R.id.rv);

    }
    private void initData(){

        if(isPad(getContext())){
            shopHeadAdapter = new ShopHeadAdapter(R.layout.item_shop_head_pad,null);
        }else{
            shopHeadAdapter = new ShopHeadAdapter(R.layout.item_shop_head,null);
        }

        // Only the first page gets chick 1, so the tab strip opens with page 0 highlighted; with
        // an empty page list nothing is marked, and the get(0) call below then throws.
        for(int i=0;i<imageModel.getPage().size();i++){
            if(i==0){
                imageModel.getPage().get(i).setChick(1);
            }else{
                imageModel.getPage().get(i).setChick(0);
            }
        }


        LinearLayoutManager headManager = new LinearLayoutManager(getContext());
        headManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecycleView.setLayoutManager(headManager);
        headRecycleView.setAdapter(shopHeadAdapter);
        shopHeadAdapter.setNewInstance(imageModel.getPage());
        shopHeadAdapter.notifyDataSetChanged();
        GridLayoutManager manager=new GridLayoutManager(getContext(),3);
        bodyRecyclerView.setLayoutManager(manager);
        if(isPad(getContext())){
            // The grid starts on page 0's items, consistent with index being 0.
            paperAdapter=new PaperAdapter(R.layout.item_paper_pad,imageModel.getPage().get(0).getItems(),false);
        }else{
            paperAdapter=new PaperAdapter(R.layout.item_paper,imageModel.getPage().get(0).getItems(),false);
        }

        bodyRecyclerView.setAdapter(paperAdapter);
    }
    /**
     * Finds the physical diagonal in inches by dividing the pixel size by the dpi on each axis;
     * for example, 1080x1920 px at 480 dpi gives 2.25 and 4 inches, and sqrt(5.0625 + 16) ≈ 4.59,
     * so the device is not treated as a pad.
     */
    public static boolean isPad(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y); // 屏幕尺寸
        return screenInches >= 7.0;
    }
    private void initListener(){
        findViewById(R.id.sokjsaf).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


               dismiss();
            }
        });
        // The collage button starts hidden; its listener flips isCollage, sets the button's
        // visibility to match, and makes paperAdapter rebind in the new mode.
        ImageView collage=findViewById(R.id.collage);
        collage.setVisibility(View.GONE);
        collage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isCollage=!isCollage;
                if(isCollage){
                    collage.setVisibility(View.VISIBLE);
                }else{
                    collage.setVisibility(View.GONE);
                }
                paperAdapter.setCollage(isCollage);
                paperAdapter.notifyDataSetChanged();
            }
        });
        shopHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions here are caught and dropped; index is assigned first, so it changes
                // even if a later step throws.
                try{
                    index=position;
                    for(int i=0;i<imageModel.getPage().size();i++){
                        if(i==position){
                            imageModel.getPage().get(i).setChick(1);
                        }else{
                            imageModel.getPage().get(i).setChick(0);
                        }
                    }
                    shopHeadAdapter.setNewInstance(imageModel.getPage());
                    shopHeadAdapter.notifyDataSetChanged();
                    paperAdapter.setNewInstance(imageModel.getPage().get(position).getItems());

                }catch (Exception e){}
            }
        });
        paperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    // SPUtils.get falls back to 0 and is cast to Integer, so a missing or 0 value
                    // counts as non-VIP; such a user tapping an item whose is_vip is 1 is sent to
                    // VipActivity, and the item is not added and the popup stays open.
                    if((Integer) SPUtils.get(getContext(), "isVip", 0)==0&&imageModel.getPage().get(index).getItems().get(position).getIs_vip()==1){
                        Intent intent = new Intent(getContext(), VipActivity.class);
                        getContext().startActivity(intent);
                        return;
                    }
                    // The callback gets the page index plus the position within that page, not a
                    // flat position, and the popup closes only when a callback exists.
                    if(onAddView!=null){
                            onAddView.addView(index,position);
                        dismiss();
                    }

                }catch (Exception e){
                    Log.e("","");
                }

            }
        });
        findViewById(R.id.goCollage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                paperAdapter.getIdList();
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_xinzhi;
    }

    /**
     * Called with the selected page index and the tapped item's position within that page's item
     * list.
     */
    public interface OnAddView{
        void addView(int index,int position);
    }
}
