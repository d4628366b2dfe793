/*
 * Computes HMAC-MD5 codes with the JDK crypto API, creates keys for them and turns the resulting
 * bytes into lowercase hex. A key comes from generateKey, either from the default random source or
 * from a generator seeded with given bytes. encode wraps the raw key bytes in a SecretKeySpec and
 * returns the MAC of the input. main runs one such round and prints the key, its length and the
 * MAC.
 */
package com.youdao.wisdombase.base;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HmacMD5Util {
    //定义加密方式
    public static final String ALGORITHM = "HmacMD5";

    /**
     * 初始化HMAC密钥
     */
    public static byte[] generateKey() throws Exception {
        // 获取KeyGenerator对象
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        //生成一个密钥
        SecretKey secretKey = keyGenerator.generateKey();
        // 将密钥一byte原始格式进行返回
        return secretKey.getEncoded();
    }

    /**
     * Same as the no-argument version, except that the generator draws its randomness from a
     * SecureRandom seeded with the given bytes.
     */
    public static byte[] generateKey(byte[] bytes) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        keyGenerator.init(new SecureRandom(bytes));
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }

    /**
     * HMAC加密
     * @param bytes 原始byte
     * @param key 密钥
     */
    public static byte[] encode(byte[] bytes, byte[] key) throws Exception {
        // 原始byte还原为密钥
        SecretKey secretKey = new SecretKeySpec(key, ALGORITHM);
        // 初始化Mac
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        // doFinal returns the MAC over the whole input and resets the Mac.
        return mac.doFinal(bytes);
    }

    /**
     * 将 byte[] 转换为字符串,以十六进制表示
     */
    public static String byteArrayToHexString(byte[] b) {
        StringBuffer buf = new StringBuffer(b.length * 2);// 保存为字符串
        for (int i = 0; i < b.length; i++) {
            int intTmp = b[i];
            // Java bytes are signed; for example, -1 becomes 255 and is written as "ff".
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            // Pads so each byte gives two digits; for example, 10 becomes "0a" and not "a".
            if (intTmp < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(intTmp));
        }
        return buf.toString();
    }

    /**
     * 测试
     */
    public static void main(String[] args) throws Exception {
        byte[] generateKey = generateKey();
        System.out.println(Arrays.toString(generateKey));
        System.out.println(generateKey.length);
        String data = "兼容了MD和SHA算法的特性，并在此基础上加上了密钥。";
        // getBytes uses the platform default charset, so the MAC of this text depends on it.
        byte[] bytes = encode(data.getBytes(), generateKey);
        System.out.println(Arrays.toString(bytes));
    }
}
