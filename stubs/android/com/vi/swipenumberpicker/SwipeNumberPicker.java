/*
 * Stand-in for the swipe number picker library's view (no registry here serves that library): shows
 * a number that a swipe to the right raises by one and a swipe to the left lowers by one (not below
 * zero), asking the listener before it takes the new value.
 */
package com.vi.swipenumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

public class SwipeNumberPicker extends TextView {

    private static final float SWIPE_DISTANCE = 30;

    private int value;
    private float downX;
    private OnValueChangeListener listener;

    public SwipeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(Integer.toString(value));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            if (Math.abs(distance) >= SWIPE_DISTANCE)
                changeValue(Math.max(0, value + (distance > 0 ? 1 : -1)));
        }
        return true;
    }

    private void changeValue(int newValue) {
        if (newValue == value || (listener != null && !listener.onValueChange(this, value, newValue)))
            return;
        value = newValue;
        setText(Integer.toString(value));
    }
}
