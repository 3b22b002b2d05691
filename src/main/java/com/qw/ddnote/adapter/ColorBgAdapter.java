/*
 * Shows each ItemData's image, cropped to a circle, as the background of the i_color view. convert
 * tags the view with the item and starts a Glide load into a custom target. The target applies the
 * drawable only if the tag still holds that item. Memory caching is skipped, the transformed
 * resource is kept on disk, and binding is skipped when no context is available.
 */
package com.qw.ddnote.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.model.ItemData;

import java.util.List;

public class ColorBgAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {


    public ColorBgAdapter(int layoutResId, @Nullable List<ItemData> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ItemData item) {

        if (getContext() != null){
            try {
                // A recycled holder can be bound again before this load ends: the result only
                // sets the background while the view still shows this item.
                baseViewHolder.getView(R.id.i_color).setTag(R.id.i_color, item);
                // A CustomTarget is used because the result goes to setBackground rather than to
                // an ImageView's image.
                Glide.with(getContext())
                        .load(item.getPath())
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The check compares by reference, so only the exact object bound
                                // last passes, not an equal copy.
                                if (baseViewHolder.getView(R.id.i_color).getTag(R.id.i_color) == item) {
                                    baseViewHolder.getView(R.id.i_color).setBackground(resource);
                                }
                            }

                            // Nothing is reset when the load is cleared, so the last background
                            // set stays on the view.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }catch (Exception e){

            }

        }
    }

}
