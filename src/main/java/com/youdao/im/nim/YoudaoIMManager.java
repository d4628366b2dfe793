/*
 * Wraps the NIM SDK for one-to-one (P2P) chat. It configures and starts the SDK, sends text,
 * image, audio and video messages, manages friends, queries history and unread counts, and
 * registers observers. A config overload has to run before sending: it stores the Application that
 * customPayload reads and gives the SDK the account and token held by LoginManager. init then
 * starts the SDK. Each send method adds a push payload from customPayload, tagged with the message
 * type, and results come back asynchronously through the RequestCallback or Observer passed
 * straight to the SDK.
 */
package com.youdao.im.nim;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.yunxin.kit.alog.ALog;
import com.youdao.im.login.LoginManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YoudaoIMManager {

    /**
     * Set only by the full config overload, to the SDK storage root. With the default directory
     * the value ends in a file separator.
     */
    public static String logPath;

    /**
     * Read by customPayload. While no config overload has run it stays null, and messages go out
     * with a null push payload.
     */
    static Application youdaoApplication;

    /**
     * Uses all defaults: no status-bar or mix-push config, awake allowed, synchronous SDK init,
     * default servers, and storage under the external files directory.
     */
    public static void config(Application application){
        config(application,false,false,false);
    }

    public static void config(Application application,boolean disableAwake,boolean asyncInitSDK,boolean customServer){
        config(application,disableAwake,asyncInitSDK,customServer,null);
    }

    public static void config(Application application,boolean disableAwake,boolean asyncInitSDK,boolean customServer,String logCustomPath){
        config(application,null,null,disableAwake,asyncInitSDK,customServer,logCustomPath);
    }

    /**
     * Every shorter overload ends here. Null notification or mix-push configs leave the SDKOptions
     * defaults untouched.
     */
    public static void config(Application application, StatusBarNotificationConfig statusBarNotificationConfig
            , MixPushConfig mixPushConfig,boolean disableAwake,boolean asyncInitSDK,boolean customServer,String logCustomPath){
        // Stored first so that later sends can build push payloads from this Application.
        youdaoApplication = application;

        ALog.init(application, 0);

        SDKOptions options = new SDKOptions();
        if(statusBarNotificationConfig!=null){
            options.statusBarNotificationConfig = statusBarNotificationConfig;
        }

        if(mixPushConfig!=null) {
            options.mixPushConfig = mixPushConfig;
        }

        options.disableAwake = disableAwake;
        options.asyncInitSDK = asyncInitSDK;
        // Turned on for every configuration made through this overload, whatever the caller
        // passes.
        options.animatedImageThumbnailEnabled = true;

        Context context = application.getApplicationContext();

        // A null or empty logCustomPath falls back to the external files directory plus a
        // separator. A custom path is stored as given, with no separator appended.
        if(TextUtils.isEmpty(logCustomPath)) {
             logPath = options.sdkStorageRootPath = application.getExternalFilesDir(null).getPath() + File.separator;
        }else{
           logPath = options.sdkStorageRootPath = logCustomPath;
        }

        // When customServer is true, the SDK uses a fixed set of link, LBS, upload and download
        // endpoints. Otherwise serverConfig stays unset and the SDK's own defaults apply.
        if(customServer) {
            ServerAddresses serverAddresses = new ServerAddresses();
            serverAddresses.defaultLink = "link-taideng.netease.im:8080";
            serverAddresses.lbs = "https://lbs.netease.im/lbs/conf.jsp";
            serverAddresses.nosUploadLbs = "http://wannos.127.net/lbs;http://wannos-hz.127.net/lbs;http://wannos-bj.127.net/lbs;http://wannos-oversea.127.net/lbs;http://223.252.196.38/lbs";
            serverAddresses.nosUploadDefaultLink = "https://nosup-hz1.127.net";
            serverAddresses.nosDownloadUrlFormat = "{bucket}-nosdn.netease.im/{object}";
            serverAddresses.nosUpload = "nosup-hz1.127.net";

            options.serverConfig = serverAddresses;
        }

        // The LoginInfo takes the account id and token LoginManager holds at this moment, so
        // credentials stored later are not part of this call.
        NIMClient.config(context, new LoginInfo(LoginManager.getInstance(context).getAccountId(),LoginManager.getInstance(context).getToken()), options);

    }

    /**
     * Hands caller-built options to the SDK unchanged. logPath is not set here, and none of the
     * defaults from the other overloads are applied.
     */
    public static void config(Application application,SDKOptions options){
        youdaoApplication = application;
        Context context = application.getApplicationContext();
        NIMClient.config(context, new LoginInfo(LoginManager.getInstance(context).getAccountId(),LoginManager.getInstance(context).getToken()), options);
    }

    /**
     * Starts the SDK with whatever an earlier config call supplied.
     */
    public static void init() {
        NIMClient.initSDK();
    }

    public static void configNotification(boolean toggle){
        NIMClient.toggleNotification(toggle);
    }

    public static void observeNotification(String account,SessionTypeEnum sessionTypeEnum){
        // Passes the open conversation's account and session type to the SDK unchanged.
        NIMClient.getService(MsgService.class).setChattingAccount(account,sessionTypeEnum);
    }
    //添加好友

    public static List<String> getFriendAccounts(){
       return NIMClient.getService(FriendService.class).getFriendAccounts();
    }

    public static void addFriend(String account,String message,RequestCallback<Void> callback){
        // VerifyType.DIRECT_ADD adds the account straight away rather than sending a request;
        // message travels with it.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD,message)).setCallback(callback);
    }

    public static void deleteFriend(String account,RequestCallback<Void> callback){
        NIMClient.getService(FriendService.class).deleteFriend(account,true).setCallback(callback);
    }

    public static boolean isMyFriend(String account){
       return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    public static void setMessageNotify(String account,boolean need,RequestCallback<Void> callback){
        NIMClient.getService(FriendService.class).setMessageNotify(account, need).setCallback(callback);
    }

    //发送文本消息
    public static void sendTextMessage(String account,String text,boolean resend, RequestCallback<Void> callback){
        // Text always goes out as a P2P message, and its push payload carries the text type value.
        IMMessage imMessage = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P,text);
        imMessage.setPushPayload(customPayload(youdaoApplication,MsgTypeEnum.text.getValue()));
        NIMClient.getService(MsgService.class).sendMessage(imMessage,resend).setCallback(callback);
    }

    /**
     * For a prebuilt message, such as one being resent. Its push payload is replaced with a
     * text-type payload, whatever kind of message it is.
     */
    public static void sendTextMessage(IMMessage imMessage,boolean resend, RequestCallback<Void> callback){
        imMessage.setPushPayload(customPayload(youdaoApplication,MsgTypeEnum.text.getValue()));
        NIMClient.getService(MsgService.class).sendMessage(imMessage,resend).setCallback(callback);
    }

    public static void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer,register);
    }

    public static void sendImageMessage(String account,File imgFile,boolean resend, RequestCallback<Void> callback){
        // A missing file is reported through callback.onException and nothing is sent, so callback
        // is dereferenced even on this path.
        if(!imgFile.exists()){
            callback.onException(new Exception("file is not exist"));
            return;
        }

        IMMessage imMessage = MessageBuilder.createImageMessage(account, SessionTypeEnum.P2P,imgFile,imgFile.getName());
        imMessage.setPushPayload(customPayload(youdaoApplication,MsgTypeEnum.image.getValue()));
        NIMClient.getService(MsgService.class).sendMessage(imMessage,resend).setCallback(callback);
    }

    public static void registerIMMessageFilter(IMMessageFilter filter){
        NIMClient.getService(MsgService.class).registerIMMessageFilter(filter);
    }

    public static void sendImageMessage(IMMessage imMessage,boolean resend, RequestCallback<Void> callback){
        // A null message goes to onException before any SDK call. The image-type payload is set
        // only on a non-null message.
        if(imMessage == null){
            callback.onException(new Exception("imageMessage is null"));
            return;
        }
        imMessage.setPushPayload(customPayload(youdaoApplication,MsgTypeEnum.image.getValue()));
        NIMClient.getService(MsgService.class).sendMessage(imMessage,resend).setCallback(callback);
    }

    /**
     * Requests a download only when the attachment is a FileAttachment; the instanceof test also
     * rejects null. For any other attachment nothing is requested and callback is never invoked.
     */
    public static void downloadAttachment(IMMessage msg,boolean thumbnail, RequestCallback<Void> callback){
        //图片、音频、视频、文件等消息有附件类型
        // 图片消息的附件类型为 ImageAttachment
        // 音频消息的附件类型为 AudioAttachment
        // 视频消息的附件类型为 VideoAttachment
        // 文件消息的附件类型为 FileAttachment
        if(msg.getAttachment() != null && msg.getAttachment() instanceof FileAttachment){
            NIMClient.getService(MsgService.class).downloadAttachment(msg,thumbnail).setCallback(callback);
        }
    }

    public static void sendAudioMessage(String account,File audioFile,int duration,boolean resend, RequestCallback<Void> callback){
        if(!audioFile.exists()){
            callback.onException(new Exception("file is not exist"));
            return;
        }
        // duration is passed to the SDK exactly as given. The push payload carries the audio type
        // value.
        IMMessage imMessage = MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P,audioFile,duration);
        imMessage.setPushPayload(customPayload(youdaoApplication,MsgTypeEnum.audio.getValue()));
        NIMClient.getService(MsgService.class).sendMessage(imMessage,resend).setCallback(callback);
    }
    public static void sendAudioMessage(IMMessage imMessage,boolean resend, RequestCallback<Void> callback){
        if(imMessage == null){
            callback.onException(new Exception("audioMessage is null"));
            return;
        }
        imMessage.setPushPayload(customPayload(youdaoApplication,MsgTypeEnum.audio.getValue()));
        NIMClient.getService(MsgService.class).sendMessage(imMessage,resend).setCallback(callback);
    }


    /**
     * audioFile is the video file here: it is checked for existence and its name becomes the
     * message's display name, with duration, width and height passed through.
     */
    public static void sendVideoMessage(String account,File audioFile,int duration,int width,int height,boolean resend, RequestCallback<Void> callback){
        if(!audioFile.exists()){
            callback.onException(new Exception("file is not exist"));
            return;
        }
        IMMessage imMessage = MessageBuilder.createVideoMessage(account, SessionTypeEnum.P2P,audioFile,duration,width,height,audioFile.getName());
        imMessage.setPushPayload(customPayload(youdaoApplication,MsgTypeEnum.video.getValue()));
        NIMClient.getService(MsgService.class).sendMessage(imMessage,resend).setCallback(callback);
    }
    public static void sendVideoMessage(IMMessage imMessage,boolean resend, RequestCallback<Void> callback){
        if(imMessage == null){
            callback.onException(new Exception(" videoMessage is null"));
            return;
        }
        imMessage.setPushPayload(customPayload(youdaoApplication,MsgTypeEnum.video.getValue()));
        NIMClient.getService(MsgService.class).sendMessage(imMessage,resend).setCallback(callback);
    }

    public static void observeAttachmentProgress(Observer<AttachmentProgress> attachmentProgressObserver,boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(attachmentProgressObserver,register);
    }

    public static void sendMessageReceipt(String account,IMMessage message){
        NIMClient.getService(MsgService.class).sendMessageReceipt(account, message);
    }

    public static void observeMessageReceipt(Observer<List<MessageReceipt>> messageReceiptObserver, boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceiptObserver,register);
    }

    public static void queryRecentContacts(RequestCallback<List<RecentContact>> recentContactRequestCallback){
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(recentContactRequestCallback);
    }

    public static void clearUnreadCount(String account,RequestCallback<Void> callback){
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P).setCallback(callback);
    }

    public static void updateIMMessageStatus(IMMessage imMessage){
        NIMClient.getService(MsgService.class).updateIMMessageStatus(imMessage);
    }

    /**
     * Finds the count by scanning the recent contacts for one whose contact id equals accId. For
     * example, with contacts a:3 and b:5, accId "b" yields 5, while accId "c" or a null list
     * yields 0. So 0 also covers a contact that is not in the list.
     */
    public static void getUnreadCount(final String accId, final RequestCallback<Integer> callback){
        // A null or empty accId goes to onException and no query is made.
        if(TextUtils.isEmpty(accId)){
            callback.onException(new Exception("accId is null"));
            return;
        }
        queryRecentContacts(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> param) {
                if(param == null){
                    callback.onSuccess(0);
                    return;
                }
                for(int i = 0; i < param.size(); i++){
                    // Stops at the first matching contact, so only its unread count is reported.
                    if(param.get(i).getContactId().equals(accId)){
                        callback.onSuccess(param.get(i).getUnreadCount());
                        return;
                    }
                }
                callback.onSuccess(0);
            }

            @Override
            public void onFailed(int code) {
               // Failures and exceptions from the recent-contact query reach the caller unchanged.
               callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });

    }

    public static void queryHistoryMessage(String account,long time, QueryDirectionEnum direction,int limit, boolean fromRemote, RequestCallback<List<IMMessage>> callback){
        // An empty P2P message stamped with time is the anchor. The SDK returns up to limit
        // messages in direction from that point, reading from the server when fromRemote is true.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, time);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, direction, limit, fromRemote).setCallback(callback);
    }

    public static void queryMessageListByTypes(String account, List<MsgTypeEnum> typeEnumList,long fromTime,long toTime,QueryDirectionEnum direction,int limit,boolean fromRemote, RequestCallback<List<IMMessage>> callback){
        // fromTime is the anchor and toTime the far bound of the range; only the types in
        // typeEnumList are returned.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, fromTime);
        NIMClient.getService(MsgService.class).queryMessageListByTypes(typeEnumList, anchor, toTime, direction, limit, fromRemote).setCallback(callback);
    }

    public static void queryHistoryMessageByType(String account,long time,MsgTypeEnum type,int limit,RequestCallback<List<IMMessage>> callback){
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, time);
        // Unlike the other queries this one takes no direction; only the type, the anchor at time
        // and limit are passed.
        NIMClient.getService(MsgService.class).queryMessageListByType(type,anchor, limit).setCallback(callback);
    }

    public static void pullMessageHistoryExType(String account,long start, long end, MsgTypeEnum[] exceptTypes,QueryDirectionEnum queryDirection,int limit,RequestCallback<List<IMMessage>> callback){
        // start is the anchor and end the far bound. The types in exceptTypes are excluded, and
        // the final SDK flag is always true here.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, start);
        NIMClient.getService(MsgService.class).pullMessageHistoryExType(anchor,end,limit,queryDirection,exceptTypes,true).setCallback(callback);
    }


    public static void observeCustomNotification(Observer<CustomNotification> observer,boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, register);
    }

    public static void observeMessageStatus(Observer<IMMessage> observer,boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(observer,register);
    }

    public static void deleteHistoryMessage(List<IMMessage> imMessageList){
        // Passes the list to deleteChattingHistory with its boolean fixed to false.
        NIMClient.getService(MsgService.class).deleteChattingHistory(imMessageList,false);
    }

    public static void deleteServerHistoryMessage(List<IMMessage> imMessageList,RequestCallback<Long> callback){
        // Deletes the given messages through deleteMsgSelf with an empty extension string. The
        // callback receives a Long result.
        NIMClient.getService(MsgService.class).deleteMsgSelf(imMessageList,"").setCallback(callback);
    }

    public static void deleteHistoryMessage(String account){
        // Clears the whole P2P conversation with account, with the SDK flag fixed to false.
        NIMClient.getService(MsgService.class).clearChattingHistory(account,SessionTypeEnum.P2P,false);
    }

    public static void voice2Text(IMMessage message, RequestCallback<String> callback){
       // The message must carry an AudioAttachment. Any other attachment type makes this cast
       // throw before a request is sent.
       AudioAttachment audioAttachment = (AudioAttachment)message.getAttachment();
       String url = audioAttachment.getUrl();
       String localPath = audioAttachment.getPath();
       long duration = audioAttachment.getDuration();

        // The remote url, local path and duration all come from the attachment. "nim_default_im"
        // and false are fixed arguments.
        NIMClient.getService(MsgService.class).transVoiceToTextEnableForce(url, localPath, duration,"nim_default_im",false).setCallback(callback);

    }


    /**
     * Builds the push payload map with four keys. "url" holds the deeplink; "hwField", "oppoField"
     * and "vivoField" each hold click data that opens the chat with the logged-in account. Returns
     * null when context is null.
     */
    private static Map<String, Object> customPayload(Context context,int type) {
        if(context == null)return null;
        Map<String,Object> map = new HashMap<>();
        String accid = LoginManager.getInstance(context).getAccountId();

        // accid is the logged-in account, the sender of the message, so the deeplink and every
        // field built below name the sender.
        String deeplink = "appscheme://app.example/hardware/p2pchat?accid="+accid;

        JSONObject urlObj = new JSONObject();
        try{
            urlObj.put("type","binder");
            urlObj.put("deeplink",deeplink);
            map.put("url",urlObj);


            // The intent carries the deeplink as data, accid and messageType extras, and
            // FLAG_ACTIVITY_CLEAR_TOP. toUri with URI_INTENT_SCHEME turns it into one "intent:"
            // string for hwField's click action.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deeplink));
            intent.putExtra("accid",accid);
            intent.putExtra("messageType",type);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            String intentUri = intent.toUri(Intent.URI_INTENT_SCHEME);

            JSONObject hw = new JSONObject();
            JSONObject clickAction = new JSONObject();

            clickAction.putOpt("type",1).putOpt("intent",intentUri);

            hw.putOpt("click_action",clickAction);

            map.put("hwField", hw);

            // Unlike hwField, this field points at an activity class by name and passes accid and
            // messageType as parameters.
            Map<String,Object> oppo = new HashMap<>();
            JSONObject actionParams = new JSONObject();
            oppo.put("click_action_type",4);
            oppo.put("click_action_activity","com.youdao.wisdom.RouterActivity");

            // A JSONException here is only printed; oppoField is still added with whatever
            // parameters were set.
            try {
                actionParams.putOpt("accid",accid);
                actionParams.putOpt("messageType",type);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // action_parameters is stored as a JSON string, not as a nested object.
            oppo.put("action_parameters", actionParams.toString());
            map.put("oppoField",oppo);


            Map<String,Object> vivo = new HashMap<>();
            vivo.put("classification",1);
            vivo.put("notifyType",1);
            vivo.put("skipType",4);
            // This field uses the plain deeplink as skipContent, not the intent string.
            vivo.put("skipContent",deeplink);
            map.put("vivoField",vivo);

        }catch (JSONException e){
            // A failure in the outer block is only printed. The map is still returned, holding
            // whichever keys were added before the exception.
            e.printStackTrace();
        }

        return map;
    }
}
