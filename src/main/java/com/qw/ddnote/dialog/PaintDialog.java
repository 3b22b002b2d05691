/*
 * Bottom popup of drawing tools: a seven-column color grid plus six buttons, all routed to one
 * onClick that tells them apart by view identity. canvasColor toggles the grid and swaps its own
 * icon to match, while every other button hides the grid. onCreate fills the view fields in
 * initView before initData builds the adapter and attaches listeners, since both dereference those
 * fields.
 */
package com.qw.ddnote.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.ColorBgAdapter;
import com.qw.ddnote.model.ItemData;

import java.util.ArrayList;
import java.util.List;

public class PaintDialog extends BottomPopupView implements View.OnClickListener {


    //画布操作popupwindow
    private RecyclerView canvasRecycleView;
    private TextView quxiao;
    private ImageView canvasColor;
    private  ImageView xiantiao;
    private  ImageView eraser;
    private ImageView showSeekBar;
    private  ImageView saveImage;

    private ColorBgAdapter canvasAdapter;

    /**
     * The empty list from the initializer is always overwritten by the constructor argument before
     * onCreate runs, so a null argument reaches ColorBgAdapter as null.
     */
    private List<ItemData> colorListData=new ArrayList<>();
    public PaintDialog(@NonNull Context context,List<ItemData> colorListData) {
        super(context);
        this.colorListData=colorListData;


    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListener();
    }


    private void initView(){


        quxiao=findViewById(R.id.quxiao);
        canvasColor=findViewById(R.id.canvasColor);
        xiantiao=findViewById(R.id.xiantiao);
        eraser=findViewById(R.id.eraser);
        showSeekBar=findViewById(R.id.showSeekBar);
        saveImage=findViewById(R.id.saveImage);
        canvasRecycleView=findViewById(R.id.canvasRecycleView);
    }

    private void initData(){
        quxiao.setOnClickListener(this);
        canvasColor.setOnClickListener(this);
        xiantiao.setOnClickListener(this);
        eraser.setOnClickListener(this);
        showSeekBar.setOnClickListener(this);
        saveImage.setOnClickListener(this);

        canvasAdapter = new ColorBgAdapter(R.layout.item_color,colorListData);
        canvasRecycleView.setAdapter(canvasAdapter);

        // Seven columns, so for example 14 colors fill two full rows and a 15th color starts a
        // third row.
        GridLayoutManager manager = new GridLayoutManager(getContext(),7);
        canvasRecycleView.setLayoutManager(manager);


    }

    private void initListener(){
        quxiao.setOnClickListener(this);
        canvasColor.setOnClickListener(this);
        xiantiao.setOnClickListener(this);
        eraser.setOnClickListener(this);
        showSeekBar.setOnClickListener(this);
        saveImage.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        if (v==quxiao){
            canvasRecycleView.setVisibility(View.GONE);
            // Subscribers of the "quxiao" key on LiveEventBus get an empty-string payload; this
            // branch hides the grid but does not dismiss the popup.
            LiveEventBus.get("quxiao").post("");
        }else if(v==canvasColor){
            // The icon tracks the grid state: ico_esepan while the grid is shown, ico_sepan once
            // it is hidden again.
            if (canvasRecycleView.getVisibility()==View.VISIBLE){
                canvasRecycleView.setVisibility(View.GONE);
                canvasColor.setBackgroundResource(R.mipmap.ico_sepan);
            }else{
                canvasRecycleView.setVisibility(View.VISIBLE);
                canvasColor.setBackgroundResource(R.mipmap.ico_esepan);
            }
        }else if(v==xiantiao){
            // The xiantiao, eraser, showSeekBar and saveImage branches only collapse the color
            // grid; this class performs no other action for them.
            canvasRecycleView.setVisibility(View.GONE);

        }else if(v==eraser){
            canvasRecycleView.setVisibility(View.GONE);

        }else if(v==showSeekBar){
            canvasRecycleView.setVisibility(View.GONE);

        }else if(v==saveImage){
            canvasRecycleView.setVisibility(View.GONE);

        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_paint;
    }
}
