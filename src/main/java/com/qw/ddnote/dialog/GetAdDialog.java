/*
 * Centered popup that offers either watching an ad or opening the VIP screen, plus a close button.
 * The ad choice is handed back to the caller through the OnSeeAd callback.
 */
package com.qw.ddnote.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.qw.ddnote.R;
import com.qw.ddnote.activity.VipActivity;

public class GetAdDialog extends CenterPopupView {
    public interface OnSeeAd{
        void seeAd(String id);
    }
    private OnSeeAd onSeeAd;
    public GetAdDialog(Context context, OnSeeAd onSeeAd ) {
        super(context);
        this.onSeeAd=onSeeAd;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_getad;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.seeAd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands "0" to the caller's callback and then closes; onSeeAd must be non-null or
                // this throws.
                onSeeAd.seeAd("0");
                dismiss();

            }
        });
        findViewById(R.id.jumpVip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the VIP screen but leaves this popup showing.
                Intent intent = new Intent(getContext(), VipActivity.class);
                getContext().startActivity(intent);
            }
        });
        findViewById(R.id.cccclose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
