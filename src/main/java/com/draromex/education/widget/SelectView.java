/*
 * Shows a filled colored circle under each finger touching the view. Once the set of fingers has
 * stayed unchanged for three seconds, it flashes a ring around randomly chosen fingers.
 * onTouchEvent turns pointer down and up events into insertions and removals in the parallel
 * points and colors lists. Every such change goes through resetPulse, which stops any pulse and
 * restarts a one-shot RxJava timer. When the timer fires on the main thread, onTick sets a frame
 * count that onDraw spends at one ring per 50 ms redraw, and the timer is disposed when the view
 * is detached.
 */
package com.draromex.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import utils.DensityUtil;

public class SelectView extends View {
    private Paint paint;
    /**
     * points and colors are parallel lists: entry i of each belongs to the same finger, so they
     * are always added and removed together.
     */
    private List<PointF> points;
    /**
     * 脉冲数量
     */
    private int pulseCount;
    /**
     * 脉冲半径
     */
    private int pulseRadius;
    private Random random;
    private Disposable timer;
    private List<Integer> colors;
    /**
     * Radius of each filled finger circle, 45 dp, so the 55 dp pulse ring is drawn just outside
     * it.
     */
    private int radius;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        points = new ArrayList<>();
        colors = new ArrayList<>();
        radius = DensityUtil.dp2px(getContext(), 45);
        pulseRadius = DensityUtil.dp2px(getContext(), 55);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtil.dp2px(getContext(), 10));
        random = new Random();
    }

    /**
     * 脉冲定时任务
     *
     * @param tick 序列号
     */
    private void onTick(Long tick) {
        cancelTimer();
        // The timer fires once, so it is disposed and cleared here, and a new one starts only on
        // the next finger change. Each finger gives three ring frames, so two fingers give 6.
        pulseCount = 3 * points.size();
        invalidate();
    }

    /**
     * 添加坐标
     *
     * @param index 指针索引
     * @param x 坐标
     * @param y 坐标
     */
    private void addPoint(int index, float x, float y) {
        // Inserted at the pointer's index, so list positions keep following the pointer indices
        // when a new finger takes the id of one that lifted.
        // 添加坐标
        points.add(index, new PointF(x, y));
        // 添加颜色
        colors.add(index, getRandomColor());
        // 脉冲
        resetPulse();
    }

    /**
     * 重置脉冲
     */
    private void resetPulse() {
        // Any pulse still running stops at once, because onDraw only draws rings while pulseCount
        // is positive.
        pulseCount = 0;
        invalidate();

        // Disposing first keeps at most one timer pending, and with no fingers left none is
        // started.
        cancelTimer();
        if (!points.isEmpty()) {
            // 定时发射脉冲
            schedulePulse();
        }
    }

    /**
     * 移除某点
     *
     * @param index 指针索引
     */
    private void removePoint(int index) {
        // Removes by list position, which addPoint keeps matched to the pointer's action index.
        points.remove(index);
        colors.remove(index);
        resetPulse();
    }

    /**
     * A new Random on each call gives each finger an independent color.
     */
    private int getRandomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * 定时脉冲
     */
    private void schedulePulse() {
        // Observable.timer emits a single value after three seconds, and observeOn delivers onTick
        // on the main thread, where invalidate is called.
        timer = Observable.timer(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    /**
     * 取消定时
     */
    private void cancelTimer() {
        // Handles a null or already fired timer, and the field is left null either way.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = null;
    }

    public void clearPoints() {
        // Neither redraws nor cancels the timer; the cancel branch of onTouchEvent follows it with
        // resetPulse for both.
        points.clear();
        colors.clear();
        pulseCount = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            paint.setColor(colors.get(i));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(point.x, point.y, radius, paint);
        }

        if (pulseCount > 0) {
            // Each frame rings one randomly picked finger in that finger's own color.
            int index = random.nextInt(points.size());
            PointF point = points.get(index);
            // 脉冲只有一个点
            paint.setColor(colors.get(index));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(point.x, point.y, pulseRadius, paint);

            // One frame is used per draw, and while frames remain another draw is requested 50 ms
            // later, so 6 frames span about 250 ms.
            pulseCount--;

            if (pulseCount > 0) {
                postInvalidateDelayed(50);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN and ACTION_UP come only for the first and last finger, so comparing the raw
        // action works for them. Other fingers arrive as POINTER_DOWN and POINTER_UP, whose raw
        // action also carries the pointer index and so needs masking. Returning true keeps the
        // rest of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int index = event.getActionIndex();
            float x = event.getX(index);
            float y = event.getY(index);
            addPoint(index, x, y);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = event.getActionIndex();
            removePoint(index);
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            int index = event.getActionIndex();
            float x = event.getX(index);
            float y = event.getY(index);
            addPoint(index, x, y);
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            int index = event.getActionIndex();
            removePoint(index);
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture lifts every finger.
            clearPoints();
            resetPulse();
            return true;
        }

        // Moves are not consumed.
        return false;
    }
}
