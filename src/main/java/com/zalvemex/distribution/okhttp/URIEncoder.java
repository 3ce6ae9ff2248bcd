/*
 * URLEncoder uses form encoding, so its output is reworked afterwards, e.g. "a b!" becomes
 * "a+b%21" and then "a%20b!".
 */
package com.zalvemex.distribution.okhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes like JavaScript's encodeURIComponent: a space becomes "%20", not "+", and ! ' ( ) ~ are
 * left as they are.
 */
public class URIEncoder {

    public static String encode(String s, String charset) throws UnsupportedEncodingException {
        // A literal + in the input is already encoded as %2B at this point, so replacing + changes
        // only the encoded spaces.
        return URLEncoder.encode(s, charset)
                .replace("+", "%20")
                .replace("%21", "!")
                .replace("%27", "'")
                .replace("%28", "(")
                .replace("%29", ")")
                .replace("%7E", "~");
    }
}
