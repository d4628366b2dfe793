/*
 * RecyclerView adapter that lists devices to choose from. Each row shows the device image, name,
 * sync time, nickname and SN. Tapping a row's choose button hands that row's Datum to the
 * listener. A single click listener serves every row by reading the Datum stored in the button's
 * tag during bind. The list is kept by reference, so item count and binding follow any later
 * changes to it.
 */
package com.youdao.wisdom.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.wisdom.R;
import com.youdao.wisdom.databinding.ItemRvEquipmentChooseBinding;
import com.youdao.wisdom.services.bean.DeviceListResult;

import java.util.List;

public class EquipmentAdapter extends BaseRVAdapter<BaseRVAdapter.BaseViewHolder<ItemRvEquipmentChooseBinding>> {

    private final Activity activity;
    private final List<DeviceListResult.Datum> datumList;
    private final OnEquipmentChosenListener listener;
    private final View.OnClickListener onItemClickListener;

    public EquipmentAdapter(Activity activity, List<DeviceListResult.Datum> datumList, OnEquipmentChosenListener listener) {
        this.activity = activity;
        this.datumList = datumList;
        this.listener = listener;
        // Views whose tag is not a Datum are ignored, so the listener depends on the tag set in
        // onBindViewHolder.
        onItemClickListener = v -> {
            final Object tag = v.getTag();
            if (tag instanceof DeviceListResult.Datum) {
                listener.onEquipmentChosen((DeviceListResult.Datum) tag);
            }
        };
    }

    @NonNull
    @Override
    public BaseViewHolder<ItemRvEquipmentChooseBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is inflated without a parent view group.
        return new BaseViewHolder<>(ItemRvEquipmentChooseBinding.inflate(activity.getLayoutInflater()).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<ItemRvEquipmentChooseBinding> holder, int position) {
        final DeviceListResult.Datum datum = datumList.get(position);
        // The image URI is cached on disk, and the pen icon is shown until the image loads.
        Glide.with(activity).asBitmap().load(Uri.parse(datum.getDeviceImg())).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.dictpen_icon).into(holder.bind.ivIcon);
        holder.bind.tvTitle.setText(datum.getDeviceName());
        final String syntime = datum.getSyntime();
        // A null or empty sync time, or "未知" after trimming, hides the subtitle and its divider
        // line. Both branches set visibility because recycled rows may keep the previous state.
        if (TextUtils.isEmpty(syntime) || syntime.trim().equals("未知")) {
            holder.bind.tvSubtitle.setVisibility(View.GONE);
            holder.bind.viewLine.setVisibility(View.GONE);
        } else {
            holder.bind.tvSubtitle.setVisibility(View.VISIBLE);
            holder.bind.viewLine.setVisibility(View.VISIBLE);
            holder.bind.tvSubtitle.setText(syntime);
        }
        holder.bind.tvNickname.setText(datum.getDeviceYidNickname());
        // For example, a limitSn of ABC123 shows as "SN: ABC123".
        holder.bind.tvSn.setText(String.format("SN: %s", datum.getLimitSn()));
        // The tag is reset on every bind so a recycled button always points at its current row's
        // Datum.
        holder.bind.tvChoose.setTag(datum);
        holder.bind.tvChoose.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    public interface OnEquipmentChosenListener {

        void onEquipmentChosen(DeviceListResult.Datum datum);
    }
}
