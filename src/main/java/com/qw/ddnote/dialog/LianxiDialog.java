/*
 * Centered XPopup popup that inflates pop_lianxi and closes when the guanbi view is tapped; the
 * callback and activity given to the constructor are kept in fields, and onCreate wires nothing
 * besides that close action.
 */
package com.qw.ddnote.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.i.ISavePageDialog;

public class LianxiDialog extends CenterPopupView {


    private ISavePageDialog iSavePageDialog;
    private Activity activity;
    public LianxiDialog(@NonNull Context context, ISavePageDialog iSavePageDialog, Activity activity) {
        super(context);
        this.iSavePageDialog=iSavePageDialog;
        this.activity=activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The lookup has to stay after super.onCreate, which inflates the layout named by
        // getImplLayoutId; before that, guanbi cannot be found.
        findViewById(R.id.guanbi).setOnClickListener(new OnClickListener() {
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

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_lianxi;
    }



}
