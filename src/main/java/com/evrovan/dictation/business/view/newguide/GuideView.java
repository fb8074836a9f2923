/*
 * Draws a dim overlay with guide shapes left uncovered. setData unions the items' screen
 * rectangles into highlightRect, fills a bitmap that size with the mask color and punches each
 * item's shape out with a CLEAR transfer mode. onDraw places that bitmap over the union and
 * strokes a frame around it out to every screen edge, so setData must run before the first draw.
 */
package com.evrovan.dictation.business.view.newguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evrovan.dictation.business.R;

import app.device.ScreenMetrics;
import g.k.c.a.layout.ViewBounds;

import java.util.List;

public class GuideView extends RelativeLayout {

    /**
     * Bounding box of all guide items in screen coordinates; each setData call unions into it
     * without resetting it.
     */
    public RectF highlightRect;
    public PorterDuffXfermode clearXfermode;
    // mask
    public Paint paint;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public List<ViewBounds> guideItems;
    /**
     * Largest gap from highlightRect to a screen edge, used as the width of the frame drawn
     * outside the bitmap.
     */
    public float strokeMargin;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getContext().getResources().getColor(R.color._bf000000));
        highlightRect = new RectF();
        // Clickable so the overlay consumes touches; setWillNotDraw(false) is needed because a
        // ViewGroup skips onDraw by default.
        setClickable(true);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制遮罩层
        canvas.drawBitmap(maskBitmap, highlightRect.left, highlightRect.top, null);
        // setData leaves the paint in CLEAR mode; without this reset the frame would erase instead
        // of paint.
        paint.setXfermode(null);

        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so with the rect grown by half the width its inner edge
        // sits on highlightRect and its outer edge lies strokeMargin beyond; the extra 0.1
        // overlaps the bitmap edge slightly.
        paint.setStrokeWidth(strokeMargin + 0.1f);

        canvas.drawRect(expandRect(highlightRect), paint);
    }

    public final RectF expandRect(RectF rect) {
        RectF expandRect = new RectF();
        expandRect.left = rect.left - strokeMargin / 2f;
        expandRect.top = rect.top - strokeMargin / 2f;
        expandRect.right = rect.right + strokeMargin / 2f;
        expandRect.bottom = rect.bottom + strokeMargin / 2f;
        return expandRect;
    }

    public void setData(List<ViewBounds> guideList) {
        this.guideItems = guideList;

        // 构建整体高亮区域
        for (ViewBounds guideItem : guideItems) {
            highlightRect.union(guideItem.getScreenRect());
        }

        int[] screenSize = ScreenMetrics.getScreenSize(getContext(), true);
        // Example: on a 1080x1920 screen with highlightRect (100,200,500,400) the gaps are 100,
        // 200, 580 and 1520, so strokeMargin is 1520 and the frame reaches 400 + 1520 = 1920.
        strokeMargin = Math.max(Math.max(highlightRect.left, highlightRect.top), Math.max(screenSize[0] - highlightRect.right, screenSize[1] - highlightRect.bottom));

        // 构建高亮区域遮罩图片
        if (highlightRect.width() > 0 && highlightRect.height() > 0) {
            maskBitmap = Bitmap.createBitmap((int) highlightRect.width(), (int) highlightRect.height(), Bitmap.Config.ARGB_8888);
        } else {
            // An empty union falls back to 10x10 because createBitmap rejects zero sizes.
            maskBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.drawColor(getContext().getResources().getColor(R.color._bf000000));

        if (guideItems == null || guideItems.size() <= 0) {
            return;
        }

        // 构建图片内的高亮区域
        paint.setXfermode(clearXfermode);
        paint.setStyle(Paint.Style.FILL);

        RectF rectF;
        for (ViewBounds guideItem : guideItems) {
            rectF = guideItem.getScreenRect();
            // Shift into bitmap coordinates, whose origin is highlightRect's top-left.
            rectF.offset(-highlightRect.left, -highlightRect.top);
            // 0 is a circle of the item's radius at the rect centre, 1 the rect, 2 an oval; other
            // values punch nothing.
            switch (guideItem.getShape()) {
                case 0:
                    maskCanvas.drawCircle(rectF.centerX(), rectF.centerY(), guideItem.getRadius(), paint);
                    break;
                case 1:
                    maskCanvas.drawRect(rectF, paint);
                    break;
                case 2:
                    maskCanvas.drawOval(rectF, paint);
                    break;
            }
        }
    }
}
