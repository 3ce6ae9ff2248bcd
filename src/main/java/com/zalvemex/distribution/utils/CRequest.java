/*
 * Splits a URL's query string into a name-to-value map. TruncateUrlPage cuts off everything up to
 * the first "?", and URLRequest splits the rest on "&" and each pair at its first "=". Percent
 * escapes are never decoded, and a repeated name keeps its last value.
 */
package com.zalvemex.distribution.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL.
 */
public class CRequest {

    /**
     * Returns the part after the first "?", or null when the URL has none.
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        // trim drops surrounding spaces first, and the limit of 2 keeps any later "?" inside the
        // query part.
        String[] arrSplit = strURL.trim().split("[?]", 2);
        if (arrSplit.length > 1) {
            strAllParam = arrSplit[1];
        }
        return strAllParam;
    }

    /**
     * Maps each query parameter to its raw (not decoded) value. Names are lower-cased, so
     * "activityId" is found as "activityid"; a name without "=" maps to "". A URL without "?"
     * gives an empty map.
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            // Splitting only at the first "=" keeps later "=" signs in the value: "a=b=c" gives a
            // -> "b=c". Empty pieces, as from "&&", are skipped.
            String[] arrSplitEqual = strSplit.split("[=]", 2);
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0].toLowerCase(), arrSplitEqual[1]);
            } else if (!arrSplitEqual[0].equals("")) {
                mapRequest.put(arrSplitEqual[0].toLowerCase(), "");
            }
        }
        return mapRequest;
    }
}
