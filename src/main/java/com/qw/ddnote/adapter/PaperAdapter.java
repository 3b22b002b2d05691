/*
 * Binds each ItemData to a rounded paper image, with a VIP badge shown when is_vip is 1. The
 * adapter also holds a collage flag and a list of ids for its callers. Switching the flag through
 * setCollage always empties that list.
 */
package com.qw.ddnote.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.model.ItemData;

import java.util.ArrayList;
import java.util.List;

public class PaperAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {

    private boolean isCollage = false;
    /**
     * getIdList returns this list itself, so changes made by callers are seen by the adapter and
     * cleared by clearIdList.
     */
    private List<String> idList = new ArrayList<>();
    public PaperAdapter(int layoutResId, @Nullable List<ItemData> data,boolean isCollage) {
        super(layoutResId, data);
        this.isCollage = isCollage;
    }

    public void setCollage(boolean collage){
        this.isCollage = collage;
        clearIdList();
    }
    public void clearIdList(){
        idList.clear();
    }

    public List<String> getIdList(){
        return idList;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemData data) {
        ImageView imageView = helper.getView(R.id.item_page_bg);
        try {
            ImageView vip = helper.findView(R.id.vip);
            // Other values use GONE rather than INVISIBLE, so a recycled row never keeps a badge
            // from an earlier item.
            if (data.getIs_vip() == 1){
                vip.setVisibility(View.VISIBLE);
            }else{
                vip.setVisibility(View.GONE);
            }

            // Corners are rounded with a 20 px radius, and the transformed resource is kept in the
            // disk cache.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            RequestBuilder<Drawable> builder = Glide.with(getContext())
                    .load(data.getPath())
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            builder.into(imageView);
        }catch (Exception e){
            Log.e("","");
        }
    }
}
