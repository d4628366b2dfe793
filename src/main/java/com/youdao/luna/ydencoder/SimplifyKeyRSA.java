/*
 * Wraps RSA encryption with a public key and decryption with a private key, returning text. The
 * constructors first pick the cipher transformation for the superclass. They then turn X.509
 * public key bytes and PKCS#8 private key bytes, or standard Base64 strings of them, into key
 * objects through initKeys. encrypt and decrypt take the Cipher from the inherited cipher field,
 * init it with the matching key on every call and run doFinal. Either key may therefore be left
 * out when only one direction is used.
 */
package com.youdao.luna.ydencoder;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SimplifyKeyRSA extends MultiThreadCipher {
    public static final String TRANSFORMATION_COMPATIBILITY = "RSA/ECB/PKCS1Padding";
    private static final String ALGORITHM = "RSA";

    private RSAPublicKey publicKey;
    private PrivateKey privateKey;

    /**
     * Each non-null array is parsed into its key, and at least one key must result. Otherwise
     * IllegalArgumentException escapes to the caller, while key spec and algorithm errors are only
     * printed.
     */
    void initKeys(byte[] publicKey, byte[] privateKey) {
        try {
            //1.构建密钥工厂
            if (publicKey != null) {
                KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
                this.publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(publicKey));
            }
            if (privateKey != null) {
                KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
                this.privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
            }
            if (this.publicKey == null && this.privateKey == null) {
                throw new IllegalArgumentException("Please specify the public key or private key");
            }
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public SimplifyKeyRSA(byte[] publicKey, byte[] privateKey, String transformation) {
        // A null or empty transformation falls back to RSA/ECB/PKCS1Padding.
        super(TextUtils.isEmpty(transformation) ? TRANSFORMATION_COMPATIBILITY : transformation);
        initKeys(publicKey, privateKey);
    }

    public SimplifyKeyRSA(byte[] publicKey, byte[] privateKey) {
        this(publicKey, privateKey, TRANSFORMATION_COMPATIBILITY);
    }

    public SimplifyKeyRSA(byte[] publicKey) {
        this(publicKey, null, TRANSFORMATION_COMPATIBILITY);
    }

    public SimplifyKeyRSA(String publicKey, String privateKey) {
        this(publicKey, privateKey, TRANSFORMATION_COMPATIBILITY);
    }

    public SimplifyKeyRSA(String publicKey) {
        this(publicKey, null, TRANSFORMATION_COMPATIBILITY);
    }

    public SimplifyKeyRSA(String publicKey, String privateKey, String transformation) {
        super(TextUtils.isEmpty(transformation) ? TRANSFORMATION_COMPATIBILITY : transformation);
        try {
            byte[] publicKeyBase64 = null;
            if (!TextUtils.isEmpty(publicKey)) {
                // Line breaks are stripped before decoding with the standard, not URL-safe,
                // alphabet. Empty strings count as no key, and decode or key errors come out
                // wrapped in RuntimeException.
                publicKeyBase64 = Base64.getDecoder().decode(publicKey.replace("\n", ""));
            }
            byte[] privateKeyBase64 = null;
            if (!TextUtils.isEmpty(privateKey)) {
                privateKeyBase64 = Base64.getDecoder().decode(privateKey.replace("\n", ""));
            }
            initKeys(publicKeyBase64, privateKeyBase64);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String encrypt(String string) {
        try {
            return encrypt(string.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * With the default PKCS#1 padding, data may be at most the key size in bytes minus 11. A
     * 2048-bit key takes up to 245 bytes and yields 256 cipher bytes, which become 344 URL-safe
     * Base64 characters.
     */
    public String encrypt(byte[] data) {
        try {
            cipher.get().init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypt = cipher.get().doFinal(data);
            return Base64.getUrlEncoder().encodeToString(encrypt);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Expects the URL-safe Base64 form that encrypt produces, so the standard alphabet's + and /
     * are rejected by this decoder.
     */
    public String decrypt(String string) {
        try {
            return decrypt(Base64.getUrlDecoder().decode(string));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String decrypt(byte[] data) {
        try {
            cipher.get().init(Cipher.DECRYPT_MODE, privateKey);
            byte[] result = cipher.get().doFinal(data);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
