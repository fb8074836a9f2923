/*
 * A settings row with a title and a checkbox. The constructor reads a style and an optional
 * boolean default from XML attributes and then builds the row in initView. The checkbox itself
 * ignores taps. When the base class reports auto-click, a click on the whole row flips the box and
 * then passes the click on to a second listener. setEnabled dims the title and switches the box on
 * or off, and the row reports its checked state to accessibility services.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrovan.ocr.R;

public class CheckboxSettingScreen extends AbstractSettingScreen implements View.OnClickListener {

    public TextView titleView;
    public CheckBox checkBox;
    /**
     * 1 selects the single-select drawable; any other value from the setting_style attribute
     * selects the multi-select one.
     */
    public int settingStyle = 1;
    /**
     * True only when the XML sets defaultValue explicitly, so an explicit false can be told apart
     * from an absent attribute.
     */
    public boolean hasDefaultValue;
    private boolean defaultValue;

    public CheckboxSettingScreen(Context context) {
        this(context, null);
    }

    public CheckboxSettingScreen(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckboxSettingScreen(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hasDefaultValue = false;
        // With null attrs the returned array holds no values, so hasValue is false and
        // settingStyle stays 1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateSettingScreen);
        if (a != null) {
            settingStyle = a.getInteger(R.styleable.StateSettingScreen_setting_style, 1);
            hasDefaultValue = a.hasValue(R.styleable.StateSettingScreen_defaultValue);
            defaultValue = a.getBoolean(R.styleable.StateSettingScreen_defaultValue, false);
            a.recycle();
        }
        // initView must run after the attributes are read, because it branches on settingStyle and
        // hasDefaultValue.
        initView();
    }

    public final void initView() {
        // The layout is inflated with this view as its parent, so the checkbox and title become
        // children that findViewById can reach.
        LayoutInflater.from(context).inflate(R.layout.sogou_setting_checkbox_item, this);
        checkBox = findViewById(R.id.checkbox_setting);
        titleView = findViewById(R.id.tv_checkbox_title);
        if (settingStyle == 1) {
            checkBox.setButtonDrawable(R.drawable.sogou_checkbox_single_select);
        } else {
            checkBox.setButtonDrawable(R.drawable.sogou_checkbox_mulit_select);
        }
        if (!TextUtils.isEmpty(getTitle())) {
            titleView.setText(getTitle());
        }
        // The defaultValue attribute applies only when present, together with a non-empty
        // key. The boolean stored in it sets the initial check.
        if (!TextUtils.isEmpty(getKey()) && hasDefaultValue) {
            checkBox.setChecked(defaultValue);
        }
        // The checkbox does not take its own taps, so a tap anywhere on the row goes to the row's
        // listener, which is the only thing that toggles it.
        checkBox.setClickable(false);
        if (isAutoClick()) {
            // The forwarded listener is this view, and its onClick is empty, so an auto-click row
            // only toggles the box.
            setCheckClickItemListener(this);
        }
    }

    public static CheckBox getCheckBox(CheckboxSettingScreen c) {
        return c.checkBox;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * The row is announced as checkable, with the checkbox's current state, because the row rather
     * than the inner checkbox handles the clicks.
     */
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setCheckable(true);
        if (checkBox != null) {
            info.setChecked(checkBox.isChecked());
        }
    }

    public void setCheckClickItemListener(final View.OnClickListener clickListener) {
        // This replaces any click listener already set on the row. The box is flipped first, so
        // clickListener sees the new state when it is called.
        this.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                boolean checked = CheckboxSettingScreen.getCheckBox(CheckboxSettingScreen.this).isChecked();
                CheckboxSettingScreen.getCheckBox(CheckboxSettingScreen.this).setChecked(!checked);
                TextUtils.isEmpty(getKey());
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Before initView has run, checkBox is null and the call is ignored.
     */
    public void setChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling lowers the title's alpha to 0.2 and turns off the checkbox; enabling restores
        // alpha 1.0.
        if (enabled) enable();
        else disable();
    }

    public final void disable() {
        if (titleView != null) {
            titleView.setAlpha(0.2f);
        }
        if (checkBox != null) {
            checkBox.setEnabled(false);
        }
    }

    public final void enable() {
        if (titleView != null) {
            titleView.setAlpha(1.0f);
        }
        if (checkBox != null) {
            checkBox.setEnabled(true);
        }
    }
}
