/*
 * Backs a RecyclerView-based pager with one page per RecordModel and leaves page content to an
 * IViewPage callback. Each bind hands the page's wpage container and its position to
 * getViewPageView, and a tap forwards to viewPageClick. addPages and removePages change the page
 * list, and each of them rebinds every page.
 */
package com.qw.ddnote.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.ddnote.R;
import com.qw.ddnote.adapter.i.IViewPage;
import com.qw.ddnote.model.RecordModel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewPagerViewHolder> {

    private Context context;
    private IViewPage iViewPage;
    /**
     * Never empty after construction, since an empty input gets one blank page.
     */
    private List<RecordModel> recordModelList=new ArrayList<>();

    public ViewPagerAdapter(Context context,IViewPage iViewPage,List<RecordModel> list) {
        this.context = context;
        // A null list throws here. An empty list leaves the internal list holding one blank
        // RecordModel, so the pager still shows a page; otherwise the caller's list is used
        // directly, and later adds and removes change it too.
        if(list.size()==0) recordModelList.add(new RecordModel());
        else recordModelList=list;
        this.iViewPage=iViewPage;
    }

    @Override
    public ViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pager, parent, false);
        return new ViewPagerViewHolder(view);
    }

    /**
     * Appends a blank page at the end; notifyDataSetChanged rebinds all pages, so the callback is
     * asked for every page again.
     */
    public void  addPages(){
        recordModelList.add(new RecordModel());
        notifyDataSetChanged();
    }

    public void  removePages(int pos){
        // pos must be from 0 to size minus 1, or this throws; removing the last page leaves zero
        // pages.
        recordModelList.remove(pos);
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(ViewPagerViewHolder holder, final int position) {
        Log.e("","");

        if(iViewPage!=null){
            // The callback fills the container for this position; the adapter keeps no view state
            // of its own.
            iViewPage.getViewPageView(holder.relativeLayout,position);
        }
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iViewPage!=null){
                    // No position is passed, so the callback cannot tell which page was tapped.
                    iViewPage.viewPageClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordModelList.size();
    }

    class ViewPagerViewHolder extends RecyclerView.ViewHolder {

        TextView tV;
        RelativeLayout relativeLayout;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.wpage);
        }
    }

}
