/*
 * Keeps a list of page items that the pager's adapter turns into views, rebuilding every page
 * whenever the list is replaced. The advance runnable, posted on a main-thread handler, moves one
 * page forward and reposts itself while playing is true, so start() and stop() alone control
 * auto-play. Scroll events from the pager drive the indicator, and a tap on a page reports that
 * page's position to the listener.
 */
package com.evrovan.dictation.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrovan.dictation.ui.banner.view.BannerViewPager;
import com.evrovan.dictation.ui.indicator.StretchIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ViewBinder;
import app.ui.factory.ViewFactory;

/**
 * Image carousel: a pager of views made by the image loader, a dot indicator below, and an
 * automatic advance every delayTime ms between start() and stop().
 */
public class Banner extends FrameLayout {

    /**
     * Backing list for both the adapter and the indicator; setImages replaces its contents in
     * place, so this final reference never changes.
     */
    public final List<Object> imageUrls = new ArrayList<>();
    public final BannerViewPager viewPager;
    public final StretchIndicatorView indicatorView;
    public ViewFactory imageLoader;
    public ViewBinder listener;
    public int bannerStyle;
    public int bannerAnimation;
    /**
     * Read on every post, so a new value from setDelayTime takes effect from the next step.
     */
    public int delayTime = 2000;
    public boolean debug;
    /**
     * Checked by advance before each step, so once stop() clears it a running callback does not
     * repost.
     */
    public boolean playing;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // Wraps past the last page: with 3 items on page 2 the next page is (2 + 1) % 3 = 0.
            // With 0 or 1 items the chain ends without reposting.
            int count = imageUrls.size();
            if (playing && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new StretchIndicatorView(context);
        // The indicator overlays the bottom edge of the pager and is added second, so it draws on
        // top.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(indicatorView, params);
        viewPager.setAdapter(new BannerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards the fraction scrolled and the current page, so the indicator follows a
                // swipe while it happens and not only when the page changes.
                indicatorView.setProgress(positionOffset, position, indicatorView.mode);
            }
        });
    }

    public Banner setImages(List<?> urls) {
        imageUrls.clear();
        // A null list leaves the banner empty, with an indicator of zero items.
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        indicatorView.setItemCount(imageUrls.size());
        viewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public void update(List<?> urls) {
        setImages(urls);
        // Jumps back to the first page without a scroll animation once the new items are in place.
        viewPager.setCurrentItem(0, false);
    }

    public Banner setImageLoader(ViewFactory imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setBannerAnimation(int bannerAnimation) {
        this.bannerAnimation = bannerAnimation;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(ViewBinder listener) {
        this.listener = listener;
        return this;
    }

    public Banner setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Banner start() {
        // Stopping first removes any pending advance, so repeated start() calls never leave two
        // chains posting at once.
        stop();
        playing = true;
        handler.postDelayed(advance, delayTime);
        return this;
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(advance);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending callback so the handler does not keep stepping a view that is off
        // screen.
        stop();
    }

    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            Object data = imageUrls.get(position);
            // Without an image loader each page is an empty View, which still takes clicks.
            View view = imageLoader != null ? imageLoader.createView(getContext(), data) : new View(getContext());
            if (imageLoader != null) {
                imageLoader.updateView(getContext(), data, view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the position captured when this page was built.
                        listener.bind(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page stale, so notifyDataSetChanged in setImages recreates them all
            // rather than keeping old views.
            return POSITION_NONE;
        }
    }
}
