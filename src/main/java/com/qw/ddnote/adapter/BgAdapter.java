/*
 * Binds each ItemData in a list to a background thumbnail in the save_bg_item ImageView. convert
 * loads a bundled drawable when the item's path is "-1", and otherwise the path itself. Both go
 * through Glide with memory caching allowed, the transformed resource kept in the disk cache and a
 * 100 ms cross-fade. Any exception while binding is swallowed, so the view keeps whatever it
 * showed before.
 */
package com.qw.ddnote.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.i.INewRiji;
import com.qw.ddnote.model.ItemData;

import java.util.List;

public class BgAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {

    INewRiji iNewRiji;
    public BgAdapter(int layoutResId, @Nullable List<ItemData> data,INewRiji iNewRiji) {
        super(layoutResId, data);
        this.iNewRiji = iNewRiji;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseviewHolder, ItemData item) {
        ImageView imageView = baseviewHolder.getView(R.id.save_bg_item);
        try {
            // The "-1" path marks the entry shown with the bundled dd72 image. equals is called on
            // the path, so a null path throws and binding ends in the catch.
            if (item.getPath().equals("-1")){
                RequestBuilder<Drawable> builder = Glide.with(getContext())
                        .load(R.mipmap.dd72)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                builder.transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(imageView);

            }else {
                RequestBuilder<Drawable> builder = Glide.with(getContext())
                        .load(item.getPath())
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                builder.transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(imageView);
            }
        }catch (Exception e){

        }
    }
}
