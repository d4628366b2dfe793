/*
 * Extends the JS bridge manager for one WebView so native code can answer page requests and push
 * events to the page. At construction it appends an app-specific suffix to the WebView's user
 * agent and keeps the WebView for getWebView until onDestroy clears it. The response methods
 * serialize an ImageInfo, ShareInfo or UserInfo model with the inherited gson() and pass it to
 * response() together with the originating Message. The event and fetch methods build a
 * JsonObject, usually starting from JsonUtils.makeOkJsonObject(), and send it through callHandler
 * under a page handler name, with a callback only where a reply is wanted.
 */
package com.youdao.luna.basewebapp.ydk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKUtils;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.ResponseCallback;
import com.youdao.jssdk.model.ImageInfo;
import com.youdao.jssdk.model.ShareInfo;
import com.youdao.jssdk.model.UserInfo;

import java.util.ArrayList;

public class DictYDKManager extends YDKManager {

    /**
     * Assigned after super() and setupUserAgent run, and set back to null in onDestroy, so callers
     * of getWebView must handle a null result after teardown.
     */
    protected WebView mWebview;

    /**
     * Handler names passed to callHandler; the string value, not the constant's name, is what the
     * page receives.
     */
    public static final String ON_PROUNCE_CHANGE = "onVideoEnd";
    public static final String ON_GET_WORD_TRANS = "onGetWordTrans";
    public static final String ON_GET_MORE = "onGetMore";
    public static final String ON_PAGE_VISIBILITY_CHANGE = "onPageVisibilityChange";
    public static final String ON_VOICE_START = "onVoiceStart";
    public static final String ON_VOICE_PAUSE = "onVoicePause";
    public static final String RENDER_DATA = "renderData";
    public static final String ON_AUDIO_PLAY_END = "onAudioPlayEnd";
    public static final String ON_AUDIO_VOLUME_CHANGE = "onAudioVolumeChange";
    public static final String ON_DEVICE_MOTION_CHANGE = "onDeviceMotionChange";
    public static final String ON_MENU_CLICK = "onMenuClick";
    public static final String ON_SET_MODEL = "onSetModel";

    public DictYDKManager(Context context, Object target, WebView webview) {
        super(context, target, webview);
        // A null WebView is tolerated here and simply leaves the user agent unchanged.
        setupUserAgent(webview);
        this.mWebview = webview;
    }

    private void setupUserAgent(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        // The suffix from WebAppContext begins with a space, so it stays a separate token after
        // the WebView's existing agent string.
        webSettings.setUserAgentString(userAgentString + WebAppContext.getInstance().getUserAgent());
    }

    public WebView getWebView() {
        return mWebview;
    }

    /**
     * Wraps the chosen local ids in an ImageInfo and converts it to a JSON tree, so the page gets
     * the model's serialized fields.
     */
    public void responseChooseImage(Message message, ArrayList<String> localIds) {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.addLocalIds(localIds);
        response(message, gson().toJsonTree(imageInfo).getAsJsonObject());
    }

    /**
     * Overload for callers that already built the image JSON; it is sent as given.
     */
    public void responseChooseImage(Message message, JsonObject imageInfo) {
        response(message, imageInfo);
    }

    public void responseUploadImage(Message message, String serverId) {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setServerId(serverId);
        response(message, gson().toJsonTree(imageInfo).getAsJsonObject());
    }

    public void responseDownloadImage(Message message, String localPath) {
        ImageInfo imageInfo = new ImageInfo();
        // TextUtils.isEmpty treats null and "" alike, so both produce code 1002 with no local id,
        // while a non-empty path produces 1000 plus the id YDKUtils derives from that path.
        if (TextUtils.isEmpty(localPath)) {
            imageInfo.setCode(1002);
            imageInfo.setErrMsg("Download fail...");
        } else {
            imageInfo.setCode(1000);
            imageInfo.setErrMsg("Download success...");
            imageInfo.setLocalId(YDKUtils.getLocalIdByPath(localPath));
        }
        response(message, gson().toJsonTree(imageInfo).getAsJsonObject());
    }

    public void responseShare(Message message, String  type) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setType(type);
        response(message, gson().toJsonTree(shareInfo).getAsJsonObject());
    }


    public void responseLogin(Message message, UserInfo userInfo) {
        response(message, gson().toJsonTree(userInfo).getAsJsonObject());
    }

    /**
     * The request body is only the ok object; the page's answer comes back through
     * responseCallback.
     */
    public void getYnoteData(ResponseCallback responseCallback) {
        callHandler("getYnoteData", JsonUtils.makeOkJsonObject(), responseCallback);
    }

    public void getShareData(ResponseCallback responseCallback) {
        callHandler("getShareData", JsonUtils.makeOkJsonObject(), responseCallback);
    }

    public void onPageVisibilityChange(boolean hidden) {
        JsonObject jsonObject = JsonUtils.makeOkJsonObject();
        jsonObject.addProperty("hidden", hidden);
        // No callback is passed, so the page is notified and any reply it sends is not handled
        // here.
        callHandler(ON_PAGE_VISIBILITY_CHANGE, jsonObject, null);
    }

    /**
     * Overrides the parent's version to send the pause event carrying the voice's localId.
     */
    @Override
    public void onVoicePause(String localId) {
        JsonObject jsonObject = JsonUtils.makeOkJsonObject();
        jsonObject.addProperty("localId", localId);
        callHandler(ON_VOICE_PAUSE, jsonObject, null);
    }

    public void renderData(String data) {
        renderData(data, null);
    }

    /**
     * The data string is parsed and nested under "data". Malformed JSON throws
     * JsonSyntaxException, which is printed and swallowed, so no handler call is made and
     * responseCallback never fires.
     */
    public void renderData(String data, ResponseCallback responseCallback) {
        try {
            JsonObject jsonObject = JsonUtils.makeOkJsonObject();
            JsonObject dataObject = gson().fromJson(data, JsonObject.class);
            jsonObject.add("data", dataObject);
            callHandler(RENDER_DATA, jsonObject, responseCallback);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void onAudioPlayEnd() {
        callHandler(ON_AUDIO_PLAY_END, JsonUtils.makeOkJsonObject(), null);
    }

    /**
     * Unlike the other events, the caller's object is sent as is, without the fields from
     * makeOkJsonObject.
     */
    public void onAudioVolumeChange(JsonObject jsonObject) {
        callHandler(ON_AUDIO_VOLUME_CHANGE, jsonObject, null);
    }

    public void onDeviceMotionChange(JsonObject jsonObject) {
        callHandler(ON_DEVICE_MOTION_CHANGE, jsonObject, null);
    }

    public void fetchMoreComments() {
        callHandler("fetchMoreComments", JsonUtils.makeOkJsonObject(), null);
    }

    public void onPlayVoiceNext(ResponseCallback responseCallback) {
        callHandler("onPlayVoiceNext", JsonUtils.makeOkJsonObject(), responseCallback);
    }

    @Override
    public void onDestroy() {
        // The parent is torn down first while mWebview is still set; after this, getWebView
        // returns null.
        super.onDestroy();
        this.mWebview = null;
    }

    public void onVoiceStart(String localId) {
        JsonObject jsonObject = JsonUtils.makeOkJsonObject();
        jsonObject.addProperty("localId", localId);
        callHandler(ON_VOICE_START, jsonObject, null);
    }

    /**
     * menuKey is forwarded unchanged as the whole payload.
     */
    public void onMenuClick(JsonObject menuKey){
        callHandler(ON_MENU_CLICK, menuKey, null);
    }
}
