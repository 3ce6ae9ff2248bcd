/*
 * Empties the internal cache dir and, when external storage is mounted, the external one by
 * walking each tree depth first. Nothing is reported back: delete results are not checked, so
 * files that cannot be removed simply remain.
 */
package com.zalvemex.distribution.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears the app's cache folders.
 */
public class DataCleanManager {

    /**
     * Deletes everything in the internal cache dir and, when external storage is mounted, in the
     * external cache dir. The dirs themselves are kept.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // Even when storage is mounted, getExternalCacheDir can return null, which deleteDir
        // ignores.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the contents of dir, depth first; dir itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    // A subdirectory is emptied first because File.delete removes a directory only
                    // when it is empty.
                    if (child.isDirectory()) {
                        deleteDir(child);
                    }
                    child.delete();
                }
            }
        }
    }
}
