/*
 * Opens the privacy page in an external viewer through an ACTION_VIEW intent while initView runs,
 * and then finishes at once, so its own layout and back button are hardly in use.
 */
package com.qw.ddnote.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qw.ddnote.R;

public class WebActivity extends BaseActivityt {
    @Override
    public int getContentViewID() {
        return R.layout.a_web;
    }

    @Override
    public void initView() {
        Uri uri = Uri.parse("http://pages.example/privacy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.webback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
