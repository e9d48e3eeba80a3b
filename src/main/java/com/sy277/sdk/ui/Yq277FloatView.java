/*
 * The constructor picks colour, label and position from gameFloat, and draws the button from a
 * pressed circle and a default circle. It then sets a static flag for the kind built. This class
 * only ever sets those flags to true, so they record that such a float was created in this
 * process, not that it is still shown.
 */
package com.sy277.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A transparent layer over the whole game holding one small round button: "277" (the game float)
 * or "试玩" (the trial float). Clicks go to the button only, so touches elsewhere reach the game.
 */
public class Yq277FloatView extends FrameLayout {
    public static boolean isAddGameFloat = false;
    public static boolean isAddTrialFloat = false;

    private final TextView mButton;

    public Yq277FloatView(Context context, AttributeSet attrs, boolean gameFloat) {
        super(context, attrs);
        int color = gameFloat ? 0xFFE65100 : 0xFF1565C0;
        int pressedColor = gameFloat ? 0xFF8A3000 : 0xFF0B3470;
        // StateListDrawable uses the first matching state, so the pressed circle must come before
        // the empty catch-all, or the default circle would always be drawn.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, circle(pressedColor));
        background.addState(new int[]{}, circle(color));

        mButton = new TextView(context);
        mButton.setText(gameFloat ? "277" : "试玩");
        mButton.setTextColor(Color.WHITE);
        mButton.setGravity(Gravity.CENTER);
        mButton.setBackground(background);
        // 48 dp converted to pixels, e.g. 144 px at density 3.0; the int cast drops any fraction.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // The game float sits at the top left, the trial float at the middle left.
        LayoutParams params = new LayoutParams(size, size,
                Gravity.START | (gameFloat ? Gravity.TOP : Gravity.CENTER_VERTICAL));
        // The game float sits one button height below the top edge; the trial float is vertically
        // centred and needs no margin.
        params.topMargin = gameFloat ? size : 0;
        addView(mButton, params);

        if (gameFloat) {
            isAddGameFloat = true;
        } else {
            isAddTrialFloat = true;
        }
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }

    /**
     * A listener set on this view lands on the inner button. View's own setOnClickListener would
     * also make the whole layer clickable and swallow touches meant for the game.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mButton.setOnClickListener(l);
    }
}
