/*
 * Stand-in for the swipe number picker library's listener (no registry here serves that library):
 * told of each change; returning false keeps the old value.
 */
package com.vi.swipenumberpicker;

public interface OnValueChangeListener {
    boolean onValueChange(SwipeNumberPicker view, int oldValue, int newValue);
}
