/*
 * Shows the membership purchase screen: on start it loads three plans (month, year, long-term)
 * from the goods endpoint, fills their price labels and keeps their product codes in order, then
 * lets the user pick a plan and a payment channel. Tapping the buy button first asks the
 * member-info endpoint whether the user is already a member, and only a non-member goes on to
 * request an order from the WeChat or Alipay payment endpoint for the selected product code. A
 * WeChat order is sent to the WeChat SDK as a PayReq, while an Alipay order string is paid on a
 * worker thread and its result comes back through a Handler as a Toast. The stored token is reread
 * on every resume, which also refreshes the saved isVip flag.
 */
package com.qw.ddnote.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.qw.ddnote.R;
import com.qw.ddnote.model.AliPayData;
import com.qw.ddnote.model.PayResult;
import com.qw.ddnote.model.UserInfoModel;
import com.qw.ddnote.model.VipData;
import com.qw.ddnote.model.WXPayRsp;
import com.qw.ddnote.model.WXPayRspData;
import com.qw.ddnote.utils.SPUtils;
import com.qw.ddnote.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements IWXAPIEventHandler so that api.handleIntent can pass WeChat callbacks carried by an
 * intent to onReq and onResp.
 */
public class VipActivity extends BaseActivityt implements View.OnClickListener, IWXAPIEventHandler {
    /**
     * Created and registered in initData; wxPay and onNewIntent both use it, so they rely on
     * initData having run first.
     */
    private IWXAPI api;
    //微信支付布局
    private LinearLayout wxPay;
    //支付宝支付布局
    private LinearLayout aliPay;
    //开通
    private TextView payVip;
    //月
    private ImageView v1;
    //年
    private ImageView v2;
    //长期
    private ImageView v3;
    //月
    private LinearLayout vip1;
    //年
    private LinearLayout vip2;
    //长期
    private LinearLayout vip3;
    //点击关闭按钮
    private ImageView back;
    //微信
    private ImageView s1;
    //支付宝
    private ImageView s2;
    //月会员价格
    private TextView p1;
    //月会员原价
    private TextView p2;
    //年会员价格
    private TextView p3;
    //年会员原价
    private TextView p4;
    //长期会员价格
    private TextView p5;
    //长期会员原价
    private TextView p6;
    //月会员每天价格
    private TextView p7;
    //年会员每天价格
    private TextView p8;
    //长期会员每天价格
    private TextView p9;
    //0 微信支付，1 支付宝支付
    private int payStatus = 0;
    /**
     * Bearer token read from SPUtils under the key "token", with "def" when nothing is stored; it
     * is reread in onResume so a newer login is picked up.
     */
    private String token;
    /**
     * Product code of the selected plan, posted as "level" to the payment endpoints; it stays
     * empty until the goods response arrives and sets it to the first plan.
     */
    private String type = "";
    /**
     * Product codes in month, year, long-term order, so index 0, 1 and 2 match vip1, vip2 and vip3
     * in onClick.
     */
    private List<String> vipType = new ArrayList<>();
    /**
     * Value of the intent extra "id"; it is posted as material_id only when the chosen product
     * code is "tiezhi".
     */
    private String tiezhiId = "";

    @Override
    public void initView() {
        ImmersionBar.with(this).init();
        wxPay = findViewById(R.id.wxPay);
        aliPay = findViewById(R.id.aliPay);
        payVip = findViewById(R.id.payVip);
        v1 = findViewById(R.id.vv1);
        v2 = findViewById(R.id.vv2);
        v3 = findViewById(R.id.vv3);
        vip1 = findViewById(R.id.selectVip1);
        vip2 = findViewById(R.id.selectVip2);
        vip3 = findViewById(R.id.selectVip3);
        back = findViewById(R.id.back);
        s1 = findViewById(R.id.s1);
        s2 = findViewById(R.id.s2);
        p1 = findViewById(R.id.p1);
        p2 = findViewById(R.id.p2);
        p3 = findViewById(R.id.p3);
        p4 = findViewById(R.id.p4);
        p5 = findViewById(R.id.p5);
        p6 = findViewById(R.id.p6);
        p7 = findViewById(R.id.p7);
        p8 = findViewById(R.id.p8);
        p9 = findViewById(R.id.p9);
    }

    @Override
    public void initData() {
        tiezhiId = getIntent().getStringExtra("id");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        setTitle("开通会员");
        token = (String) SPUtils.get(this, "token", "def");
        // The request is asynchronous, so the price labels and vipType are filled only when the
        // callback runs, not when initData returns.
        getVipData();
    }

    private void getVipData() {
        OkHttpUtils
                .get()
                .url("https://api.example/index/goods")
                .addHeader("AUTHORIZATION", "Bearer " + token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("", "");
                        // A parse failure or missing field jumps to the catch and skips every
                        // later step, so vipType may be left empty or only partly filled.
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            VipData vipData = JSON.toJavaObject(jsonObject, VipData.class);
                            p1.setText(vipData.getData().getMonth().getPrice());
                            p2.setText("¥" + vipData.getData().getMonth().getOri_price());
                            p3.setText(vipData.getData().getYear().getPrice());
                            p4.setText("¥" + vipData.getData().getYear().getOri_price());
                            p5.setText(vipData.getData().getLongs().getPrice());
                            p6.setText("¥" + vipData.getData().getLongs().getOri_price());
                            // Original prices are drawn struck through beside the current prices
                            // set above.
                            p2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            p4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            p6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            p7.setText("每天  ¥" + Chufa(vipData.getData().getMonth().getPrice(), 365));
                            p8.setText("每天  ¥" + Chufa(vipData.getData().getYear().getPrice(), 365));
                            p9.setText("每天  ¥" + Chufa(vipData.getData().getLongs().getPrice(), 365));
                            Utils.setFont(VipActivity.this, p1);
                            Utils.setFont(VipActivity.this, p2);
                            Utils.setFont(VipActivity.this, p3);
                            Utils.setFont(VipActivity.this, p4);
                            Utils.setFont(VipActivity.this, p5);
                            Utils.setFont(VipActivity.this, p6);
                            Utils.setFont(VipActivity.this, p7);
                            Utils.setFont(VipActivity.this, p8);
                            Utils.setFont(VipActivity.this, p9);
                            // The order of these adds fixes the indexes used by onClick: 0 month,
                            // 1 year, 2 long-term.
                            vipType.add(vipData.getData().getMonth().getProduct());
                            vipType.add(vipData.getData().getYear().getProduct());
                            vipType.add(vipData.getData().getLongs().getProduct());
                            // Makes the month plan the one purchased unless the user taps another
                            // plan.
                            type = vipType.get(0);
                        } catch (Exception e) {
                            Log.e("", "");
                        }
                    }
                });
    }

    /**
     * Parses num1 as a float, divides by num2 and formats the quotient with DecimalFormat "0.00";
     * for example "365" and 365 give "1.00", and "99" and 365 give about 0.2712, shown as "0.27".
     * A num1 that is not a number makes Float.valueOf throw NumberFormatException.
     */
    public static String Chufa(String num1, int num2) {
        DecimalFormat df = new DecimalFormat("0.00");
        float c = Float.valueOf(num1).floatValue() / num2;
        String e1 = df.format(c);
        return e1;
    }

    @Override
    public void initListener() {
        wxPay.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        payVip.setOnClickListener(this);
        vip1.setOnClickListener(this);
        vip2.setOnClickListener(this);
        vip3.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public int getContentViewID() {
        return R.layout.a_vip;
    }

    /**
     * Dispatches on which view was tapped; plan and channel taps change only local selection
     * state, and network calls start only from the buy button.
     */
    @Override
    public void onClick(View v) {
        // A plan tap shows only its own check icon, gives its row the dd80 background and the
        // other two dd81, and sets type to that plan's product code.
        if (v == vip1) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            vip1.setBackgroundResource(R.mipmap.dd80);
            vip2.setBackgroundResource(R.mipmap.dd81);
            vip3.setBackgroundResource(R.mipmap.dd81);
            type = vipType.get(0);
        } else if (v == vip2) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
            v3.setVisibility(View.GONE);
            vip1.setBackgroundResource(R.mipmap.dd81);
            vip2.setBackgroundResource(R.mipmap.dd80);
            vip3.setBackgroundResource(R.mipmap.dd81);
            type = vipType.get(1);
        } else if (v == vip3) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.VISIBLE);
            vip1.setBackgroundResource(R.mipmap.dd81);
            vip2.setBackgroundResource(R.mipmap.dd81);
            vip3.setBackgroundResource(R.mipmap.dd80);
            type = vipType.get(2);
        } else if (v == wxPay) {
            // payStatus 0 later routes a purchase to paymentWxpay, and 1 to payWithAlipay; ico_a10
            // marks the chosen channel and ico_a9 the other.
            payStatus = 0;
            s1.setBackgroundResource(R.mipmap.ico_a10);
            s2.setBackgroundResource(R.mipmap.ico_a9);
        } else if (v == aliPay) {
            payStatus = 1;
            s1.setBackgroundResource(R.mipmap.ico_a9);
            s2.setBackgroundResource(R.mipmap.ico_a10);
        } else if (v == payVip) {
            // Mode 0 marks a purchase attempt: a member gets a Toast, and a non-member goes on to
            // payment.
            getUserInfo(token, 0);
        } else if (v == back) {
            finish();
        }
    }

    /**
     * Fetches member info with the given token; with mode 1 it only updates the stored isVip flag.
     * Inside the callback, type is this int parameter, which hides the field holding the selected
     * product code.
     */
    private void getUserInfo(String token, int type) {
        OkHttpUtils
                .get()
                .url("https://api.example/member/info")
                .addHeader("AUTHORIZATION", "Bearer " + token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("", "");
                        JSONObject jsonObject = JSON.parseObject(response);
                        UserInfoModel userInfoModel = JSON.toJavaObject(jsonObject, UserInfoModel.class);
                        // A code other than 0 does nothing further, so no flag is saved and no
                        // payment starts.
                        if (userInfoModel.getCode() == 0) {
                            if (userInfoModel.getData().getIs_vip()) {
                                if (type == 0) {
                                    Toast.makeText(VipActivity.this, "您已经是会员了", Toast.LENGTH_LONG).show();
                                }
                                // The flag is written for members only; a non-member response
                                // leaves any earlier value untouched.
                                SPUtils.put(VipActivity.this, "isVip", 1);
                            } else {
                                if (type == 0) {
                                    if (payStatus == 0) {
                                        paymentWxpay();
                                    } else {
                                        payWithAlipay();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = (String) SPUtils.get(this, "token", "def");
        // Mode 1 refreshes the saved membership flag without a Toast or a payment.
        getUserInfo(token, 1);
    }

    /**
     * Posts the selected product code as "level"; for "tiezhi" it adds material_id and sends
     * "material" instead. The change goes to a local copy, so the field still reads "tiezhi" for a
     * later tap.
     */
    private void paymentWxpay() {
        PostFormBuilder b = OkHttpUtils
                .post()
                .url("https://api.example/payment/wxpay")
                .addHeader("AUTHORIZATION", "Bearer " + token);
        String type = this.type;
        if (type.equals("tiezhi")) {
            b.addParams("material_id", tiezhiId);
            type = "material";
        }
        b.addParams("level", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("", "");
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            WXPayRspData vipData = JSON.toJavaObject(jsonObject, WXPayRspData.class);
                            // The data object from the response goes straight to wxPay, which
                            // builds the SDK request from it.
                            wxPay(vipData.getData());
                        } catch (Exception e) {
                            Log.e("", "");
                        }
                    }
                });
    }

    /**
     * Builds the same form as paymentWxpay against the Alipay endpoint, then passes the order
     * string in data.res to aliPay.
     */
    private void payWithAlipay() {
        PostFormBuilder b = OkHttpUtils
                .post()
                .url("https://api.example/payment/alipay")
                .addHeader("AUTHORIZATION", "Bearer " + token);
        String type = this.type;
        if (type.equals("tiezhi")) {
            b.addParams("material_id", tiezhiId);
            type = "material";
        }
        b.addParams("level", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("", "");
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            AliPayData vipData = JSON.toJavaObject(jsonObject, AliPayData.class);
                            aliPay(vipData.getData().getRes());
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Copies the prepay fields returned by the server into a PayReq and sends it through api;
     * packageValue is taken from getPaymethod and signType is a fixed string.
     */
    private void wxPay(WXPayRsp vipData) {
        try {
            Intent iii = getIntent();
            // Before the new request goes out, any WeChat callback carried by the current intent
            // is passed to onReq or onResp.
            api.handleIntent(iii, this);
            PayReq request = new PayReq();
            request.appId = vipData.getAppid();
            request.partnerId = vipData.getPartnerid();
            request.prepayId = vipData.getPrepayid();
            request.packageValue = vipData.getPaymethod();
            request.nonceStr = vipData.getNoncestr();
            request.timeStamp = vipData.getTimestamp();
            request.signType = "后台返回的signType";
            request.sign = vipData.getSign();
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setIntent keeps getIntent up to date so the next wxPay call handles this intent too, and
     * handleIntent passes any WeChat callback in it to onReq or onResp.
     */
    @Override
    protected void onNewIntent(Intent iii) {
        super.onNewIntent(iii);
        setIntent(iii);
        api.handleIntent(iii, this);
    }

    /**
     * PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread; the result
     * map is posted to mHandler as message 1 so that the outcome is handled on mHandler's thread.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("", "");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("", "");
    }

    /**
     * Bound to the looper of the thread that builds the activity, so its Toasts are shown there.
     * It ignores msg.what and treats every message as an Alipay result map, which PayResult reads
     * for resultStatus.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(VipActivity.this,
                        "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VipActivity.this, "支付失败",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };
}
