/*
 * Shows an OCR translation result as a shareable card and lets the user copy the texts, save the
 * card as an image, or send it through one of two share buttons. onCreate reads the image paths,
 * the rotation and the text lists that attachShareArguments stored, and onCreateView creates a
 * TranslateSharePresenter, wires the buttons and builds two cards: one with the source and target
 * images, one with the target image only. bothMode decides which card sits in shareContainer and
 * which cached link and bitmap are used. A save or share click with nothing cached for the mode
 * asks the presenter to render the visible card, and the result comes back through
 * onShareImageReady, which caches it and then finishes the action named by its request code.
 */
package com.evrovan.ocr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listener.ThrottledClickListener;
import app.imageutil.MediaHelper;
import app.imageutil.ScaleRotateTransformation;
import app.ocr.ui.ShareView;
import app.ocr.ui.TranslateActions;
import app.ocr.ui.TranslateSharePresenter;
import ocr.scan.OcrUsageTracker;
import app.core.platform.system.util.ClipboardHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import com.evrovan.ocr.bean.OcrConfig;

public class OcrTranslateResultShareFragment extends DialogFragment implements View.OnClickListener, ShareView {
    /**
     * Bundle keys written by attachShareArguments and read back in onCreate.
     */
    private static final String OCR_TRANSLATE_RESULT_SOURCE_PATH = "OCR_TRANSLATE_RESULT_SOURCE_PATH";
    private static final String OCR_TRANSLATE_RESULT_TARGET_PATH = "OCR_TRANSLATE_RESULT_TARGET_PATH";

    private static final String OCR_TRANSLATE_RESULT_SHARE_SOURCE_TEXT = "OCR_TRANSLATE_RESULT_SHARE_SOURCE_TEXT";
    private static final String OCR_TRANSLATE_RESULT_SHARE_TARGET_TEXT = "OCR_TRANSLATE_RESULT_SHARE_TARGET_TEXT";
    private static final String OCR_TRANSLATE_RESULT_IMAGE_DIRECTION = "OCR_TRANSLATE_RESULT_IMAGE_DIRECTION";

    /**
     * Callback run from onDismiss each time the dialog is dismissed, whatever closed it.
     */
    public interface ShareDismissListener {
        void onDismissed();
    }

    /**
     * Both cards are built once in buildShareViews, but only one at a time is attached to
     * shareContainer, and the attached one is the view handed to the presenter for rendering.
     */
    public View bothView;
    public View targetView;

    /**
     * Both get the same bitmap in showQrCode, so the two cards show one code.
     */
    public ImageView qrCodeBoth;
    public ImageView qrCodeTarget;

    /**
     * The selected state of these icons also guards onClick against re-selecting the mode that is
     * already shown.
     */
    public ImageView selectBothIcon;
    public ImageView selectTargetIcon;

    public RelativeLayout shareContainer;

    public Context context;
    public ShareDismissListener dismissListener;
    /**
     * Starts true to match bindViews, which marks the both-mode icon as selected, and
     * buildShareViews, which attaches bothView first.
     */
    public boolean bothMode = true;
    /**
     * Built in onCreate: plainOptions rotates by 0 degrees and is used for the source image, while
     * rotatedOptions rotates by the angle from the direction argument and is used for both copies
     * of the target image. Both stay null when the fragment has no arguments.
     */
    public RequestOptions plainOptions;
    public RequestOptions rotatedOptions;
    public TextView qqButton;
    public TextView wechatButton;

    public TranslateActions presenter;

    public List<String> sourceTexts;

    public List<String> targetTexts;

    public String sourcePath;
    public String targetPath;

    /**
     * Per-mode cache filled by onShareImageReady. A mode counts as ready only when both its text
     * and its bitmap are present, and onDestroyView clears all four fields.
     */
    public String targetOnlyText;

    public String bothModeText;

    public Bitmap targetOnlyBitmap;

    public Bitmap bothModeBitmap;

    /**
     * Puts both paths, the direction key and the two text lists into a fresh Bundle and sets it as
     * the arguments, replacing any earlier ones. It must run before the fragment is created,
     * because onCreate reads the values there.
     */
    public static void attachShareArguments(Fragment dialog, String sourceImagePath, String targetImagePath, String imageDirection,
                                            ArrayList<String> sourceTexts, ArrayList<String> targetTexts) {
        Bundle results = new Bundle();
        results.putString(OCR_TRANSLATE_RESULT_SOURCE_PATH, sourceImagePath);
        results.putString(OCR_TRANSLATE_RESULT_TARGET_PATH, targetImagePath);
        results.putString(OCR_TRANSLATE_RESULT_IMAGE_DIRECTION, imageDirection);
        results.putStringArrayList(OCR_TRANSLATE_RESULT_SHARE_SOURCE_TEXT, sourceTexts);
        results.putStringArrayList(OCR_TRANSLATE_RESULT_SHARE_TARGET_TEXT, targetTexts);
        dialog.setArguments(results);
    }

    /**
     * Returns a fragment with no arguments, so attachShareArguments has to be called on it before
     * it is shown.
     */
    public static OcrTranslateResultShareFragment newInstance() {
        OcrTranslateResultShareFragment frag = new OcrTranslateResultShareFragment();
        return frag;
    }

    /**
     * True when the share image or link for the current mode has not been generated yet.
     */
    public final boolean isMissingContent() {
        // Checks only the cache for the current mode, so after a mode switch the other card may
        // need its own render even when one card is already cached.
        if (bothMode) {
            return TextUtils.isEmpty(bothModeText) || bothModeBitmap == null;
        } else {
            return TextUtils.isEmpty(targetOnlyText) || targetOnlyBitmap == null;
        }
    }
    /**
     * Joins every source text and then one newline when bothMode is set, followed by every target
     * text, with no separator between entries of a list. For example, source ["Hi ", "there"] and
     * target ["Salut"] give "Hi there\nSalut". It reports type "1" in both mode and "2" otherwise,
     * with action "1".
     */
    public final void copyTextToClipboard() {
        // The capacity is only an initial size hint; the builder grows as text is appended.
        StringBuilder sb = new StringBuilder(targetTexts.size());
        String type = "2";
        if (bothMode) {
            for (String text : sourceTexts) {
                sb.append(text);
            }
            sb.append("\n");
            type = "1";
        }
        for (String text : targetTexts) {
            sb.append(text);
        }
        // Needs the fragment attached, since getActivity supplies the clipboard service.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardHelper.setPrimaryClip(cmb, ClipData.newPlainText(null,  sb.toString()));
        OcrUsageTracker.reportTranslateResult(type, "1");
    }

    /**
     * Inflates both cards and loads the source path into the both card and the target path into
     * both cards. It then attaches bothView and asks the presenter for a QR code, which arrives
     * through showQrCode. It relies on context, both RequestOptions, shareContainer and presenter
     * already being set, which is why onCreateView calls it after bindViews.
     */
    public final void buildShareViews() {
        bothView = View.inflate(context, R.layout.ocr_layout_translate_result_share_both    , null);
        targetView = View.inflate(context, R.layout.ocr_layout_translate_result_share_target, null);

        ImageView sourceImage = bothView.findViewById(R.id.iv_translate_result_source);
        ImageView targetImage = bothView.findViewById(R.id.iv_translate_result_target);
        qrCodeBoth = bothView.findViewById(R.id.iv_translate_result_qr_code);

        ImageView targetOnlyImage = targetView.findViewById(R.id.iv_translate_result_target);
        qrCodeTarget = targetView.findViewById(R.id.iv_translate_result_qr_code);


        RequestBuilder<Drawable> sourceBuilder = Glide.with(context).load(sourcePath);
        sourceBuilder.apply(plainOptions);
        sourceBuilder.into(sourceImage);

        RequestBuilder<Drawable> targetBuilder = Glide.with(context).load(targetPath);
        targetBuilder.apply(rotatedOptions);
        targetBuilder.into(targetImage);

        RequestBuilder<Drawable> targetOnlyBuilder = Glide.with(context).load(targetPath);
        targetOnlyBuilder.apply(rotatedOptions);
        targetOnlyBuilder.into(targetOnlyImage);

        // Clearing first keeps exactly one card in the container.
        shareContainer.removeAllViews();
        shareContainer.addView(bothView);
        presenter.requestQrCode();
    }

    /**
     * Hands the cached bitmap for the current mode to the presenter and reports action "2", with
     * type "1" for both mode or "2" for target only. Both callers reach it only once that bitmap
     * is cached: onClick checks isMissingContent, and onShareImageReady stores the bitmap first.
     */
    public final void saveImage() {
        String type = "2";
        Bitmap bitmap = targetOnlyBitmap;
        if (bothMode) {
            type = "1";
            bitmap = bothModeBitmap;
        }
        OcrUsageTracker.reportTranslateResult(type, "2");
        presenter.saveImage(getContext(), bitmap);
    }

    /**
     * These record the share for the current mode with action "3" or "4" and then dismiss the
     * dialog, which also fires dismissListener through onDismiss.
     */
    public final void reportQqShare() {
        OcrUsageTracker.reportTranslateResult(bothMode ? "1" : "2", "3");
        dismiss();
    }

    public final void reportWechatShare() {
        OcrUsageTracker.reportTranslateResult(bothMode ? "1" : "2", "4");
        dismiss();
    }

    /**
     * Clicks arrive through the ThrottledClickListener set in bindViews. The two mode rows swap
     * the card and flip bothMode. The save and share buttons act on the cached image, or, when
     * isMissingContent is true, send the visible card to the presenter with a request code that
     * onShareImageReady later uses to finish the same action.
     */
    @Override
    public void onClick(View v) {

        final int id =  v.getId();

        if (id == R.id.cl_translate_result_select_both) {
            // Returning early when this mode is already selected avoids detaching and re-adding
            // the same card.
            if (selectBothIcon.isSelected()) {
                return;
            }
            selectBothIcon.setSelected(true);
            selectTargetIcon.setSelected(false);
            shareContainer.removeAllViews();
            shareContainer.addView(bothView);
            bothMode = true;
            return;
        }
        if (id == R.id.cl_translate_result_select_target) {
            if (selectTargetIcon.isSelected()) {
                return;
            }
            selectBothIcon.setSelected(false);
            selectTargetIcon.setSelected(true);
            shareContainer.removeAllViews();
            shareContainer.addView(targetView);
            bothMode = false;
            return;
        }
        if (id == R.id.iv_ocr_translate_share_back) {
            dismiss();
            return;
        }
        if (id == R.id.tv_translate_result_qq) {
            if (isMissingContent()) {
                // The card passed is the one shown, which matches the cache slot onShareImageReady
                // fills for the same bothMode.
                presenter.createShareImage(getContext(), OcrConfig.OCR_TRANSLATE_RESULT_SHARE_QQ, bothMode ? bothView : targetView);
                return;
            }
            reportQqShare();
            return;
        }
        if (id == R.id.tv_translate_result_wechat) {
            if (isMissingContent()) {
                presenter.createShareImage(getContext(), OcrConfig.OCR_TRANSLATE_RESULT_SHARE_WE_CHAT, bothMode ? bothView : targetView);
                return;
            }
            reportWechatShare();
            return;
        }
        if (id == R.id.tv_translate_result_save_image) {
            if (isMissingContent()) {
                presenter.createShareImage(getContext(), OcrConfig.OCR_TRANSLATE_RESULT_SHARE_SAVE_IMAGE, bothMode ? bothView : targetView);
                return;
            }
            saveImage();
            return;
        }
        // Copying needs no rendered image, so it runs at once.
        if (id == R.id.tv_translate_result_copy) {
            copyTextToClipboard();
            return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog style depends on MediaHelper.isDisabled for this context.
        setStyle(DialogFragment.STYLE_NORMAL, MediaHelper.isDisabled(getContext()) ? R.style.Ocr_Right_DialogFragment:R.style.Ocr_FullScreen_Right_DialogFragment);
        // Without arguments, the paths, both text lists and both RequestOptions stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourcePath = bundle.getString(OCR_TRANSLATE_RESULT_SOURCE_PATH);
            targetPath = bundle.getString(OCR_TRANSLATE_RESULT_TARGET_PATH);
            // Falls back to "ID_ROTATE_0" when no direction was stored;
            // MediaHelper.rotationDegrees turns the key into the angle used for rotatedOptions.
            String imageDirection = bundle.getString(OCR_TRANSLATE_RESULT_IMAGE_DIRECTION, "ID_ROTATE_0");
            sourceTexts = bundle.getStringArrayList(OCR_TRANSLATE_RESULT_SHARE_SOURCE_TEXT);
            targetTexts = bundle.getStringArrayList(OCR_TRANSLATE_RESULT_SHARE_TARGET_TEXT);
            float degrees = MediaHelper.rotationDegrees(imageDirection);
            plainOptions = new RequestOptions().dontAnimate().transform(new ScaleRotateTransformation(getContext(), 0));
            rotatedOptions = new RequestOptions().dontAnimate().transform(new ScaleRotateTransformation(getContext(), degrees));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is drawn.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Order matters here. context must be set before bindViews calls checkShareChannels and
        // before buildShareViews inflates the cards, and the presenter must exist before either of
        // them uses it.
        context = getContext();
        View view = inflater.inflate(R.layout.ocr_dialog_translate_result_share, container ,false);
        presenter = new TranslateSharePresenter(this);
        bindViews(view);
        buildShareViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached links and bitmaps so a recreated view renders fresh ones, then detaches
        // the presenter from this view.
        targetOnlyText = null;
        bothModeText = null;
        targetOnlyBitmap = null;
        bothModeBitmap = null;
        presenter.detach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // setDismissListener must have been called before any dismissal, because this call has no
        // null check.
        dismissListener.onDismissed();
    }

    public void setDismissListener(ShareDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Finds the controls, marks both mode as selected to match bothMode, and routes every
     * clickable through one ThrottledClickListener wrapping this fragment. It then asks the
     * presenter which share buttons to offer; the answer comes through showShareChannels, which
     * needs qqButton and wechatButton already set.
     */
    public final void bindViews(View view) {
        shareContainer = view.findViewById(R.id.cl_translate_result_share_part);

        final ConstraintLayout bothTextAndImageLayout = view.findViewById(R.id.cl_translate_result_select_both);
        selectBothIcon = view.findViewById(R.id.iv_translate_result_select_both);

        final ConstraintLayout targetTextLayout = view.findViewById(R.id.cl_translate_result_select_target);
        selectTargetIcon = view.findViewById(R.id.iv_translate_result_select_target);

        final ImageView shareBackIcon = view.findViewById(R.id.iv_ocr_translate_share_back);
        final TextView shareCopyText = view.findViewById(R.id.tv_translate_result_copy);
        final TextView shareSaveImage = view.findViewById(R.id.tv_translate_result_save_image);
        qqButton = view.findViewById(R.id.tv_translate_result_qq);
        wechatButton = view.findViewById(R.id.tv_translate_result_wechat);


        selectBothIcon.setSelected(true);

        View.OnClickListener listener = new ThrottledClickListener(this);
        shareBackIcon.setOnClickListener(listener);
        bothTextAndImageLayout.setOnClickListener(listener);
        targetTextLayout.setOnClickListener(listener);
        shareCopyText.setOnClickListener(listener);
        shareSaveImage.setOnClickListener(listener);
        qqButton.setOnClickListener(listener);
        wechatButton.setOnClickListener(listener);

        presenter.checkShareChannels(context);
    }

    @Override
    public void onStatusChanged(boolean support) {
    }

    @Override
    public void showShareChannels(boolean qq, boolean wechat) {
        // GONE rather than INVISIBLE, so a hidden button takes no space.
        qqButton.setVisibility(qq ? View.VISIBLE : View.GONE);
        wechatButton.setVisibility(wechat ? View.VISIBLE: View.GONE);
    }

    @Override
    public void onShareImageReady(int requestCode, Bitmap bitmap, String url) {
        if (bothMode) {
            bothModeText = url;
            bothModeBitmap = bitmap;
        } else {
            targetOnlyText = url;
            targetOnlyBitmap = bitmap;
        }

        switch (requestCode) {
            case OcrConfig.OCR_TRANSLATE_RESULT_SHARE_QQ:
                reportQqShare();
                break;

            case OcrConfig.OCR_TRANSLATE_RESULT_SHARE_WE_CHAT:
                reportWechatShare();
                break;

            default:
                saveImage();
                break;
        }
    }

    @Override
    public void showQrCode(Bitmap result) {
        // A null result leaves both QR views as they were.
        if (result == null) {
            return;
        }
        qrCodeBoth.setImageBitmap(result);
        qrCodeTarget.setImageBitmap(result);
    }
}
