/*
 * Maps service key ids to the salt keys used for request signing. A static HashMap holds most
 * id-to-key pairs. getSaltKeyByKeyId looks up an id and falls back to DEFAULT_SALT_KEY when the
 * lookup yields nothing. The @SaltKey annotation limits, for lint only, which ids callers may
 * pass.
 */
package com.youdao.wisdom.network.sign;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class SignSaltKeyProvider {
    /**
     * Source retention means this check exists only for lint. It accepts the seven listed ids, and
     * runtime lookups are not restricted by it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DEFAULT_SALT_KEY_ID,
            DICT_SEARCH_KEY_ID,
            DICT_SEARCH_SUGGEST_KEY_ID,
            DICT_COMMUNITY_ID,
            ACADEMIC_KEY_ID,
            COMMUNITY_VIDEO_REWARD_KEY_ID,
            STAR_VOICE_KEY_ID
    })
    @interface SaltKey {
    }

    /**
     * "mdict" has no entry in the map, so looking it up reaches the default key through the
     * empty-result branch.
     */
    public static final String DEFAULT_SALT_KEY_ID = "mdict";
    public static final String DEFAULT_SALT_KEY = "YOUR_DEFAULT_SALT_KEY";

    public static final String DICT_SEARCH_KEY_ID = "commonSearch";
    public static final String DICT_SEARCH_SECRET_KEY = "YOUR_DICT_SEARCH_SECRET_KEY";

    public static final String DICT_SEARCH_SUGGEST_KEY_ID = "dict-suggest-server";
    public static final String DICT_SEARCH_SUGGEST_SECRET_KEY = "YOUR_DICT_SEARCH_SUGGEST_SECRET_KEY";

    public static final String DICT_KOI_KEY_ID = "dict-koi-key";
    public static final String DICT_KOI_SECRET_KEY = "YOUR_DICT_KOI_SECRET_KEY";

    /**
     * Private, unlike the other keys, so it is reachable only through getSaltKeyByKeyId with
     * DICT_USERTASK_KEY_ID.
     */
    private static final String DICT_USERTASK_KEY = "YOUR_DICT_USERTASK_KEY";
    public static final String DICT_USERTASK_KEY_ID = "dict-usertask-key";

    // 标签信息
    public static final String DICT_USERLABEL_KEY_ID = "dict-user-label";
    public static final String DICT_USERLABEL_KEY = "YOUR_DICT_USERLABEL_KEY";

    // 字典圈服务
    public static final String DICT_COMMUNITY_ID = "community";
    public static final String DICT_COMMUNITY_SECRET_KEY = "YOUR_DICT_COMMUNITY_SECRET_KEY";

    public static final String ACADEMIC_KEY_ID = "academic-mdict";
    public static final String ACADEMIC_SECRET_KEY = "YOUR_ACADEMIC_SECRET_KEY";

    // 签到视频激励红包
    public static final String COMMUNITY_VIDEO_REWARD_KEY_ID = "redPacketActivityKey";
    public static final String COMMUNITY_VIDEO_REWARD_SECRET_KEY = "YOUR_COMMUNITY_VIDEO_REWARD_SECRET_KEY";

    // 名嘴配音
    public static final String STAR_VOICE_KEY_ID = "mdict-voice";
    public static final String STAR_VOICE_SALT_KEY = "YOUR_STAR_VOICE_SALT_KEY";

    /**
     * An anonymous HashMap subclass filled by its instance initializer. It is static and not
     * final, so it is shared by all callers.
     */
    private static HashMap<String, String> saltKeyMapping = new HashMap<String, String>() {
        {
            put(STAR_VOICE_KEY_ID, STAR_VOICE_SALT_KEY);
            put(DICT_USERTASK_KEY_ID, DICT_USERTASK_KEY);
            put(DICT_USERLABEL_KEY_ID, DICT_USERLABEL_KEY);
            put(DICT_KOI_KEY_ID, DICT_KOI_SECRET_KEY);
            put(DICT_SEARCH_KEY_ID, DICT_SEARCH_SECRET_KEY);
            put(DICT_SEARCH_SUGGEST_KEY_ID, DICT_SEARCH_SUGGEST_SECRET_KEY);
            put(ACADEMIC_KEY_ID, ACADEMIC_SECRET_KEY);
            put(COMMUNITY_VIDEO_REWARD_KEY_ID, COMMUNITY_VIDEO_REWARD_SECRET_KEY);
            put(DICT_COMMUNITY_ID, DICT_COMMUNITY_SECRET_KEY);
        }
    };

    /**
     * An unknown id, a null id, or an id mapped to an empty string all return DEFAULT_SALT_KEY.
     */
    public static String getSaltKeyByKeyId(@SaltKey String keyId) {
        String ret = saltKeyMapping.get(keyId);
        if (TextUtils.isEmpty(ret)) {
            ret = DEFAULT_SALT_KEY;
        }
        return ret;
    }
}
