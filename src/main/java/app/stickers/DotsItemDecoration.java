/*
 * Draws a dash-style page indicator below a horizontally scrolling RecyclerView. Every item gets a
 * bottom inset that reserves a strip for the indicator. In that strip onDrawOver paints one dash
 * per adapter item in a base color, then overlays the active dash in a second color, splitting it
 * between the current and next dash as the first visible item scrolls.
 */
package app.stickers;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DotsItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The system density is read once at class load; at 2.0 this gives a 72 px offset, an 8 px
     * stroke, 32 px dashes and 16 px gaps.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public final int bottomOffset;
    public final float strokeWidth;
    public final float dotWidth;
    public final float dotSpacing;
    public final AccelerateDecelerateInterpolator interpolator;
    public final Paint paint;

    public DotsItemDecoration() {
        super();
        bottomOffset = (int) (36 * density);
        strokeWidth = 4 * density;
        dotWidth = 16 * density;
        dotSpacing = 8 * density;
        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        // A ROUND cap on a stroke extends each dash by half the stroke width past both ends.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottomOffset;

    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();


        float totalLength = dotWidth * itemCount;
        // With 3 items at density 1 this gives 3*16 + 2*8 = 64; the max keeps an empty adapter at
        // 0 rather than a negative gap.
        totalLength += Math.max(0, itemCount - 1) * dotSpacing;
        // Centers the row; for example, a width of 320 puts the first dash at 128.
        float firstDotPosition = (parent.getWidth() - totalLength) / 2;

        // Places the dashes in the vertical middle of the reserved strip, 18 dp above the bottom.
        float dotY = parent.getHeight() - (bottomOffset / 2f);

        paint.setColor(Color.parseColor("#3a76f0"));

        float dotStep = dotWidth + dotSpacing;
        float x = firstDotPosition;

        for (int i = 0; i < itemCount; i++) {

            float start = x;
            float end = start + dotWidth;

            canvas.drawLine(start, dotY, end, dotY, paint);

            x += dotStep;
        }

        // The cast requires a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION occurs when no child is laid out, and then only the base dashes are shown.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }


        View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        // Progress is the fraction of the first visible item scrolled off the left, eased by the
        // interpolator; for example, left -75 with width 300 gives 0.25, which the cosine curve
        // turns into about 0.146.
        float progress = interpolator.getInterpolation(left * -1 / (float) width);

        paint.setColor(Color.parseColor("#37474F"));
        float currentDotPosition = firstDotPosition + (activePosition * (dotWidth + dotSpacing));
        float start;
        float end;

        if (progress == 0) {
            start = currentDotPosition;
            end = start + dotWidth;
            canvas.drawLine(start, dotY, end, dotY, paint);
        } else {

            // The active dash shrinks from its left while the next one grows; at progress 0.5 with
            // 16 px dashes, each covers 8 px.
            start = currentDotPosition + (progress * dotWidth);
            end = currentDotPosition + dotWidth;
            canvas.drawLine(start, dotY, end, dotY, paint);

            // The last item has no following dash to grow into.
            if (activePosition < itemCount - 1) {
                start = currentDotPosition + (dotWidth + dotSpacing);
                end = start + (progress * dotWidth);
                canvas.drawLine(start, dotY, end, dotY, paint);
            }
        }
    }

}
