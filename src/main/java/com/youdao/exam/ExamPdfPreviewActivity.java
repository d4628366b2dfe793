/*
 * Builds a PDF on the server from exam images and shows it. On start it uploads any local images
 * and saves the full list of image addresses to get a group id. It then asks the server to build
 * the PDF for that group, downloads the file into app files storage and shows it, with a send
 * button to share it. The page's loadPdf bridge call can feed a PDF address into the same download
 * path. requestGeneratePdf drives these steps through RxJava chains that return to the main
 * thread, and the fields filesNeedUpload, filesUrl and groupId carry progress between them, so a
 * reload after a failed save or PDF build skips the steps that already succeeded. A timed fake
 * progress animation runs until real download progress takes over, and finish returns whether a
 * save succeeded plus the uploaded file-to-address pairs as JSON.
 */
package com.youdao.exam;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.youdao.apisupport.FileProviderUtils;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.exam.databinding.ExamActivityWordbookPreviewBinding;
import com.youdao.exam.service.AccountService;
import com.youdao.exam.service.PdfPreviewService;
import com.youdao.exam.service.bean.ExamResult;
import com.youdao.exam.service.bean.LocalExamBean;
import com.youdao.exam.service.bean.PdfResult;
import com.youdao.exam.utils.ServiceUtils;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.normalweb.BaseYDKApi;
import com.youdao.normalweb.NormalWebFragment;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.GsonInstance;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 错题 pdf 预览页
 */
public class ExamPdfPreviewActivity extends WisdomNormalActivity<ExamActivityWordbookPreviewBinding> {


    /**
     * 错题pdf
     */
    public static final int PDF_TYPE_WRONG_QUESTION = 1;

    /**
     * 生词本pdf
     */
    public static final int PDF_TYPE_WORDBOOK = 2;

    public static final int PDF_TYPE_AI_QUESTION = 3;

    public static final int PDF_TYPE_EXAM_PAGE = 4;

    public static final int PDF_TYPE_ALL_EXAM_PAGE = 5;

    /**
     * 出错
     */
    public static final int PDF_LOCAL_ERROR = 0;

    /**
     * Intent extra key for the saved group id, written by goExamPdfPreviewActivity and read in
     * doBeforeSetContentView.
     */
    public static final String GROUP_ID = "group_id";

    public static final String FILE_URL = "file_url";

    public static final String PDF_DATA_TYPE = "pdf_data_type";

    public static final String PDF_DATA_ID = "pdf_data_id";

    public static final String PAGE_TITLE = "page_title";

    /**
     * Intent extra key for the local image paths that still need uploading.
     */
    public static final String FILE_NEED_UPLOAD = "file_need_upload";

    /**
     * Result extra key for a boolean that is true once a save call returned code 0.
     */
    public static final String SAVE_SUCCESS_RESULT = "save_success_result";

    /**
     * Result extra key for the LocalExamBean JSON that pairs each uploaded local path with its
     * server address; finish sets it only when the map holds at least one pair.
     */
    public static final String FILE_URL_MAP_RESULT = "file_url_map_result";

    /**
     * Group the saved images belong to; it is replaced by the server's id after each successful
     * save and then used to build the PDF.
     */
    private String groupId = "";

    /**
     * Local image paths not yet uploaded; an entry is removed once its upload address is known.
     */
    private ArrayList<String> filesNeedUpload = new ArrayList<>();

    /**
     * Server image addresses waiting to be saved; uploaded addresses are appended here, and the
     * list is cleared after a successful save.
     */
    private ArrayList<String> filesUrl = new ArrayList<>();

    private String pageTitle;

    /**
     * Error code shown when an upload fails or an image ends up with no address.
     */
    public static final int ERROR_SAVE_FAIL = -100;

    /**
     * Error code passed to the save callback when the save request itself throws.
     */
    public static final int ERROR_SAVE_FAIL_THROWABLE = -101;

    public static final int ERROR_SAVE_FAIL_UPLOAD = -102;

    /**
     * Downloaded PDF, set only when a download completes; the send button shares it.
     */
    private File pdfFile;

    /**
     * Fake progress animation started by showLoading; it is cancelled when a download starts, when
     * loading ends, or when the activity finishes.
     */
    private ValueAnimator progressValueAnimator;

    private NormalWebFragment normalWebFragment;

    /**
     * Set true by a successful save and reported under SAVE_SUCCESS_RESULT by finish.
     */
    private boolean isSaveSuccess = false;

    /**
     * Local path to uploaded address for the current upload run; requestGeneratePdf creates a new
     * map each time it starts uploads.
     */
    private HashMap<String, String> file2UrlMap;

    /**
     * @param groupId           之前保存过的groupId，如果filesNeedUpload和filesUrl都为空，只从后台获取pdf地址
     * @param filesNeedUpload   需要上传的图片
     * @param filesUrl          已经上传的图片的地址
     * @param pageTitle         页面title
     */
    public static void goExamPdfPreviewActivity(Activity activity, int requestCode, String groupId, ArrayList<String> filesNeedUpload, ArrayList<String> filesUrl, String pageTitle) {
        Intent intent = new Intent(activity, ExamPdfPreviewActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        intent.putStringArrayListExtra(FILE_NEED_UPLOAD, filesNeedUpload);
        intent.putStringArrayListExtra(FILE_URL, filesUrl);
        intent.putExtra(PAGE_TITLE, pageTitle);

        // Started for result, so the caller receives the extras that finish puts together.
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra(GROUP_ID);
        ArrayList<String> urls = intent.getStringArrayListExtra(FILE_NEED_UPLOAD);
        if (urls != null) {
            filesNeedUpload.addAll(urls);
        }

        ArrayList<String> fileUrl = intent.getStringArrayListExtra(FILE_URL);
        if (fileUrl != null) {
            filesUrl.addAll(fileUrl);
        }
        pageTitle = intent.getStringExtra(PAGE_TITLE);
        // Returns false only when there is no group id and both lists are empty, because no branch
        // of requestGeneratePdf could then do any work; a missing list extra just leaves that list
        // empty.
        if (TextUtils.isEmpty(groupId) && filesNeedUpload.isEmpty() && filesUrl.isEmpty()) {
            return false;
        }
        return true;

    }

    @Override
    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.exam_activity_wordbook_preview;
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    /**
     * Lifecycle observer that sets the fragment's web view width to a fixed pixel value each time
     * its owner reaches ON_RESUME.
     */
    static class NormalWebFragmentLifeObserver implements LifecycleObserver {

        private final NormalWebFragment normalWebFragment;

        public NormalWebFragmentLifeObserver(NormalWebFragment webFragment) {
            normalWebFragment = webFragment;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResumed() {
            ViewGroup.LayoutParams params = normalWebFragment.getWebView().getLayoutParams();
            params.width = 2105;
            normalWebFragment.getWebView().setLayoutParams(params);
        }

    }

    /**
     * 绑定h5和Android
     */
    static class PdfYDKApi extends BaseYDKApi {

        /**
         * Receives the results of the page's loadPdf call.
         */
        private final ExamPdfPreviewActivity activity;

        /**
         * JSON text handed to the page by getPdfData; it is parsed into a JSON element before it
         * is sent.
         */
        private final String pdfData;


        public PdfYDKApi(ExamPdfPreviewActivity activity, String pdfData) {
            super(activity);
            this.activity = activity;
            this.pdfData = pdfData;
        }

        /**
         * Answers the page's getPdfData call with an ok object whose data.pdfData field holds
         * pdfData as parsed JSON rather than as a string.
         */
        @JsBridgeInterface
        public BaseJsHandler getPdfData() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    JsonObject resultObj = JsonUtils.makeOkJsonObject();
                    JsonObject dataObj = new JsonObject();
                    dataObj.add("pdfData", JsonParser.parseString(pdfData));
                    resultObj.add("data", dataObj);
                    mYdkManager.response(message, resultObj);
                }
            };
        }


        /**
         * Handles the page's loadPdf report; the work is posted to the UI thread because it
         * changes views.
         */
        @JsBridgeInterface
        public BaseJsHandler loadPdf() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing code reads as -1 and ends in serverError(-1); code 0
                                // without both pdfUrl and pdfName falls through to serverError(0).
                                int code = YDKMsgUtils.optInt(message, "code", -1);
                                if (code == 0) {
                                    String pdfUrl = YDKMsgUtils.optString(message, "pdfUrl", "");
                                    String pdfName = YDKMsgUtils.optString(message, "pdfName", "");
                                    if (!TextUtils.isEmpty(pdfUrl) && !TextUtils.isEmpty(pdfName)) {
                                        // Wraps the page's values in the same PdfResult shape the
                                        // server call returns, so both paths share
                                        // dealServerPdfResult.
                                        PdfResult pdfResult = new PdfResult();
                                        pdfResult.setCode(code);
                                        PdfResult.Data data = new PdfResult.Data();
                                        data.setPdfUrl(pdfUrl);
                                        data.setPdfName(pdfName);

                                        pdfResult.setData(data);
                                        activity.dealServerPdfResult(pdfResult);
                                        return;
                                    }
                                }
                                //后台出错
                                activity.serverError(code);
                            } catch (Exception e) {
                                // Any exception while reading the message is reported as
                                // PDF_LOCAL_ERROR.
                                activity.serverError(PDF_LOCAL_ERROR);
                            }
                        }
                    });

                }


            };
        }

    }

    @Override
    protected void initViews() {
        (mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR)
                .findViewById(R.id.bt_reload)).setOnClickListener(v -> initData());
        // Shares the downloaded PDF through a content URI; the flags let the receiving app read
        // and write it, and adding the two distinct flag bits gives the same value as OR-ing them.
        mContentBinding.tvSend.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION + Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, FileProviderUtils.getUriForFile(this, pdfFile));
            intent.setType("application/pdf");
            try {
                // startActivity can throw when no app accepts the share, so the call is wrapped
                // and the error is only printed.
                startActivity(Intent.createChooser(intent, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Downloads the PDF named in the result into the app files directory, drives the progress bar
     * with real byte counts, and shows the file once the download completes.
     */
    private void downloadPdf(PdfResult result) {
        // Stopping the fake animation here means only real download progress moves the bar from
        // now on.
        if (progressValueAnimator != null && progressValueAnimator.isRunning()) {
            progressValueAnimator.cancel();
        }
        File baseDir = getFilesDir();
        File targetFile = new File(baseDir, result.getData().getPdfName());
        // The file name comes from the server; a target that resolves outside the files directory
        // goes straight to the error view without downloading.
        if (!isInsideDir(baseDir, targetFile)) {
            hideLoading();
            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }
        //网络下载
        DownloadTask downloadTask = new DownloadTask.Builder(result.getData().getPdfUrl(), baseDir)
                .setFilename(result.getData().getPdfName())
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        // Only completed, error and progress act; the other callbacks are left empty.
        downloadTask.enqueue(new DownloadListener3() {
            @Override
            protected void started(DownloadTask task) {

            }

            @Override
            protected void completed(DownloadTask task) {
                hideLoading();
                // pdfFile is assigned only here, after the whole file has arrived.
                pdfFile = targetFile;
                showPdf(pdfFile);
            }

            @Override
            protected void canceled(DownloadTask task) {

            }

            @Override
            protected void error(DownloadTask task, Exception e) {
                hideLoading();
                mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            protected void warn(DownloadTask task) {

            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {

            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // Percent of bytes received, rounded: 512 of 2048 bytes gives 25.
                int progress = Math.round(currentOffset * 100.0f / totalLength);
                // The value never drops below what the bar already shows, so a bar at 40 with 25%
                // downloaded stays at 40.
                progress = Math.max(progress, mContentBinding.progressBarHorizontal.getProgress());
                mContentBinding.tvProgress.setText(String.format("%s%%", progress));
                mContentBinding.progressBarHorizontal.setProgress(progress);
            }
        });
    }


    /**
     * True only when the file's canonical path lies strictly below dir: with dir /data/files, the
     * name ../a.pdf resolves to /data/a.pdf and fails, and dir itself also fails because of the
     * required trailing separator; any I/O error while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String basePath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Ends the loading UI: stops the animation, removes the progress row and shows the send row.
     */
    private void hideLoading() {
        if (progressValueAnimator != null && progressValueAnimator.isRunning()) {
            progressValueAnimator.cancel();
        }
        mContentBinding.llProgressContainer.setVisibility(View.GONE);
        mContentBinding.flSendContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the bar and text to 0%, hides the send row while keeping its space (INVISIBLE), puts
     * the page title into the tip, and starts the fake progress.
     */
    private void showLoading() {
        mContentBinding.flSendContainer.setVisibility(View.INVISIBLE);
        mContentBinding.llProgressContainer.setVisibility(View.VISIBLE);
        mContentBinding.tvProgress.setText(String.format(Locale.CHINA, "%d%%", 0));
        mContentBinding.progressBarHorizontal.setProgress(0);
        mContentBinding.tvTips.setText(getString(R.string.exam_pdf_generate_loading_tip, pageTitle));
        //动画
        progressValueAnimator = ValueAnimator.ofInt(0, 60, 90, 97, 99).setDuration(60000);
        progressValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                int progressInBar = mContentBinding.progressBarHorizontal.getProgress();
                //下载时会直接更新进度，如果当前进度已经比动画值大，就不执行动画
                if (progressInBar > 0 && value < progressInBar) {
                    return;
                }
                mContentBinding.tvProgress.setText(String.format("%s%%", value));
                mContentBinding.progressBarHorizontal.setProgress(value);
            }
        });
        progressValueAnimator.start();
    }


    /**
     * Renders the file from the first page with annotations, a scroll handle and spacing 10
     * between pages; the page-change, load and page-error listeners do nothing.
     */
    private void showPdf(File pdfFile) {
        mContentBinding.pdfView.fromFile(pdfFile)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {

                    }
                })
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {

                    }
                })
                .load();
    }

    /**
     * The error view's reload button also calls this, so each retry reruns requestGeneratePdf with
     * whatever state the fields now hold.
     */
    @Override
    protected void initData() {
        requestGeneratePdf();
    }


    /**
     * 有三种情况：
     * 1、有图片需要上传，先上传，上传成功后，调保存接口保存，保存成功后，调生成PDF接口
     * 2、没有图片需要上传但有图片地址，先调保存接口保存，保存成功后，调生成PDF接口
     * 3、都没有，直接调生成PDF接口
     */
    protected void requestGeneratePdf() {
        // Leaves any error state and starts the fake progress before the chosen branch runs.
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
        showLoading();
        if (filesNeedUpload != null && !filesNeedUpload.isEmpty()) {
            // A new map for each run, so pairs from an earlier failed run are dropped.
            file2UrlMap = new HashMap<>();
            //有图片需要上传
            List<Observable<Pair<String, String>>> observables = new ArrayList<>();
            // Each upload gets its own timestamp: if the start value is T, the first file uses T+1
            // and the second T+2.
            long timeStamp = System.currentTimeMillis();
            for (String file : filesNeedUpload) {
                timeStamp++;
                Observable<Pair<String, String>> observable = ServiceUtils.uploadImage(file, timeStamp)
                        .map(new Function<String, Pair<String, String>>() {
                            @Override
                            public Pair<String, String> apply(String s) throws Exception {
                                // Pairs the returned address with its local path so the merged
                                // stream knows which file it belongs to.
                                return new Pair<>(file, s);
                            }
                        })
                        .subscribeOn(Schedulers.io());
                observables.add(observable);
            }


            //并行上传，任意一个失败就走失败流程
            addDisposable(Observable.merge(observables, 3).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Pair<String, String>>() {
                        @Override
                        public void accept(Pair<String, String> fileResultPair) throws Exception {
                            // Runs on the main thread, so the map is only written there.
                            file2UrlMap.put(fileResultPair.first, fileResultPair.second);
                        }
                    }
                    , new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An error ends the merged stream, so the completion action below
                            // never runs and the lists stay as they were.
                            serverError(ERROR_SAVE_FAIL);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // Completion means every upload succeeded; paths found in the map move
                            // their addresses to filesUrl and leave filesNeedUpload, so a later
                            // reload goes straight to the save branch.
                            try {
                                Iterator<String> iterator = filesNeedUpload.iterator();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    if (file2UrlMap.containsKey(key)) {
                                        filesUrl.add(file2UrlMap.get(key));
                                        iterator.remove();
                                    }
                                }
                                // Saves groupId when there is one together with all addresses,
                                // then builds the PDF only if the save succeeded.
                                if (filesNeedUpload.isEmpty()) {
                                    JSONObject jsonObject = new JSONObject();
                                    if (!TextUtils.isEmpty(groupId)) {
                                        jsonObject.put("groupId", groupId);
                                    }
                                    jsonObject.put("picUrls", new JSONArray(filesUrl));
                                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                                    internalSaveExamResult(body, new Callback() {
                                        @Override
                                        public void callback(boolean success, int errorCode) {
                                            if (success) {
                                                internalRequestGeneratePdf();
                                            } else {
                                                serverError(errorCode);
                                            }
                                        }
                                    });
                                } else {
                                    //有失败的文件，走服务器失败流程
                                    serverError(ERROR_SAVE_FAIL);
                                }
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }

                        }
                    }));
        } else if (!filesUrl.isEmpty()) {
            // Addresses exist but nothing is left to upload, for example after a failed save: save
            // them, then build.
            try {
                //没有图片需要上传
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(groupId)) {
                    jsonObject.put("groupId", groupId);
                }
                jsonObject.put("picUrls", new JSONArray(filesUrl));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                internalSaveExamResult(body, new Callback() {
                    @Override
                    public void callback(boolean success, int errorCode) {
                        if (success) {
                            internalRequestGeneratePdf();
                        } else {
                            serverError(errorCode);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //没有图片上传，图片地址也没有，则之前应该已经保存图片了，groupId也有了，直接调生pdf接口
            internalRequestGeneratePdf();
        }

    }

    /**
     * Always sets RESULT_OK; SAVE_SUCCESS_RESULT tells the caller whether a save worked, and
     * FILE_URL_MAP_RESULT carries the path-to-address pairs together with the latest groupId.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(SAVE_SUCCESS_RESULT, isSaveSuccess);
        if (file2UrlMap != null && !file2UrlMap.isEmpty()) {
            LocalExamBean localExamBean = new LocalExamBean();
            ArrayList<LocalExamBean.ExamBean> examBeans = new ArrayList<>();
            // HashMap iteration order is unspecified, so the pairs come out in no fixed order.
            for (String key : file2UrlMap.keySet()) {
                examBeans.add(new LocalExamBean.ExamBean(key, file2UrlMap.get(key)));
            }
            localExamBean.setExamBeans(examBeans);
            localExamBean.setGroupId(groupId);
            String resultStr = GsonInstance.INSTANCE.getGson().toJson(localExamBean);
            data.putExtra(FILE_URL_MAP_RESULT, resultStr);
        }
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * 调用服务器生产pdf
     */
    private void internalRequestGeneratePdf() {
        // Builds the PDF for the current groupId, which a successful save has just replaced; a
        // thrown error is reported as PDF_LOCAL_ERROR, while any server code is handled by
        // dealServerPdfResult.
        addDisposable(CommonErrorResult.wrapObservable(ProviderFactory.getNetServiceProvider().get(PdfPreviewService.class).buildExamPdf(groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PdfResult>() {
                    @Override
                    public void accept(PdfResult pdfResult) throws Exception {
                        dealServerPdfResult(pdfResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        serverError(PDF_LOCAL_ERROR);
                    }
                }));
    }

    /**
     * 保存图片地址，用于生成pdf
     */
    private void internalSaveExamResult(RequestBody requestBody, Callback cb) {
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).saveEraseRecord(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExamResult>() {
                    @Override
                    public void accept(ExamResult examResult) throws Exception {
                        int code = examResult.getCode();
                        // On code 0 the saved addresses are cleared and the returned group id is
                        // kept, so a reload only rebuilds the PDF.
                        if (code == 0) {
                            filesUrl.clear();
                            groupId = examResult.getData().getGroupId();

                            isSaveSuccess = true;
                            cb.callback(true, 0);
                        } else {
                            cb.callback(false, code);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error reaches the callback as ERROR_SAVE_FAIL_THROWABLE.
                        cb.callback(false, ERROR_SAVE_FAIL_THROWABLE);
                    }
                }));
    }

    /**
     * 处理服务器结果
     *
     * @param errorCode
     */
    public void serverError(int errorCode) {
        // Shows the error code in a toast and switches to the error view, whose reload button
        // retries.
        hideLoading();
        ToastUtils.show(this, getString(R.string.bpServer_error_with_code, errorCode));
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
    }

    /**
     * Code 0 with an address starts the download; code 0 with an empty address shows its own toast
     * and the error view; any other code goes to serverError.
     */
    private void dealServerPdfResult(PdfResult pdfResult) {
        int code = pdfResult.getCode();
        if (code == 0) {
            if (TextUtils.isEmpty(pdfResult.getData().getPdfUrl())) {
                ToastUtils.show(this, getString(R.string.exam_pdf_url_empty));
                hideLoading();
                mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
            } else {
                downloadPdf(pdfResult);
            }
        } else {
            //后台出错
            serverError(code);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animation is stopped only when the activity is finishing; a plain pause leaves it
        // running.
        if (isFinishing()) {
            if (progressValueAnimator != null && progressValueAnimator.isRunning()) {
                progressValueAnimator.cancel();
            }
        }
    }

    /**
     * Result of internalSaveExamResult: success with 0, or failure with the server code or
     * ERROR_SAVE_FAIL_THROWABLE.
     */
    interface Callback {
        void callback(boolean success, int errorCode);
    }
}
