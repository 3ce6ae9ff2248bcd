/*
 * Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), written from this app's calls:
 * new BubblePopup(context, view).anchorView(view).showAnim(null).dismissAnim(null).show() in SearchCoupon2Fragment
 * and MessageFragment.
 */
package com.flyco.dialog.widget.popup;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Shows the given view in a dark rounded bubble just below the anchor view, with a small triangle
 * pointing up at the anchor's centre. A touch outside the bubble closes it.
 */
public class BubblePopup {

    private static final int BUBBLE_COLOR = 0xBB000000;

    private final Context mContext;
    private final LinearLayout mLayout;
    private final View mTriangle;
    private final int mTriangleWidth;
    private View mAnchorView;

    public BubblePopup(Context context, View wrappedView) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mTriangleWidth = (int) (16 * density);
        mTriangle = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(BUBBLE_COLOR);
                Path path = new Path();
                path.moveTo(getWidth() / 2f, 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight());
                path.close();
                canvas.drawPath(path, paint);
            }
        };
        FrameLayout bubble = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BUBBLE_COLOR);
        background.setCornerRadius(5 * density);
        bubble.setBackground(background);
        bubble.addView(wrappedView);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(mTriangle, new LinearLayout.LayoutParams(mTriangleWidth, (int) (8 * density)));
        mLayout.addView(bubble);
    }

    public BubblePopup anchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    /** The callers pass null to show the bubble without an animation, which is how it always appears here. */
    public BubblePopup showAnim(Animator animator) {
        // The argument is ignored, so even a non-null animator never plays, unlike FlycoDialog,
        // where a show animation given here runs when the popup opens.
        return this;
    }

    /** The callers pass null to close the bubble without an animation, which is how it always closes here. */
    public BubblePopup dismissAnim(Animator animator) {
        // The argument is ignored, so even a non-null animator never plays, unlike FlycoDialog,
        // where a dismiss animation given here runs before the popup closes.
        return this;
    }

    public void show() {
        int[] anchor = new int[2];
        mAnchorView.getLocationOnScreen(anchor);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mLayout.getMeasuredWidth();
        int anchorCenter = anchor[0] + mAnchorView.getWidth() / 2;
        int x = Math.max(0, Math.min(anchorCenter - width / 2, screenWidth - width));
        ((LinearLayout.LayoutParams) mTriangle.getLayoutParams()).leftMargin = anchorCenter - x - mTriangleWidth / 2;
        PopupWindow popup = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, x, anchor[1] + mAnchorView.getHeight());
    }
}
