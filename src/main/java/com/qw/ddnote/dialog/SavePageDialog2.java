/*
 * Plain Android Dialog using the same dialog_save_page layout and behavior as the XPopup save
 * popup: optional title prefill, a toast for blank names, the raw text forwarded to
 * ISavePageDialog.save, and popClose dismissing.
 */
package com.qw.ddnote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qw.ddnote.R;
import com.qw.ddnote.adapter.i.ISavePageDialog;

public class SavePageDialog2 extends Dialog {

    private ISavePageDialog iSavePageDialog;
    private String title;
    public SavePageDialog2(@NonNull Context context, ISavePageDialog iSavePageDialog,String title) {
        super(context);
        this.iSavePageDialog=iSavePageDialog;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before every findViewById below; without it the lookups find
        // no views and setting the listeners fails.
        setContentView(R.layout.dialog_save_page);

        EditText ed= findViewById(R.id.popName);
        if(title!=null){
            ed.setText(title);
        }
        findViewById(R.id.popSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input such as "   " trims to empty and raises the toast, while "a b " passes the
                // check and is saved untrimmed.
                if(ed.getText().toString().trim().equals("")){
                    Toast.makeText(getContext(),"请输入日记名称",Toast.LENGTH_SHORT).show();
                }else{
                    // A null callback turns a valid save into a no-op, and the dialog is not
                    // dismissed by this listener either way.
                    if(iSavePageDialog!=null){
                        iSavePageDialog.save(ed.getText().toString());
                    }
                }

            }
        });
        findViewById(R.id.popClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
