/*
 * Shows a PDF built from a JSON payload and lets the user share or print it. The payload is parked
 * in the static map under a random UUID, and only the id travels in the Intent. initData takes one
 * of two routes. If the payload is a JSON object with a non-empty "url", a web page is loaded and
 * later returns the PDF location through the JS bridge. Otherwise one of three network services,
 * chosen by the type extra, builds the PDF. Either way the result goes through
 * dealServerPdfResult, then downloadPdf into the app files dir, then showPdf. A timed fake
 * progress animation covers the wait, and real download progress can only push the bar further up.
 */
package com.youdao.wisdom;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.youdao.apisupport.FileProviderUtils;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.normalweb.BaseYDKApi;
import com.youdao.normalweb.NormalWebFragment;
import com.youdao.wisdom.databinding.ActivityWordbookPreviewBinding;
import com.youdao.wisdom.helper.PointsReportConfig;
import com.youdao.wisdom.print.PrintManager;
import com.youdao.wisdom.services.MultiPdfPreviewService;
import com.youdao.wisdom.services.PdfPreviewService;
import com.youdao.wisdom.services.WordCollectBookPdfPreviewService;
import com.youdao.wisdom.services.bean.MultiPdfResult;
import com.youdao.wisdom.services.bean.PdfResult;
import com.youdao.wisdom.services.bean.PdfWord;
import com.youdao.wisdom.services.bean.Word;
import com.youdao.wisdom.services.bean.WordCollectBookPdfResult;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @useMode PDF预览界面
 */
public class PdfPreviewActivity extends WisdomNormalActivity<ActivityWordbookPreviewBinding> {

    /**
     * Observes the web fragment's lifecycle and overwrites its WebView's layout width on every
     * ON_RESUME, so the width is applied again each time the fragment comes back.
     */
    static class NormalWebFragmentLifeObserver implements LifecycleObserver {

        private final NormalWebFragment normalWebFragment;

        public NormalWebFragmentLifeObserver(NormalWebFragment normalWebFragment) {
            this.normalWebFragment = normalWebFragment;
        }

        /**
         * getWebView() is only called from here and not from the constructor, so the fragment has
         * already created its views by the time the width is set.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResumed() {
            ViewGroup.LayoutParams layoutParams = normalWebFragment.getWebView().getLayoutParams();
            // fixed render width for the web page that generates the PDF
            final int screenWidth = 2105;
            layoutParams.width = screenWidth;
            normalWebFragment.getWebView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Bridge API for the rendering page. getPdfData hands the page the payload's "pdfData" text.
     * loadPdf receives the page's outcome and sends it into the same result handling that the
     * network requests use.
     */
    static class PdfYDKApi extends BaseYDKApi {

        private final PdfPreviewActivity activity;
        private final String pdfData;

        public PdfYDKApi(PdfPreviewActivity activity, String pdfData) {
            super(activity);
            this.activity = activity;
            this.pdfData = pdfData;
        }

        @JsBridgeInterface
        public BaseJsHandler getPdfData() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    JsonObject response = JsonUtils.makeOkJsonObject();
                    JsonObject data = new JsonObject();
                    // pdfData is parsed as JSON text and nested under data.pdfData, so the page
                    // receives a JSON value rather than a quoted string.
                    data.add("pdfData", JsonParser.parseString(pdfData));
                    response.add("data", data);
                    mYdkManager.response(message, response);
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler loadPdf() {
            return new BaseJsHandler() {

                @Override
                public void handle(Message message) {
                    // The work is posted to the UI thread because dealServerPdfResult and
                    // serverError change views and start the download.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A message without "code" reads as -1, so it ends in
                                // serverError(-1).
                                int code = YDKMsgUtils.optInt(message, "code", -1);
                                if (code == 0) {
                                    String pdfUrl = YDKMsgUtils.optString(message, "pdfUrl", "");
                                    String pdfName = YDKMsgUtils.optString(message, "pdfName", "");

                                    // Only code 0 with both pdfUrl and pdfName non-empty is
                                    // accepted. Code 0 with either field empty falls through to
                                    // serverError(0).
                                    if (!TextUtils.isEmpty(pdfUrl) && !TextUtils.isEmpty(pdfName)) {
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
                                activity.serverError(code);
                            } catch (Exception e) {
                                // Any exception while reading the message or handling the result
                                // is reported as PDF_LOCAL_ERROR.
                                activity.serverError(PDF_LOCAL_ERROR);
                            }
                        }
                    });
                }
            };
        }
    }

    public static final String PAGE_TITLE = "page_title";

    public static final String PDF_DATA_ID = "pdf_data_id";

    public static final String YID = "yid";

    public static final String PDF_DATA_TYPE = "pdf_data_type";

    /**
     * Values for the pdf_data_type extra. initData sends 7 to the word-collect service, 2 to the
     * multi-PDF service and every other value, including 1, 3, 4 and 5, to the general service.
     */
    public static final int PDF_TYPE_WRONG_QUESTION = 1;

    public static final int PDF_TYPE_WORDBOOK = 2;

    public static final int PDF_TYPE_AI_QUESTION = 3;

    public static final int PDF_TYPE_EXAM_PAGE = 4;

    public static final int PDF_TYPE_ALL_EXAM_PAGE = 5;

    public static final int PDF_TYPE_WORD_COLLECT_BOOK = 7;

    /**
     * Code reported when a request fails locally or throws. It equals 0, the same value that means
     * success in server results.
     */
    public static final int PDF_LOCAL_ERROR = 0;

    /**
     * Payload hand-off store, keyed by random UUIDs. doBeforeSetContentView removes an entry when
     * it reads it, so each id yields its payload once.
     */
    public static ConcurrentHashMap<String, String> sPdfWordMap = new ConcurrentHashMap<>();

    /**
     * Serialises any object with Gson and returns the key to pass as pdfWordsId.
     */
    private static String createPdfDataId(Object pdfWord) {
        String pdfWordId = UUID.randomUUID().toString();
        sPdfWordMap.put(pdfWordId, new Gson().toJson(pdfWord));
        return pdfWordId;
    }

    /**
     * Stores the text unchanged. To take the web route, it must be a JSON object with the fields
     * initData reads.
     */
    public static String createPdfStrDataId(String pdfWord) {
        String pdfWordId = UUID.randomUUID().toString();
        sPdfWordMap.put(pdfWordId, pdfWord);
        return pdfWordId;
    }

    /**
     * The varargs array serialises to a JSON array. initData's JSONObject parse rejects that, so
     * such payloads always go to a type-based network request.
     */
    public static String createPdfWordId(PdfWord... pdfWord) {
        return createPdfDataId(pdfWord);
    }

    public static String createPdfWordId(Word... pdfWord) {
        return createPdfDataId(pdfWord);
    }

    public static void goPdfPreviewActivity(Context context, String pdfWordsId, int pdfDataType, String pageTitle) {
        goPdfPreviewActivity(context, pdfWordsId, pdfDataType, pageTitle, null);
    }

    /**
     * yid is added only when non-null. It is read back and sent by the word-collect request.
     */
    public static void goPdfPreviewActivity(Context context, String pdfWordsId, int pdfDataType, String pageTitle, String yid) {
        Intent intent = new Intent(context, PdfPreviewActivity.class);
        intent.putExtra(PDF_DATA_ID, pdfWordsId);
        intent.putExtra(PDF_DATA_TYPE, pdfDataType);
        intent.putExtra(PAGE_TITLE, pageTitle);
        if (yid != null) {
            intent.putExtra(PdfPreviewActivity.YID, yid);
        }

        // A non-Activity context can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private String pdfDataId;
    private String pdfData;
    private int pdfType;
    private String pageTitle;

    private File pdfFile;
    private String yid;

    /**
     * Created on the first URL payload and reused afterwards. Later initData calls, such as the
     * reload button, reload it instead of adding another fragment.
     */
    private PdfRenderFragment normalWebFragment;
    /**
     * Fake progress animation. It is cancelled by downloadPdf, hideLoading and onPause while
     * finishing.
     */
    private ValueAnimator progressValueAnimator;

    /**
     * Returns false unless the payload and title are non-empty and the type extra was present.
     * Integer.MIN_VALUE marks an absent type.
     */
    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        pdfDataId = intent.getStringExtra(PDF_DATA_ID);
        pdfType = intent.getIntExtra(PDF_DATA_TYPE, Integer.MIN_VALUE);
        pageTitle = intent.getStringExtra(PAGE_TITLE);
        yid = intent.getStringExtra(YID);
        if (pdfDataId != null) {
            // remove rather than get: the entry is consumed here, so a second lookup of the same
            // id finds nothing.
            pdfData = sPdfWordMap.remove(pdfDataId);
        }

        return !TextUtils.isEmpty(pdfData) && !TextUtils.isEmpty(pageTitle) && pdfType != Integer.MIN_VALUE;
    }

    @Override
    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_wordbook_preview;
    }

    @Override
    protected void initViews() {
        ((ActivityWordbookPreviewBinding)mContentBinding).msvContent.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        ((ActivityWordbookPreviewBinding)mContentBinding).tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkReportPoints();

                // Shares the downloaded file through a FileProvider URI and grants the receiving
                // app permission to read it.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProviderUtils.getUriForFile(PdfPreviewActivity.this, pdfFile));
                sendIntent.setType("application/pdf");
                try {
                    // The chooser has no title. If it cannot be started, the failure is only
                    // logged.
                    startActivity(Intent.createChooser(sendIntent, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String[] eventParams = new String[]{"from", String.valueOf(pdfType)};
                AppContext.doActionStatistics(eventParams, "page_pdf_export_general_click");
            }
        });
        ((ActivityWordbookPreviewBinding)mContentBinding).tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkReportPoints();

                // pdfFile is set only when a download completes, so printing does nothing before
                // then.
                if (pdfFile == null) {
                    return;
                }
                PrintManager.INSTANCE.print(PdfPreviewActivity.this, pdfFile.getPath());
            }
        });

        AppContext.doShowStatistics(new String[]{"from", String.valueOf(pdfType)}, "page_pdf_general_view");
    }

    private void checkReportPoints() {
        // Compares against the current title, which initData replaces with the payload's "title"
        // field.
        if(pageTitle.equals(getString(R.string.exam_preview_title))) {
            new PointsReportConfig("all", "", Arrays.asList(new String[]{"shijuandaochu"})).checkPointsAndReport();
        }
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    /**
     * Downloads the generated PDF into getFilesDir() under the server-given name, then displays it
     * on completion.
     */
    private void downloadPdf(final PdfResult.Data pdfResult) {
        // The real download takes over from here, so the fake animation is stopped and the bar
        // follows byte progress.
        if (progressValueAnimator != null && progressValueAnimator.isRunning()) {
            progressValueAnimator.cancel();
        }

        String pdfName = pdfResult.getPdfName();
        // Names that resolve outside the files dir put the screen into the error state. For
        // example, "../a.pdf" canonicalises to the parent directory and is rejected. An empty name
        // skips this check.
        if (!TextUtils.isEmpty(pdfName) && !isInsideDir(getFilesDir(), pdfName)) {
            hideLoading();
            ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }

        // setPassIfAlreadyCompleted(false) downloads again even if a finished file with the same
        // name exists. Progress callbacks come at most every 30 ms.
        DownloadTask downloadTask = new DownloadTask.Builder(pdfResult.getPdfUrl(), getFilesDir())
                .setFilename(pdfResult.getPdfName())
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();

        downloadTask.enqueue(new DownloadListener3() {
            @Override
            protected void started(DownloadTask task) {
            }

            @Override
            protected void completed(DownloadTask task) {
                hideLoading();
                // Rebuilt from the same directory and name the task was given, so it points at the
                // downloaded file.
                pdfFile = new File(getFilesDir(), pdfResult.getPdfName());
                showPdf(pdfFile);
            }

            @Override
            protected void canceled(DownloadTask task) {
            }

            @Override
            protected void error(DownloadTask task, Exception e) {
                hideLoading();
                ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            protected void warn(DownloadTask task) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // Byte percentage, rounded. For example, 512 of 2048 bytes gives 25. With a total
                // of 0, 0/0 gives NaN, which Math.round turns into 0.
                int progress = Math.round(currentOffset * 100f / totalLength);
                // The bar never moves backwards. If the fake animation had reached 90 and the
                // download is at 40, the bar stays at 90.
                progress = Math.max(progress, ((ActivityWordbookPreviewBinding) mContentBinding).progressBarHorizontal.getProgress());

                ((ActivityWordbookPreviewBinding) mContentBinding).tvProgress.setText(String.format("%s%%", progress));
                ((ActivityWordbookPreviewBinding) mContentBinding).progressBarHorizontal.setProgress(progress);
            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. A separator is
     * appended to the base so that a sibling such as "files2" does not match "files". A name that
     * resolves to the directory itself, or an IOException, gives false.
     */
    private static boolean isInsideDir(File dir, String name) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Also shows the bottom bar again, which showLoading hid.
     */
    private void hideLoading() {
        if (progressValueAnimator != null && progressValueAnimator.isRunning()) {
            progressValueAnimator.cancel();
        }
        ((ActivityWordbookPreviewBinding) mContentBinding).llProgressContainer.setVisibility(View.GONE);
        ((ActivityWordbookPreviewBinding) mContentBinding).clBottomContainer.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        ((ActivityWordbookPreviewBinding) mContentBinding).clBottomContainer.setVisibility(View.INVISIBLE);
        ((ActivityWordbookPreviewBinding) mContentBinding).llProgressContainer.setVisibility(View.VISIBLE);
        ((ActivityWordbookPreviewBinding) mContentBinding).tvProgress.setText(String.format(Locale.CHINA, "%d%%", 0));
        ((ActivityWordbookPreviewBinding) mContentBinding).progressBarHorizontal.setProgress(0);
        ((ActivityWordbookPreviewBinding) mContentBinding).tvTips.setText(getString(R.string.pdf_generate_loading_tip, pageTitle));
        // The keyframes 0, 60, 90, 97 and 99 are evenly spaced, 15 s per step over 60 s, with
        // easing applied across the whole run. The value never reaches 100; loading ends only
        // through hideLoading.
        progressValueAnimator = ValueAnimator.ofInt(0, 60, 90, 97, 99).setDuration(60 * 1000);
        progressValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                int currentProgress = ((ActivityWordbookPreviewBinding) mContentBinding).progressBarHorizontal.getProgress();
                // Once the bar is above 0, lower animated values are skipped so the animation
                // cannot pull back progress that is already shown.
                if (currentProgress > 0 && value < currentProgress) {
                    return;
                }

                ((ActivityWordbookPreviewBinding) mContentBinding).tvProgress.setText(String.format("%s%%", value));
                ((ActivityWordbookPreviewBinding) mContentBinding).progressBarHorizontal.setProgress(value);
            }
        });
        progressValueAnimator.start();
    }

    /**
     * Opens at page 0 with 10 units between pages and annotations rendered. The page-change, load
     * and page-error listeners do nothing.
     */
    private void showPdf(File file) {
        ((ActivityWordbookPreviewBinding) mContentBinding).pdfView.fromFile(file)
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

    @Override
    protected void initData() {
        // A payload that parses as an object but has an empty "url", or that does not parse as an
        // object at all (JSONException), falls through to the type-based request below.
        try {
            JSONObject jsonObject = new JSONObject(pdfData);
            String url = jsonObject.optString("url");
            String yDKPdfData = jsonObject.optString("pdfData");
            // optString returns an empty string for a missing key, so a payload without "title"
            // replaces the title read from the intent.
            pageTitle = jsonObject.optString("title");
            setPageTitle(pageTitle);

            if (!TextUtils.isEmpty(url)) {
                if (normalWebFragment == null) {
                    normalWebFragment = new PdfRenderFragment();
                    normalWebFragment.setPreviewActivity(this);
                    normalWebFragment.setApiObject(new PdfYDKApi(this, yDKPdfData));
                    // The fragment is tagged with NormalWebFragment's simple name.
                    // commitAllowingStateLoss lets the replace go through even after the
                    // activity's state has been saved.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_web_view_container, normalWebFragment, NormalWebFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                    normalWebFragment.setUrl(url);

                    NormalWebFragmentLifeObserver normalWebFragmentLifeObserver = new NormalWebFragmentLifeObserver(normalWebFragment);
                    // Registered on the fragment's own lifecycle, so the width override follows
                    // that fragment's resumes.
                    normalWebFragment.getLifecycle().addObserver(normalWebFragmentLifeObserver);
                } else {
                    normalWebFragment.reload();
                }
                ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.CONTENT);
                showLoading();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (pdfType == PDF_TYPE_WORD_COLLECT_BOOK) {
            requestWordCollectBookGeneratePdf();
        } else if (pdfType == PDF_TYPE_WORDBOOK) {
            requestMultiGeneratePdf();
        } else {
            requestGeneratePdf();
        }
    }

    /**
     * General path: posts the payload and type on the io scheduler and handles the result on the
     * main thread. Any thrown error becomes PDF_LOCAL_ERROR.
     */
    private void requestGeneratePdf() {
        ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.CONTENT);
        showLoading();
        addDisposable(
                CommonErrorResult.wrapObservable(ProviderFactory.getNetServiceProvider().get(PdfPreviewService.class).buildPdf(pdfData, pdfType))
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
                        })
        );
    }

    /**
     * Same flow as requestGeneratePdf, but the result may list several files, which
     * dealServerMultiPdfResult sorts out.
     */
    private void requestMultiGeneratePdf() {
        ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.CONTENT);
        showLoading();
        addDisposable(
                CommonErrorResult.wrapObservable(ProviderFactory.getNetServiceProvider().get(MultiPdfPreviewService.class).buildMultiPdf(pdfData, pdfType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MultiPdfResult>() {
                            @Override
                            public void accept(MultiPdfResult pdfResult) throws Exception {
                                dealServerMultiPdfResult(pdfResult);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                serverError(PDF_LOCAL_ERROR);
                            }
                        })
        );
    }

    /**
     * Sends yid, which is null when the starter did not give one, together with the payload. The
     * result is converted to a PdfResult so it shares the single-file handling.
     */
    private void requestWordCollectBookGeneratePdf() {
        ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.CONTENT);
        showLoading();
        addDisposable(
                CommonErrorResult.wrapObservable(ProviderFactory.getNetServiceProvider().
                        get(WordCollectBookPdfPreviewService.class).buildPdf(yid, pdfData))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<WordCollectBookPdfResult>() {
                            @Override
                            public void accept(WordCollectBookPdfResult pdfResult) throws Exception {
                                dealServerPdfResult(pdfResult.toPdfResult());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                serverError(PDF_LOCAL_ERROR);
                            }
                        })
        );
    }

    /**
     * Public so that PdfYDKApi and PdfRenderFragment can report failures. It shows the code in a
     * toast and switches to the error view, whose reload button calls initData.
     */
    public void serverError(int errorCode) {
        hideLoading();
        ToastUtils.show(PdfPreviewActivity.this, getString(R.string.service_error, errorCode));
        ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.ERROR);
    }

    /**
     * Code 0 with a URL starts the download. Code 0 without a URL shows a toast and the error
     * view. Any other code goes to serverError.
     */
    private void dealServerPdfResult(PdfResult pdfResult) {
        int code = pdfResult.getCode();
        if (code == 0) {
            if (TextUtils.isEmpty(pdfResult.getData().getPdfUrl())) {
                ToastUtils.show(PdfPreviewActivity.this, getString(R.string.pdf_url_empty));
                hideLoading();
                ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.ERROR);
                return;
            }
            downloadPdf(pdfResult.getData());
        } else {
            serverError(code);
        }
    }

    /**
     * Branches on the file count. One file downloads like the single case. Zero files gives
     * serverError(0). Two or more hands the list to MultiPDFPreviewActivity.
     */
    private void dealServerMultiPdfResult(MultiPdfResult pdfResult) {
        int code = pdfResult.getCode();
        if (code == 0) {
            if (pdfResult.getData().size() == 1) {
                if (TextUtils.isEmpty(pdfResult.getData().get(0).getPdfUrl())) {
                    ToastUtils.show(PdfPreviewActivity.this, getString(R.string.pdf_url_empty));
                    hideLoading();
                    ((ActivityWordbookPreviewBinding) mContentBinding).msvContent.setViewState(MultiStateView.ViewState.ERROR);
                    return;
                }
                downloadPdf(pdfResult.getData().get(0));
            } else if (pdfResult.getData().isEmpty()) {
                serverError(code);
            } else {
                //多个文件则直接 展示多个文件页面
                finish();
                MultiPDFPreviewActivity.Companion.startActivity(this, getString(R.string.multi_pdf_title_word_book), pdfType, pdfResult.getData());
            }
        } else {
            serverError(code);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The animator is cancelled only when the activity is finishing, so an ordinary pause
        // leaves it running.
        if (isFinishing()) {
            if (progressValueAnimator != null && progressValueAnimator.isRunning()) {
                progressValueAnimator.cancel();
            }
        }
    }
}
