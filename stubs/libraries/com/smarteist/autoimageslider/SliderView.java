// Stand-in for Android Image Slider (library not served here): shows its adapter's pages in a ViewPager, draws a dot per page
// (the current one opaque) and, once startAutoCycle() is called, turns to the next page every few seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    private static final long SCROLL_TIME_MILLIS = 2500;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable cycle = this::showNextPage;
    private float indicatorRadius;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.SLIDE;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        setIndicatorRadius(2);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        pager.setAdapter(adapter);
        invalidate();
    }

    /** SLIDE moves the opaque dot from page to page (the only animation there is). */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        // The value is only stored; the dots are drawn the same way whatever it is, where the
        // library animates the indicator to match.
        indicatorAnimation = animation;
    }

    public void setIndicatorRadius(int radiusDp) {
        indicatorRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** SIMPLETRANSFORMATION is the pager's own slide: no page transformer. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        // The argument is ignored and any transformer is cleared, unlike the library, which
        // installs the transformer for the chosen animation.
        pager.setPageTransformer(false, null);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, SCROLL_TIME_MILLIS);
    }

    private void showNextPage() {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count > 1) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
        }
        handler.postDelayed(cycle, SCROLL_TIME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float spacing = indicatorRadius * 4;
        float x = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getHeight() - indicatorRadius * 6;
        for (int i = 0; i < count; i++, x += spacing) {
            dotPaint.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, indicatorRadius, dotPaint);
        }
    }
}
