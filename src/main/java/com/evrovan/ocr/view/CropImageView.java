/*
 * Shows a bitmap with an adjustable crop frame and returns the selected area as a new bitmap.
 * setDrawable stores the bitmap and calls layoutImage, which fits the image inside the view's
 * padded area and animates it from full size down to that fitted place. Dragging then moves a
 * corner or edge of cropRect, or moves the whole frame, within the drawn image. The area in view
 * pixels is held in cropRect, and updateCropBounds copies it to the CropFrameDrawable, whose
 * bounds the hit test reads. getCropImage maps cropRect back to bitmap pixels through scale and
 * the image's drawn position.
 */
package com.evrovan.ocr.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evrovan.ocr.R;

import app.crop.CropFrameDrawable;

public class CropImageView extends View {

    /**
     * 裁剪框
     */
    public CropFrameDrawable cropBox;

    /**
     * 图片与原图比例
     */
    public float scale;
    /**
     * Position of the previous touch event; each move is measured from it and then overwrites it.
     */
    public float downX = 0;
    public float downY = 0;
    /**
     * Changes to MODE_MULTI_AFTER_SINGLE on the first event with two or more pointers, then to
     * MODE_MULTI; any single-pointer event sets MODE_SINGLE again. Only MODE_SINGLE moves the
     * frame.
     */
    public int touchMode = 1;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_MULTI_AFTER_SINGLE = 2;
    private static final int MODE_MULTI = 3;
    /**
     * 拖动方块的类型
     * 1:左上角
     * 2:右上角
     * 3:左下角
     * 4:右下角
     * 5： 左
     * 6: 上
     * 7: 右
     * 8:下
     * 9:全选
     */
    public int activeHandle = -1;
    private static final int LEFT_TOP = 1;
    private static final int RIGHT_TOP = 2;
    private static final int LEFT_BOTTOM = 3;
    private static final int RIGHT_BOTTOM = 4;
    private static final int MOVE_LEFT = 5;
    private static final int MOVE_TOP = 6;
    private static final int MOVE_RIGHT = 7;
    private static final int MOVE_BOTTOM = 8;
    private static final int ALL = 9;


    /**
     * srcRect always covers the whole bitmap; destRect is where the bitmap is drawn in view
     * pixels, and cropRect is the selection in those same pixels.
     */
    public Rect srcRect = new Rect();
    public Rect destRect = new Rect();
    public Rect cropRect = new Rect();

    /**
     * 顶部预留Margin
     */
    public int topMargin;
    /**
     * 底部预留Margin
     */
    public int bottomPadding;
    public int horizontalPadding;
    /**
     * 位移偏移量
     */
    public int offsetX;
    /**
     * offsetX and offsetY are the final top-left of the fitted image. deltaX and deltaY are how
     * far its right and bottom edges move from full bitmap size to the fitted size, and are
     * usually negative.
     */
    public int offsetY;
    public int deltaX;
    public int deltaY;
    /**
     * 最小尺寸
     */
    public int minSize;

    /**
     * 原图尺寸
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * 画图片用的画笔
     */
    public Paint paint;
    public Context context;
    /**
     * A single animator is shared by every layout pass, so a new bitmap restarts it instead of
     * adding a second animation.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int differenceColor;

    /**
     * 是否仅仅显示图片，默认为false，设为true时禁用触摸事件
     */
    public boolean onlyShowImage = false;

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final void init(Context context) {
        this.context = context;
        try {
            // If setting the layer type throws, the exception is printed and the rest of init
            // still runs.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        differenceColor = ContextCompat.getColor(context, R.color.ocr_crop_difference_color);
        topMargin = dpToPx(this.context, 90.0f);
        bottomPadding = dpToPx(this.context, 30.0f);
        horizontalPadding = dpToPx(this.context, 20.0f);
        cropBox = new CropFrameDrawable(context);
        minSize = dpToPx(this.context, 50.0f);
        paint = new Paint();
    }

    /**
     * Posting waits until the view has been laid out, so getWidth and getHeight are real sizes.
     * Example at density 3 on a 1080x1920 view with a 3000x4000 bitmap: the paddings give 960 of
     * width and 1560 of height, so scale = max(3000/960, 4000/1560) = 3.125 and the image fits in
     * 960x1280. That gives offsetX 60 and offsetY (1920-1280)/2 = 320; offsetY centres on the full
     * height, not on the padded area.
     */
    public final void layoutImage() {
        post(() -> {
            if (bitmap == null) {
                return;
            }
            int width = getWidth();
            int height = getHeight();
            int imgContainerWidth = width;
            int imgContainerHeight = height - topMargin - bottomPadding;
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            srcRect.set(0, 0, imageWidth, imageHeight);
            // scale is never below 1, so a small bitmap is drawn at its own size and is never
            // enlarged.
            scale = Math.max(1, Math.max((float) imageWidth / (imgContainerWidth - horizontalPadding - horizontalPadding), (float) imageHeight / imgContainerHeight));
            int offsetZeroImageWidth = (int) (imageWidth / scale);
            int offsetZeroImageHeight = (int) (imageHeight / scale);
            offsetX = (imgContainerWidth - offsetZeroImageWidth) / 2;
            offsetY = (height - offsetZeroImageHeight) / 2;
            deltaX = (offsetX + offsetZeroImageWidth) - imageWidth;
            deltaY = (offsetY + offsetZeroImageHeight) - imageHeight;
            // destRect and cropRect start at full bitmap size; the animation moves both to the
            // fitted place.
            destRect.set(0, 0, imageWidth, imageHeight);
            cropRect.set(0, 0, imageWidth, imageHeight);
            animateCrop();
        });
    }

    public final void animateCrop() {
        animator.setDuration(150);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // Old listeners are removed before the new one is added, so repeated layouts do not stack
        // updates.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            // With the example above, t = 0 gives 0,0,3000,4000 and t = 1 gives 60,320,1020,1600:
            // the image shrinks linearly into place in 150 ms, with the crop frame covering it.
            int left = (int) (offsetX * t);
            int top = (int) (offsetY * t);
            int right = (int) (imageWidth + deltaX * t);
            int bottom = (int) (imageHeight + deltaY * t);
            destRect.set(left, top, right, bottom);
            cropRect.set(left, top, right, bottom);
            cropBox.setBounds(cropRect);
            invalidate();
        });
    }

    /**
     * Must follow every change to cropRect, because getHandleAt hit-tests against the drawable's
     * bounds, not against cropRect.
     */
    public final void updateCropBounds() {
        cropBox.setBounds(cropRect);
        invalidate();
    }

    public Bitmap getCropImage() {
        Rect srcCropRect = new Rect();
        // The selection is taken relative to the drawn image and multiplied by scale to get bitmap
        // pixels. Here right and bottom hold width and height, which is the form createBitmap
        // expects. Example: cropRect 160,420,660,920 over destRect 60,320 with scale 3.125 gives x
        // 312, y 312, size 1562x1562.
        srcCropRect.set((int) ((cropRect.left - destRect.left) * scale),
                (int) ((cropRect.top - destRect.top) * scale),
                (int) ((cropRect.right - cropRect.left) * scale),
                (int) ((cropRect.bottom - cropRect.top) * scale));
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, srcCropRect.left, srcCropRect.top, srcCropRect.right, srcCropRect.bottom);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // The image is drawn first. Then everything outside cropRect is tinted through a
        // difference clip, and save/restore lifts the clip again so the frame is drawn in full.
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
        canvas.save();
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
        canvas.drawColor(differenceColor);
        canvas.restore();
        cropBox.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (bitmap != null) {
            // A bitmap larger than the space is scaled down keeping its aspect ratio. Example:
            // height 1600 and a 3000x4000 bitmap give width 1200. A bitmap that fits keeps its own
            // size.
            if (bitmap.getHeight() > height && (long) bitmap.getHeight() * width >= (long) bitmap.getWidth() * height) {
                width = height * bitmap.getWidth() / bitmap.getHeight();
            } else if (bitmap.getWidth() > width) {
                height = width * bitmap.getHeight() / bitmap.getWidth();
            } else {
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent aEvent) {
        // In show-only mode, returning false leaves every touch unhandled, so the crop frame
        // cannot be moved.
        if (onlyShowImage) {
            return false;
        }
        if (aEvent.getPointerCount() > 1) {
            if (touchMode == MODE_SINGLE) {
                touchMode = MODE_MULTI_AFTER_SINGLE;
            } else if (touchMode == MODE_MULTI_AFTER_SINGLE) {
                touchMode = MODE_MULTI;
            }
        } else {
            // Coming back to one finger after a multi-finger gesture, the anchor jumps to the
            // current point so the next move does not see a large false delta.
            if (touchMode == MODE_MULTI_AFTER_SINGLE || touchMode == MODE_MULTI) {
                downX = aEvent.getX();
                downY = aEvent.getY();
            }
            touchMode = MODE_SINGLE;
        }

        // getAction is compared without masking, so the pointer-up case matches only the plain
        // action value.
        switch (aEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = aEvent.getX();
                downY = aEvent.getY();
                activeHandle = getHandleAt((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_SINGLE) {
                    // The delta is measured from the previous event, not from the first touch, so
                    // each move applies only the step since the last event.
                    int deltaX = (int) (aEvent.getX() - downX);

                    int deltaY = (int) (aEvent.getY() - downY);
                    downX = aEvent.getX();
                    downY = aEvent.getY();
                    if (deltaX == 0 && deltaY == 0) {
                        break;
                    }
                    int left = cropRect.left + deltaX;
                    int top = cropRect.top + deltaY;
                    int right = cropRect.right + deltaX;
                    int bottom = cropRect.bottom + deltaY;
                    switch (activeHandle) {
                        case LEFT_TOP:
                            // A step is refused only if it shrinks the frame below minSize in the
                            // direction of travel, so a frame that is already small can still
                            // grow. A step that would push an edge past the drawn image is refused
                            // as well.
                            if (((cropRect.right - left) < minSize) && deltaX > 0 || ((cropRect.bottom - top) < minSize) && deltaY > 0) {
                                break;
                            }
                            if (left < destRect.left || top < destRect.top) {
                                break;
                            }
                            cropRect.set(left, top, cropRect.right, cropRect.bottom);
                            updateCropBounds();
                            break;
                        case RIGHT_TOP:
                            if (((right - cropRect.left) < minSize) && deltaX < 0 || ((cropRect.bottom - top) < minSize) && deltaY > 0) {
                                break;
                            }
                            if (top < destRect.top || right > destRect.right) {
                                break;
                            }
                            cropRect.set(cropRect.left, top, right, cropRect.bottom);
                            updateCropBounds();
                            break;
                        case LEFT_BOTTOM:
                            if (((cropRect.right - left) < minSize) && deltaX > 0 || ((bottom - cropRect.top) < minSize) && deltaY < 0) {
                                break;
                            }
                            if (left < destRect.left || bottom > destRect.bottom) {
                                break;
                            }
                            cropRect.set(left, cropRect.top, cropRect.right, bottom);
                            updateCropBounds();
                            break;
                        case RIGHT_BOTTOM:
                            if (((right - cropRect.left) < minSize) && deltaX < 0 || ((bottom - cropRect.top) < minSize) && deltaY < 0) {
                                break;
                            }
                            if (right > destRect.right || bottom > destRect.bottom) {
                                break;
                            }
                            cropRect.set(cropRect.left, cropRect.top, right, bottom);
                            updateCropBounds();
                            break;
                        case MOVE_LEFT:
                            if (((cropRect.right - left) < minSize) && deltaX > 0) {
                                break;
                            }
                            if (left < destRect.left) {
                                break;
                            }
                            cropRect.set(left, cropRect.top, cropRect.right, cropRect.bottom);
                            updateCropBounds();
                            break;
                        case MOVE_TOP:
                            if (((cropRect.bottom - top) < minSize) && deltaY > 0) {
                                break;
                            }
                            if (top < destRect.top) {
                                break;
                            }
                            cropRect.set(cropRect.left, top, cropRect.right, cropRect.bottom);
                            updateCropBounds();
                            break;
                        case MOVE_RIGHT:
                            if (((right - cropRect.left) < minSize) && deltaX < 0) {
                                break;
                            }
                            if (right > destRect.right) {
                                break;
                            }
                            cropRect.set(cropRect.left, cropRect.top, right, cropRect.bottom);
                            updateCropBounds();
                            break;
                        case MOVE_BOTTOM:
                            if (((bottom - cropRect.top) < minSize) && deltaY < 0) {
                                break;
                            }
                            if (bottom > destRect.bottom) {
                                break;
                            }
                            cropRect.set(cropRect.left, cropRect.top, cropRect.right, bottom);
                            updateCropBounds();
                            break;
                        case ALL:
                            // The frame moves only while the finger is inside it. Each axis is
                            // blocked on its own at the image border, so it can still slide along
                            // an edge.
                            boolean contains = cropRect.contains((int) aEvent.getX(), (int) aEvent.getY());
                            if (left < destRect.left || right > destRect.right) {
                                deltaX = 0;
                            }
                            if (top < destRect.top || bottom > destRect.bottom) {
                                deltaY = 0;
                            }
                            if (contains) cropRect.offset(deltaX, deltaY);
                            updateCropBounds();
                            break;
                    }
                    // Keeps left ≤ right and top ≤ bottom after any update.
                    cropRect.sort();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                activeHandle = -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returning true claims the whole gesture, so this view keeps receiving the move events
        // after the down event.
        return true;
    }

    public Bitmap bitmap;

    public void setDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap == null) return;
        layoutImage();
    }

    public void setOnlyShowImage(boolean onlyShowImage) {
        this.onlyShowImage = onlyShowImage;
    }

    /**
     * Zones are tested in order: the left strip and the right strip, each with corner squares of
     * the drawable's default size, then the top and bottom strips, then the interior. A frame
     * narrower than two handle widths therefore gives priority to the left side.
     */
    public int getHandleAt(int x, int y) {
        Rect boundRect = cropBox.getBounds();
        int handleSizeX = cropBox.getDefaultWidth();
        int handleSizeY = cropBox.getDefaultHeight();
        if (!boundRect.contains(x, y)) {
            return 10;
        }
        if (boundRect.left <= x && x < (boundRect.left + handleSizeX)) {
            if (boundRect.top <= y && y < (boundRect.top + handleSizeY)) {
                return LEFT_TOP;
            }
            if (boundRect.bottom - handleSizeY <= y && y < boundRect.bottom) {
                return LEFT_BOTTOM;
            }
            return MOVE_LEFT;
        } else if (boundRect.right - handleSizeX <= x && x < boundRect.right) {
            if (boundRect.top <= y && y < (boundRect.top + handleSizeY)) {
                return RIGHT_TOP;
            }
            if (boundRect.bottom - handleSizeY <= y && y < boundRect.bottom) {
                return RIGHT_BOTTOM;
            }
            return MOVE_RIGHT;
        } else if (boundRect.top <= y && y < (boundRect.top + handleSizeY)) {
            return MOVE_TOP;
        } else if (boundRect.bottom - handleSizeY <= y && y < boundRect.bottom) {
            return MOVE_BOTTOM;
        }
        if (boundRect.contains(x, y)) {
            return ALL;
        }
        // outside the crop box
        return 10;
    }

    /**
     * Rounds to the nearest pixel, e.g. 50 dp at density 2.75 is 137.5 + 0.5 → 138.
     */
    public int dpToPx(Context c, float dp) {
        float density = c.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
