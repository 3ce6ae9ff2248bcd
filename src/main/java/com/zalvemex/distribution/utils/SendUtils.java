/*
 * Builds ACTION_SEND or ACTION_SEND_MULTIPLE intents that carry image URIs and passes them to
 * startShare. startShare either opens a chooser or aims the intent at one named activity after
 * checking that its app is installed. getUri turns each file into a URI other apps can read, and
 * startShare adds the read-grant flag so the receiver may open it. getSharePic only writes a QR
 * image file; sharing it takes a separate call.
 */
package com.zalvemex.distribution.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zalvemex.distribution.utils.product_library.PicUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares pictures to other apps. packageName/className name the target app's share screen
 * (e.g. "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"); null, null lets the user pick
 * an app. From API 24 on, files go out as content URIs of this app's FileProvider.
 */
public class SendUtils {
    /**
     * Must equal the authority of a FileProvider the app declares, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.zalvemex.distribution.fileprovider";

    //分享单张图片
    public static void shareFile(Context context, String filePath, String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, getUri(context, new File(filePath)));
        startShare(context, intent, packageName, className);
    }

    //分享多张图片
    public static void sharePics(Context context, List<File> files, String packageName, String className) {
        // Each file becomes one URI in EXTRA_STREAM, in list order.
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(getUri(context, file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startShare(context, intent, packageName, className);
    }

    /**
     * Saves a QR code picture of url as name + ".jpg" under file, ready for shareFile.
     */
    public static void getSharePic(String file, Context context, String url, String name) {
        // Makes a 400 x 400 QR code. Nothing is written when the code cannot be made, and a write
        // error is only printed, so callers cannot tell from here whether the file exists.
        Bitmap bitmap = CodeUtils.createImage(url, 400, 400, null);
        if (bitmap == null) {
            return;
        }
        try {
            PicUtil.saveFile(file, bitmap, name + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Like the share buttons of TransformLinkActivity: a missing target app gives a
     * "请安装…客户端" toast instead of starting anything.
     */
    private static void startShare(Context context, Intent intent, String packageName, String className) {
        // Set before either branch, so both the chooser and a direct target can read content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null package means there is no fixed target, and className is then not used.
        if (packageName == null) {
            context.startActivity(Intent.createChooser(intent, "分享到"));
            return;
        }
        // Checked first so startActivity is never aimed at an app that is not installed, which
        // would throw ActivityNotFoundException.
        if (!Utils2.isClientAvailable(context, packageName)) {
            Toast.makeText(context, "请安装" + getAppName(packageName) + "客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.setComponent(new ComponentName(packageName, className));
        context.startActivity(intent);
    }

    /**
     * Gives the display name for the install toast; a package not listed here adds no name.
     */
    private static String getAppName(String packageName) {
        switch (packageName) {
            case "com.tencent.mm":
                return "微信";
            case "com.tencent.mobileqq":
                return "qq";
            case "com.qzone":
                return "qq空间";
            case "com.sina.weibo":
                return "新浪微博";
            case "com.eg.android.AlipayGphone":
                return "支付宝";
            default:
                return "";
        }
    }
}
