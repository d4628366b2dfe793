/*
 * Runs a system reset of a word card by flashing its firmware over OTA, for either the standard
 * card or the Plus card. The card's serial comes from the launching intent, and whether it is a
 * Plus card is worked out once from that serial. Together these pick the messenger, the AbProduct,
 * the way files are fetched and the OTA screen used in every later step. Tapping the reset button
 * opens a confirmation dialog. Confirming either goes straight to OTA, if the card with this
 * serial is already connected, or first opens a scan-and-connect screen and checks the connection
 * again in onActivityResult. goOTA checks the network, asks for the current version, reuses local
 * firmware files when they are valid and downloads them otherwise, then opens the OTA screen; an
 * OK result from that screen is passed back to this activity's caller and the page finishes.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.youdao.wisdom.databinding.ActivityWordcardResetBinding;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Utils;
import com.youdao.wisdombase.view.SimpleDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

public class WordCardResetActivity extends WisdomNormalActivity<ActivityWordcardResetBinding> {

    /**
     * Intent extra key for the card serial; doBeforeSetContentView reads it back into wordCardSn.
     */
    public static final String WORDCARD_SN = "wordcard_sn";
    /**
     * Request codes 1000 and 1002 mark the scan-and-connect screens (standard and Plus), and 1001
     * and 1003 mark the OTA screens; onActivityResult branches on these values.
     */
    public static final int REQUEST_CODE_4_SCAN_BLE = 1000;
    public static final int REQUEST_CODE_4_OTA = 1001;
    public static final int REQUEST_CODE_4_SCAN_BLE_PLUS = 1002;
    public static final int REQUEST_CODE_4_OTA_PLUS = 1003;

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added only in that case.
     */
    public static void goWordCardResetActivity(Context mContext, String wordcardSn) {
        Intent intent = new Intent(mContext, WordCardResetActivity.class);
        intent.putExtra(WORDCARD_SN, wordcardSn);
        if (!(mContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Builds the same intent as goWordCardResetActivity but does not start it and never adds the
     * new-task flag, so the caller decides how to launch it.
     */
    public static Intent getWordCardResetActivity(Context mContext, String wordcardSn) {
        Intent intent = new Intent(mContext, WordCardResetActivity.class);
        intent.putExtra(WORDCARD_SN, wordcardSn);
        return intent;
    }

    /**
     * The confirmation dialog currently shown; resetNow replaces it, and onPause dismisses it when
     * the activity is finishing.
     */
    private SimpleDialog commitDialog;

    private String wordCardSn;

    /**
     * Set once from the serial; every branch between the standard and Plus flows reads this flag
     * rather than checking the serial again.
     */
    private boolean isWordCardPlus;

    @Override
    protected boolean doBeforeSetContentView() {
        // TextUtils.isEmpty treats null as empty, so a missing extra and an empty string both make
        // this return false.
        wordCardSn = getIntent().getStringExtra(WORDCARD_SN);
        isWordCardPlus = HardwareDevice.WORDCARD.isWordCardPlus(wordCardSn);
        return !TextUtils.isEmpty(wordCardSn);
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_wordcard_reset;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.system_reset);
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    protected void initViews() {
        mContentBinding.tvResetNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetNow();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void resetNow() {
        // Any dialog still showing is dismissed before a new one is built, so repeated taps never
        // stack confirmation dialogs.
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
        commitDialog = new SimpleDialog.Builder(this)
                .setContentView(R.layout.dialog_wordcard_recovery_commit)
                .style(R.style.SimpleDialog)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    @Override
                    public void initViews(SimpleDialog simpleDialog) {

                    }


                    @Override
                    public void initListeners(final SimpleDialog simpleDialog) {
                        simpleDialog.getView(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The statistics event is recorded first; the reset flow then
                                // starts, and the dialog is dismissed afterwards.
                                AppContext.doActionStatistics(null, "ota_system_reset_page_confirm_click");
                                resetNowInternal();
                                simpleDialog.dismiss();
                            }
                        });
                        simpleDialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                simpleDialog.dismiss();
                            }
                        });
                    }


                    @Override
                    public void initData(SimpleDialog simpleDialog) {

                    }
                })
                .windowWidth(Integer.MIN_VALUE)
                .setPreContentSize(true)//基于内容大小设置预设的宽高
                .setGravity(Gravity.CENTER)
                .build();

        commitDialog.show();
    }

    /**
     * Compares the messenger's connected device number with this serial, so a different card that
     * happens to be connected is never flashed. If there is no match, the scan-and-connect screen
     * is opened for this serial, and the result is checked again in onActivityResult.
     */
    private void resetNowInternal() {
        if (isWordCardPlus) {
            DeviceBean connectedWordCardPlus = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
            if (connectedWordCardPlus != null && wordCardSn.equals(connectedWordCardPlus.getDeviceNo())) {
                goOTA();
                return;
            }
            Intent intentPlus = WisdomWordCardPlusMessenger.INSTANCE.getScanAndConnectDeviceIntent(this, AppContext.user().getYid(), AppContext.user().getUserName(),
                    wordCardSn, "", true, false);
            startActivityForResult(intentPlus, REQUEST_CODE_4_SCAN_BLE_PLUS);
        } else {
            DeviceBean connectedWordCard = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
            if (connectedWordCard != null && wordCardSn.equals(connectedWordCard.getDeviceNo())) {
                goOTA();
                return;
            }
            Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(this, AppContext.user().getYid(), AppContext.user().getUserName(),
                    wordCardSn, "", true, false);
            startActivityForResult(intent, REQUEST_CODE_4_SCAN_BLE);
        }
    }

    /**
     * Shows the loading indicator, then looks up the version for the product matching the card
     * type. Only status 1000 goes on to fetch firmware; any other status is shown in a failure
     * toast with its code, so a status of 2001, for example, ends here with that number in the
     * message.
     */
    private void requestAbDeviceSystemDownloadUrl(final String wordCardSn, final boolean fontOTA) {
        showDefaultLoading();
        AbProduct abProduct = isWordCardPlus ? AbProduct.YD_WORD_CARD_PLUS : AbProduct.YD_WORD_CARD_1;

        addDisposable(abProduct.getAbManager().checkVersionWithCache(wordCardSn,
                abProduct.getFirstVersion(), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AbNewVersion>() {
                    @Override
                    public void accept(final AbNewVersion abNewVersion) throws Exception {
                        int status = abNewVersion.getStatus();
                        if (status == 1000) {
                            final AbNewVersion.Version versionData = abNewVersion.getData().getVersion();
                            // The version data is stored under the serial before any file lookup
                            // starts, so it is kept even when the local lookup or the download
                            // fails later.
                            AbDataStore.INSTANCE.putVersionData(wordCardSn, versionData);

                            // For a Plus card, local files are used only when the lookup returns
                            // something other than the empty sentinel and both the system file and
                            // the font file are valid. In every other case, including an error
                            // during the lookup, the flow falls back to downloading.
                            if (isWordCardPlus) { // 仅获取 系统和字库
                                addDisposable(AbDownload.INSTANCE.getWordCardPlusSystem(versionData)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<AbDownload.PlusCardFile>() {
                                            @Override
                                            public void accept(AbDownload.PlusCardFile plusCardFile) throws Exception {
                                                if (plusCardFile == AbDownload.INSTANCE.getPlusCardFileEmpty() ||
                                                        !plusCardFile.isSystemAndFontValid()) {// 本地无有效"系统"文件
                                                    downloadSystemFile(wordCardSn, versionData, fontOTA);
                                                } else {
                                                    hideDefaultLoading();
                                                    goOTA4PlusInternal(wordCardSn, plusCardFile.getSystem(), plusCardFile.getFont());
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                downloadSystemFile(wordCardSn, versionData, fontOTA);
                                            }
                                        }));
                            } else {
                                // The standard card passes fontOTA through to the file lookup.
                                // FileEmpty.INSTANCE is a sentinel compared by identity and means
                                // no usable local file, which leads to a download; a lookup error
                                // also leads to a download.
                                addDisposable(AbDownload.INSTANCE.getWordCardSystem(versionData, fontOTA)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<File>() {
                                            @Override
                                            public void accept(File file) throws Exception {
                                                if (file == AbDownload.FileEmpty.INSTANCE) { // 本地无有效"系统"文件
                                                    downloadSystemFile(wordCardSn, versionData, fontOTA);
                                                } else {
                                                    hideDefaultLoading();
                                                    goOTAInternal(wordCardSn, file, fontOTA);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                downloadSystemFile(wordCardSn, versionData, fontOTA);
                                            }
                                        }));
                            }
                        } else {
                            resetFailToast(status);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), Utils.getStackTrace(throwable));
                        resetFailToast();
                    }
                }));

    }

    /**
     * Holds the download started by downloadSystemFile; a previous task that is still valid is
     * cancelled first, so at most one download started from this activity is in progress.
     */
    private AbDownloadTask abDownloadTask;
    /**
     * withFont is the fontOTA value passed down unchanged, and goOTA always passes true. The
     * loading indicator is shown again here because this method is also reached from error
     * callbacks.
     */
    private void downloadSystemFile(final String wordCardSn, final AbNewVersion.Version versionData, final Boolean withFont) {
        showDefaultLoading();

        if (abDownloadTask != null && abDownloadTask.isValid()) {
            abDownloadTask.cancel();
            abDownloadTask = null;
        }
        abDownloadTask = AbDownload.INSTANCE.download(versionData, new OnAbDownloadListener<AbNewVersion.Version>() {
            @Override
            public void onDownloadProgress(AbNewVersion.Version version, float progress) {

            }

            // After the download succeeds, the files are read again from the version. This time a
            // missing or invalid result is reported as a failure instead of starting another
            // download, so the flow cannot loop between lookup and download.
            @Override
            public void onDownloadSuccess(AbNewVersion.Version version) {
                if (isWordCardPlus) {
                    addDisposable(AbDownload.INSTANCE.getWordCardPlusSystem(version)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<AbDownload.PlusCardFile>() {
                                @Override
                                public void accept(AbDownload.PlusCardFile plusCardFile) throws Exception {
                                    hideDefaultLoading();
                                    if (plusCardFile == AbDownload.INSTANCE.getPlusCardFileEmpty() ||
                                            !plusCardFile.isSystemAndFontValid()) {// 本地无有效"系统"文件
                                        resetFailToast();
                                    } else {
                                        goOTA4PlusInternal(wordCardSn, plusCardFile.getSystem(), plusCardFile.getFont());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    resetFailToast();
                                }
                            }));
                } else {
                    addDisposable(AbDownload.INSTANCE.getWordCardSystem(version, withFont)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    hideDefaultLoading();
                                    if (file == AbDownload.FileEmpty.INSTANCE) {
                                        resetFailToast();
                                    } else {
                                        goOTAInternal(wordCardSn, file, withFont);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    resetFailToast();
                                }
                            }));
                }

            }

            // A paused download, a download error and a cancelled download all end in the same
            // failure toast. Progress callbacks are ignored, so the plain loading indicator stays
            // up for the whole download.
            @Override
            public void onDownloadPaused(AbNewVersion.Version version) {
                resetFailToast();
            }

            @Override
            public void onDownloadError(AbNewVersion.Version version, Throwable throwable) {
                resetFailToast();
            }

            @Override
            public void onDownloadCanceled(AbNewVersion.Version version) {
                resetFailToast();
            }
        });
    }

    /**
     * Both failure helpers hide the loading indicator before showing a toast, so every failure
     * path, whatever stage it happens at, leaves the screen with no spinner still showing.
     */
    private void resetFailToast() {
        hideDefaultLoading();
        ToastUtils.show(WordCardResetActivity.this, R.string.reset_fail);
    }

    /**
     * Puts the numeric server status into the failure message so the user can see which status the
     * version check returned.
     */
    private void resetFailToast(int status) {
        hideDefaultLoading();
        ToastUtils.show(WordCardResetActivity.this, getString(R.string.reset_fail_with_code, status));
    }

    /**
     * Hands the firmware's absolute path, this page's title and the font flag to the standard OTA
     * screen; its result comes back under REQUEST_CODE_4_OTA.
     */
    private void goOTAInternal(final String wordCardSn, File file, final Boolean fontOTA) {
        Intent intent = WisdomWordCardMessenger.INSTANCE.getLocalStartOTAIntent(this, AppContext.user().getYid(),
                wordCardSn, file.getAbsolutePath(), getPageTitle(),fontOTA);
        startActivityForResult(intent, REQUEST_CODE_4_OTA);
    }

    /**
     * Both the system file and the font file must be present. If either is null the method returns
     * without opening OTA, and since callers have already hidden the loading indicator, the user
     * sees no further change.
     */
    private void goOTA4PlusInternal(final String wordCardSn, File file, File ttfFile) {
        if (file == null || ttfFile == null) { // 系统和字库文件都需要存在
            return;
        }
        Intent intent = WisdomWordCardPlusMessenger.INSTANCE.getWordCardOtaIntent(this, AppContext.user().getYid(),
                wordCardSn, file.getAbsolutePath(),ttfFile.getAbsolutePath(), 0, getPageTitle());
        startActivityForResult(intent, REQUEST_CODE_4_OTA_PLUS);
    }

    /**
     * The network is checked before any request is made; when it is offline only a toast is shown,
     * and nothing else changes.
     */
    private void goOTA() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.bpNo_network_toast);
            return;
        }
        requestAbDeviceSystemDownloadUrl(wordCardSn, true);
    }

    /**
     * The scan results ignore resultCode. Instead they ask the messenger again whether the card
     * with this serial is connected, so a cancelled scan or a connection to another card does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_4_SCAN_BLE) { // 扫描并连接设备
            DeviceBean connectedWordCard = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
            if (connectedWordCard != null && wordCardSn.equals(connectedWordCard.getDeviceNo())) {
                goOTA();
            }
        } else if (requestCode == REQUEST_CODE_4_SCAN_BLE_PLUS) {
            DeviceBean connectedWordCardPlus = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
            if (connectedWordCardPlus != null && wordCardSn.equals(connectedWordCardPlus.getDeviceNo())) {
                goOTA();
            }
        } else if (requestCode == REQUEST_CODE_4_OTA ||
                requestCode == REQUEST_CODE_4_OTA_PLUS) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

    }

    /**
     * When the activity is finishing, the dialog is dismissed and the reference cleared, so its
     * window does not outlive the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            if (commitDialog != null && commitDialog.isShowing()) {
                commitDialog.dismiss();
                commitDialog = null;
            }
        }

    }

}
