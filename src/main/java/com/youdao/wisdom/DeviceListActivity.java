/*
 * Screen listing the devices linked to the account. initData moves the multi-state view to
 * LOADING, requests the list, then shows CONTENT with a new adapter on code 0 and ERROR on any
 * other code or on failure. The error view's reload button runs initData again. Tapping a row
 * builds a DeviceInfo from that row's Datum and opens DeviceInfoActivity for a result, and any
 * result that comes back reloads the list.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.databinding.ActivityDeviceListBinding;
import com.youdao.wisdom.databinding.ItemDeviceListBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.DeviceInfo;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 设备列表管理
 */
public class DeviceListActivity extends WisdomNormalActivity<ActivityDeviceListBinding> {

    public static void goDeviceListActivity(Context context) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        mContentBinding.rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Reload calls initData again, which first resets the view to LOADING.
        mContentBinding.multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // The service observable is wrapped by wrapObservableCompat, and the subscription is
        // registered through addDisposable.
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).getListManageDevice())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceListResult>() {
                    @Override
                    public void accept(DeviceListResult deviceListResult) throws Exception {
                        // Each successful load builds a new adapter instead of updating the old
                        // one.
                        if (deviceListResult.getCode() == 0) {
                            mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                            mContentBinding.rvContent.setAdapter(new DeviceAdapter(deviceListResult.getData()));
                        } else {
                            mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error ends in the ERROR state, which offers the reload
                        // button.
                        mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every result, whatever the request or result code, so a cancelled
        // DeviceInfoActivity also refreshes the list.
        initData();
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public String getPageTitle() {
        return "已关联设备";
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    /**
     * Adapter over one fixed list of device records. getItemCount calls size(), so the list must
     * not be null.
     */
    class DeviceAdapter extends BaseRVAdapter<DeviceAdapter.DeviceHolder> {

        private final List<DeviceListResult.Datum> data;

        public DeviceAdapter(List<DeviceListResult.Datum> data) {
            this.data = data;
        }

        @Override
        public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated with the activity's inflater and no parent, and the holder gets
            // its root view.
            return new DeviceHolder(ItemDeviceListBinding.inflate(getLayoutInflater()).getRoot());
        }

        @Override
        public void onBindViewHolder(DeviceHolder holder, int position) {
            DeviceListResult.Datum datum = data.get(position);
            // The device image is loaded as a bitmap from its URI, center-cropped, cached with
            // DiskCacheStrategy.ALL and shown over a placeholder icon while loading.
            Glide.with(DeviceListActivity.this)
                    .asBitmap()
                    .load(Uri.parse(datum.getDeviceImg()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.dictpen_icon)
                    .into(holder.bind.ivIconDevice);
            holder.bind.tvTitleDevice.setText(datum.getDeviceName());
            //"未知"状态时，不显示
            String syntime = datum.getSyntime();
            // Sync time and its divider are hidden when the text is empty or is "未知" after
            // trimming, e.g. " 未知 ". Both branches set visibility explicitly because holders are
            // reused.
            if (TextUtils.isEmpty(syntime) || syntime.trim().equals("未知")) {
                holder.bind.tvSubtitleDevice.setVisibility(View.GONE);
                holder.bind.viewLine.setVisibility(View.GONE);
            } else {
                holder.bind.tvSubtitleDevice.setVisibility(View.VISIBLE);
                holder.bind.viewLine.setVisibility(View.VISIBLE);
                holder.bind.tvSubtitleDevice.setText(syntime);
            }
            holder.bind.tvNicknameDevice.setText(datum.getDeviceYidNickname());
            // Shows the limited SN, e.g. "SN: " followed by the value from getLimitSn().
            holder.bind.tvSnDevice.setText(String.format("SN: %s", datum.getLimitSn()));
            // The Datum is kept as rlDevice's tag; the click handler reads the tag of the clicked
            // view and ignores anything that is not a Datum.
            holder.bind.rlDevice.setTag(datum);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class DeviceHolder extends BaseRVAdapter.BaseViewHolder<ItemDeviceListBinding> {

            public DeviceHolder(View itemView) {
                super(itemView);

                // The listener is set once per holder; it reads the tag at click time, so it
                // follows whatever row was bound last.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof DeviceListResult.Datum) {
                            DeviceListResult.Datum datum = (DeviceListResult.Datum) tag;
                            // Copies ten Datum fields into DeviceInfo, in constructor order.
                            DeviceInfo deviceInfo = new DeviceInfo(datum.getHid(), datum.getYid(),
                                    datum.getDeviceName(), datum.getDeviceProduct(),
                                    datum.getDeviceSn(), datum.getDeviceFrontImg(),
                                    datum.getProductName(), datum.getDeviceVersion(),
                                    datum.isDeviceUpgrade(), datum.isFunctionControl());
                            // Opened for a result with request code 0; onActivityResult reloads
                            // the list when it returns.
                            DeviceInfoActivity.goDeviceInfoActivity4Result(DeviceListActivity.this, 0, deviceInfo);
                        }
                    }
                });
            }
        }
    }

}
