/*
 * Draws a share poster into one ARGB_8888 bitmap of fixed width. The cover is scaled to that width
 * and drawn at the top, the title is wrapped below it, and the summary is wrapped in a narrower
 * column with the QR code of er_url on its right. All heights are measured from the StaticLayouts
 * before drawing, so the canvas is exactly tall enough; the finished bitmap is then written to
 * disk and returned.
 */
package com.zalvemex.distribution.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zalvemex.distribution.utils.product_library.PicUtil;

import java.io.IOException;

/**
 * Article share poster: the cover image on top, then the title, and below it the summary with a
 * QR code of the article page on its right. Drawn straight on a canvas, 720 px wide.
 */
public class PicUtil2 {
    private static final int WIDTH = 720;
    private static final int PADDING = 30;
    private static final int QR_SIZE = 200;

    /**
     * Builds the poster and saves it as name + ".jpg" under shareImgPath (see PicUtil.saveFile).
     * A failed write is only printed, and the bitmap is still returned.
     */
    public static Bitmap getDoublePic(Context mContext, String shareImgPath, Bitmap bitmapPic, String title,
                                      String summary, String er_url, String name) {
        // The factor WIDTH / cover width keeps the aspect ratio: a 1080 x 810 cover becomes 720 x
        // 540.
        Bitmap cover = scaleBitmap(bitmapPic, ((float) WIDTH) / bitmapPic.getWidth());

        TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextSize(36);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The title wraps within 720 - 2 * 30 = 660 px with 1.2 line spacing. A null title is laid
        // out as an empty string.
        StaticLayout titleLayout = new StaticLayout(title == null ? "" : title, titlePaint,
                WIDTH - 2 * PADDING, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);

        TextPaint summaryPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        summaryPaint.setColor(Color.GRAY);
        summaryPaint.setTextSize(26);
        // The summary column is 720 - 90 - 200 = 430 px wide: 30 px left margin, the text, a 30 px
        // gap, the 200 px code and a 30 px right margin.
        StaticLayout summaryLayout = new StaticLayout(summary == null ? "" : summary, summaryPaint,
                WIDTH - 3 * PADDING - QR_SIZE, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);

        // When this gives null, the poster is drawn without a code but keeps the space reserved
        // for it.
        Bitmap qr = CodeUtils.createImage(er_url, QR_SIZE, QR_SIZE, null);

        // The row is as tall as the taller of the summary text and the QR code, so a short summary
        // still leaves 200 px for the code.
        int rowHeight = Math.max(summaryLayout.getHeight(), QR_SIZE);
        // Example: a 540 px cover, an 86 px title and a 120 px summary give 540 + 30 + 86 + 30 +
        // 200 + 30 = 916 px.
        int height = cover.getHeight() + PADDING + titleLayout.getHeight() + PADDING + rowHeight + PADDING;
        Bitmap result = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(cover, 0, 0, null);

        int top = cover.getHeight() + PADDING;
        // StaticLayout draws from the canvas origin, so the canvas is translated to the block's
        // corner and then restored for the next block.
        canvas.save();
        canvas.translate(PADDING, top);
        titleLayout.draw(canvas);
        canvas.restore();

        top += titleLayout.getHeight() + PADDING;
        canvas.save();
        canvas.translate(PADDING, top);
        summaryLayout.draw(canvas);
        canvas.restore();
        if (qr != null) {
            // Drawn at x = 720 - 30 - 200 = 490, level with the top of the summary.
            canvas.drawBitmap(qr, WIDTH - PADDING - QR_SIZE, top, null);
        }

        try {
            PicUtil.saveFile(shareImgPath, result, name + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        // false turns off bilinear filtering while scaling.
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);
    }
}
