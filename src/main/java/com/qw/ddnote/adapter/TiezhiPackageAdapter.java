/*
 * Binds ItemData rows as rounded package preview images, shown only when unlocked: the item is
 * owned, the item is not VIP-only, or the stored "isVip" preference is 1. Locked rows hide the
 * image entirely.
 */
package com.qw.ddnote.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.utils.SPUtils;

import java.util.List;

public class TiezhiPackageAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {

    public interface getAd{
        void delItem(int position);
    }

    public TiezhiPackageAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ItemData item) {

        ImageView imageView= holder.getView(R.id.item_package_bg);

        // Read from stored preferences on every bind with a default of 0, so a change shows up as
        // rows rebind.
        int isVip = (int) SPUtils.get(getContext(), "isVip",0);

        // Example: is_vip 1, own 0 and stored isVip 0 hide the image; switching any one of the
        // three to its unlocking value shows it.
        if(item.getOwn()==1 || item.getIs_vip()==0 || isVip==1){
            try {
                final RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
                // Reset to visible because a recycled holder may have been hidden by a locked
                // item.
                imageView.setVisibility(View.VISIBLE);
                // The memory cache is skipped and the decoded resource is kept on disk, so
                // repeated binds reload from disk instead of reusing an in-memory bitmap. A 200 ms
                // crossfade is requested.
                Glide.with(getContext())
                        .load(item.getPath())
                        .dontAnimate()
                        .apply(myOptions)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(imageView);
            }catch (Exception e){
                Log.e("","");
            }
        }else{
            imageView.setVisibility(View.GONE);
        }

    }
}
