/*
 * Lists places by name. Tapping a row returns that place's geo_code and list_id in an Intent with
 * result code 100, then finishes the activity that owns the adapter. The list is held by
 * reference, and setDatas swaps it without notifying, so the caller must refresh the view
 * afterwards.
 */
package com.drabetro.client.ui.lbs;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * The places of the LBS list; tapping one hands its geo_code and list_id back to the caller
 * (result code 100, like the current-location row).
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * May be null; getItemCount then reports 0.
     */
    private List<CityBean> mDatas;

    public CityAdapter(Activity activity, List<CityBean> datas) {
        this.activity = activity;
        this.mDatas = datas;
    }

    public void setDatas(List<CityBean> datas) {
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CityBean cityBean = mDatas.get(position);
        holder.tvCity.setText(cityBean.getCity());
        // The listener captures this row's bean, so a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("geo_code", cityBean.getGeo_code());
            intent.putExtra("list_id", cityBean.getList_id());
            // LbsMenuFragment's launcher acts only on code 100 with data, and reads list_id from
            // it.
            activity.setResult(100, intent);
            activity.finish();
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvCity;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tvCity);
        }
    }
}
