/*
 * Shows committed labels as single-line chips that flow left to right and wrap into rows, with one
 * edit box kept as child 0 and placed after the last chip. onMeasure computes a rectangle for
 * every child into childRects: index 0 is the box and 1..n are chips. onLayout only applies those
 * rectangles, so it depends on onMeasure having run first. Typing is filtered to letters, digits
 * and CJK ideographs and capped at 20 characters. Enter asks the listener whether the text can
 * become a label; Delete at the cursor start, or the long-press popup, removes a chip and reports
 * it.
 */
package com.evrovan.teemo.translatepen.business.tag.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.provider.AppProvider;

import com.evrovan.teemo.translatepen.R;
import com.evrovan.teemo.translatepen.bean.Label;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LabelEditView extends ViewGroup {
    public static final float density;
    public static final float screenWidth;
    public static final int labelPaddingLarge;
    public static final int labelPaddingSmall;
    public static final int labelMarginLarge;
    public static final int labelMarginSmall;
    public static final int minEditWidth;
    public static final int labelSpacingSmall;
    public static final int labelSpacingVertical;
    public static final int labelInnerPadding;
    public static final int editVerticalPadding;

    public int leftPadding = labelPaddingLarge;
    public int topPadding = labelPaddingSmall;
    public int rightPadding = labelMarginLarge;
    public int bottomPadding = labelMarginSmall;
    public int horizontalSpacing = labelSpacingSmall;
    public int verticalSpacing = labelSpacingVertical;
    public int innerHorizontalPadding = labelInnerPadding;
    public int innerVerticalPadding = editVerticalPadding;
    /**
     * One rectangle per child, rebuilt by each onMeasure in child order so that onLayout can index
     * it directly.
     */
    public List<Rect> childRects = new ArrayList<>();
    public int editBackgroundRes = R.drawable.shape_edit_tag;
    public int editMinWidth = minEditWidth;
    /**
     * Both start at -1, meaning not yet computed; once positive they are reused for the life of
     * the view.
     */
    public float cachedTextSize = -1f;
    public float cachedLineHeight = -1f;

    public OnLabelChangedListener labelListener;
    public OnInputChangedListener inputListener;

    /**
     * Same view as child 0; the listeners and the width check read it directly.
     */
    public EditText editText;
    /**
     * Size of the popup delete button, measured on first use and reused for every later popup.
     */
    public Pair<Float, Float> cachedButtonSize;

    static {
        // Needs AppProvider to hold an application before this class is first loaded. With density
        // 3, for example, 16 dp becomes 48 px and the 90 dp minimum edit width becomes 270 px; the
        // int casts truncate fractions.
        DisplayMetrics metrics = AppProvider.getInstance().getApplication().getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        labelPaddingLarge = (int) (16 * density);
        labelPaddingSmall = (int) (9 * density);
        labelMarginLarge = (int) (16 * density);
        labelMarginSmall = (int) (9 * density);
        minEditWidth = (int) (90 * density);
        labelSpacingSmall = (int) (8 * density);
        labelSpacingVertical = (int) (8 * density);
        labelInnerPadding = (int) (8 * density);
        editVerticalPadding = (int) (6 * density);
    }

    public LabelEditView(Context context) {
        super(context);
        initEditView(context);
    }

    public LabelEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditView(context);
    }

    public LabelEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditView(context);
    }

    /**
     * 添加标签
     */
    public void addLabel(Label tag) {
        // Null labels and labels with empty names are skipped.
        if (tag == null || TextUtils.isEmpty(tag.getName())) return;
        addLabelView(tag);
    }

    public void addLabels(List<Label> tags) {
        if (tags == null) return;
        for (Label tag : tags) {
            addLabelView(tag);
        }
    }

    /**
     * 获取编辑框内正在编辑的文字
     */
    public String getLeftStringInEditText() {
        // Child 0 is always the edit box, since initEditView adds it before any chip.
        EditText editText = (EditText) getChildAt(0);
        return editText.getText().toString();
    }

    /**
     * 设置输入改变监听
     */
    public void setOnInputChangedListener(OnInputChangedListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * 设置标签改变监听
     */
    public void setOnLabelChangedListener(OnLabelChangedListener labelListener) {
        this.labelListener = labelListener;
    }

    public void setTextToEditText(String text) {
        if (text == null) text = "";
        EditText editText = (EditText) getChildAt(0);
        editText.setText(text);
        // Moves the cursor to the end so that further typing appends.
        editText.setSelection(text.length());
    }

    public final void initEditView(Context context) {
        setBackgroundColor(0xFFf2f4f6);
        KeyInterceptEditText keyEditText = new KeyInterceptEditText(context);
        // Vertical padding matches the chips' inner padding so the box lines up with them in a
        // row.
        keyEditText.setPadding(0, innerVerticalPadding, 0, innerVerticalPadding);
        keyEditText.setHint(R.string.tag_edit_max_count);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyEditText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        keyEditText.setLayoutParams(layoutParams);
        keyEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        keyEditText.setIncludeFontPadding(true);
        keyEditText.setTypeface(Typeface.MONOSPACE);
        keyEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        keyEditText.setBackground(null);
        keyEditText.setOnKeyInterceptedListener(keyCode -> {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                    // Backspace removes a chip only when the cursor is at the very start and at
                    // least one chip exists, meaning two or more children. Otherwise returning
                    // false lets the input method delete text normally.
                    if (editText.getSelectionStart() > 0 || getChildCount() < 2) return false;
                    // The last child is the most recently added chip, because addView appends.
                    TextView lastTextView = (TextView) getChildAt(getChildCount() - 1);
                    removeViewAt(getChildCount() - 1);
                    // The removed label's text is handed to the listener through onLabelRemoved.
                    notifyLabelRemoved(lastTextView.getText().toString());
                    // Focus is requested on the edit box after a 300 ms delay on the view's
                    // message queue.
                    postDelayed(() -> getChildAt(0).requestFocus(), 300);
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    // Enter is always consumed, so no newline reaches the text. The box is cleared
                    // only when the listener accepts the current text as a label; with no listener
                    // nothing is accepted.
                    if (isLabelCommittable(getLeftStringInEditText())) {
                        setTextToEditText("");
                    }
                    postDelayed(() -> getChildAt(0).requestFocus(), 300);
                    return true;
            }
            return false;
        });
        keyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 20 characters, the listener is told and the tail is cut. That delete makes
                // afterTextChanged run again with 20 characters, which then takes the else branch
                // and reports the trimmed text.
                if (s.length() > 20) {
                    if (labelListener != null) {
                        labelListener.onLabelLimitReached();
                    }
                    s.delete(20, s.length());
                } else {
                    if (inputListener != null) {
                        inputListener.onInputChanged(s.toString());
                    }
                    // When the typed text is wider than the box's current width, a new measure
                    // pass is requested so onMeasure can move the box to a full-width row.
                    if (getTextWidthInEditText() > editText.getWidth()) {
                        requestLayout();
                        postDelayed(() -> getChildAt(0).requestFocus(), 300);
                    }
                }
            }
        });
        // 限制输入内容
        keyEditText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    // Strips every character outside ASCII letters, digits and the CJK range 4E00
                    // to 9FA5, so typing "a2#" yields "a2". Returning null keeps the input
                    // unchanged; otherwise the shortened string replaces it.
                    Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]");
                    Matcher matcher = pattern.matcher(source.toString());
                    String result = matcher.replaceAll("");
                    if (result.length() == source.length()) return null;
                    return result;
                }
        });
        // setFocusedByDefault exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyEditText.setFocusedByDefault(true);
        }
        this.editText = keyEditText;
        addView(keyEditText);
    }

    public final boolean isLabelCommittable(String labelText) {
        // Without a listener no text is ever committable, so Enter then only re-requests focus.
        return labelListener != null && labelListener.isLabelCommittable(labelText);
    }

    private TextView getNewLabelTextView() {
        TextView curView = new TextView(getContext());
        curView.setTextColor(0xff000000);
        curView.setPadding(innerHorizontalPadding, innerVerticalPadding, innerHorizontalPadding, innerVerticalPadding);
        curView.setBackgroundResource(editBackgroundRes);
        curView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        curView.setTypeface(Typeface.MONOSPACE);
        curView.setGravity(Gravity.CENTER);
        // Chips stay on one line and are ellipsized at the end when wider than the width onMeasure
        // allows.
        curView.setEllipsize(TextUtils.TruncateAt.END);
        curView.setClickable(false);
        curView.setMaxLines(1);
        curView.setFocusable(false);
        // Long press is the only path to the delete popup for a chip other than the last one.
        curView.setOnLongClickListener(v -> {
            showDeletePopup(curView);
            return true;
        });
        return curView;
    }

    public final void addLabelView(Label tag) {
        String name = tag.getName();
        TextView curView = getNewLabelTextView();
        curView.setText(name);
        addView(curView);
        // Refreshes the hint, since the hint depends on whether any chip exists.
        updateEditHint();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Expects childRects to hold exactly one rectangle per current child, filled by the latest
        // onMeasure.
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = getChildAt(index);
            Rect rect = childRects.get(index);
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int labelTop = 0;
        int labelLeft = 0;
        int labelBottom = 0;
        childRects.clear();
        int childCount = getChildCount();
        labelLeft = this.leftPadding;
        // 一整行可用的宽度
        int maxLineWidth = width - labelLeft - rightPadding;
        labelTop = this.topPadding;
        int currentMaxHeight = 0; // 当前行最高值
        TextView textView;
        int curWidth = 0, curHeight;
        // Starts at 1 to skip the edit box; chips are placed first so the box can take the space
        // left after them.
        for (int index = 1; index < childCount; index++) {
            textView = (TextView) getChildAt(index);
            // Every chip gets the same size from computeLabelTextSize, which is computed once and
            // then cached.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, computeLabelTextSize(width));
            // Measuring with AT_MOST a full line width keeps a chip within one row, so a chip at
            // the start of a row always fits.
            textView.measure(MeasureSpec.makeMeasureSpec(maxLineWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            curWidth = textView.getMeasuredWidth();
            curHeight = textView.getMeasuredHeight();
            // The chip stays on the row if it fits between labelLeft and the right padding.
            // Otherwise the row restarts at the left padding, moved down by the tallest chip of
            // the previous row plus verticalSpacing.
            if (curWidth <= width - labelLeft - rightPadding) {
                currentMaxHeight = Math.max(currentMaxHeight, curHeight);
            } else {
                // 换行
                labelLeft = this.leftPadding;
                labelTop += currentMaxHeight + verticalSpacing;
                currentMaxHeight = curHeight;
            }
            Rect rect = new Rect(labelLeft, labelTop, curWidth + labelLeft, curHeight + labelTop);
            childRects.add(rect);
            // The next chip starts after this one plus horizontalSpacing.
            labelLeft = rect.right + horizontalSpacing;
            labelTop = rect.top;
        }
        // EditView 布局
        EditText editView = (EditText) getChildAt(0);
        editView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, computeLabelTextSize(width));
        // Example: width 1080, leftPadding 48, rightPadding 48, and labels ending at labelLeft 700
        // give leftSpace 332.
        int leftSpace = width - labelLeft - rightPadding;
        // 计算 EditView 最后的布局情况
        Rect rect = new Rect();
        // Inserted at index 0 so the rectangle order matches child order for onLayout; the
        // rectangle is filled in below.
        childRects.add(0, rect);
        int editMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // 如果剩余空间 > 最小编辑框宽度，就尝试一下编辑框长度能否适应文字
        if (editMinWidth <= leftSpace && getTextWidthInEditText() <= leftSpace) {
            editView.measure(MeasureSpec.makeMeasureSpec(leftSpace, MeasureSpec.EXACTLY), editMeasureSpec);
            curWidth = editView.getMeasuredWidth();
            curHeight = editView.getMeasuredHeight();
            // labelBottom ends as the height of the last row, so the measured height is labelTop
            // plus labelBottom plus bottomPadding.
            labelBottom += Math.max(currentMaxHeight, curHeight);
        } else {
            editView.measure(MeasureSpec.makeMeasureSpec(maxLineWidth, MeasureSpec.EXACTLY), editMeasureSpec);
            curWidth = editView.getMeasuredWidth();
            curHeight = editView.getMeasuredHeight();
            labelLeft = this.leftPadding;
            labelTop += currentMaxHeight + verticalSpacing;
            labelBottom += curHeight;
        }
        rect.left = labelLeft;
        rect.top = labelTop;
        rect.right = labelLeft + curWidth;
        rect.bottom = labelTop + curHeight;
        // Width is passed through unchanged, while height is forced to the computed content
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(labelTop + labelBottom + bottomPadding, MeasureSpec.EXACTLY));
    }

    /**
     * 计算标签字体大小
     *
     */
    public final float computeLabelTextSize(int width) {
        // The first call's width decides the result; later widths are ignored because the size is
        // cached.
        if (cachedTextSize > 0) return cachedTextSize;
        float labelWidth = width - leftPadding - rightPadding - (innerHorizontalPadding * 2);
        float textSize = 17;
        TextView maxView = getNewLabelTextView();
        maxView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        Paint paint = maxView.getPaint();
        // Measures twenty CJK characters at 17 dip and scales the size down linearly if they don't
        // fit one chip. With density 3 and width 1080, labelWidth is 1080 - 48 - 48 - 48 = 936,
        // and a measured 1020 px gives 17 × 936 / 1020 ≈ 15.6 dip.
        float maxWidth = paint.measureText("等宽字体等宽字体等宽字体等宽字体等宽字体");
        if (maxWidth > labelWidth) {
            textSize = 17 * (labelWidth / maxWidth);
        }
        cachedTextSize = textSize;
        return textSize;
    }

    /**
     * 计算当前编辑框文字的长度
     */
    private float getTextWidthInEditText() {
        // Uses the box's own paint, so the result follows its current text size.
        return editText.getPaint().measureText(editText.getText().toString());
    }

    /*
     * 计算当前editview为指定行时的高度
     */
    public float computeHeightForLines(int lines) {
        // Height for a number of chip rows. For example, line height 60, paddings of 27 each and
        // spacing 24 give 60 × 2 + 27 + 27 + 24 = 198 for two lines.
        return getSingleTextViewHeight() * lines + topPadding + bottomPadding + (lines - 1) * verticalSpacing;
    }

    private float getSingleTextViewHeight() {
        // Measures a sample chip once, using the text size computed for the full screen width, and
        // caches its height.
        if (cachedLineHeight > 0) return cachedLineHeight;
        TextView maxTextView = getNewLabelTextView();
        maxTextView.setText("测试高度");
        maxTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, computeLabelTextSize((int) screenWidth));
        maxTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        cachedLineHeight = maxTextView.getMeasuredHeight();
        return cachedLineHeight;
    }

    public final void updateEditHint() {
        // More than one child means at least one chip exists besides the edit box.
        if (getChildCount() > 1) {
            ((EditText)getChildAt(0)).setHint(R.string.tag_edit_input);
        } else {
            ((EditText)getChildAt(0)).setHint(R.string.tag_edit_max_count);
        }
    }

    public final Pair<Float, Float> measureViewSize(View view) {
        // The first measured view's size is returned for every later call, whatever view is
        // passed.
        if (cachedButtonSize != null) {
            return cachedButtonSize;
        }
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        cachedButtonSize = Pair.create((float) view.getMeasuredWidth(), (float) view.getMeasuredHeight());
        return cachedButtonSize;
    }

    /**
     * 删除按钮弹窗
     */
    public final void showDeletePopup(TextView labelView) {
        TextView clickView = new TextView(getContext());
        clickView.setGravity(Gravity.CENTER);
        clickView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        clickView.setTextColor(Color.WHITE);
        clickView.setBackgroundResource(R.drawable.bg_delete_text);
        clickView.setText(R.string.del);
        Pair<Float, Float> size = measureViewSize(clickView);
        PopupWindow window = new PopupWindow(clickView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup dismiss it.
        window.setOutsideTouchable(true);
        // Centres the popup above the chip: x shifts by half the width difference, and y moves up
        // by the chip height plus the popup height. A 200 px chip with a 120 px button gives an x
        // offset of 40.
        window.showAsDropDown(labelView, (int) ((labelView.getWidth() - size.first) / 2), (int) (-labelView.getHeight() - size.second));
        clickView.setOnClickListener((v) -> {
            removeView(labelView);
            // Deletion is reported through onLabelRemoved, with the removed text.
            notifyLabelRemoved(labelView.getText().toString());
            window.dismiss();
        });
    }

    public final void notifyLabelRemoved(String labelText) {
        if (labelListener != null) {
            labelListener.onLabelRemoved(labelText);
        }
        // The hint is refreshed after every removal, with or without a listener.
        updateEditHint();
    }

    /**
     * isLabelCommittable decides whether Enter clears the box, and onLabelLimitReached fires when
     * input goes over 20 characters.
     */
    public interface OnLabelChangedListener {
        void onLabelRemoved(String removedLabel);

        boolean isLabelCommittable(String label);

        void onLabelLimitReached();
    }

    public interface OnInputChangedListener {
        void onInputChanged(String newText);
    }

}
