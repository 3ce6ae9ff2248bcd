/*
 * Builds MD5 hex digests and the three request values timestamp, nonce and sign.
 * getVerifySignature keeps the last timestamp and nonce in static fields, so calls in quick
 * succession return the same pair. It is synchronized so concurrent callers read and update those
 * fields one at a time.
 */
package com.zalvemex.distribution.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * MD5 digests and the timestamp/nonce/sign triple that the index.php API takes.
 */
public class MD5 {

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 bytes of text, e.g. "" gives
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String getMd5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff turns the signed byte into 0..255. A value under 16 gives one hex digit,
                // so the leading 0 keeps every byte at two digits, e.g. 10 -> "0a".
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both exceptions are rethrown unchecked because every Java platform must provide MD5
            // and UTF-8.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Millisecond time at which the current timestamp/nonce pair was made.
     */
    private static long lastTimestamp;
    /**
     * Nonce of the current pair; the first call always replaces it.
     */
    private static String lastNonce = "";
    /**
     * Time of the most recent call from any caller. While calls keep arriving within 100 ms of
     * each other, the pair stays in use.
     */
    private static long lastCall;

    /**
     * Returns [timestamp, nonce, sign]: timestamp is the time in milliseconds, nonce a random
     * number, and sign = getMd5(timestamp + nonce + token), built like the sign of
     * sendVerifyCode (values appended in order, then hashed). Callers take the three values from
     * three calls in a row, so they must match: a new timestamp and nonce are made only when the
     * last pair is a second old and no call came in the last 100 ms.
     */
    public static synchronized List<String> getVerifySignature(String token) {
        long now = System.currentTimeMillis();
        // Both conditions must hold for a new pair. Calls at 0, 50 and 120 ms after a pair share
        // it. A call 1500 ms after the pair but 60 ms after the previous call still reuses it.
        if (now - lastCall >= 100 && now - lastTimestamp >= 1000) {
            lastTimestamp = now;
            // nextInt(Integer.MAX_VALUE) gives 0 to 2147483646, written in decimal without
            // padding.
            lastNonce = new Random().nextInt(Integer.MAX_VALUE) + "";
        }
        lastCall = now;
        String timestamp = lastTimestamp + "";
        String nonce = lastNonce;
        // The three values are joined with no separator before hashing.
        String[] xx = {timestamp, nonce, token};
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < xx.length; i++) {
            sb.append(xx[i]);
        }
        String sign = getMd5(sb.toString());
        List<String> list = new ArrayList<>();
        list.add(timestamp);
        list.add(nonce);
        list.add(sign);
        return list;
    }
}
