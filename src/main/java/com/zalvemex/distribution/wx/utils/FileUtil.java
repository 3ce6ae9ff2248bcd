/*
 * Writes a byte array to the given file path by delegating to FileIOUtils.
 */
package com.zalvemex.distribution.wx.utils;

import java.io.IOException;

public class FileUtil {
    public static void save(String file, byte[] content) throws IOException {
        FileIOUtils.writeFileFromBytesByStream(file,content);
    }
}
