/*
 * Keeps string settings in one private SharedPreferences file and gathers small stateless helpers
 * used across the screens: toasts, an installed-app check, reading the clipboard, phone masking,
 * dp-to-pixel conversion, wrapping HTML for display, random ids and JSON-array parsing. Only
 * saveData and getData share state, and they share it through that file, so a value written under
 * a key by saveData is what getData returns for the same key.
 */
package com.zalvemex.distribution.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Settings kept as strings in one SharedPreferences file, plus the small helpers the screens
 * share (toasts, clipboard, installed apps, phone masking).
 */
public class Utils2 {
    /**
     * Every key (tokens, login data, templates, robot settings) lives in this one file.
     */
    private static final String FILE_NAME = "config";

    /**
     * Opens the same private file on every call, so every key used by saveData and getData lives
     * in one namespace.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //保存数据
    public static void saveData(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getData right after this already sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    //读取数据，没有时返回defValue
    public static String getData(Context context, String key, String defValue) {
        // defValue comes back only when the key was never saved; a saved empty string is returned
        // as it is.
        return getSp(context).getString(key, defValue);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * True when an app with exactly this package name is installed.
     */
    public static boolean isClientAvailable(Context context, String packageName) {
        // Flag 0 asks for no extra package details, because only the package names are compared.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            // The names must match exactly and case matters; no prefix or partial match counts.
            if (packageInfos.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    //获取剪贴板的文字，没有时返回""
    public static String getCmb(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null when the clipboard is empty, so the null check below is needed.
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // coerceToText also turns a URI or intent clip into text, so non-text clips still
            // yield a string.
            CharSequence text = clipData.getItemAt(0).coerceToText(context);
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    /**
     * Masks the middle four digits of an 11-digit phone number: "13812345678" gives
     * "138****5678". Other text is returned unchanged.
     */
    public static String phoneNoHide(String phone) {
        // $1 and $2 put back the first three and the last four digits; only the four digits
        // between them become stars.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The mtop h5 signature: 32 lower-case hex digits of the MD5 of the text.
     */
    public static String encrypt(String text) {
        return MD5.getMd5(text);
    }

    /**
     * Wraps an article body in a page whose images and videos fit the screen width.
     */
    public static String getNewContent(Context context, String htmlText) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:100%;height:auto;}video{max-width:100%;height:auto;}</style>"
                + "</head><body>" + htmlText + "</body></html>";
    }

    /**
     * A new random identifier (32 hex digits) that the miaomiao screens save as "biaoshi" and send
     * as from_id.
     */
    public static String getRandomBiaoShi() {
        // A UUID string is 36 characters with four hyphens; dropping them leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Parses a JSON array into a list, one element of clazz per array entry.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // getAsJsonArray throws IllegalStateException when the JSON root is not an array.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            // Each element is converted with the concrete clazz, so the entries are real T objects
            // and not the maps Gson builds when the element type is unknown.
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
