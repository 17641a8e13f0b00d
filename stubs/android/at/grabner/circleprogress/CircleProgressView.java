/*
 * Stand-in for the circle progress library's view (no registry here serves that library), with only
 * the members the app calls: draws the value against the maximum as an arc and writes the
 * percentage in the middle; setValue tells the listener.
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(float value);
    }

    private float value;
    private float maxValue = 100;
    private OnProgressChangedListener listener;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(16);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);
    }

    // PERCENT is the only mode the app asks for, and the one drawn.
    public void setTextMode(TextMode textMode) {
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        if (listener != null)
            listener.onProgressChanged(value);
        invalidate();
    }

    private int getPercent() {
        return maxValue > 0 ? Math.round(100 * Math.min(value, maxValue) / maxValue) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) - arcPaint.getStrokeWidth();
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        RectF bounds = new RectF(left, top, left + size, top + size);
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, arcPaint);
        arcPaint.setColor(Color.rgb(0, 120, 60));
        canvas.drawArc(bounds, -90, 3.6f * getPercent(), false, arcPaint);
        canvas.drawText(getPercent() + "%", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
