package com.youdao.oralloginsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.youdao.commoninfo.Env;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the account cookies that User keeps in preferences (AES/CBC). Keys and IVs are chosen
 * by slot number; each slot is filled with random bytes on first use and kept in this app's
 * private preferences, so what one run encodes the next run decodes.
 */
public class CipherMaster {
    private static final String PREF_NAME = "cipher_master";
    private static volatile CipherMaster instance;

    public static CipherMaster getInstance() {
        if (instance == null) {
            synchronized (CipherMaster.class) {
                if (instance == null) {
                    instance = new CipherMaster();
                }
            }
        }
        return instance;
    }

    /**
     * Returns Base64 cipher text, or null for null input or when encryption fails.
     */
    public String encodeAES(int keySlot, int ivSlot, String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(slot(keySlot), "AES"), new IvParameterSpec(slot(ivSlot)));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the plain text, or null when the input is empty or is not text that encodeAES wrote
     * with the same slots.
     */
    public String decodeAES(int keySlot, int ivSlot, String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(slot(keySlot), "AES"), new IvParameterSpec(slot(ivSlot)));
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized byte[] slot(int index) {
        SharedPreferences prefs = Env.context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString("slot_" + index, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        prefs.edit().putString("slot_" + index, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
        return bytes;
    }
}
