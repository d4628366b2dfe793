/*
 * Static helpers for the login screens: they build the common query string without the product
 * key, fetch an RP pair over HTTP, format and check phone numbers, and test whether a date falls
 * on the current local day. The phone helpers read the stored login_area_code preference, and any
 * nonzero value there turns off both formatting and validation.
 */
package com.youdao.oralloginsdk.utils;

import android.text.TextUtils;

import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.net.DefaultRetrofitConfig;
import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.oralloginsdk.consts.LoginConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONObject;

public class LoginUtil {


    /*公有参数字符串*/
    public static String getCommonInfo(Map<String, String> extraInfoMap) {
        Map<String, String> commonInfo = YDUrl.getCommonInfo();
        commonInfo.putAll(extraInfoMap);
        commonInfo.remove("product");
        return YDUrl.paramsToUrlString(commonInfo);
    }

    public static String getCommonInfo() {
        Map<String, String> commonInfo = YDUrl.getCommonInfo();
        commonInfo.remove("product");
        return YDUrl.paramsToUrlString(commonInfo);
    }

    /**
     * execute() is a synchronous OkHttp call, so this blocks the calling thread. An empty body
     * yields null, and a body without pc or pci makes getString throw JSONException, which reaches
     * the caller.
     */
    public static RpResult getRpResult(String yduid, String username) throws Exception {
        String infoUrl = String.format(LoginConstant.RP_URL,yduid,username) + getCommonInfo();
        Request request = new Request.Builder().url(infoUrl).build();
        String response = DefaultRetrofitConfig.instance.getOkHttpClientFactory().getOkHttpClient().
                newCall(request).execute().body().string();
        if (!TextUtils.isEmpty(response)) {
            JSONObject json = new JSONObject(response);
            String pc = json.getString("pc");
            String pci = json.getString("pci");
            return new RpResult(pc,pci);
        } else {
            return null;
        }
    }



    public static StringBuffer formatPhone(String phoneNumber) {
        StringBuffer formatPhoneNumber = new StringBuffer(phoneNumber);
        //非默认区号时不做格式化
        if (PreferenceUtil.getInt("login_area_code", 0) != 0) {
            return formatPhoneNumber;
        }
        // Needs at least seven characters or insert throws. For 13812345678 the first insert gives
        // 138 12345678, and the second, counted after that space, gives 138 1234 5678.
        formatPhoneNumber.insert(3, " ");
        formatPhoneNumber.insert(8, " ");
        return formatPhoneNumber;
    }

    private static void setResultOkAndFinish(LoginListener listener) {
        listener.onSuccess();
    }

    /**
     * 正则判断是否为有效手机号
     *
     * @param phoneNum
     */
    public static boolean isPhoneNumString(String phoneNum) {
        //非默认区号时不做校验
        if (PreferenceUtil.getInt("login_area_code", 0) != 0) {
            return true;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // Exactly eleven digits with a leading 1. A spaced form such as 138 1234 5678 fails until
        // formatPhoneNumber has removed the spaces.
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }

    /**
     * 去掉手机号中的空格和加号
     *
     * @param phoneNum
     */
    public static String formatPhoneNumber(String phoneNum) {
        // For +86 138 1234 5678 the result is 8613812345678, which keeps the country code and so
        // does not pass isPhoneNumString.
        String phoneNumResult = phoneNum.replace(" ", "");
        phoneNumResult = phoneNumResult.replace("+", "");
        return phoneNumResult;
    }

    /**
     * Inside this class the name LoginListener resolves to this nested interface, not to the
     * package-level one that has onLoginSuccess.
     */
    public interface LoginListener {
        void onPre();

        void onSuccess();

        void onFail();
    }

    public static boolean isToday(Date inputJudgeDate) {
        boolean flag = false;
        //获取当前系统时间
        long longDate = System.currentTimeMillis();
        Date date = new Date(longDate);
        // Uses the device's default time zone, and the day comes from the first ten characters
        // (yyyy-MM-dd) of the formatted current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String stringDate = format.format(date);
        String nowDate = stringDate.substring(0, 10);
        String startTime = nowDate + " 00:00:00";
        String endTime = nowDate + " 23:59:59";
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = format.parse(startTime);
            endDate = format.parse(endTime);
        } catch (ParseException e) {
        }
        // Both checks are strict, so a date exactly at today's 00:00:00 or 23:59:59 returns false.
        if (inputJudgeDate.after(startDate) && inputJudgeDate.before(endDate)) {
            flag = true;
        }
        return flag;

    }
}
