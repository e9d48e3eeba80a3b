/*
 * Helpers shared by the Robolectric tests: resetting the SDK's static singletons, waiting on a
 * condition while the main looper runs, and working the SDK's login dialog. The login dialog is
 * recognised by its account field android.R.id.text1. signIn waits for that dialog, types into
 * text1 and text2, and clicks button1.
 */
package com.renribex.sdkproxy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.ui.Yq277FloatView;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

public final class TestSupport {

    /**
     * The SDK's singletons as a new process has them: Robolectric keeps static state between tests.
     */
    public static void newProcess() throws Exception {
        // GameApi's instance is cleared to null, while SY277SDK's is replaced with a new object,
        // and both static float flags are cleared. Other static fields, such as those in
        // GameConfig, are not reset here.
        Field gameApi = GameApi.class.getDeclaredField("mInstance");
        gameApi.setAccessible(true);
        gameApi.set(null, null);
        Field sdk = SY277SDK.class.getDeclaredField("mINSTANCE");
        sdk.setAccessible(true);
        sdk.set(null, new SY277SDK());
        Yq277FloatView.isAddGameFloat = false;
        Yq277FloatView.isAddTrialFloat = false;
    }

    /**
     * Runs the main looper until done holds, for up to 5 s; network answers arrive meanwhile.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked first, so one that already holds returns without idling.
        // Otherwise this runs up to 500 rounds of idling plus a 10 ms sleep, about 5 s in all, and
        // the sleep gives other threads time to deliver.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the calling test when the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    public static boolean loginDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only if it is showing and has the account field.
        return dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.text1) != null;
    }

    /**
     * Fills the login dialog that shows and presses its login button.
     */
    public static Dialog signIn(String account, String password) throws InterruptedException {
        await(TestSupport::loginDialogShowing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText(account);
        ((EditText) dialog.findViewById(android.R.id.text2)).setText(password);
        dialog.findViewById(android.R.id.button1).performClick();
        return dialog;
    }
}
