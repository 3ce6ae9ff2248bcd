/*
 * Small file helpers: create a directory path, test whether a path exists, and read a whole file
 * into a byte array. getBytes holds the entire file in memory and closes the stream even when
 * reading fails, passing the IOException to the caller.
 */
package com.zalvemex.distribution.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for the poster folder (/sdcard/haoquan) and the robot's picture upload.
 */
public class FileUtils {

    //创建文件夹（含上级目录），已存在时不做任何事
    public static void createDirFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Reads the whole file into memory.
     */
    public static byte[] getBytes(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks. read returns -1 only at end of file, and each chunk writes
            // just the len bytes actually read.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
