/*
 * A single shared instance serves every caller, and decrypt builds a fresh Cipher on each call, so
 * concurrent callers never share cipher state.
 */
package com.evvalia.media.analytics;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the server's replies: Base64 of AES (ECB, PKCS5 padding) under the key's UTF-8 bytes.
 */
public class AesCipher {

    private static final AesCipher INSTANCE = new AesCipher();

    public static AesCipher getInstance() {
        return INSTANCE;
    }

    /**
     * Throws on text that is not such a cipher text, for instance a plain JSON reply.
     */
    public String decrypt(String cipherText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // AES accepts only 16-, 24- or 32-byte keys, so a key string with any other UTF-8 length
        // makes init throw.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
