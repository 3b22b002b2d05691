/*
 * Lists the diary entries of one notebook, identified by the "id" extra, and lets the user open,
 * add or delete entries. getAccountDetailList fetches the entries with the saved token, hands the
 * new list to the adapter and switches between the list layout and an empty-state layout. It runs
 * at start, after each delete, and whenever a "refreshList" event is posted on LiveEventBus.
 * DefineAdapter binds each entry's cover, day, title and weekday, and reports delete taps back
 * through delItem, which posts the removal. Tapping an entry or a write button opens WriteRiji.
 */
package com.qw.ddnote.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.BaseAdapter;
import com.qw.ddnote.adapter.i.IDelItem;
import com.qw.ddnote.model.RecordBean;
import com.qw.ddnote.model.RijiListData;
import com.qw.ddnote.model.RijiListModel;
import com.qw.ddnote.utils.SPUtils;
import com.qw.ddnote.utils.Utils;
import com.qw.ddnote.widget.LoginLoadingDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements IDelItem so that the adapter can hand delete taps back to the activity, which owns
 * the list and the network calls.
 */
public class RijiList extends BaseActivityt implements IDelItem {


    /**
     * Replaced wholesale by each successful fetch, and the adapter receives the same list object
     * each time, so the position passed to delItem indexes the entry the user tapped.
     */
    private List<RijiListData> dataList = new ArrayList<>();
    private ImageView writeRiji;

    private DefineAdapter mAdapter;

    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Notebook id: the key passed to SPUtils for allDiary, the book_id in the fetch, and the "id"
     * extra given to WriteRiji.
     */
    private String id;
    private String token;

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        writeRiji = findViewById(R.id.write_riji);

        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
    }


    @Override
    public void initData() {
        token = (String) SPUtils.get(this, "token", "def");

        ImmersionBar.with(this).
                statusBarColor(R.color.ss1).
                titleBarMarginTop(findViewById(R.id.head_layout)).
                init();
        String name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        setTitle(name);
        allDiary = JSON.parseObject((String) SPUtils.get(this, id, ""), RecordBean.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        swipeRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the still-empty dataList; each fetch later swaps in the server's
        // list through notifyDataSetChanged(List).
        mAdapter = new DefineAdapter(this, dataList, "", id, this);
        swipeRecyclerView.setAdapter(mAdapter);

        getAccountDetailList();

    }

    private RecordBean allDiary;

    @Override
    public void initListener() {
        // Reloads whenever any screen posts to "refreshList", including this activity's own
        // delItem. Observing with this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get("refreshList", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                getAccountDetailList();

            }
        });
        writeRiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RijiList.this, WriteRiji.class);
                intent.putExtra("id", id);
                intent.putExtra("isNew", true);
                startActivity(intent);
            }
        });


    }


    /**
     * Sends the entry's id as a query parameter of a POST. Any response, whatever its content,
     * posts the refresh event and reloads the list; a failed call changes nothing.
     */
    @Override
    public void delItem(int position) {

        OkHttpUtils.post()
                .addHeader("AUTHORIZATION", "Bearer " + token)
                .url("https://api.notebook.example/account-detail/remove?id=" + dataList.get(position).getId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("", "");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("", "");
                //通知主页更新
                LiveEventBus.get("refreshList").post(0);
                getAccountDetailList();
            }
        });
    }

    LoginLoadingDialog dialog;

    /**
     * Every call creates a new non-cancelable dialog and overwrites the field, closing the one an
     * earlier call left open (a delete loads the list twice: its own call and the refresh event).
     * Both callbacks dismiss the dialog the field holds.
     */
    private void getAccountDetailList() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new LoginLoadingDialog(this, R.style.jpw_dialog);
        // A transparent window background leaves only the dialog's own layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
        OkHttpUtils.get()
                .url("https://api.notebook.example/account-detail/list?book_id=" + id)
                .addHeader("AUTHORIZATION", "Bearer " + token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("", "");
            }

            @Override
            public void onResponse(String response, int idd) {
                Log.e("", "");
                if (dialog != null) {
                    dialog.dismiss();
                }
                JSONObject jsonObject = JSON.parseObject(response);
                RijiListModel bookModel = JSON.toJavaObject(jsonObject, RijiListModel.class);
                // Only code 0 changes the screen; other codes leave the previous list and layout
                // in place.
                if (bookModel.getCode() == 0) {
                    dataList = bookModel.getData();
                    // An empty list switches to the empty state: img2 and llnlist appear, llst and
                    // writeRiji are hidden, and img2 becomes the way to start a new entry.
                    if (dataList.size()==0) {
                        findViewById(R.id.img2).setVisibility(View.VISIBLE);
                        writeRiji.setVisibility(View.GONE);
                        findViewById(R.id.llst).setVisibility(View.GONE);
                        findViewById(R.id.llnlist).setVisibility(View.VISIBLE);


                        findViewById(R.id.img2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(RijiList.this, WriteRiji.class);
                                intent.putExtra("id", id);
                                intent.putExtra("isNew", true);
                                startActivity(intent);
                            }
                        });

                    }else{
                        findViewById(R.id.llst).setVisibility(View.VISIBLE);
                        findViewById(R.id.img2).setVisibility(View.GONE);
                        writeRiji.setVisibility(View.VISIBLE);
                        findViewById(R.id.llnlist).setVisibility(View.GONE);


                    }
                    // Called in both branches, so emptying the list also clears any rows still
                    // showing.
                    mAdapter.notifyDataSetChanged(dataList);
                }
            }
        });


    }


    /**
     * The listener the constructor sets on mRightBtn is replaced on every bind by the adapter's
     * delete listener, so this class's onClick has no effect on deletes.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout mRightBtn;
        ImageView itemDiaryImg;
        TextView timeNum;
        Button mLeftBtn;
        Button mMiddleBtn;
        TextView title;
        TextView week;
        LinearLayout conetntView;

        ViewHolder(View itemView) {
            super(itemView);
            week = itemView.findViewById(R.id.week);
            conetntView = itemView.findViewById(R.id.content_view);
            timeNum = itemView.findViewById(R.id.time_num);
            title = itemView.findViewById(R.id.title);
            mRightBtn = itemView.findViewById(R.id.right_view);
            itemDiaryImg = itemView.findViewById(R.id.item_diary_img);
            mRightBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the context and the delete
     * callback are passed in explicitly.
     */
    private static class DefineAdapter extends BaseAdapter<ViewHolder> {

        List<RijiListData> recordModels;
        Context context;
        String time;
        String subtitle;
        String id;
        IDelItem iDelItem;

        DefineAdapter(Context context, List<RijiListData> recordModels, String subtitle, String id, IDelItem iDelItem) {
            super(context);
            this.context = context;
            this.recordModels = recordModels;
            this.subtitle = subtitle;
            this.id = id;
            this.iDelItem = iDelItem;
        }

        /**
         * Replaces the backing list reference with the given list and redraws every row.
         */
        @Override
        public void notifyDataSetChanged(List<RijiListData> recordModels) {
            this.recordModels = recordModels;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return recordModels.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_define, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // position is captured when the row is bound; every change to the list goes through a
            // full notifyDataSetChanged, so all rows are rebound and their captured positions stay
            // current.
            holder.conetntView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WriteRiji.class);
                    intent.putExtra("id", id);
                    // The editor receives the book id, the entry id and its title, and opens
                    // the entry at its first page. "isNew" is not set, unlike the write buttons.
                    intent.putExtra("pageId", recordModels.get(position).getId());
                    intent.putExtra("title", recordModels.get(position).getTitle());
                    context.startActivity(intent);
                }
            });
            // Exceptions thrown here, such as Glide rejecting a destroyed activity context, are
            // swallowed so the row still gets its text.
            try {
                Glide.with(context).load(recordModels.get(position).getItem_cover()).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transition(DrawableTransitionOptions.withCrossFade(200)).into(holder.itemDiaryImg);

            } catch (Exception e) {
            }
            holder.timeNum.setText(recordModels.get(position).getDay());
            holder.title.setText((recordModels.get(position).getTitle()));
            holder.week.setText(recordModels.get(position).getWeek());
            Utils.setFont(context, holder.timeNum);
            Utils.setFont(context, holder.title);
            Utils.setFont(context, holder.week);
            // The delete tap passes the bound position to the activity, which looks up the entry
            // in its own dataList.
            holder.mRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iDelItem != null) {
                        iDelItem.delItem(position);
                    }

                }
            });

        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.acticity_riji_list;
    }

}
