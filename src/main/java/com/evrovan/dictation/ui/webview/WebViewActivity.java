/*
 * Hosts one web page in an activity with a title bar, a loading animation and an error page.
 * restoreState inflates the layout and copies the extras that IntentBuilder wrote into fields.
 * initView configures the WebView and its JavaScript bridge, and initData attaches the lifecycle
 * observable and loads the URL, so both rely on those fields already being filled.
 * CustomWebViewClient records main-frame load failures in loadError, and onPageFinished reads that
 * flag to choose between the page and the error view. In immersion mode the WebView sits under the
 * title bar, and scrolling fades the bar in.
 */
package com.evrovan.dictation.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovan.dictation.ui.BaseActivity;
import com.evrovan.dictation.ui.R;
import com.evrovan.dictation.ui.titlebar.TitleBar;

import app.http.client.HttpManager;
import hybrid.offline.HybridWebClient;
import hybrid.offline.PingbackReporter;
import app.ui.listener.ThrottledClickListener;
import ui.titlebar.TitleBarConfig;
import app.web.BaseWebChromeClient;
import app.web.WebActivityHost;
import app.web.WebActivityLifecycleObservable;
import app.kit.common.ui.web.WebEnvironment;
import app.jsbridge.JsBridge;
import app.device.DisplayUtils;
import app.util.thread.ThreadUtils;
import app.log.Logger3;
import app.interaction.UserInteractionTracker;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passed as the host to CustomWebViewClient and handed to JsBridge, so the web layer calls back
 * into it through the WebActivityHost methods below.
 */
public final class WebViewActivity extends BaseActivity implements WebActivityHost {
    private static final String TAG = "WebViewActivity";

    /**
     * The KEY_ constants are the extra names shared by IntentBuilder.buildIntent, which writes
     * them, and restoreState, which reads them back.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";
    private static final String KEY_SHOW_WEB_TITLE = "key_show_web_title";
    private static final String KEY_TAG = "key_tag";
    private static final String KEY_ORIENTATION = "key_orientation";
    private static final String KEY_LOTTIE_FOLDER = "key_lottie_image_folder";
    private static final String KEY_LOTTIE_FILE = "key_lottie_file_name";

    private static final String KEY_IMMERSION_MODE = "key_immersion_mode";

    public String url;
    public WebView webView;
    public ConstraintLayout webViewContainer;

    public TitleBar titleBar;
    public LinearLayout loadingLayout;
    public boolean showWebTitle = false;
    /**
     * Set to true by main-frame errors and cleared when a page starts and in reloadWebView;
     * onPageFinished reads it to show or hide the error page.
     */
    public boolean loadError = false;
    public boolean immersionMode = false;
    /**
     * Both come from the intent; a null lottieFile makes initView drop loadingLayout, so no
     * loading view is shown.
     */
    public String lottieFolder;
    public String lottieFile;

    public JsBridge jsBridge = null;

    /**
     * Created and attached in initData, forwarded activity results, and detached in onDestroy.
     */
    public WebActivityLifecycleObservable hostPlugin = null;

    public TitleBarConfig titleBarLeftItem;

    /* whether this activity is destroyed and recreated */
    public boolean recreated = false;

    // The handler used to execute tasks on main thread
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 存放所有 extras 的 map，可确保内部元素的读写的原子性。
    public final ConcurrentSkipListMap<String, Object> extras = new ConcurrentSkipListMap<>();

    @Override
    public @NonNull Context getContext() { return this; }

    /**
     * Load the specified url in webView.
     *
     * @param url the url to be loaded
     */
    @AnyThread
    public void loadUrl(@NonNull final String url) {
        // The null check runs inside the posted task, because destroyWebView may clear webView
        // before the task executes.
        ThreadUtils.runOnMainThread(() -> {
            final WebView w = WebViewActivity.this.webView;
            if (w != null) {
                w.loadUrl(url);
            }
        });
    }

    /**
     * Evaluates a javascript.
     *
     * @param js the javascript string
     */
    public final void evaluateJs(@NonNull final String js) {
        // WebView requires this call on the main thread, and nothing here switches threads;
        // notifyEvent does that hop. The result callback discards the returned value.
        final WebView w = this.webView;
        if (w != null) {
            w.evaluateJavascript(js, value -> {
            });
        }
    }

    public class CustomWebViewClient extends HybridWebClient {

        public CustomWebViewClient(@NonNull final WebActivityHost host) {
            super(host);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after the base client, then hides the loading view if one exists and shows the
            // error page only when a main-frame error was recorded during this load.
            super.onPageFinished(view, url);
            if (getLoadingLayout() != null) {
                getLoadingLayout().setVisibility(View.GONE);
            }
            showErrorPage(isLoadError());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing here stops a failure from an earlier navigation carrying over to a new
            // page.
            setLoadError(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures count, so a broken image or script does not replace the
            // page; nothing is recorded while the inherited offline flag is set.
            if (!offline && request.isForMainFrame()) {
                setLoadError(true);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (!offline && request.isForMainFrame()) {
                setLoadError(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The legacy callback has no request object, so a main-frame failure is inferred by
            // matching the failing URL against the view's current URL.
            if (!offline && TextUtils.equals(view.getUrl(), failingUrl)) {
                setLoadError(true);
            }
        }
    }

    public final void setTitleBarTitle(final String t) {
        this.titleBar.setTitle(t);
    }

    @Override
    @AnyThread
    public void reload() {
        ThreadUtils.runOnMainThread(WebViewActivity.this::reloadWebView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A local copy guards against hostPlugin changing between the null check and the call.
        final WebActivityLifecycleObservable p = hostPlugin;
        if (p != null) {
            p.onActivityResult(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed first. Called on the main thread, canGoBack takes its direct
        // branch and does not block.
        if (canGoBack()) {
            WebViewActivity.this.goBack();
        } else {
            this.finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the observable before the WebView is torn down, then drops pending tasks posted
        // through mainHandler, such as evaluateJs calls queued by notifyEvent.
        super.onDestroy();

        final WebActivityLifecycleObservable p = hostPlugin;
        if (p != null) {
            p.onDetach();
        }

        destroyWebView();

        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The retained jsBridge makes getLastCustomNonConfigurationInstance non-null after a
        // configuration change, which restoreState uses to tell that case from other recreations.
        // If jsBridge is null, those recreations also finish.
        return this.jsBridge;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        // recreated is set when restoreState has already called finish, so setup is skipped for a
        // closing activity.
        if (recreated) {
            return;
        }
        setupTitleBar();
        // loading view
        LottieAnimationView loadingView = findViewById(R.id.lottie_center_icon);
        if (lottieFolder != null) {
            loadingView.setImageAssetsFolder(lottieFolder);
        }

        if (lottieFile != null) {
            loadingView.setAnimation(lottieFile);
        } else {
            // Without an animation file the loading layout is forgotten, so initData and
            // onPageFinished skip it.
            loadingLayout = null;
        }
        if (this.webView != null) {
            this.webView.setBackground(new ColorDrawable(Color.WHITE));
            this.webView.setWebViewClient(new CustomWebViewClient(WebViewActivity.this));
            this.webView.setWebChromeClient(new CustomWebChromeClient());
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAppCacheEnabled(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // Compatibility mode lets the WebView decide which insecure subresources to load on a
            // secure page, instead of always or never allowing them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().acceptThirdPartyCookies(this.webView);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setTextZoom(100);


            // Safe Browsing is turned off only on API 26 exactly; other versions keep their
            // default.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                webSettings.setSafeBrowsingEnabled(false);
            }
            // The HTTP client's agent is appended to the WebView default after a single space, so
            // both parts stay in the header.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + (HttpManager.getInstance()).getUserAgent());
            this.jsBridge = new JsBridge(this);
            // The name sgBridge must match the removeJavascriptInterface call in destroyWebView
            // and the name page scripts use.
            this.webView.addJavascriptInterface(jsBridge, "sgBridge");
            // The refresh button goes through reloadWebView, which also clears loadError;
            // ThrottledClickListener wraps the handler.
            findViewById(R.id.btn_refresh).setOnClickListener(new ThrottledClickListener(v -> reloadWebView()));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The loading view is shown before the load starts; CustomWebViewClient.onPageFinished
        // hides it again.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        // The observable is created here and attached with this activity before the first load, so
        // it is in place for onActivityResult and onDetach.
        this.hostPlugin = new WebActivityLifecycleObservable();
        final WebActivityLifecycleObservable p = hostPlugin;
        if (p != null) {
            p.onAttach(this);
        }
        loadUrl(url);
    }

    /**
     * Returns whether the WebView is capable of navigating backward; may be called from any thread.
     *
     * @return a boolean value
     */
    @AnyThread
    public boolean canGoBack() {
        // On the main thread the answer is read directly. Posting and waiting there would
        // deadlock, because the latch would wait on the very thread that must run the task.
        if (ThreadUtils.isMainThread()) {
            final WebView w = (this.webView);
            return (w != null) && w.canGoBack();
        } else {
            // Off the main thread the caller blocks until the main thread runs the query and
            // counts down. If the wait is interrupted, or webView is null, the result stays false.
            final CountDownLatch latch = new CountDownLatch(1);
            final AtomicBoolean result = new AtomicBoolean(false);
            new Handler(Looper.getMainLooper()).post(() -> {
                final WebView w = (this.webView);
                if (w != null) {
                    result.set(w.canGoBack());
                }
                latch.countDown();
            });
            try {
                latch.await();
            } catch (final Exception ignored) {
            }

            return result.get();
        }
    }

    /**
     * Order matters: the view is detached from its container, the bridge removed, children
     * cleared, and the view destroyed. Then both fields are nulled so every later null check skips
     * the dead view.
     */
    public final void destroyWebView() {
        // Destroy the webView.
        final WebView w = (this.webView);
        if (w != null) {
            final ConstraintLayout container = this.webViewContainer;
            if (container != null) {
                container.removeView(w);
                this.webViewContainer = null;
            }
            w.removeJavascriptInterface("sgBridge");
            w.removeAllViews();
            w.destroy();
            this.webView = null;
        }
    }

    /**
     * Navigates to the prev page in the history of the WebView.
     */
    @AnyThread
    public void goBack() {
        // canGoBack is called on the main thread here, so it answers directly without the latch.
        ThreadUtils.runOnMainThread(() -> {
            if (WebViewActivity.this.webView != null) {
                if (canGoBack()) {
                    WebViewActivity.this.webView.goBack();
                }
            }
        });
    }


    /**
     * The back item routes clicks to onBackPressed. In immersion mode it uses the shadowed icon
     * and hides the title until the scroll listener reveals them. This needs titleBar and
     * webViewContainer, which restoreState sets.
     */
    public final void setupTitleBar() {
        this.titleBarLeftItem = TitleBarConfig.createBackButton(getContext());
        final TitleBarConfig item = this.titleBarLeftItem;
        if (item != null) {
            item.clickListener = v -> onBackPressed();
            if (immersionMode) {
                item.iconRes = R.drawable.ic_title_bar_back_with_shadow;
            }
            this.titleBar.setLeftItem(item);
        }
        if (immersionMode) {
            this.titleBar.setTitleVisible(View.INVISIBLE);
        }
        setImmersionMode(immersionMode);
    }

    /**
     * Reloads current page.
     */
    @UiThread
    public final void reloadWebView() {
        // loadError is cleared before reloading so the next onPageFinished reflects only the new
        // attempt.
        final WebView w = this.webView;
        if (w != null) {
            this.loadError = false;
            w.reload();
        }
    }

    /**
     * Returns its argument, so callers can set and test the flag in one expression.
     */
    private boolean setLoadError(final boolean isLoadError) {
        this.loadError = isLoadError;
        return isLoadError;
    }


    /**
     * A builder that collects the launch options and turns them into the extras restoreState reads
     * back.
     */
    public static class IntentBuilder {

        @NonNull
        public final Context context;
        public String title;
        public String url;

        public boolean immersionMode;
        public boolean showWebTitle;

        public String tag;

        /**
         * With the UNSPECIFIED default, buildIntent still writes the extra, because only
         * Integer.MIN_VALUE suppresses it.
         */
        public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        /**
         * These defaults give every launch a loading animation unless a caller sets lottieFile to
         * null.
         */
        public String lottieFolder = "lottie/lottie_center_dialog_logo/";
        public String lottieFile = "lottie/lottie_center_dialog_logo.json";

        public IntentBuilder(@NonNull final Context context) {
            this.context = context;
        }

        @NonNull
        public IntentBuilder setTitle(@Nullable final String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public IntentBuilder setUrl(@NonNull final String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public IntentBuilder setImmersionMode(final boolean immersionMode) {
            this.immersionMode = immersionMode;
            return this;
        }

        @NonNull
        public IntentBuilder setShowWebTitle(final boolean showWebTitle) {
            this.showWebTitle = showWebTitle;
            return this;
        }

        @NonNull
        public IntentBuilder setOrientation(final int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Starts the activity.
         */
        @AnyThread
        public void start() {
            this.context.startActivity(buildIntent());
        }

        /**
         * Return the intent used to start the activity.
         *
         * @return the intent
         */
        @NonNull
        public Intent buildIntent() {
            final Intent intent = new Intent(this.context, WebViewActivity.class);
            // The launch time is read back in restoreState and passed to
            // PingbackReporter.recordClick.
            intent.putExtra("click_timestamp", System.currentTimeMillis());
            intent.putExtra(WebViewActivity.KEY_TITLE, title);
            intent.putExtra(WebViewActivity.KEY_URL, url);
            intent.putExtra(WebViewActivity.KEY_SHOW_WEB_TITLE, showWebTitle);
            intent.putExtra(WebViewActivity.KEY_IMMERSION_MODE, immersionMode);
            intent.putExtra(WebViewActivity.KEY_TAG, tag);
            if (lottieFolder != null) {
                intent.putExtra(WebViewActivity.KEY_LOTTIE_FOLDER, lottieFolder);
            }
            intent.putExtra(WebViewActivity.KEY_LOTTIE_FILE, lottieFile);
            // For example, the default −1 is written as an extra, while MIN_VALUE leaves the extra
            // out, and restoreState then falls back to UNSPECIFIED.
            if (orientation != Integer.MIN_VALUE) {
                intent.putExtra(WebViewActivity.KEY_ORIENTATION, orientation);
            }

            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-activity context such as an application or service.
            if (!(this.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }

    @Nullable
    @Override
    @UiThread
    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Starts the web activity.
     *
     * @param context the context
     * @param title   the title
     * @param url     the url
     */
    public static void start(@NonNull final Context context, @Nullable final String title, @NonNull final String url, boolean showWebTitle) {
        // Immersion mode stays off, and orientation and the Lottie files keep the builder
        // defaults.
        final IntentBuilder builder = new IntentBuilder(context);
        builder.setTitle(title);
        builder.setUrl(url);
        builder.setShowWebTitle(showWebTitle);
        builder.start();
    }

    /**
     * Enabled, the WebView's top is pinned to the root so content runs under the title bar;
     * disabled, it starts below the bar.
     */
    public final void setImmersionMode(boolean enabled) {
        Logger3.logWarning(TAG, "setImmersionModeEnabled enable:" + enabled);
        ConstraintSet cs = new ConstraintSet();
        cs.clone(webViewContainer);
        if (enabled) {
            cs.connect(R.id.webView, ConstraintSet.TOP, R.id.webViewRoot, ConstraintSet.TOP);
        } else {
            cs.connect(R.id.webView, ConstraintSet.TOP, R.id.title_bar, ConstraintSet.BOTTOM);
        }
        cs.applyTo(webViewContainer);

        if (enabled) {
            // The listener fades the bar in over the first 50dp of scroll. At or beyond that point
            // the bar is opaque, with title and plain back icon. At zero it is transparent with
            // the shadowed icon. Between the two the title keeps its last visibility.
            this.webView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                int dividerY = DisplayUtils.dpToPxInt(50);
                int titleBarBgColor = ContextCompat.getColor(getContext(), R.color.title_bar_background);
                int scrollY = webView.getScrollY();
                if (scrollY > dividerY) {
                    titleBar.setAlpha(1f);
                    titleBar.setTitleVisible(View.VISIBLE);
                    titleBar.setBackgroundColor(titleBarBgColor);
                    TitleBarConfig item = titleBarLeftItem;
                    if (item != null) {
                        item.iconRes = R.drawable.ic_title_bar_back;
                        titleBar.setLeftItem(item);
                    }
                } else {
                    // Integer math, so alpha runs from 0 to 255 while scrollY is at most dividerY;
                    // for example, a dividerY of 100px and scrollY of 50 give 127. That value
                    // replaces the color's alpha byte and keeps its RGB.
                    int alpha = 255 * scrollY / dividerY;
                    titleBar.setBackgroundColor((alpha << 24) | (titleBarBgColor & 0x00ffffff));
                    if (scrollY == 0) {
                        TitleBarConfig item = titleBarLeftItem;
                        if (item != null) {
                            item.iconRes = R.drawable.ic_title_bar_back_with_shadow;
                            titleBar.setLeftItem(item);
                        }
                        titleBar.setTitleVisible(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public Object getExtra(@NonNull String key) {
        // Returns what notifyEventWithData stored under the key, or null when nothing is stored.
        return extras.get(key);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Saved state without a retained jsBridge means the activity was rebuilt without its
        // bridge, so it marks itself recreated and closes instead of rebuilding the page.
        if ((savedInstanceState != null) && (getLastCustomNonConfigurationInstance() == null)) {
            recreated = true;
            finish();
            return;
        }
        this.setContentView(R.layout.activity_web_view);
        this.webView = findViewById(R.id.webView);
        this.webViewContainer = findViewById(R.id.webViewRoot);
        this.titleBar = findViewById(R.id.title_bar);
        this.loadingLayout = findViewById(R.id.layout_loading);

        final Intent intent = getIntent();
        if (intent != null) {
            // A missing timestamp is reported as 0.
            PingbackReporter.getInstance().recordClick(intent.getLongExtra("click_timestamp", 0L));

            final String t = intent.getStringExtra(WebViewActivity.KEY_TITLE);
            if (!TextUtils.isEmpty(t)) {
                setTitleBarTitle(t);
            }
            this.url = intent.getStringExtra(WebViewActivity.KEY_URL);
            // finish does not return, so the remaining extras are still read.
            if (TextUtils.isEmpty(this.url)) {
                this.finish();
            }
            // showWebTitle falls back to true when the extra is absent; buildIntent always writes
            // it.
            this.showWebTitle = intent.getBooleanExtra(WebViewActivity.KEY_SHOW_WEB_TITLE, true);
            this.immersionMode = intent.getBooleanExtra(WebViewActivity.KEY_IMMERSION_MODE, false);
            intent.getStringExtra(WebViewActivity.KEY_TAG);
            this.lottieFolder = intent.getStringExtra(WebViewActivity.KEY_LOTTIE_FOLDER);
            this.lottieFile = intent.getStringExtra(WebViewActivity.KEY_LOTTIE_FILE);
            // Orientation falls back to UNSPECIFIED when the builder left the extra out.
            setRequestedOrientation(intent.getIntExtra(WebViewActivity.KEY_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        }
        WebEnvironment.init(getContext());
    }

    public class CustomWebChromeClient extends BaseWebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title that appears inside the page URL, such as a bare host, is skipped, so the
            // bar keeps its existing title.
            if (isShowWebTitle() && !view.getUrl().contains(title)) {
                getTitleBar().setTitle(title);
            }
        }
    }

    public void showErrorPage(boolean isFailed) {
        // INVISIBLE keeps the WebView's layout space while the error view is shown; the error view
        // itself is removed from layout with GONE when not needed.
        webView.setVisibility(isFailed ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.cs_error_page).setVisibility(isFailed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyEventWithData(@NonNull final String event, @Nullable final Object data) {
        // ConcurrentSkipListMap rejects null values, so null data removes the key instead of
        // storing it.
        if (data == null) {
            this.extras.remove(event);
        } else {
            this.extras.put(event, data);
        }
    }

    @Override
    @AnyThread
    public void notifyEvent(@NonNull final String event) {
        // The event string runs as JavaScript. Off the main thread it is posted through
        // mainHandler, whose queue onDestroy clears.
        if (ThreadUtils.isMainThread()) {
            evaluateJs(event);
        } else {
            this.mainHandler.post(() -> evaluateJs(event));
        }
    }

    @Override
    public void setPageResult(int resultCode, @Nullable Intent data) {
        setResult(resultCode,data);
    }

    private boolean isLoadError() {
        return loadError;
    }

    @Override
    public void onUserInteraction() {
        // The interaction is recorded before the base activity handles it.
        UserInteractionTracker.recordInteraction();
        super.onUserInteraction();
    }

    private LinearLayout getLoadingLayout() {
        return loadingLayout;
    }

    private boolean isShowWebTitle() {
        return showWebTitle;
    }
}
