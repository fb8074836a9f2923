/*
 * Drives the record list's refresh header. The pull-to-refresh layout calls onPullingDown and
 * onPullReleasing while the header moves, startAnim once a sync begins, onFinish when it ends and
 * reset to return to idle. These calls share three child views found in initView. They switch
 * between a rotating arrow with pull or release text and a Lottie loading animation with syncing
 * text. The status strings are read once from the application context, when the class is
 * initialized.
 */
package com.evrovan.teemo.translatepen.business.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovan.teemo.translatepen.R;

import app.provider.AppProvider;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class CustomPullHeader extends FrameLayout implements IHeaderView {

    public ImageView arrowView;
    public LottieAnimationView loadingView;
    public TextView statusView;
    public static final String pullDownText = AppProvider.Companion.getInstance().getContext().getString(R.string.pull_down_sync);
    public static final String releaseText = AppProvider.Companion.getInstance().getContext().getString(R.string.release_for_sync);
    public static final String syncingText = AppProvider.Companion.getInstance().getContext().getString(R.string.syncing_);

    public CustomPullHeader(Context context) {
        this(context, null);
    }

    public CustomPullHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomPullHeader(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    public final void initView() {
        View view = View.inflate(getContext(), R.layout.header_recordlist, null);
        arrowView = view.findViewById(R.id.iv_arrow);
        statusView = view.findViewById(R.id.tv_loading_status);
        loadingView = view.findViewById(R.id.lottie_loading);
        addView(view);
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Below a full pull the arrow is shown again, since startAnim hides it during a sync.
        if(fraction < 1.0f) {
            statusView.setText(pullDownText);
            // Rotation grows with the pull: fraction 0.5, headHeight 100 and maxHeadHeight 200
            // give 0.5 * 100 / 200 * 180 = 45 degrees.
            arrowView.setRotation(fraction * headHeight / maxHeadHeight * 180);
            if (arrowView.getVisibility() == View.GONE) {
                arrowView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        } else {
            statusView.setText(releaseText);
            arrowView.setRotation(fraction * headHeight / maxHeadHeight * 180);
        }
    }

    @Override
    public void startAnim(float fraction, float maxHeadHeight) {
        statusView.setText(syncingText);
        arrowView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // At exactly 1.0 neither branch runs, so the text stays as it was.
        if(fraction < 1.0f) {
            statusView.setText(pullDownText);
        }
        if (fraction > 1.0f) {
            statusView.setText(releaseText);
        }
        // Applied for every fraction, as in the other method.
        arrowView.setRotation(fraction * headHeight / maxHeadHeight * 180);
    }

    @Override
    public void reset() {
        // Stops the animation before hiding it, putting the header back in its idle pull state.
        loadingView.cancelAnimation();
        arrowView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        statusView.setText(pullDownText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFinish(OnAnimEndListener refreshKernel) {
        // The layout is told the finish animation ended before the loading animation is stopped.
        refreshKernel.onAnimEnd();
        loadingView.cancelAnimation();
    }
}
