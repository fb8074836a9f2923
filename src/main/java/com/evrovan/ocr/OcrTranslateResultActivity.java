/*
 * Displays the translated image made from a camera photo. A tap toggles to the cropped source
 * image and back. The screen also offers sharing, retry after a failure, and a language-pair
 * selector that runs a new translation. Input arrives as Intent extras built by newIntent; without
 * the image data extra, onCreate finishes at once. startTranslation sends the crop and the
 * language pair to presenter.translate. The showTranslateResult and showTranslateError overrides
 * then switch between the progress, result and error layouts. Back and the back button both
 * restart the camera screen with the original photo and current languages instead of returning
 * through the stack.
 */
package com.evrovan.ocr;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.ocr.bean.TranslateResultImageData;
import com.evrovan.ocr.bean.TranslateResultRefreshData;
import com.evrovan.ocr.view.OCRHightLightLineView;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

import app.device.ScreenMetrics;
import app.ui.listener.ThrottledClickListener;
import ui.theme.StatusBarUtil;
import app.imageutil.MediaHelper;
import app.imageutil.ScaleRotateTransformation;
import ocr.scan.OcrPreferences;
import ocr.scan.OcrUsageTracker;
import app.ocr.ui.LanguageListener;
import app.ocr.ui.LanguageView;
import app.ocr.ui.OcrDisposables;
import app.ocr.ui.ResultHost;
import app.ocr.ui.ShareActions;
import app.ocr.ui.TranslateLanguagePresenter;
import app.interaction.UserInteractionTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class OcrTranslateResultActivity extends FragmentActivity implements View.OnClickListener,
        ResultHost,
        OcrTranslateLanguageListSelectFragment.LanguagesChangeListener,
        LanguageListener,
        OcrTranslateResultShareFragment.ShareDismissListener {
    public ConstraintLayout bottomLayout;
    public TextView translatingText;
    public OCRHightLightLineView highlightView;
    public TextView errorText;
    public TextView retryText;
    public ImageView backButton;
    public ImageView resultImage;
    public ConstraintLayout shareBottomLayout;

    /**
     * Replaced in onCreate by the Intent extras, and later by onLanguagePairChanged.
     */
    public String sourceLanguage = "en";
    public String targetLanguage = "zh-CHS";

    public String sourceImagePath;
    public String sourceCropImagePath;
    public String targetImagePath;

    public List<String> sourceContents;
    public List<String> targetContents;

    /**
     * Direction token from the translation data. MediaHelper.rotationDegrees turns it into the
     * angle used for the translated image.
     */
    public String direction = "ID_ROTATE_0";
    /**
     * rotatedOptions applies the direction's rotation and is used for the translated image.
     * plainOptions rotates by 0 degrees and is used for the source crop.
     */
    public RequestOptions rotatedOptions, plainOptions;

    public ShareActions presenter;
    public LanguageView viewController;
    /**
     * True while the translated image is on screen. A tap on the image then loads the source crop
     * and flips the flag.
     */
    public boolean showingSource = true;

    public static Intent newIntent(Context context, TranslateResultImageData data, String sourceLanguage, String targetLanguage) {
        Intent intent = new Intent(context, OcrTranslateResultActivity.class);
        intent.putExtra("TRANSLATE_RESULT_IMAGE_DATA", data);
        intent.putExtra("TRANSLATE_RESULT_SOURCE_LANGUAGE", sourceLanguage);
        intent.putExtra("TRANSLATE_RESULT_TARGET_LANGUAGE", targetLanguage);
        return intent;
    }

    @Override
    public void onLanguageClicked(boolean source) {
        OcrTranslateLanguageListSelectFragment dialogFragment = OcrTranslateLanguageListSelectFragment.newInstance();
        // The dialog is told which side was tapped and both current codes, so it opens already
        // editing that side with the pair pre-selected.
        OcrTranslateLanguageListSelectFragment.putLanguageArguments(dialogFragment, source, sourceLanguage, targetLanguage);
        dialogFragment.setListener(this);
        dialogFragment.show(getSupportFragmentManager(), "OcrTranslateLanguageSelectFragment");
    }

    @Override
    public void onLanguagesChanged(String sourceLanguageCode, String targetLanguageCode) {
        // Saves the pair chosen in the dialog and updates the selector view. It does not touch the
        // sourceLanguage and targetLanguage fields or start a translation itself.
        OcrPreferences preferences = OcrPreferences.getInstance(this);
        preferences.saveLanguageSelection(sourceLanguageCode, targetLanguageCode);
        viewController.updateLanguages(sourceLanguageCode, targetLanguageCode);
    }

    @Override
    public void onComplete() {
        OcrUsageTracker.reportTranslateLanguage("3");
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The share dialog's dismiss listener is set when the fragment attaches rather than when
        // it is shown. A share dialog restored by the fragment manager after recreation therefore
        // also reports back through onDismissed.
        if (fragment instanceof OcrTranslateResultShareFragment){
            ((OcrTranslateResultShareFragment) fragment).setDismissListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        returnToCamera();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_translate_to_share) {
            DialogFragment shareDialog = OcrTranslateResultShareFragment.newInstance();
            // The content lists are passed as new ArrayList copies, so sourceContents and
            // targetContents must be non-null here.
            OcrTranslateResultShareFragment.attachShareArguments(shareDialog, sourceCropImagePath, targetImagePath, direction,
                    new ArrayList<>(sourceContents), new ArrayList<>(targetContents));
            shareDialog.show(getSupportFragmentManager(), "OcrTranslateResultShareFragment");
            // Hides the selector and back button while sharing; onDismissed brings them back.
            hideResultControls();
        } else if (i == R.id.iv_ocr_translate_result_back) {
            returnToCamera();
        } else if (i == R.id.tv_ocr_translate_result_try) {
            // The tag is always set by showTranslateError before the retry button becomes visible,
            // so the cast finds an Integer. Only OCR_RETRY repeats the translation in place. Any
            // other code opens the camera in OCR translate mode and finishes this screen.
            if ((int) retryText.getTag() == OcrIdentifyTypeData.OCR_RETRY) {
                startTranslation();
            } else {
                startActivity(CameraIdentifyActivity.createOcrTypeIntent(this, OcrIdentifyTypeData.OCR_TRANSLATE));
                finish();
            }
        } else if (i == R.id.iv_ocr_translate_target_result) {
            // Toggle between the cropped source image and the translated image
            Drawable drawable = resultImage.getDrawable();
            if (showingSource) {
                Glide.with(this)
                        .load(sourceCropImagePath)
                        .apply(plainOptions.placeholder(drawable))
                        .into(resultImage);
            } else {
                Glide.with(this)
                        .load(targetImagePath)
                        .apply(rotatedOptions.placeholder(drawable))
                        .into(resultImage);
            }
            showingSource = !showingSource;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.makeStatusBarImmersive(this);
        StatusBarUtil.restoreStatusBarIcons(this);

        View view = View.inflate(this, R.layout.ocr_activity_translate_result, null);
        setContentView(view);
        // Created before the extra check. onDestroy releases it without a null test, so it must
        // already exist even when onCreate finishes early.
        presenter = new OcrDisposables(this);

        final Intent intent = getIntent();
        if (!intent.hasExtra("TRANSLATE_RESULT_IMAGE_DATA")) {
            finish();
            return;
        }

        TranslateResultImageData data = intent.getParcelableExtra("TRANSLATE_RESULT_IMAGE_DATA");
        sourceLanguage = intent.getStringExtra("TRANSLATE_RESULT_SOURCE_LANGUAGE");
        targetLanguage = intent.getStringExtra("TRANSLATE_RESULT_TARGET_LANGUAGE");
        viewController = new TranslateLanguagePresenter(view);
        viewController.setListener(this);
        viewController.setLanguages(sourceLanguage, targetLanguage);

        shareBottomLayout = findViewById(R.id.cl_ocr_translate_result_share_bottom);
        bottomLayout = findViewById(R.id.cl_ocr_translate_result_bottom_view);
        translatingText = findViewById(R.id.tv_ocr_translate_ing);
        highlightView = findViewById(R.id.high_line_result_view);
        errorText = findViewById(R.id.tv_ocr_translate_result_error);
        retryText = findViewById(R.id.tv_ocr_translate_result_try);
        backButton = findViewById(R.id.iv_ocr_translate_result_back);
        resultImage = findViewById(R.id.iv_ocr_translate_target_result);
        TextView shareText = findViewById(R.id.tv_translate_to_share);

        // The scanning highlight is sized to the full screen height.
        highlightView.setHeight(ScreenMetrics.getScreenSize(this).y);
        direction = data.direction;
        targetImagePath = data.targetImagePath;
        float degrees = MediaHelper.rotationDegrees(direction);
        ScaleRotateTransformation transformation = new ScaleRotateTransformation(getApplicationContext(), 0);
        ScaleRotateTransformation rotateTransformation = new ScaleRotateTransformation(getApplicationContext(), degrees);
        // The translated image needs the direction's rotation, while the source crop is shown
        // unrotated. Two option sets are therefore built once here and reused by onClick's toggle.
        rotatedOptions =  new RequestOptions()
                .dontAnimate()
                .transform(rotateTransformation)
                .skipMemoryCache(false);
        plainOptions =  new RequestOptions()
                .dontAnimate()
                .transform(transformation)
                .skipMemoryCache(false);

        Glide.with(this)
                .load(targetImagePath)
                .apply(rotatedOptions.placeholder(resultImage.getDrawable()))
                .into(resultImage);
        // The translated image was just requested, so the next tap on the image loads the source
        // crop.
        showingSource = true;

        sourceImagePath = data.sourceImagePath;
        sourceCropImagePath = data.sourceCropImagePath;
        sourceContents = data.sourceContents;
        targetContents = data.targetContents;

        // One throttled listener, routed to onClick, serves the share, back, retry and image
        // views.
        ThrottledClickListener clickListener = new ThrottledClickListener(this);
        shareText.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        retryText.setOnClickListener(clickListener);
        resultImage.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first start and whenever the activity returns to the foreground, so the
        // selector and back button are visible again.
        showBackButton();
    }

    public final void returnToCamera() {
        // Relaunches the camera with the uncropped photo and the current pair, then finishes, so
        // this activity does not stay in the back stack.
        startActivity(CameraIdentifyActivity.createBitmapTranslateIntent(this, sourceImagePath, sourceLanguage, targetLanguage));
        finish();
    }

    public final void hideResultControls() {
        viewController.hideSelector();
        backButton.setVisibility(View.GONE);
    }

    public final void showBackButton() {
        viewController.showSelector();
        backButton.setVisibility(View.VISIBLE);
    }

    public final void startTranslation() {
        // Progress state: the selector and share bar are hidden, the bar with the scrolling
        // highlight is shown, and any earlier error or retry is cleared before the request starts.
        viewController.hideSelector();
        shareBottomLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        translatingText.setVisibility(View.VISIBLE);
        highlightView.setVisibility(View.VISIBLE);
        highlightView.resumeScroll();

        errorText.setVisibility(View.GONE);
        retryText.setVisibility(View.GONE);

        presenter.translate(this, sourceCropImagePath, sourceLanguage, targetLanguage);
    }

    @Override
    public void onLanguagePairChanged(String sourceLanguage, String targetLanguage) {
        // Stores the new pair first, because startTranslation reads these fields.
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        startTranslation();
    }

    @Override
    public void showTranslateResult(TranslateResultRefreshData data) {
        targetImagePath = data.mResultTargetPath;
        direction = data.mDirection;
        // Rebuilt because the new result may carry a different direction. plainOptions stays as it
        // is, since the crop is always shown at 0 degrees.
        rotatedOptions = new RequestOptions()
                .dontAnimate()
                .transform(new ScaleRotateTransformation(getApplicationContext(), MediaHelper.rotationDegrees(direction)))
                .skipMemoryCache(false);
        sourceContents = data.content;
        targetContents = data.transContent;
        Glide.with(this)
                .load(targetImagePath)
                .apply(rotatedOptions.placeholder(resultImage.getDrawable()))
                .into(resultImage);
        // The new translated image is now on screen, so the toggle state resets to match it.
        showingSource = true;
        highlightView.stopScroll();
        highlightView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        shareBottomLayout.setVisibility(View.VISIBLE);
        viewController.showSelector();
    }

    /**
     * Error state: progress hidden, the error line and the retry button shown, the code as the
     * retry button's tag (10000 translates again in place).
     */
    @Override
    public void showTranslateError(int code) {
        // The bottom bar stays visible here, unlike in showTranslateResult, so the error text and
        // retry button inside it can be seen.
        highlightView.stopScroll();
        highlightView.setVisibility(View.GONE);
        translatingText.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        retryText.setTag(code);
        retryText.setVisibility(View.VISIBLE);
        viewController.showSelector();
    }

    @Override
    public void onDismissed() {
        // Called by the share dialog when it closes; it restores what hideResultControls hid.
        showBackButton();
    }

    @Override
    public void onUserInteraction() {
        // Each user touch is recorded before the normal dispatch continues.
        UserInteractionTracker.recordInteraction();
        super.onUserInteraction();
    }
}
