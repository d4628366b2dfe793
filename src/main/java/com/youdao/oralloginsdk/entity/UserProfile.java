/*
 * Holds a user's profile fields and converts them to and from JSON with Gson, each field's JSON
 * key coming from its @SerializedName value. Each instance is tied to a User, and that field is
 * transient, so it stays out of the JSON. A profile built by Gson or by the no-argument
 * constructor gets User.USER_NO_SET. Daily read and word-lookup counts are kept outside the
 * profile, in preferences, as a date and a count joined by '#'. The increase methods write that
 * preference and then save the profile through the User, and setUserProfile adds today's stored
 * counts onto the copied totals.
 */
package com.youdao.oralloginsdk.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.youdao.baseapp.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户资料实体类
 */
@SuppressWarnings("unused")
public class UserProfile implements Cloneable {
    private static final long versionUID = 1L;
    /**
     * getTodayCount compares the stored date part with today's string from this same pattern, so
     * writing and reading must both use it.
     */
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Tags for the daily-count preference keys; each key is the user id, an underscore and the
     * tag.
     */
    public static final String LOCAL_WORD_COUNT = "local_word_count";
    public static final String LOCAL_READINGS_COUNT = "local_readings_count";
    public static final String LOCK = "option_lock";
    public static final String LOCK_ON = "on";
    public static final String LOCK_OFF = "off";

    public static final String NICKNAME = "nickname";
    public static final String GENDER = "option_gender";
    public static final String BIRTHYEAR = "option_birthyear";
    public static final String BIRTHMONTH = "option_birthmonth";
    public static final String BIRTHDAY = "option_birthday";
    public static final String PROVINCE = "option_province";
    public static final String LV1_CITY = "option_lv1city";
    public static final String OCCUPATION = "option_occupation";
    public static final String EDUCATION = "option_education";
    public static final String INTRODUCTION = "option_introduction";
    public static final String AVATAR_URL = "option_avatar";
    public static final String READINGS_COUNT = "num:user_indexdetail";
    public static final String QUERY_WORDS_COUNT = "num:user_queryword";
    public static final String CONTENT = "content";
    public static final String USER_ID = "userid";
    public static final String SEX_MAN = "1";
    public static final String SEX_LADY = "2";
    public static final String PRIMARY_SCHOOL = "1";
    public static final String JUNIOR_SCHOOL = "2";
    public static final String SENIOR_SCHOOL = "3";
    public static final String TECH_COLLEGE = "4";
    public static final String UNDER_DEGREE = "5";
    public static final String GRADUATE_STU = "6";
    public static final String DOCTOR = "7";
    public static final String POST_DOCTOR = "8";
    public static final String SCHOOL = "option_school";

    // 各个分类的数字的key
    public static final Map<String, String> EDUCATION_MAP = new HashMap<String, String>(8);


    @SerializedName(NICKNAME)
    public String nickname;
    @SerializedName(GENDER)
    public String gender;
    @SerializedName(BIRTHYEAR)
    public String birthyear;
    @SerializedName(BIRTHMONTH)
    public String birthmonth;
    @SerializedName(BIRTHDAY)
    public String birthday;
    @SerializedName(EDUCATION)
    public String education;
    @SerializedName(SCHOOL)
    public String school;
    @SerializedName(OCCUPATION)
    public String occupation;
    @SerializedName(INTRODUCTION)
    public String introduction;
    @SerializedName(AVATAR_URL)
    public String avatarUrl;

    @SerializedName(PROVINCE)
    public String province;

    @SerializedName(LV1_CITY)
    public String lv1city;

    @SerializedName(LOCK)
    public String lock;

    /**
     * The JSON key is the bare name, without the "num:" prefix that READINGS_COUNT carries.
     */
    @SerializedName("user_indexdetail")
    public int readingsCount;

    @SerializedName("user_queryword")
    public int queryWordsCount;

    @SerializedName("option_identity")
    public String identity;

    @SerializedName("option_focus")
    public String focus;

    static {
        // Maps each education code, "1" to "8", to its Chinese label, from primary school up to
        // postdoctoral.
        EDUCATION_MAP.put(PRIMARY_SCHOOL, "小学");
        EDUCATION_MAP.put(JUNIOR_SCHOOL, "初中");
        EDUCATION_MAP.put(SENIOR_SCHOOL, "高中");
        EDUCATION_MAP.put(TECH_COLLEGE, "专科");
        EDUCATION_MAP.put(UNDER_DEGREE, "本科");
        EDUCATION_MAP.put(GRADUATE_STU, "研究生");
        EDUCATION_MAP.put(DOCTOR, "博士");
        EDUCATION_MAP.put(POST_DOCTOR, "博士后");
    }

    // 没登陆的默认使用这个
    private final transient User user;

    public UserProfile() {
        this(User.USER_NO_SET);
    }

    public UserProfile(User user) {
        this.user = user;
    }

    public User getUser(){
        return user;
    }



    /**
     * 生成一个json字符串
     *
     * @return json字符串
     */
    public String getJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Copies every serialized field, then adds today's locally stored counts to both totals. For
     * example, a source queryWordsCount of 40 and a stored value for today ending in "#3" give 43.
     * Today's counts are read for this profile's user, not the source's.
     */
    public void setUserProfile(UserProfile userProfile) {
        this.nickname = userProfile.nickname;
        this.gender = userProfile.gender;
        this.birthyear = userProfile.birthyear;
        this.birthmonth = userProfile.birthmonth;
        this.birthday = userProfile.birthday;
        this.education = userProfile.education;
        this.school = userProfile.school;
        this.occupation = userProfile.occupation;
        this.introduction = userProfile.introduction;
        this.avatarUrl = userProfile.avatarUrl;
        this.province = userProfile.province;
        this.lv1city = userProfile.lv1city;
        this.lock = userProfile.lock;
        this.queryWordsCount = userProfile.queryWordsCount;
        this.readingsCount = userProfile.readingsCount;
        this.identity = userProfile.identity;
        this.focus = userProfile.focus;

        queryWordsCount += getTodayCount(LOCAL_WORD_COUNT);
        readingsCount += getTodayCount(LOCAL_READINGS_COUNT);

    }

    /**
     * 根据json字符串创建UserProfile
     *
     * @param jsonString json字符串
     * @return UserProfile
     */
    static UserProfile newInstance(String jsonString) {
        // For null or empty input, and for a JsonSyntaxException, this falls through to a fresh
        // profile for User.getInstance() with no fields set.
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(jsonString, new TypeToken<UserProfile>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                // 解析失败时返回默认的UserProfile
            }
        }
        return new UserProfile(User.getInstance());
    }

    /**
     * 是否加锁
     *
     * @return 是否加锁
     */
    public boolean isLocked() {
        // A null, empty or "on" value counts as locked, and so does any value other than exactly
        // "off".
        return TextUtils.isEmpty(lock) || !"off".equals(lock);
    }

    /**
     * 增加已看文章数量
     */
    public void increaseReadingsCount() {
        // Does nothing for a user who is not logged in, so neither the total nor the daily
        // preference changes.
        if (!this.user.isLogin()) {
            return;
        }
        readingsCount++;
        int todayReadingCount = getTodayCount(LOCAL_READINGS_COUNT);
        todayReadingCount++;
        // The value is today's date, '#', then the new count. A stored value from an earlier day
        // reads as 0, so the first read of a new day writes count 1.
        String value = SDF.format(new Date()) + "#" + todayReadingCount;
        PreferenceUtil.putString(user.getUserid() + "_" + LOCAL_READINGS_COUNT, value);
        user.saveUserProfile();
    }

    /**
     * 增加已查词数量
     */
    public void increaseWordCount() {
        if (!user.isLogin()) {
            return;
        }
        queryWordsCount++;
        int todayWordCount = getTodayCount(LOCAL_WORD_COUNT);
        todayWordCount++;
        String value = SDF.format(new Date()) + "#" + todayWordCount;
        PreferenceUtil.putString(user.getUserid() + "_" + LOCAL_WORD_COUNT, value);
        user.saveUserProfile();
    }

    /**
     * Returns the count stored under userid_tag only when its date part equals today. A missing
     * value, one without '#', or one from another day gives 0. The part after the first '#' is
     * parsed with Integer.valueOf.
     */
    public int getTodayCount(String tag) {
        String today = SDF.format(new Date());
        String value = PreferenceUtil.getString((user.getUserid() + "_" + tag), null);
        if (!TextUtils.isEmpty(value) && value.contains("#")) {
            String[] values = value.split("#");
            String date = values[0];
            String countStr = values[1];
            if (today.equals(date)) {
                return Integer.valueOf(countStr);
            }
        }
        return 0;
    }

    public boolean needUpdate() {
        // Returns true while nothing is stored under the user id followed by "1"; any non-empty
        // stored string makes it false.
        String needUpdate = PreferenceUtil.getString(user.getUserid() + "1", null);
        return TextUtils.isEmpty(needUpdate) ? true : false;
    }

    @Override
    public UserProfile clone() {
        // The copy shares this User and is filled through setUserProfile, so today's local counts
        // are added once more on top of these totals.
        UserProfile userProfile = new UserProfile(user);
        userProfile.setUserProfile(this);
        return userProfile;
    }

}
