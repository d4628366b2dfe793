/*
 * Connects a WebView page to native code by passing JSON text both ways. A page message arrives
 * through NativeBridge on a WebView thread, is posted to the main thread, and is parsed in
 * handleMessageFromPage. There it either completes a pending callHandler call through its
 * responseId, or becomes a Message that dispatch routes: first to a JsBridgeInterface method on
 * the target, then to the HandlerCallback-backed built-ins, and otherwise to an error reply. Every
 * outgoing reply or call goes through send, which builds one script and evaluates it on the main
 * thread. After onDestroy nothing is evaluated and neither target nor callback is consulted.
 */
package com.youdao.jssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.Logcat;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.common.util.YDKUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.jssdk.jsbridge.handler.ResponseCallback;
import com.youdao.jssdk.model.AjaxInfo;
import com.youdao.jssdk.model.ImageInfo;
import com.youdao.jssdk.model.ProductInfo;
import com.youdao.jssdk.model.ShareInfo;
import com.youdao.jssdk.model.UserInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The native end of a page's JS bridge.
 * <p>
 * The page sends JSON text through {@code window.YDKNative.send(json)}: a call is
 * {@code {"handlerName", "callbackId", "data"}}, a reply to a native call is
 * {@code {"responseId", "responseData"}}. A call goes first to the target object's
 * {@link JsBridgeInterface} method of the same name, else to the built-in handlers, which ask the
 * {@link HandlerCallback}. Native code answers with {@link #response} and calls the page with
 * {@link #callHandler}; both reach the page as {@code window.YDKJSBridge._handleMessageFromNative(json)}.
 */
public class YDKManager {

    private static final String TAG = "YDKManager";

    /**
     * NativeBridge is registered under this name, and onDestroy removes the same name.
     */
    public static final String JS_INTERFACE_NAME = "YDKNative";
    /**
     * Each script that send builds first tests that this object exists, so a page that has not
     * loaded its bridge script ignores the message instead of throwing.
     */
    public static final String JS_BRIDGE_NAME = "window.YDKJSBridge";

    private Context context;
    private Object target;
    private WebView webView;
    private HandlerCallback handlerCallback;

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending native-to-page calls, keyed by callbackId. An entry leaves when the page's reply
     * arrives or when onDestroy clears them all. It is locked because callHandler may run off the
     * main thread, as send allows.
     */
    private final Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * Counter behind native callback ids; it is pre-incremented, so the first id is native_cb_1,
     * then native_cb_2.
     */
    private long callbackSeq = 0;

    /**
     * The interface is registered only when a WebView is given; without one, evaluate drops every
     * script.
     */
    public YDKManager(Context context, Object target, WebView webView) {
        this.context = context;
        this.target = target;
        this.webView = webView;
        if (webView != null) {
            webView.addJavascriptInterface(new NativeBridge(), JS_INTERFACE_NAME);
        }
    }

    public Context getContext() {
        return context;
    }

    public Gson gson() {
        return gson;
    }

    public void setHandlerCallback(HandlerCallback handlerCallback) {
        this.handlerCallback = handlerCallback;
    }

    /**
     * Answers a page call. A call without a callbackId (or none at all) gets no answer.
     */
    public void response(Message message, JsonObject result) {
        // An empty check also covers a null callbackId, which handleMessageFromPage sets when the
        // page leaves it out, so such a call is never answered.
        if (message == null || TextUtils.isEmpty(message.callbackId)) {
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("responseId", message.callbackId);
        reply.add("responseData", result);
        send(reply);
    }

    /**
     * Calls the page's handler; the page's reply goes to responseCallback when one is given.
     */
    public void callHandler(String handlerName, JsonObject data, ResponseCallback responseCallback) {
        JsonObject call = new JsonObject();
        call.addProperty("handlerName", handlerName);
        call.add("data", data);
        if (responseCallback != null) {
            // An id is made only when a callback waits; a call without one carries no callbackId,
            // so no reply is expected.
            String callbackId = "native_cb_" + (++callbackSeq);
            synchronized (responseCallbacks) {
                // The entry is stored before send, so it already exists if the page's reply comes
                // back quickly.
                responseCallbacks.put(callbackId, responseCallback);
            }
            call.addProperty("callbackId", callbackId);
        }
        send(call);
    }

    public void onVoiceStart(String localId, float duration) {
        // Each voice event carries code 1000 and errMsg ok plus its own fields. It is sent with no
        // callback, so the page's reply is never awaited.
        JsonObject jsonObject = JsonUtils.makeOkJsonObject();
        jsonObject.addProperty("localId", localId);
        jsonObject.addProperty("duration", duration);
        callHandler("onVoiceStart", jsonObject, null);
    }

    public void onVoicePause(String localId) {
        JsonObject jsonObject = JsonUtils.makeOkJsonObject();
        jsonObject.addProperty("localId", localId);
        callHandler("onVoicePause", jsonObject, null);
    }

    public void onVoicePlayProgress(String localId, float currentTime, float duration, float speed) {
        JsonObject jsonObject = JsonUtils.makeOkJsonObject();
        jsonObject.addProperty("localId", localId);
        jsonObject.addProperty("currentTime", currentTime);
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("speed", speed);
        callHandler("onVoicePlayProgress", jsonObject, null);
    }

    public void onVoicePlayEnd(String localId) {
        JsonObject jsonObject = JsonUtils.makeOkJsonObject();
        jsonObject.addProperty("localId", localId);
        callHandler("onVoicePlayEnd", jsonObject, null);
    }

    public void onVoiceRecordEnd(String path) {
        JsonObject jsonObject = JsonUtils.makeOkJsonObject();
        jsonObject.addProperty("localId", YDKUtils.getLocalIdByPath(path));
        callHandler("onVoiceRecordEnd", jsonObject, null);
    }

    /**
     * The interface is removed first so the page can post no new messages; then pending callbacks
     * and queued runnables are dropped. Clearing the references last means any late send finds no
     * WebView.
     */
    public void onDestroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
        synchronized (responseCallbacks) {
            responseCallbacks.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
        webView = null;
        target = null;
        handlerCallback = null;
    }

    private void send(JsonObject message) {
        // The message is serialized twice. The inner toJson gives its JSON text, and the outer one
        // turns that text into a quoted, escaped JavaScript string literal, so the page receives a
        // string to parse. For {"a":1} the script ends with
        // _handleMessageFromNative("{\"a\":1}");.
        final String script = JS_BRIDGE_NAME + " && " + JS_BRIDGE_NAME + "._handleMessageFromNative("
                + gson.toJson(new JsonPrimitive(gson.toJson(message))) + ");";
        // WebView methods must run on the main thread, so a call from any other thread is posted
        // there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluate(script);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluate(script);
                }
            });
        }
    }

    private void evaluate(String script) {
        // webView is null after onDestroy or when none was given, so scripts that run late are
        // dropped.
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    /**
     * Takes one JSON text from the page, on the main thread.
     */
    void handleMessageFromPage(String json) {
        JsonObject object;
        try {
            // Text that is not JSON makes the parser throw and is logged and dropped. Valid JSON
            // that is not an object, such as an array or a bare string, is dropped with no log.
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return;
            }
            object = element.getAsJsonObject();
        } catch (RuntimeException e) {
            Logcat.d(TAG, "bad message from page: " + json);
            return;
        }
        // A responseId marks the page's reply to a callHandler call. Such a message is never
        // dispatched as a call, even if it also has a handlerName.
        if (object.has("responseId")) {
            ResponseCallback callback;
            synchronized (responseCallbacks) {
                // remove makes each callback fire at most once; a reply with an unknown or already
                // used id is ignored.
                callback = responseCallbacks.remove(object.get("responseId").getAsString());
            }
            if (callback != null) {
                JsonElement data = object.get("responseData");
                // responseData that is missing or not an object, such as a bare true, reaches the
                // callback as null.
                callback.callback(data != null && data.isJsonObject() ? data.getAsJsonObject() : null);
            }
            return;
        }
        Message message = new Message();
        // handlerName and callbackId become null when absent or JSON null, and a number becomes
        // its text, so callbackId 7 becomes "7".
        message.handlerName = stringOf(object.get("handlerName"));
        message.callbackId = stringOf(object.get("callbackId"));
        JsonElement data = object.get("data");
        // Handlers never see null data: missing or non-object data becomes an empty object.
        message.data = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        dispatch(message);
    }

    private static String stringOf(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private void dispatch(Message message) {
        // A call with no name is dropped with no reply.
        if (TextUtils.isEmpty(message.handlerName)) {
            return;
        }
        // Target handlers come first, so a target method named like a built-in, such as share,
        // takes its place.
        BaseJsHandler jsHandler = findTargetHandler(message.handlerName);
        if (jsHandler != null) {
            // The manager is set on every call, since the handler object comes from invoking the
            // target method and needs the manager to reply.
            jsHandler.setYdkManager(this);
            jsHandler.handle(message);
            return;
        }
        // An error reply also goes out whenever no HandlerCallback is set, because handleBuiltIn
        // then returns false for every name.
        if (!handleBuiltIn(message)) {
            JsonObject error = JsonUtils.makeErrorJsonObject();
            error.addProperty("errMsg", "no handler: " + message.handlerName);
            response(message, error);
        }
    }

    private BaseJsHandler findTargetHandler(String handlerName) {
        if (target == null) {
            return null;
        }
        // getMethods lists only public methods, inherited ones included, and the first method that
        // passes every test is used.
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(handlerName)
                    || method.getParameterTypes().length != 0
                    || Modifier.isStatic(method.getModifiers())
                    || !method.isAnnotationPresent(JsBridgeInterface.class)
                    || !BaseJsHandler.class.isAssignableFrom(method.getReturnType())) {
                continue;
            }
            try {
                // setAccessible lets a public method declared in a non-public class be invoked.
                method.setAccessible(true);
                return (BaseJsHandler) method.invoke(target);
            } catch (Exception e) {
                // A method that throws or cannot be invoked is logged and treated as no handler,
                // so the call falls through to the built-ins.
                Logcat.d(TAG, "handler " + handlerName + " failed: " + e);
                return null;
            }
        }
        return null;
    }

    /**
     * The calls every page has, answered through the HandlerCallback.
     */
    private boolean handleBuiltIn(Message message) {
        // The field is read once, so every case in the switch uses the same callback.
        HandlerCallback callback = handlerCallback;
        if (callback == null) {
            return false;
        }
        switch (message.handlerName) {
            case "getProductInfo": {
                ProductInfo productInfo = callback.getProductInfo();
                respondWith(message, productInfo);
                return true;
            }
            case "getUserInfo": {
                UserInfo userInfo = callback.getUserInfo();
                respondWith(message, userInfo);
                return true;
            }
            case "login":
                callback.login(message);
                return true;
            case "share":
                // Gson fills ShareInfo fields from data members of the same names; other members
                // are skipped.
                callback.share(message, gson.fromJson(message.data, ShareInfo.class));
                return true;
            case "chooseImage":
                callback.chooseImage(message);
                return true;
            case "previewImage":
                respondWith(message, callback.previewImage(gson.fromJson(message.data, ImageInfo.class)));
                return true;
            case "uploadImage":
                callback.uploadImage(message, YDKMsgUtils.optString(message, "localId", ""),
                        YDKMsgUtils.optInt(message, "isShowProgressTips", 1));
                return true;
            case "downloadImage":
                callback.downloadImage(message, YDKMsgUtils.optString(message, "serverId", ""),
                        YDKMsgUtils.optInt(message, "isShowProgressTips", 1));
                return true;
            case "playVoice":
                respondWith(message, callback.playVoice(message, YDKMsgUtils.optString(message, "localId", ""),
                        optFloat(message, "currentTime")));
                return true;
            case "pauseVoice":
                respondWith(message, callback.pauseVoice(message, YDKMsgUtils.optString(message, "localId", "")));
                return true;
            case "stopVoice":
                respondWith(message, callback.stopVoice(message, YDKMsgUtils.optString(message, "localId", "")));
                return true;
            case "startRecord":
                respondWith(message, callback.startRecord());
                return true;
            case "stopRecord":
                respondWith(message, callback.stopRecord());
                return true;
            case "ajax":
                callback.handleAjaxRequest(message, gson.fromJson(message.data, AjaxInfo.class));
                return true;
            case "toast":
                respondWith(message, callback.toast(YDKMsgUtils.optString(message, "msg", ""),
                        YDKMsgUtils.optString(message, "level", ""), YDKMsgUtils.optInt(message, "duration", 0)));
                return true;
            case "rLog":
                // The whole data object is passed on as JSON text, for example {"k":"v"}.
                respondWith(message, callback.rLog(message.data.toString()));
                return true;
            default:
                return false;
        }
    }

    private static float optFloat(Message message, String key) {
        try {
            return Float.parseFloat(YDKMsgUtils.optString(message, key, "0"));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private void respondWith(Message message, Object info) {
        // A null info, such as no product or user available, is answered with code 1001.
        if (info == null) {
            response(message, JsonUtils.makeErrorJsonObject());
        } else {
            // The info's fields are merged into the ok reply beside code and errMsg, not nested.
            // toJsonTree must yield an object, so info has to be a class with fields, not a string
            // or number.
            response(message, JsonUtils.makeOkJsonObject(gson.toJsonTree(info).getAsJsonObject()));
        }
    }

    private void respondWith(Message message, boolean done) {
        // true maps to code 1000 and false to 1001.
        response(message, done ? JsonUtils.makeOkJsonObject() : JsonUtils.makeErrorJsonObject());
    }

    /**
     * The object the page sees as window.YDKNative. Its calls arrive on a WebView thread and are
     * handled on the main thread.
     */
    private class NativeBridge {

        @JavascriptInterface
        public void send(final String json) {
            // Posting returns at once to the WebView thread; page messages then run one at a time
            // on the main thread, in arrival order.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}
