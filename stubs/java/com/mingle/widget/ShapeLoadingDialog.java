/*
 * Stand-in for mingle ShapeLoadingDialog 1.x (com.mingle.shapeloading:library), written from this app's calls:
 * new ShapeLoadingDialog(context), setLoadingText(String), setBackground(int colour), show(), dismiss().
 */
package com.mingle.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small modal loading box: a spinning indicator above the loading text, on a rounded background. */
public class ShapeLoadingDialog {

    private final Dialog mDialog;
    private final GradientDrawable mBackground;
    private final TextView mText;

    public ShapeLoadingDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        mBackground = new GradientDrawable();
        mBackground.setCornerRadius(8 * density);
        mBackground.setColor(Color.WHITE);
        content.setBackground(mBackground);
        // A plain ProgressBar is shown where the library animates its ShapeLoadingView of changing
        // shapes.
        content.addView(new ProgressBar(context));
        mText = new TextView(context);
        mText.setTextColor(0xff666666);
        mText.setTextSize(14);
        mText.setPadding(0, (int) (10 * density), 0, 0);
        content.addView(mText);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The colour of the box behind the indicator and text (the callers pass 0xffffff: fully transparent). */
    public void setBackground(int color) {
        mBackground.setColor(color);
    }

    public void setLoadingText(CharSequence loadText) {
        mText.setText(loadText);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
