/*
 * Static text helpers: emptiness checks, number formatting with DecimalFormat, MD5 and hex
 * conversions, phone-number checks and masking, and concatenation. The methods are independent,
 * and several reuse isEmpty, which also treats the literal text "null" as empty.
 */
package com.youdao.luna.speaker.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static final String EMPTY = "";
    private static final String HEX_DIGITS_STR = "0123456789abcdef";
    private static final String sizeFormat = "%.2fM";

    public static String removeSingleZero(double string) {
        // Always one fraction digit and no forced integer digit: 3.14 gives "3.1", 3.0 gives "3.0"
        // and 0.5 gives ".5".
        DecimalFormat df = new DecimalFormat("#.0");
        return df.format(string);
    }

    public static String removeHeadNumber(String word) {
        if (android.text.TextUtils.isEmpty(word)) {
            return word;
        }
        // Stays -1 when every character is a digit, so "123" comes back whole while "123abc" gives
        // "abc".
        int startIndex = -1;
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (!(c >= '0' && c <= '9')) {
                startIndex = i;
                break;
            }
        }
        if (startIndex == -1) {
            return word;
        }
        return word.substring(startIndex);
    }

    public static boolean isEmpty(String str) {
        // Also matches the four-character text "null", so a value that arrived as that string
        // counts as empty.
        return str == null || android.text.TextUtils.isEmpty(str) || str.equals(EMPTY) || str.equals("null");
    }

    public static boolean endsWithIgnoreCase(String str, String searchStr) {
        // An empty suffix matches anything, and it is checked before str, so even a null str
        // returns true.
        if (StringUtils.isEmpty(searchStr)) {
            return true;
        }
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        str = str.toLowerCase();
        searchStr = searchStr.toLowerCase();
        return str.endsWith(searchStr);
    }

    public static String sumStringWithSep(String sep, String... string) {
        StringBuilder builder = new StringBuilder();

        for (final String temp : string) {
            builder.append(temp).append(sep);
        }

        if (builder.length() > 0) {
            // Each part was followed by sep, so this strips the last one: (",", "a", "b") builds
            // "a,b," and returns "a,b"; with no parts the result is "".
            builder.delete(builder.length() - sep.length(), builder.length());
        }

        return builder.toString();
    }

    public static String sumString(String... str) {
        StringBuilder builder = new StringBuilder();
        for (String string : str) {
            builder.append(string);
        }
        return builder.toString();
    }

    /**
     * 计算字符串的MD5摘要
     *
     * @param originString 源字符串
     * @return 源字符串的MD5摘要字符串
     */
    public static String convertToMD5Format(String originString) {
        String resultString = originString;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses default-charset bytes. A null input throws inside the try, and because the
            // catch returns the input unchanged, null gives null.
            md.update(resultString.getBytes());
            StringBuilder buf = new StringBuilder();
            for (byte b : md.digest()) {
                // Masking to 0..255 before %02x gives two lowercase hex digits per byte, 32 in
                // all.
                buf.append(String.format("%02x", b & 0xff));
            }

            resultString = buf.toString();
        } catch (Exception e) {
            // ignore
        }
        return resultString;
    }

    /**
     * 把字节数组按顺序转成一个16进制字符串
     */
    public static String byteArrayToHexString(byte[] bArray) {
        if (bArray == null) {
            return EMPTY;
        }
        StringBuffer sb = new StringBuffer();
        for (byte b : bArray) {
            // 将每个字节与0xFF进行与运算，然后转化为10进制，然后借助于Integer再转化为16进制
            int intTmp = b & 0xFF;
            // Pads a single hex digit, so byte 10 gives "0a" and byte -1 gives "ff".
            if (intTmp < 16) {
                // 每个字节用两个字符才能表示，如果不够，要补零
                sb.append("0");
            }
            sb.append(Integer.toHexString(intTmp));
        }
        return sb.toString();
    }

    /**
     * 十六进制串转化为byte数组
     *
     * @return the array of byte
     */
    public static byte[] hexStringToByteArray(String hex) {
        if (isEmpty(hex)) {
            return null;
        }
        hex = hex.toLowerCase();
        // Integer division drops an odd trailing character: "0A1f" gives {0x0a, 0x1f}, and "abc"
        // gives one byte.
        int len = (hex.length() / 2);
        char[] hexChars = hex.toCharArray();
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return result;
    }

    private static byte charToByte(char c) {
        // A character's position in the lowercase table is its digit value, which is why the input
        // is lowercased first.
        return (byte) HEX_DIGITS_STR.indexOf(c);
    }

    public static String formatSize(float fileSize) {
        // Uses the default locale, so 1.5f gives "1.50M" where the decimal separator is a period.
        return String.format(sizeFormat, fileSize);
    }

    public static String removeDoubleZeros(double string) {
        // Keeps up to two fraction digits and drops trailing zeros: 2.50 gives "2.5" and 3.0 gives
        // "3".
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(string);
    }

    public static String removeAllDot(double string) {
        // Allows no fraction digits, so the value is rounded to a whole number: 2.4 gives "2".
        DecimalFormat df = new DecimalFormat("#");
        return df.format(string);
    }

    /**
     * @param phoneNum ：手机号
     * @return ：true 符合，false 不符合
     */
    public static boolean isPhoneNumString(String phoneNum) {
        if (android.text.TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // Requires exactly 11 digits, the first of which is 1.
        String regex = "^1\\d{10}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }

    /**
     * @return 获取文字的最后一部分内容
     */
    public static String getLastNum(String text, int num) {
        String lastNumStr = "";
        if (text == null) {
            return lastNumStr;
        }
        // Keeps the last num characters: ("abcdef", 3) gives "def", and shorter text is returned
        // whole.
        if (text.length() > num) {
            lastNumStr = text.substring(text.length() - num, text.length());
        } else {
            lastNumStr = text;
        }
        return lastNumStr;
    }

    /**
     * @return 手机号中间四位用xxxx标识
     */
    public static String markPhoneMiddle(String phone) {
        // Keeps characters 0 to 2 and everything from index 7, replacing indices 3 to 6:
        // "13812345678" gives "138xxxx5678". Text of 8 characters or fewer is returned unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() > 8) {
            String result =
                    phone.substring(0, 3) + "xxxx" + phone.substring(7, phone.length());
            return result;
        }
        return phone;
    }

    //月份下标从0开始
    public static String[] MONTH_ARRAY = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",
            "十月", "十一月", "十二月"};
}
