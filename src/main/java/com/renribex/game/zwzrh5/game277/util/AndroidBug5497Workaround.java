/*
 * Keeps an activity's content sized to the part of the window left visible by the soft keyboard.
 * assistActivity hooks a global layout listener onto the first child of android.R.id.content. On
 * each layout pass that child's visible-frame height is compared with the last one, and on a
 * change its layout height is rewritten and a new layout is requested.
 */
package com.renribex.game.zwzrh5.game277.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * @description: 软键盘打开时调整activity界面高度
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // The instance is not stored here but stays reachable through the listener it registers on
        // the view tree.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * The content view must already be set, or getChildAt(0) yields no child to resize.
     */
    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout with a nonzero visible height
        // always sets a height.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of over a quarter of the root height counts as the keyboard being open:
            // with a 2000 px root and a 1200 px visible frame, 800 exceeds 500 and the height
            // becomes 1200, while a 100 px gap restores 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                /******* 键盘弹出，调整键盘距离*********/
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                /******* 键盘隐藏，恢复大小*********/
                frameLayoutParams.height = usableHeightSansKeyboard;
            }

            mChildOfContent.requestLayout();
            // Saving the height makes the layout pass that requestLayout triggers see no change,
            // so it does not resize again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the height of the window's visible frame, which excludes space taken by the
        // keyboard and system bars.
        return (r.bottom - r.top);
    }

}
