/*
 * Binds ItemData rows as rounded image tiles in which the paths "A", "B" and "C" become action
 * tiles drawn from fixed mipmaps and any other path is loaded as an image. "A" asks the owner
 * through the OpImg callback to open the album, "B" starts ShopActivity and "C" starts
 * CollageActivity. In collage mode each ordinary tile gets a toggle whose selection is kept by id
 * in idList across binds and cleared by setCollage.
 */
package com.qw.ddnote.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.activity.CollageActivity;
import com.qw.ddnote.activity.ShopActivity;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.widget.PictureSelectorDialog;

import java.util.ArrayList;
import java.util.List;

public class TiezhiHAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {


    private PictureSelectorDialog mSelectPictureDialog;
    private boolean isCollage = false;
    private boolean isPackage = false;
    /**
     * Selected ids, held for the adapter's lifetime; contains is checked before add, so each id is
     * held once.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Set only by the four-argument constructor; with the other constructors a click on the "A"
     * tile does nothing.
     */
    private OpImg opImg;

    public interface OpImg{
        void openAlbum();
    }


    public interface getAd{
        void delItem(int position);
    }


    public TiezhiHAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public TiezhiHAdapter(int layoutResId, @Nullable List data, boolean isCollage) {
        super(layoutResId, data);
        this.isCollage = isCollage;
    }


    public TiezhiHAdapter(int layoutResId, @Nullable List data, boolean isCollage, OpImg opImg) {
        super(layoutResId, data);
        this.isCollage = isCollage;
        this.opImg = opImg;
    }

    /**
     * Changing mode either way clears the selection.
     */
    public void setCollage(boolean collage) {
        isCollage = collage;
        clearIdList();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<String> getIdList() {
        return idList;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public void clearIdList() {
        idList.clear();
    }


    @Override
    protected void convert(BaseViewHolder holder, ItemData item) {
        // Failures, including a null path reaching equals, are caught and logged, leaving the row
        // partly bound.
        try {
            final RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            ImageView showIc =holder.getView(R.id.item_page_bg);
            if(isCollage && !item.getPath().equals("A") && !item.getPath().equals("B") && !item.getPath().equals("C")) {
                ImageView img_collage = holder.findView(R.id.img_collage);
                img_collage.setVisibility(View.VISIBLE);
                // Recomputed from idList on each bind because holders are reused for other items.
                img_collage.setBackgroundResource(idList.contains(item.getId()) ? R.mipmap.ico_z34 : R.mipmap.ico_z33);

                img_collage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is changed right in the click, so the tile updates without
                        // waiting for a rebind.
                        if (idList.contains(item.getId())) {
                            img_collage.setBackgroundResource(R.mipmap.ico_z33);
                            idList.remove(item.getId());
                        } else {
                            img_collage.setBackgroundResource(R.mipmap.ico_z34);
                            idList.add(item.getId());
                        }
                    }
                });
            }else{
                ImageView img_collage = holder.findView(R.id.img_collage);
                // Hides a toggle that a recycled holder may still show from an ordinary tile.
                img_collage.setVisibility(View.GONE);
            }

            if(item.getPath().equals("A")){
                //自定义
                Glide.with(getContext())
                        .load(R.mipmap.ico_z37)
                        .apply(myOptions)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(showIc);
                // The listener is put on the image itself, and ordinary tiles clear it below, so
                // only action tiles respond to taps.
                showIc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // opImg is null when the adapter was built without a callback.
                        if(opImg!=null)
                        {
                            opImg.openAlbum();
                        }
                    }
                });


            }else if(item.getPath().equals("B")){
                Glide.with(getContext())
                        .load(R.mipmap.ico_z36)
                        .apply(myOptions)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(showIc);
                showIc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Started from the adapter's context with no extras.
                        Intent intent = new Intent(getContext(), ShopActivity.class);
                        getContext().startActivity(intent);
                    }
                });
            }else if(item.getPath().equals("C")) {
                Glide.with(getContext())
                        .load(R.mipmap.ico_z38)
                        .apply(myOptions)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(showIc);
                showIc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CollageActivity.class);
                        getContext().startActivity(intent);
                    }
                });
            }else {
                Glide.with(getContext())
                        .load(item.getPath())
                        .apply(myOptions)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(showIc);
                // A recycled action tile's listener must not open its screen from a real image.
                showIc.setOnClickListener(null);
                showIc.setClickable(false);
            }


        }catch (Exception e){
            Log.e("","");
        }
    }
}
