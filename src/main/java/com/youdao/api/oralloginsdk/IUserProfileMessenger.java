/*
 * Profile-editing calls for a user identified by yid: checking and changing the nickname, updating
 * and saving the profile, and uploading an avatar. Each call reports back through the callback
 * types of the network task classes.
 */
package com.youdao.api.oralloginsdk;

import android.app.Activity;

import com.youdao.oralloginsdk.entity.UserProfile;
import com.youdao.oralloginsdk.network.NicknameAvatarTask;
import com.youdao.oralloginsdk.network.UploadTask;
import com.youdao.oralloginsdk.network.UserInfoTask;

public interface IUserProfileMessenger {
    //校验并设置新昵称
    void checkAndSetNickname(Activity activity, final String yid, final String nickname,
                             final NicknameAvatarTask.NickNameCallback nickNameCallback);

    /**
     * 设置用户昵称
     */
    void setNickname(Activity activity, final String yid, final String nickname,
                     final NicknameAvatarTask.NickNameCallback nickNameCallback);

    //更新个人信息
    void setUserProfile(final String yid, final UserProfile userProfile, UserInfoTask.Callback callback);

    //存储userProfile
    void saveUserProfile(UserProfile userProfile);

    //上传头像
    void uploadHeadIcon(final String path, final UploadTask.UploadCallback callback);

}
