/*
 * Centered popup that asks for a name, pre-filled with the given title when that is not null, and
 * hands the entered text to the ISavePageDialog callback when popSave is tapped. A blank or
 * whitespace-only name shows a toast instead of calling back, and popClose dismisses the popup.
 */
package com.qw.ddnote.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.i.ISavePageDialog;

public class SavePageDialog extends CenterPopupView {

    private ISavePageDialog iSavePageDialog;
    private String title;
    public SavePageDialog(@NonNull Context context, ISavePageDialog iSavePageDialog,String title) {
        super(context);
        this.iSavePageDialog=iSavePageDialog;
        this.title=title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText ed= findViewById(R.id.popName);
        if(title!=null){
            ed.setText(title);
        }
        findViewById(R.id.popSave).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness test uses the trimmed text, yet save receives the untrimmed text,
                // so an entry like " note " is passed on with its spaces.
                if(ed.getText().toString().trim().equals("")){
                    Toast.makeText(getContext(),"请输入日记名称",Toast.LENGTH_SHORT).show();
                }else{
                    // With a null callback a valid name does nothing; in both cases this listener
                    // leaves the popup open after the click.
                    if(iSavePageDialog!=null){
                        iSavePageDialog.save(ed.getText().toString());
                    }
                }



            }
        });
        findViewById(R.id.popClose).setOnClickListener(new OnClickListener() {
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
        return R.layout.dialog_save_page;
    }
}
