/*
 * Writes a byte array to a path through one buffered stream, creating missing parent folders
 * first, and reports success as a boolean instead of throwing.
 */
package com.zalvemex.distribution.wx.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileIOUtils {
    /**
     * Writes bytes to filePath, replacing any old content and creating missing parent folders.
     * Returns false when the file cannot be written.
     */
    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders can't be made, opening the stream below throws IOException and the
            // method returns false.
            parent.mkdirs();
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    // Closing also flushes the buffered bytes. An IOException here is only
                    // printed, and the value already chosen in try or catch is still returned.
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
