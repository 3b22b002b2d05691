package com.qw.ddnote.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qw.ddnote.R;

/**
 * The diary screens' base: shows getContentViewID(), then runs initView, initData and
 * initListener in that order. A screen whose layout holds the title bar (layout base_head) gets
 * its title shown there (setTitle), its back button finishing it, and its right button as rBtn.
 */
public abstract class BaseActivityt<P> extends AppCompatActivity {
    protected View rBtn;
    private TextView titleView;

    public abstract int getContentViewID();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewID());
        rBtn = findViewById(R.id.rBtn);
        titleView = findViewById(R.id.baseTitle);
        View back = findViewById(R.id.baseBack);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void hideIputKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
