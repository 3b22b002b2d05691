package lib.core.media.image.loader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Loads remote images into image views (Glide), with a placeholder while loading and on error.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, String url, @DrawableRes int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
