/*
 * Restores the system firmware of a word card whose serial number arrives in the launching intent.
 * A button tap first makes sure that exact device is connected, opening a scan-and-connect screen
 * if it is not. It then asks for the latest version, reuses a stored firmware file or downloads
 * one, and opens the OTA screen. The serial decides once, in doBeforeSetContentView, whether the
 * plus or the plain card path is used: messenger, product, file lookup and request code all follow
 * isWordCardPlus. Scan and OTA results come back through onActivityResult, and a successful OTA
 * closes this screen with RESULT_OK.
 */
package com.youdao.wisdom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.basejlwapper.bean.DeviceBean;
import com.youdao.log.YdLog;
import com.youdao.wisdom.ab.AbDataStore;
import com.youdao.wisdom.ab.AbDownload;
import com.youdao.wisdom.ab.AbDownloadTask;
import com.youdao.wisdom.ab.AbProduct;
import com.youdao.wisdom.ab.OnAbDownloadListener;
import com.youdao.wisdom.ab.service.bean.AbNewVersion;
import com.youdao.wisdom.bean.HardwareDevice;
import com.youdao.wisdom.component.WisdomWordCardMessenger;
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger;
import com.youdao.wisdom.databinding.ActivityWordcardRecoveryBinding;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class WordCardRecoverActivity extends WisdomNormalActivity<ActivityWordcardRecoveryBinding> {
    /**
     * Intent extra keys read back in doBeforeSetContentView; build the intent with
     * getWordCardRecoverActivity so both are set together.
     */
    public static final String WORDCARD_SN = "wordcard_sn";
    public static final String WORDCARD_RECOVERY_EMPTY = "wordcard_recovery_empty";

    private String wordCardSn;
    private boolean isWordCardPlus;
    private boolean isRecoveryEmpty;

    public static final int REQUEST_CODE_4_SCAN_BLE = 1000;
    public static final int REQUEST_CODE_4_OTA = 1001;
    public static final int REQUEST_CODE_4_OTA_PLUS = 1002;

    /**
     * Passing isRecoveryEmpty true shows only the empty view, so the serial may then be null or
     * empty without failing the content check.
     */
    public static Intent getWordCardRecoverActivity(Context context, boolean isRecoveryEmpty, String sn) {
        return new Intent(context, WordCardRecoverActivity.class)
                .putExtra(WORDCARD_SN, sn)
                .putExtra(WORDCARD_RECOVERY_EMPTY, isRecoveryEmpty);
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_wordcard_recovery;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.system_recovery);
    }

    @Override
    protected void initViews() {
        // If the connected device already has this serial, OTA starts at once. Otherwise the scan
        // screen opens, and its result is checked again in onActivityResult under
        // REQUEST_CODE_4_SCAN_BLE.
        mContentBinding.tvRecoveryNow.setOnClickListener(v -> {
            if (isWordCardPlus) {
                DeviceBean deviceBean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
                if (deviceBean != null && wordCardSn.equals(deviceBean.getDeviceNo())) {
                    goOTA();
                    return;
                }

                // Passes the current user's id and name plus the target serial so the scan screen
                // connects to this specific card.
                Intent intent = WisdomWordCardPlusMessenger.INSTANCE.getScanAndConnectDeviceIntent(this, AppContext.user().getYid(), AppContext.user().getUserName(),
                        wordCardSn, "", true, false);
                startActivityForResult(intent, REQUEST_CODE_4_SCAN_BLE);
            } else {
                DeviceBean deviceBean = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                if (deviceBean != null && wordCardSn.equals(deviceBean.getDeviceNo())) {
                    goOTA();
                    return;
                }

                Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(this, AppContext.user().getYid(), AppContext.user().getUserName(),
                        wordCardSn, "", true, false);
                startActivityForResult(intent, REQUEST_CODE_4_SCAN_BLE);
            }
        });
    }

    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        wordCardSn = intent.getStringExtra(WORDCARD_SN);
        // Computed before any view exists; every later branch between plus and plain card reads
        // this field instead of the serial.
        isWordCardPlus = HardwareDevice.WORDCARD.isWordCardPlus(wordCardSn);
        // A missing extra defaults to true, so an intent without it lands in the empty state.
        isRecoveryEmpty = intent.getBooleanExtra(WORDCARD_RECOVERY_EMPTY, true);
        // A serial number is only required when there is something to recover
        return !isRecoveryEmpty ? !TextUtils.isEmpty(wordCardSn) : true;
    }

    @Override
    protected void initData() {
        // INVISIBLE rather than GONE, so both views keep their layout space and only one is seen.
        mContentBinding.tvEmpty.setVisibility(isRecoveryEmpty ? View.VISIBLE : View.INVISIBLE);
        mContentBinding.llContent.setVisibility(isRecoveryEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    /**
     * Checks the server version for the serial and gives checkVersionWithCache the font version
     * for plus cards or the first version for plain cards. Status 1000 is treated as success, and
     * any other status shows a failure toast with that code. On success it tries a stored file
     * first and falls back to downloadSystemFile when none is usable. The loading view stays up
     * until one of these branches hides it.
     */
    private void requestAbDeviceSystemDownloadUrl(String sn, boolean isFontIncluded) {
        showDefaultLoading();
        AbProduct abProduct = isWordCardPlus ? AbProduct.YD_WORD_CARD_PLUS : AbProduct.YD_WORD_CARD_1;
        Disposable mDisposable = abProduct.getAbManager()
                .checkVersionWithCache(sn
                        , isWordCardPlus ? AbProduct.YD_WORD_CARD_PLUS.getFontVersion() : AbProduct.YD_WORD_CARD_1.getFirstVersion()
                        , null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            int status = response.getStatus();
                            if (status == 1000) {
                                AbNewVersion.Version versionData = response.getData().getVersion();
                                // Keeps the version data under this serial before any file lookup,
                                // whichever branch follows.
                                AbDataStore.INSTANCE.putVersionData(sn, versionData);
                                if (isWordCardPlus) {
                                    addDisposable(AbDownload.INSTANCE.getWordCardPlusSystem(versionData)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(plusCardFile -> {
                                                // Identity check against the store's empty sentinel.
                                                // A plus file whose font is not valid is also
                                                // treated as missing and downloaded again.
                                                if (plusCardFile == AbDownload.INSTANCE.getPlusCardFileEmpty() || !plusCardFile.isFontValid()) {
                                                    downloadSystemFile(sn, versionData, isFontIncluded);
                                                } else {
                                                    hideDefaultLoading();
                                                    goOTA4PlusInternal(sn, plusCardFile.getSystem(), plusCardFile.getFont());
                                                }
                                            }, throwable -> {
                                                // A lookup error is not shown to the user; it just
                                                // falls back to downloading.
                                                downloadSystemFile(sn, versionData, isFontIncluded);
                                            }));
                                } else {
                                    addDisposable(AbDownload.INSTANCE.getWordCardSystem(versionData, isFontIncluded)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(file -> {
                                                if (file == AbDownload.FileEmpty.INSTANCE) {
                                                    downloadSystemFile(sn, versionData, isFontIncluded);
                                                } else {
                                                    hideDefaultLoading();
                                                    goOTAInternal(sn, file, isFontIncluded);
                                                }
                                            }, throwable -> {
                                                downloadSystemFile(sn, versionData, isFontIncluded);
                                            }));
                                }
                            } else {
                                // For example, a status of 1001 shows the failure message with
                                // 1001 filled in.
                                resetFailToast(status);
                            }
                        },
                        throwable -> {
                            // Logs the full stack trace under the product name before the generic
                            // failure toast.
                            YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), Utils.getStackTrace(throwable));
                            resetFailToast();
                        }
                );
        addDisposable(mDisposable);
    }

    /**
     * Holds at most one download task; each call to downloadSystemFile replaces it.
     */
    private AbDownloadTask mAbDownloadTask;

    private void downloadSystemFile(String sn, AbNewVersion.Version versionData, Boolean isFontIncluded) {
        showDefaultLoading();

        // Cancels a still-valid earlier task first, so two downloads do not both drive the loading
        // view and the OTA launch.
        if (mAbDownloadTask != null && mAbDownloadTask.isValid()) {
            mAbDownloadTask.cancel();
            mAbDownloadTask = null;
        }

        // Progress is ignored and the spinner just stays up. Error, cancel and pause each end in
        // the plain failure toast.
        mAbDownloadTask = AbDownload.INSTANCE.download(versionData, new OnAbDownloadListener<AbNewVersion.Version>() {
            @Override
            public void onDownloadProgress(AbNewVersion.Version task, float progress) {
            }

            @Override
            public void onDownloadError(AbNewVersion.Version task, Throwable throwable) {
                resetFailToast();
            }

            @Override
            public void onDownloadCanceled(AbNewVersion.Version task) {
                resetFailToast();
            }

            @Override
            public void onDownloadPaused(AbNewVersion.Version task) {
                resetFailToast();
            }

            @Override
            public void onDownloadSuccess(AbNewVersion.Version task) {
                // Reads the stored file again after the download. Unlike the first lookup, an
                // empty or invalid result now fails instead of downloading once more, so a file
                // that keeps failing cannot cause an endless loop.
                if (isWordCardPlus) {
                    addDisposable(AbDownload.INSTANCE.getWordCardPlusSystem(task)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(plusCardFile -> {
                                hideDefaultLoading();

                                if (plusCardFile == AbDownload.INSTANCE.getPlusCardFileEmpty() || !plusCardFile.isFontValid()) {
                                    resetFailToast();
                                } else {
                                    goOTA4PlusInternal(sn, plusCardFile.getSystem(), plusCardFile.getFont());
                                }
                            }, throwable -> {
                                resetFailToast();
                            }));
                } else {
                    addDisposable(AbDownload.INSTANCE.getWordCardSystem(task, isFontIncluded)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file -> {
                                hideDefaultLoading();

                                if (file == AbDownload.FileEmpty.INSTANCE) {
                                    resetFailToast();
                                } else {
                                    goOTAInternal(sn, file, isFontIncluded);
                                }
                            }, throwable -> {
                                resetFailToast();
                            }));
                }
            }
        });
    }

    /**
     * Hides loading before the toast so a failure never leaves the spinner showing.
     */
    private void resetFailToast() {
        hideDefaultLoading();
        ToastUtils.show(this, R.string.data_recovery_fail);
    }

    private void resetFailToast(int status) {
        hideDefaultLoading();
        ToastUtils.show(this, getString(R.string.data_recovery_fail_with_code, status));
    }

    private void goOTAInternal(String wordCardSn, File file, Boolean isFontIncluded) {
        // Hands the firmware's absolute path, this page's title and the font flag to the plain
        // card OTA screen. Its result comes back under REQUEST_CODE_4_OTA.
        startActivityForResult(WisdomWordCardMessenger.INSTANCE.getLocalStartOTAIntent(this, AppContext.user().getYid(), wordCardSn
                , file.getAbsolutePath(), getPageTitle(), isFontIncluded.booleanValue()), REQUEST_CODE_4_OTA);
    }

    private void goOTA4PlusInternal(String wordCardSn, File systemFile, File fontFile) {
        // Only the font file is passed to the plus OTA screen.
        File file = fontFile;
        // A null font file returns without starting OTA or showing a message; callers have already
        // hidden the loading view.
        if (file == null) {
            return;
        }

        // Its result comes back under REQUEST_CODE_4_OTA_PLUS and is handled the same way as the
        // plain card result.
        startActivityForResult(WisdomWordCardPlusMessenger.INSTANCE.getWordCardOtaIntent(this,
                AppContext.user().getYid(), wordCardSn, null, file.getAbsolutePath(), 1, getPageTitle()), REQUEST_CODE_4_OTA_PLUS);
    }

    /**
     * Every OTA start on this screen comes through here, and it always asks for the font to be
     * included. Without a network it only shows a toast and never shows the loading view.
     */
    private void goOTA() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.bpNo_network_toast);
        } else {
            requestAbDeviceSystemDownloadUrl(wordCardSn, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result code is ignored and the connected device is checked again instead. If it
        // still does not match the serial, nothing happens, and the user can tap the button to
        // retry.
        if (requestCode == REQUEST_CODE_4_SCAN_BLE) {
            if (isWordCardPlus) {
                DeviceBean deviceBean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
                if (deviceBean != null && wordCardSn.equals(deviceBean.getDeviceNo())) {
                    goOTA();
                }
            } else {
                DeviceBean deviceBean = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                if (deviceBean != null && wordCardSn.equals(deviceBean.getDeviceNo())) {
                    goOTA();
                }
            }
        } else if (requestCode == REQUEST_CODE_4_OTA || requestCode == REQUEST_CODE_4_OTA_PLUS) {
            // Any other result leaves this screen open so the user can try the recovery again.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
