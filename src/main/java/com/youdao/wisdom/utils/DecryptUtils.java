/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, turning text into Base64
 * ciphertext and back. encString and decString handle the UTF-8 and Base64 conversion. Both then
 * call encOrDecString, which hashes the key and IV strings with MD5 and runs a per-thread Cipher
 * that is re-initialised on every call. main runs the pair on fixed sample data with the class
 * constants.
 */
package com.youdao.wisdom.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.Charsets;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

public class DecryptUtils {
    public static final String CONTENT_KEY = "YOUR_CONTENT_KEY";
    public static final String CONTENT_IV = "YOUR_CONTENT_IV";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String AES = "AES";
    /**
     * cipher instance
     */
    private static ThreadLocal<Cipher> cipher = new ThreadLocal<Cipher>() {
        @Override
        protected Cipher initialValue() {
            try {
                return Cipher.getInstance(TRANSFORMATION);  // 创建加密对象
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    /**
     * Encrypts in mode 1 (Cipher.ENCRYPT_MODE). For example, the 91-byte sample in main pads to 96
     * bytes, which Base64-encodes to 128 characters. Base64 output is ASCII, so the platform
     * charset used by new String does not change it.
     */
    public static String encString(String sMie, String mKey, String mIV) throws Exception {
        byte[] tes = encOrDecString(sMie.getBytes(Charsets.UTF_8), mKey, mIV, 1);
        return new String(Base64.encodeBase64(tes));
    }

    /**
     * Reverses encString with mode 2 (Cipher.DECRYPT_MODE). A wrong key or IV, or altered
     * ciphertext, typically fails the padding check and throws instead of returning text.
     */
    public static String decString(String sMi, String mKey, String mIV) throws Exception {
        byte[] tes = encOrDecString(Base64.decodeBase64(sMi.getBytes(Charsets.UTF_8)), mKey, mIV, 2);
        return new String(tes, Charsets.UTF_8);
    }

    public static byte[] encOrDecString(byte[] cleartext, String mKey, String mIV, Integer mode) throws Exception {

        // MD5 always yields 16 bytes, so any key string becomes an AES-128 key, and the IV matches
        // the 16-byte AES block size.
        byte[] raw = DigestUtils.md5(mKey);
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);   // AES是加密方式 秘钥规则
        IvParameterSpec iv = new IvParameterSpec(DigestUtils.md5(mIV));//使用CBC模式，需要一个向量iv，可增加加密算法的强度
        // Re-initialising before each doFinal lets the same thread-local Cipher switch between
        // encrypting and decrypting with different keys.
        cipher.get().init(mode, skeySpec, iv);
        byte[] encrypted = cipher.get().doFinal(cleartext); //开始加密或解密

        return encrypted;
    }
    public static void main(String[] args) throws Exception {
        String fsfs = "Android Studio provides the fastest tools for building apps on every type of Android device";
        DecryptUtils decryptUtils = new DecryptUtils();
        // The ciphertext is discarded; only the decryption below is printed.
        decryptUtils.encString(fsfs,CONTENT_KEY,CONTENT_IV);
        String mi = "NGOuZQngfg2lj0qwSEV8jgSzi9frHtUQnDgkK76I8oKz2ycloGYjALS744FC73Mlp9GJ+heLH7QDACx2mpG9miPC+sU0g0Q741c9AIBC6qQNUpllEfBEehupHqEIpQOt9CBlGIdS/PGLPfOavO9xBik/zFzKAHkNcjpHog9pIJXdhgb9gw+L9jV4MQ+u4VbatT1q9NGeew1o4heC9f3lwC7RofNx4VZ80aGzZ11wdqpWPp/Pj9YD73MAQ1E82MYD3tIi/fo/+Wigc56sgwc2n6nAwBB01y34kM36aZtXxse65GVFbDiOXxM7WofT4Sj5ihruKK4eBIoi+jGmnuCsVRKNIR5tDr+SKqpmXBeXw/6GiUCz9LFZGNnjqmqS8jRx7IhF75uczAeS4diFu86TEvXqzRcfHfAOPvjk1QLW0UoIUMtJG6DRzdTDURzKSIMhRNS4CzNgq8qqYDZXnoZvf8cqTrMuLzfOWjyg1Av7sO8GgEE0XIjFB1Ko0l2nI+TAGUnemk0BrAH904UumXdZSad/CjtFWsmROl5gtOPM0dQmrOVdofR29qnvN4PqiWN4VxTMnKTYsc6QoyPL4J61ZX53qhzeUwndRXnG1QCVfG0VW2I2pAbpKkQ3nsvqwnYrfOhR0TVHLuseu+AeijS+dWHJeO8Mptp2U36y+W0HRGKz7QX0kZyRn7H9tWXvy4tCC6O9I29pCy/RoWzu8BAvIufFzG7Eri7Ua2DMvmJ8j8mveYEVMGNpOdubhggbGr5lWbZW+K3Fa+ENhbskF6kt5Ghxnhfbm8DMXCyPXo8KkqVAuUchhqtDjO04l0raOyLaLRJQWp4e8V111baX9dujuVmM7uE3fPOhSQa33Gq1wKKTpnwzC8SRIB4+pecttCtrBumLbhSQAhg7LNGaq3StCV9Ghp7YojeQt0NNfqKEB+xKovnwB7IAo06t9tXPz3VqACXjUn3naMPVzZoQItsWF2zvsmhHtOWk4fMCqnv5fexi64F8+3hRGPrev2dhiW9VZtMdtff+ZIfr8pvllwKrb96jtTRXK7vo3cvQZLmylz4VcRE4BI8HQv9zHPoZxdtFeNsFtnUi0hvHYWC8w3fFI95gTzYuGW52FDQ9jf+w0QQ/rGgP8woEf6RUGo2Mxl9F2+E3EVnjLfnl4XCX3JlBCFc0VIq0qak7Lm7su1UkKCzbcvMUh5zWt2NN5XjEHEE5+Yhum20Lisapb+baxGiNaRS5AQJUJxJcI1AHCzIowhjbgPjUyz43sky9zzEGoxBbs6JGq/IZPI/s/RAON8LX0KjGyj0Xio8KvKs+WiuJJIRPQu0MdM+mwxg6GzpFbokWFm+0fCVvk6/LwE+L3zsdnRIPpBQzTl2VfmQcZO82ThmVGGZzcyWDjQyagoiLYTpm9brYLO5xTKr5Kf+eVZfZTz210BpYTMzRJWcNAkgPxsBl9MSTrNbJIFLm+RyWEAeZXgiXQziSl6YAvGw3y7NT4Mq+moEs2yOjQe19Q0UFcOSzu+EyZQtDsbvUwMYPY0BQJkWAGl0tt/ZLP3RY+T8jrCNXJxPENpQvqlsvh92M4pQToXb0AUCSQJsh+4LN4yaqv8DTBl2mL40jEZII2cBnhYJdPj4m03ZK8Pi+y5KNdo9y/SYEp18ILZ9FNre/mVR6OySDdJqWuu81xWAreSNXbA0Nnx38c0DJBxR+zdHm93oPYmYFxPWDeu2Ux6AhjpWmDwafiHrwdJWEqb8jjCVd+9iZmA4utQZPoAN7wo8KeRPDZMhP9XtOZwmseZsaj4yo/cbh3BIh3EiFsEn7zUop4xBDq8OhN8n2QYekohhpfJZMgf8GRzbvde585+XBCrkOYgufXmhaV2JT5oAHLlpxWeRselA0zB9bZN2tdCKO4ujeAvTE7jJ+42489YUnUqEjffNDOc8XVfFKC9UC5y0vN35q0zSttPHprBFc8xoEDykPSmwAp55U4gAgQWyCX8x1ZIwAuySz9d2X77oJISXCmRFLFan4dxFSlQCaO64hcg1c1xdh4yFcmX9/0YEILoxzbeZ/2mTz2ZOM/pmtFxMB9suTEo+vCG32rGadMJmpMqY=";
        System.out.println(mi);
        String mingwen = decryptUtils.decString(mi,CONTENT_KEY,CONTENT_IV);
        System.out.println(mingwen);
    }
}
