package com.jalsanix.earn.reward.win.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS5 padding between the app and its server: request JSON is encrypted and sent as Base64, and
 * the "encrypt" field of every reply is Base64 of the encrypted reply JSON. The scan-and-pay requests send it as hex.
 */
public class M_Win_EncryptionCipher {
    private static final byte[] KEY = "M_Win_Reward_Key".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "M_Win_Reward_IV_".getBytes(StandardCharsets.UTF_8);

    public byte[] encrypt(String text) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] decrypt(String base64) throws Exception {
        return cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64.trim()));
    }

    public static String encodeToString(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
