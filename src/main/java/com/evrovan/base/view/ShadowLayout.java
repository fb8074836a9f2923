/*
 * Frame layout that paints a soft rounded-rectangle shadow behind its children by setting a
 * generated bitmap as its background. The constructor reads the radius, offset, corner and color
 * attributes and pads the layout so the children sit inside the shadow margin. Each time the
 * layout gets a positive size while shadowOpen is true, applyShadowBackground fetches or draws a
 * bitmap of that size. Bitmaps go into one static cache that every instance shares, keyed only by
 * width and height.
 */
package com.evrovan.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evrovan.teemo.translatepen.R;

public class ShadowLayout extends FrameLayout {

    public float cornerRadius;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public boolean shadowOpen = true;

    /**
     * Entries are never removed here. Two layouts of equal size share one drawable, the one built
     * with the settings of whichever layout came first.
     */
    public static final ArrayMap<String, BitmapDrawable> bitmapCache = new ArrayMap<>();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(context, attrs);
    }

    public final void initFromAttributes(Context context, AttributeSet attrs) {

        readAttributes(context, attrs);

        // Padding leaves room for the blur plus the offset on both sides: shadowRadius 8 and dx 2
        // give 10 px left and right, truncated to whole pixels.
        int padding = (int) (shadowRadius + Math.abs(shadowDx));
        int paddingV = (int) (shadowRadius + Math.abs(shadowDy));
        setPadding(padding, paddingV, padding, paddingV);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = obtainTypedArray(context, attrs, R.styleable.ShadowLayout);

        if (a == null) {
            return;
        }

        try {
            shadowOpen = a.getBoolean(R.styleable.ShadowLayout_sl_open, true);

            cornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, getResources()
                    .getDimension(R.dimen.default_corner_radius));

            shadowRadius = a.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, getResources()
                    .getDimension(R.dimen.default_shadow_radius));

            shadowDx = a.getDimension(R.styleable.ShadowLayout_sl_dx, 0);

            shadowDy = a.getDimension(R.styleable.ShadowLayout_sl_dy, 0);

            shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, getResources()
                    .getColor(R.color.default_shadow_color));
        } finally {
            a.recycle();
        }
    }

    public final TypedArray obtainTypedArray(Context context,
                                        AttributeSet attrs,
                                        int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        // View's default would include the background's minimum size; returning 0 keeps the
        // full-size shadow bitmap from holding the layout at its old size when it is measured
        // again.
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }

    /**
     * On a cache hit the stored drawable is reused without drawing, so onLayout can call this on
     * every pass cheaply.
     */
    public final void applyShadowBackground(int w, int h) {
        String key = w + "x" + h;
        if(!bitmapCache.containsKey(key)) {
            Bitmap shadowBitmap = createShadowBitmap(w, h, cornerRadius, shadowRadius,
                    shadowDx, shadowDy, shadowColor
            );

            BitmapDrawable drawable = new BitmapDrawable(getResources(), shadowBitmap);
            bitmapCache.put(key, drawable);
            setBackground(drawable);
        }
        else {
            setBackground(bitmapCache.get(key));
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right-left;
        if (w > 0) {
            int h = bottom - top;
            if (h > 0) {
                if (shadowOpen) {
                    applyShadowBackground(w, h);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            if (shadowOpen) {
                applyShadowBackground(w, h);
            }
        }
    }

    /**
     * Only stores the flag: it takes effect at the next layout or size change and does not remove
     * a shadow background already set.
     */
    public void setShadowOpen(boolean shadowOpen) {
        this.shadowOpen = shadowOpen;
    }

    public final Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
                                      float shadowRadius, float dx, float dy, int shadowColor) {

        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        // Inset by the blur radius and then by the offset's absolute value on both opposite sides,
        // so the shifted blur stays inside the bitmap. E.g. 200x100 with radius 8 and dy 4 gives
        // top 12 and bottom 88; shifted down 4 it spans 16 to 92, and the blur of 8 reaches the
        // bottom edge at 100.
        RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // The fill itself is transparent, so only the shadow layer shows; in edit mode no shadow
        // layer is set and the bitmap stays empty.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setStyle(Paint.Style.FILL);

        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }
}
