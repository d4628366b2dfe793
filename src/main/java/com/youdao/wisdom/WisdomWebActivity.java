/*
 * Web page activity that adds extra JS bridge handlers. Those handlers return the current device
 * data, open the PDF preview and open pages or deep links using this same class. On create it
 * reports points for the learning-report target page.
 */
package com.youdao.wisdom;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youdao.baseapp.AppContext;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.utils.DeviceUtils;
import com.youdao.wisdombase.base.GsonInstance;

public class WisdomWebActivity extends NormalWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points are reported only when extraInfo is present and its target page is
        // "apollo_xue_qing_bao_gao". The launching intent is passed to the reporter.
        if (extraInfo != null && !"apollo_gen_du".equals(extraInfo.getTargetPage())) {
            if ("apollo_xue_qing_bao_gao".equals(extraInfo.getTargetPage())) {
                // 上报学情报告打点
                AppContext.extension().getPointsReporter().reportPoints(getIntent());
            }
        }
    }

    @Override
    public void goToPlayVideo(Context context, String videoPath) {
        SimplePGCVideoPlayActivity.startActivity(context, videoPath);
    }

    @Override
    @JsBridgeInterface
    public BaseJsHandler openWebview() {
        // Passes this class to the base API call, in the same way as openDeeplink below.
        return baseYDKApi.openWebview(WisdomWebActivity.class);
    }

    @Override
    @JsBridgeInterface
    public BaseJsHandler openDeeplink() {
        return baseYDKApi.openDeeplink(WisdomWebActivity.class);
    }

    /**
     * 获取当前设备信息
     */
    @JsBridgeInterface
    public BaseJsHandler getCurrDeviceData() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // The datum is turned into a JSON string with the app's Gson and parsed back into
                // a tree, so it can be placed under "data" in the OK response. A null datum
                // serializes to "null" and becomes JSON null.
                DeviceListResult.Datum datum = DeviceUtils.INSTANCE.getCurrDatum();
                JsonObject json = JsonUtils.makeOkJsonObject();
                json.add("data", JsonParser.parseString(GsonInstance.INSTANCE.getGson().toJson(datum)));
                mYdkManager.response(message, json);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler exportPdf() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // Without a "data" key, the whole message payload is used as the HTML with the
                // ai_question_book title. Its type comes from "type" and defaults to 3, so
                // {"type":2} gives type 2. With a "data" key, only that element is used, with type
                // 1 and the wrong_book title.
                JsonElement data = message.data.get("data");
                if (data == null) {
                    String htmlData = message.data.toString();
                    JsonElement typeE = message.data.get("type");
                    int type = 3;
                    if (typeE != null) {
                        // getAsInt throws if "type" is not a number or numeric string.
                        type = typeE.getAsInt();
                    }
                    PdfPreviewActivity.goPdfPreviewActivity(WisdomWebActivity.this, PdfPreviewActivity.createPdfStrDataId(htmlData), type, WisdomWebActivity.this.getString(R.string.ai_question_book));
                } else {
                    // toString gives the element's JSON text, so a string value keeps its
                    // surrounding quotes.
                    String htmlData = data.toString();
                    PdfPreviewActivity.goPdfPreviewActivity(WisdomWebActivity.this, PdfPreviewActivity.createPdfStrDataId(htmlData), 1, WisdomWebActivity.this.getString(R.string.wrong_book));
                }
            }
        };
    }
}
