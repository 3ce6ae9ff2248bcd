/*
 * Builds share images off screen. Layouts are inflated and filled with product text and a QR code,
 * then measured and laid out without being attached to a window. Their drawing caches are read as
 * bitmaps and combined with a product picture, and the result is written to disk as a JPEG.
 * getDoublePic combines two layout bitmaps with the picture through addBitmap2 and scaleBitmap,
 * then saves through saveFile. getDouble11 renders one layout and saves through saveFileReturn,
 * which also returns the path. measure and layout must run before getDrawingCache, because a view
 * that has not been laid out has zero size.
 */
package com.zalvemex.distribution.utils.product_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zalvemex.distribution.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicUtil {
    public static Bitmap getDoublePic(String tianmao, String sales, final Context mContext, String shareImgPath,
                                      Bitmap bitmapPic, String title, String price_sale, String price_quan,
                                      String price_buy, String er_url, String name) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null root means the view is never attached, and the root element's
        // layout params are not applied.
        final View view = inflater.inflate(R.layout.lower_pic, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("" + title);
        TextView tv_price_now = (TextView) view.findViewById(R.id.tv_price_now);
        // setFlags replaces any flags already on the paint with strike-through plus anti-alias, so
        // the sale price shows crossed out.
        tv_price_now.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        tv_price_now.setText(price_sale);
        TextView tv_price_quan = (TextView) view.findViewById(R.id.tv_price_quan);
        tv_price_quan.setText(price_quan);

        ImageView ivTianmao = (ImageView) view.findViewById(R.id.iv_tianmao);
        // Only the exact string "0" picks the taobao icon; any other value, null included, picks
        // the tianmao icon.
        if ("0".equals(tianmao)) {
            ivTianmao.setImageResource(R.mipmap.taobao);
        } else {
            ivTianmao.setImageResource(R.mipmap.tianmao);
        }
        TextView tv_price_buy = (TextView) view.findViewById(R.id.tv_price_buy);
        tv_price_buy.setText(price_buy);
        TextView sale = (TextView) view.findViewById(R.id.sale);
        sale.setText("销量:" + sales);

        ImageView iv_er = (ImageView) view.findViewById(R.id.iv_er);
        // Encodes er_url as a 400x400 QR bitmap with no logo passed.
        iv_er.setImageBitmap(CodeUtils.createImage(er_url, 400, 400, null));
        //get the view
        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the view take its natural size, and layout then places it at exactly
        // that measured width and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // A second layout that holds only price and sales, which addBitmap2 draws over the bottom
        // of the product picture.
        final View view2 = inflater.inflate(R.layout.lower_pic2, null);
        TextView tvBuy = (TextView) view2.findViewById(R.id.price_buy);
        tvBuy.setText(price_buy);
        TextView tvSale = (TextView) view2.findViewById(R.id.sale);
        tvSale.setText("销量:" + sales);
        //get the view
        view2.setDrawingCacheEnabled(true);
        view2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view2.layout(0, 0, view2.getMeasuredWidth(), view2.getMeasuredHeight());

        Bitmap bp = view.getDrawingCache(); //底部一小半
        Bitmap bp2 = view2.getDrawingCache();//底部一小半 在图片上的，只显示价格和销量
        Bitmap newBitmap = null;
        // Argument order matters: the product picture first, then the overlay band, then the band
        // that goes below.
        newBitmap = addBitmap2(bitmapPic, bp2, bp);

        // A failed save is only printed, so the composite is still returned even when no file was
        // written.
        try {
            PicUtil.saveFile(shareImgPath, newBitmap, name + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newBitmap;
    }

    private static Bitmap addBitmap2(Bitmap first, Bitmap seFire, Bitmap second) {
        // Scales the picture to the bottom band's width. For example, an 800-wide picture and a
        // 400-wide band give scale 0.5, so the picture becomes 400 wide, and the result height is
        // the scaled picture height plus the band height.
        float scale = ((float) second.getWidth()) / (float) first.getWidth();
        first = scaleBitmap(first, scale);
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        // y = first.getHeight() - seFire.getHeight() lines the overlay's bottom edge up with the
        // picture's bottom edge; for a 600-high picture and a 100-high overlay it is drawn at
        // y=500.
        canvas.drawBitmap(seFire, 0, first.getHeight() - seFire.getHeight(), null);
        // The band starts where the scaled picture ends, so the two never overlap.
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * Same scale-and-stack as addBitmap2, but with no overlay drawn.
     */
    private static Bitmap addBitmap(Bitmap first, Bitmap second) {
        float scale = ((float) second.getWidth()) / (float) first.getWidth();
        first = scaleBitmap(first, scale);
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    private static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // A null source returns null, which the callers above pass straight on.
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        // With filter false the scaling is nearest-neighbour rather than smoothed.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin) || !origin.isRecycled()) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    //根据路径，名字，bitmap，保存地址，保存文件
    public static void saveFile(String path, Bitmap bm, String picName) throws IOException {
        // mkdir creates only the last directory level, so the parent of path must already exist.
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // FileOutputStream truncates, so a file with the same name is overwritten.
        File myCaptureFile = new File(path + File.separator + picName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // JPEG at quality 80; transparency is not kept.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    //双十一模板
    public static String getDouble11(Context mContext, Bitmap bit1, String name, Bitmap bit2, String url, String shareImgPath) {
        // Same off-screen render as getDoublePic, but with one layout, a 200x200 QR code and two
        // caller bitmaps, and nothing stitched.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.double_11, null);
        ImageView iv_er = (ImageView) view.findViewById(R.id.iv_er);
        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        ImageView iv_finger = (ImageView) view.findViewById(R.id.iv_finger);
        iv_er.setImageBitmap(CodeUtils.createImage(url, 200, 200, null));
        iv_logo.setImageBitmap(bit1);
        iv_finger.setImageBitmap(bit2);
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bp = view.getDrawingCache();
        // Stays null when the save throws, so callers must check for null before using the
        // returned path.
        String wxFile = null;
        try {
            wxFile = saveFileReturn(shareImgPath, bp, name + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wxFile; //返回地址
    }

    public static String saveFileReturn(String path, Bitmap bm, String picName) throws IOException {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + File.separator + picName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        // Returns the same joined path the file was written to.
        return path + File.separator + picName;
    }
}
