/*
 * Draws a wheel split into equal slices, one per item, each filled with a color derived from a
 * per-view seed and labelled with its item text along the slice's middle radius. onMeasure sets
 * the bounds, the shared radius path and the text sizes, and onDraw reuses them for every slice.
 * spin picks a random end angle and works out the selected item from it before anything moves. It
 * then animates the view's own rotation property to that angle. When the animation ends, the
 * spinning flag clears and the callback receives that item, and setData replaces the items and
 * resets the rotation to zero.
 */
package com.draromex.education.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DishView extends View {
    private int viewWidth;
    private int viewHeight;
    private RectF bounds;
    private Paint linePaint, fillPaint;
    private Paint textPaint;
    private Paint.FontMetrics fontMetrics;
    private Path path;
    private int maxTextLength, textOffset;
    private List<String> items;
    private int currentRotation;
    private ObjectAnimator animator;
    private String selectedItem;
    private boolean spinning;
    /**
     * Fixed for each instance, so two wheels get different colors while one wheel keeps the same
     * colors for its whole lifetime.
     */
    private final long colorSeed = new Random().nextLong();

    public DishView(Context context) {
        this(context, null);
    }

    public DishView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DishView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        bounds = new RectF();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = textPaint.getFontMetrics();

        path = new Path();

        items = new ArrayList<>();

        // One animator is reused for every spin, and it drives View.setRotation, so the whole view
        // turns rather than the canvas contents.
        animator = new ObjectAnimator();
        animator.setTarget(this);
        animator.setPropertyName("rotation");
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the flag here is what lets the next spin get past its guard.
                spinning = false;
                if (callback != null) {
                    callback.onResult(selectedItem);
                }
            }
        });
    }

    /**
     * The same slice always gets the same color from this view's seed, so redraws don't flicker.
     */
    private int getRandomColor(int index) {
        Random random = new Random(colorSeed + index);
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * 开始滚动
     *
     * @param velocity 滚动速度
     */
    public void spin(float velocity) {
        // With no items there is nothing to select, and the integer modulo by items.size() below
        // would throw on zero.
        if (items.isEmpty()) {
            return;
        }
        if (spinning) {
            return;
        }
        // The end angle adds one full turn, velocity turns and up to 719 more degrees to the
        // current angle. For example, from 0 with velocity 0.5 and a random 100, to = 0 + 360 +
        // 180 + 100 = 640.
        spinning = true;

        // 获取随机角度
        int to = (int) (currentRotation + 360 + velocity * 360 + new Random().nextInt(720));

        // 获取选中结果
        // When (to + 90) % 360 is 0 the angle is 360, which is wheel angle 0, so the index wraps
        // to the first slice.
        int index = (int) ((360 - (to + 90) % 360) / (360f / items.size())) % items.size();
        // With 4 items and to = 640, (640 + 90) % 360 = 10, then (360 - 10) / 90 = 3.88, which
        // gives index 3. The range check leaves selectedItem empty instead of throwing if the
        // index falls outside the list.
        selectedItem = "";
        if (index >= 0 && index <= items.size() - 1) {
            selectedItem = items.get(index);
        }
        // Stops any leftover run before the animator is given new values.
        animator.cancel();
        // Starts from the stored angle, which is always below 360, and ends at the raw end angle.
        animator.setFloatValues(currentRotation, to);

        // 略去前面多转的
        currentRotation = to % 360;

        // 时长根据速度设置
        animator.setDuration((long) (1000 + velocity * 2000));
        // The next spin starts from to % 360 (640 becomes 280), which looks the same as where this
        // one stops, so nothing jumps while the stored angle stays small. Velocity 0.5 gives a
        // duration of 1000 + 1000 = 2000 ms.
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends any running spin when the view leaves the window and drops the callback reference.
        animator.cancel();
        callback = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each pass rotates the canvas to slice i, fills a sector from 0 to angle degrees and
        // strokes the radius path as its border. It then turns half a slice further, so the text
        // path runs through the slice's middle.
        for (int i = 0; i < items.size(); i++) {
            float angle = 360 / (float) items.size();
            canvas.save();
            canvas.rotate(i * angle, bounds.centerX(), bounds.centerY());
            fillPaint.setColor(getRandomColor(i));
            canvas.drawArc(bounds, 0, angle, true, fillPaint);
            canvas.drawPath(path, linePaint);
            canvas.rotate(angle / 2, bounds.centerX(), bounds.centerY());
            String text = items.get(i);
            // Labels longer than maxTextLength are cut and given an ellipsis; with maxTextLength
            // 5, "Noodles" becomes "Noodl...".
            if (text.length() > maxTextLength) {
                text = text.substring(0, maxTextLength) + "...";
            }
            // Text starts textOffset along the radius from the center, and the vertical offset of
            // half |top + bottom| moves the baseline so the glyphs sit roughly centered on the
            // line.
            canvas.drawTextOnPath(text, path, textOffset, Math.abs(fontMetrics.top + fontMetrics.bottom) / 2f, textPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        bounds.set(0, 0, viewWidth, viewHeight);
        // The path is a radius from the center to the right edge. It is stroked as the slice
        // border and used as the text baseline. It is cleared first, so a new size replaces it.
        path.reset();
        path.moveTo(bounds.centerX(), bounds.centerY());
        path.lineTo(bounds.right, bounds.centerY());
        // Sizes scale with width: at 600 px wide the text is 24 px, at most 5 characters show and
        // labels start 30 px out. Widths under 120 px would give 0 characters, so at least 1 is
        // kept.
        textPaint.setTextSize(viewWidth / 25f);
        maxTextLength = viewWidth / 120;
        maxTextLength = maxTextLength == 0 ? 1 : maxTextLength;
        textOffset = viewWidth / 20;
    }

    private ResultCallback callback;

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    public void setCallback(@Nullable ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置选项
     *
     * @param items 选项
     */
    public void setData(@NonNull List<String> items) {
        // The list is kept as given, not copied, so later changes to it show on the next draw.
        // Rotation returns to zero for the new set.
        this.items = items;
        currentRotation = 0;
        setRotation(0);
        invalidate();
    }

    public interface ResultCallback {

        void onResult(String result);
    }
}
