package com.youdao.jssdk;

import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.model.AjaxInfo;
import com.youdao.jssdk.model.ImageInfo;
import com.youdao.jssdk.model.ProductInfo;
import com.youdao.jssdk.model.ShareInfo;
import com.youdao.jssdk.model.UserInfo;

/**
 * The host app's side of the bridge's built-in page calls. {@link YDKManager} turns each call into
 * one of these methods. Methods that return a value or a boolean are answered by the manager; the
 * others get the message and answer it themselves through {@link YDKManager#response}.
 */
public interface HandlerCallback {

    ProductInfo getProductInfo();

    UserInfo getUserInfo();

    void login(Message msg);

    void share(Message msg, ShareInfo info);

    void chooseImage(Message msg);

    boolean previewImage(ImageInfo info);

    void uploadImage(Message msg, String localId, int isShowProgressTips);

    void downloadImage(Message msg, String serverId, int isShowProgressTips);

    boolean playVoice(Message msg, String localId, float currentTime);

    boolean pauseVoice(Message msg, String localId);

    boolean stopVoice(Message msg, String localId);

    boolean startRecord();

    boolean stopRecord();

    void handleAjaxRequest(Message message, AjaxInfo ajaxInfo);

    boolean toast(String msg, String level, int duration);

    boolean rLog(String jsonLog);
}
