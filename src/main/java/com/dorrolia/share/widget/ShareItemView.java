/*
 * A FrameLayout that inflates an icon-and-label layout into itself and fills both parts from XML
 * attributes or from later setter calls. The two shorter constructors delegate to the
 * three-argument one. That constructor inflates first, so iconView and nameView are set before
 * either setter can be used.
 */
package com.dorrolia.share.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolia.share.R;

public final class ShareItemView extends FrameLayout {
    public ImageView iconView;
    public TextView nameView;

    public ShareItemView(Context context) {
        this(context, null, 0);
    }

    public ShareItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setAppIcon(int resId) {
        this.iconView.setImageResource(resId);
    }

    public final void setAppName(int textId) {
        this.nameView.setText(textId);
    }

    public ShareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.share_item_layout, this);
        this.iconView = this.findViewById(R.id.mIvShareIcon);
        this.nameView = this.findViewById(R.id.mTvShareName);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShareItemView);
        int iconRes = array.getResourceId(R.styleable.ShareItemView_app_icon, 0);
        // A missing app_icon attribute reads as 0, so the icon defined in the layout stays
        // unchanged.
        if (iconRes > 0) {
            this.iconView.setImageResource(iconRes);
        }

        String appName = array.getString(R.styleable.ShareItemView_app_name);
        // getString returns null when app_name is absent, and the layout's own text is then kept.
        if (appName != null) {
            this.nameView.setText(appName);
        }

        // The TypedArray must be recycled only after the last read from it.
        array.recycle();
    }
}
