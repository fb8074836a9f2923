/*
 * Title bar that inflates its children from view_title_bar and fills a left button, a title, an
 * optional edit icon and a row of right-hand buttons from TitleBarConfig objects. Right items are
 * built by createItemView and replaced as a whole on each setRightItems call. Each layout pass
 * first adds the screen cutout height to the top padding and height, once only. It then caps the
 * title's width so the title stays clear of the wider side block and of the edit icon on both
 * sides.
 */
package com.evrovan.dictation.ui.titlebar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrovan.dictation.ui.R;
import com.evrovan.dictation.ui.view.ButtonView;
import app.device.ScreenMetrics;
import ui.titlebar.TitleBarConfig;
import app.ui.listener.ThrottledClickListener;

import java.util.List;

public class TitleBar extends LinearLayout {

    public ButtonView leftButton;

    public TitleView titleView;

    public AppCompatImageView editButton;

    public LinearLayout rightContainer;

    /**
     * Set once the cutout height has been added, so later layout passes don't add it again.
     */
    public boolean cutoutApplied = false;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void setCutoutHeight(int height) {
        if (cutoutApplied) {
            return;
        }
        // Padding and height grow by the same amount, so the content keeps its own height below
        // the cutout; layout params must already be set, as they are during layout.
        setPadding(getPaddingLeft(), getPaddingTop() + height, getPaddingRight(), getPaddingBottom());
        this.getLayoutParams().height = height + this.getLayoutParams().height;
        cutoutApplied = true;
    }

    public final void initViews() {
        // Attaches the inflated children to this bar; the ConstraintLayout casts elsewhere rely on
        // the left and edit buttons sitting in a ConstraintLayout in this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_title_bar, this, true);
        leftButton = findViewById(R.id.bv_header_left);
        rightContainer = findViewById(R.id.ll_right_item_container);
        titleView = findViewById(R.id.tv_navigation_title);
        findViewById(R.id.line_bottom);
        editButton = findViewById(R.id.bv_edit_title);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setCutoutHeight(ScreenMetrics.getCutoutHeight(getContext()));
        // The wider of the left block and the right container is reserved on both sides so the
        // title can stay centered. Example: width 1080, left 120 + 30 margins = 150, right 200, no
        // padding gives 1080 - 400 = 680.
        int spaceReserved = Math.max(leftButton.getWidth() + ((ConstraintLayout.LayoutParams) leftButton.getLayoutParams()).getMarginEnd()
                + ((ConstraintLayout.LayoutParams) leftButton.getLayoutParams()).getMarginStart(), rightContainer.getWidth());
        int titleMaxWidth = getWidth() - spaceReserved * 2 - getPaddingLeft() - getPaddingRight();
        if (editButton.getVisibility() == VISIBLE) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) editButton.getLayoutParams();
            int buttonSpace = editButton.getWidth() + layoutParams.getMarginStart() + layoutParams.getMarginEnd();
            // The edit icon is reserved on both sides as well; a 60 px icon with 10 px of margins
            // takes the example from 680 to 540.
            titleMaxWidth = titleMaxWidth - buttonSpace * 2;
        }
        // Compared first because setMaxWidth requests a new layout, which would run this method
        // again.
        if (titleView.getMaxWidth() != titleMaxWidth) {
            titleView.setMaxWidth(titleMaxWidth);
        }
    }

    public void setLeftItem(@NonNull TitleBarConfig config) {
        if (config != null && leftButton != null) {
            if (config.clickListener != null) {
                // An absent click listener keeps any earlier one, while the long-click listener is
                // always replaced, null included.
                leftButton.setOnClickListener(new ThrottledClickListener(config.clickListener));
            }
            leftButton.setOnLongClickListener(config.longClickListener);
            leftButton.setBackgroundResource(config.iconRes);
            leftButton.setText(config.title);
            leftButton.setTextColor(config.textColor);
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftButton.getLayoutParams();
            layoutParams.setMarginStart(config.marginStart);
            // The end margin comes from config.paddingEnd; setLayoutParams is called so the new
            // margins take effect.
            layoutParams.setMarginEnd(config.paddingEnd);
            leftButton.setLayoutParams(layoutParams);
        }
    }

    public void setTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public void setTitle(@NonNull TitleBarConfig config) {
        titleView.applyItem(config);
    }

    public void setTitleVisible(int visibility){
        titleView.setVisibility(visibility);
    }

    public void setRightItems(@Nullable List<TitleBarConfig> configs, int maxItems) {
        rightContainer.removeAllViews();
        if (configs != null) {
            // Adds at most maxItems views; zero or less leaves the container empty.
            for (int i = 0; i < configs.size() && i < maxItems; i++) {
                TitleBarConfig barConfig = configs.get(i);
                rightContainer.addView(createItemView(barConfig));
            }
        }
    }

    public void setEditItem(boolean needEdit, @Nullable TitleBarConfig config) {
        editButton.setVisibility(needEdit ? VISIBLE : GONE);
        // Stays null unless editing is wanted and a config is given, which clears any earlier
        // click listener.
        View.OnClickListener listener = null;
        if (needEdit && config != null) {
            listener = new ThrottledClickListener(config.clickListener);
            // An icon of 0 keeps the current image, and a size is applied only when both sides are
            // non-zero.
            if (config.iconRes != 0) {
                editButton.setImageResource(config.iconRes);
            }
            if (config.size != null && config.size.getWidth() != 0 && config.size.getHeight() != 0) {
                editButton.getLayoutParams().width = config.size.getWidth();
                editButton.getLayoutParams().height = config.size.getHeight();
            }
        }
        editButton.setOnClickListener(listener);
    }


    @Nullable
    public final View createItemView(@NonNull TitleBarConfig config) {
        if (config == null) {
            return null;
        }
        ButtonView buttonView = new ButtonView(getContext());
        // The tag holds backgroundRes, while iconRes becomes the background.
        buttonView.setTag(config.backgroundRes);
        buttonView.setText(config.title);
        buttonView.setBackgroundResource(config.iconRes);
        buttonView.setTextColor(config.textColor);
        buttonView.setTypeface(buttonView.getTypeface(), config.titleStyle);
        //优先使用设置的，否则默认右对齐
        if(config.gravity == Gravity.NO_GRAVITY ){
            buttonView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }else{
            buttonView.setGravity(config.gravity);
        }
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize);
        if (config.clickListener != null) {
            buttonView.setOnClickListener(new ThrottledClickListener(config.clickListener));
        }
        // config.size must be non-null here; weight 1 gives each item an equal share of the
        // container's spare space.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(config.size.getWidth(), config.size.getHeight(), 1.0f);
        layoutParams.setMarginStart(config.marginStart);
        layoutParams.setMarginEnd(config.paddingEnd);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        buttonView.setLayoutParams(layoutParams);
        return buttonView;
    }
}
