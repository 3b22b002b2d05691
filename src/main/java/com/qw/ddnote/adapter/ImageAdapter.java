/*
 * Shows one banner page per URL, loading each image with Glide.
 */
package com.qw.ddnote.adapter;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** The banner's pages: one image per URL. */
public class ImageAdapter extends BannerImageAdapter<String> {
    public ImageAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Glide is bound to the holder's view for this load; the position and size are not used.
        Glide.with(holder.itemView).load(url).into(holder.imageView);
    }
}
