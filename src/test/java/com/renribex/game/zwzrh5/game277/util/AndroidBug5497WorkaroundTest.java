/*
 * Checks AndroidBug5497Workaround against a content view whose visible display frame the test sets
 * by hand. After assistActivity, each global layout dispatch compares the visible height with the
 * root height. When more than a quarter of the root is hidden, the content view's layout height
 * becomes the visible height; otherwise it returns to the full root height.
 */
package com.renribex.game.zwzrh5.game277.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidBug5497WorkaroundTest {

    @Test
    public void theGameViewShrinksWhileTheKeyboardCoversMoreThanAQuarterOfTheRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Rect visibleFrame = new Rect();
        // the keyboard shows as a smaller visible frame
        View gameView = new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(visibleFrame);
            }
        };
        activity.setContentView(gameView);
        AndroidBug5497Workaround.assistActivity(activity);
        // Runs the pending layout pass so the root view has a height before any frame is set.
        shadowOf(Looper.getMainLooper()).idle();
        int root = gameView.getRootView().getHeight();
        assertTrue(root > 0);

        // Worked case for a root of 800: the frame is 400 high, so 400 is covered, more than a
        // quarter, and the height becomes 400.
        visibleFrame.set(0, 0, 100, root / 2);
        // Calls the layout listeners at once instead of waiting for a real layout pass.
        gameView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(root / 2, gameView.getLayoutParams().height);

        // For a root of 800 the frame is 640 high, so 160 is covered, a fifth, which is under a
        // quarter, and the height returns to 800. The width of 100 plays no part in the expected
        // heights.
        visibleFrame.set(0, 0, 100, root - root / 5);
        gameView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(root, gameView.getLayoutParams().height);
    }
}
