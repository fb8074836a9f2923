/*
 * Runs the panel shown after a photo is taken: it shows the photo, lets the user pick an edit tool
 * and sends the edited image off for recognition or translation. Each tool (intelligent, crop,
 * smear) is a fragment placed in fl_edit_content under a fixed tag, so later calls find it again
 * by that tag. editMode records the current tool, and the Integer tag on toOcrTextView, set by
 * setIdentifyButtonState, decides what the action button does next. Results and errors come back
 * from PhotoIdentifyPresenter through showResult and showError, which switch the scan line,
 * progress text, error text and bottom bar. The chosen tool is saved separately for scan and
 * translate mode and restored by showPhoto. context must be a FragmentActivity, and resultListener
 * must be set before showPhoto or any click.
 */
package app.ocr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pingback.PingbackManager;
import app.provider.StringUtils;
import app.ui.listener.ThrottledClickListener;
import ocr.scan.OcrPreferences;
import ocr.scan.OcrUsageTracker;
import app.imageutil.ViewRecycler;
import com.evrovan.ocr.R;
import com.evrovan.ocr.fragment.BaseOcrPhotoEditFragment;
import com.evrovan.ocr.fragment.OcrPhotoEditCropFragment;
import com.evrovan.ocr.fragment.OcrPhotoEditIntelligentFragment;
import com.evrovan.ocr.fragment.OcrPhotoEditSmearFragment;
import com.evrovan.ocr.view.OCRHightLightLineView;
import com.evrovan.ocr.bean.OcrConfig;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

import java.util.HashMap;

public class CameraResultView implements PhotoIdentifyView, View.OnClickListener
        , BaseOcrPhotoEditFragment.EditCallback {

    public Context context;
    public View rootView;
    public ConstraintLayout resultPartLayout;

    /**
     * Set by showPhoto and only read back through getBitmap.
     */
    public Bitmap photoBitmap;
    /**
     * Null until setResultListener is called; nearly every method here dereferences it.
     */
    public ScanView resultListener;
    public ConstraintLayout bottomEditLayout;
    public TextView intelligentTextView, cropTextView, smearTextView;
    public TextView toOcrTextView;
    public TextView ocringTextView;
    public TextView errorTextView;
    public OCRHightLightLineView highlightLineView;
    // 30000 intelligent, 30001 crop, 30002 smear
    public int editMode = OcrConfig.OCR_EDIT_TYPE_CROP;
    /**
     * Runs recognition or translation and reports back to this view through showResult and
     * showError.
     */
    public PhotoIdentifyPresenter editorHelper;


    /**
     * Defaults used until setLanguages replaces them, and only read in translate mode by
     * sendBitmap.
     */
    public String sourceLang = "en";
    public String targetLang = "zh-CHS";

    public void setResultListener(ScanView listener) {
        resultListener = listener;
    }

    public CameraResultView(Context context, View view) {
        this.context = context;
        this.rootView = view;
        // The presenter is built before bindViews, and bindViews needs every listed id in
        // rootView, since a missing view would make setOnClickListener throw.
        editorHelper = new PhotoIdentifyPresenter(this);
        bindViews();
    }

    public void bindViews() {
        resultPartLayout = rootView.findViewById(R.id.cl_camera_result_part);
        highlightLineView = rootView.findViewById(R.id.hightline_result_view);
        intelligentTextView = rootView.findViewById(R.id.tv_camera_result_intelligent);
        cropTextView = rootView.findViewById(R.id.tv_camera_result_crop);
        smearTextView = rootView.findViewById(R.id.tv_camera_result_smear);
        toOcrTextView = rootView.findViewById(R.id.tv_camera_result_to_ocr);
        ImageView backView = rootView.findViewById(R.id.iv_ocr_photo_edit_back);
        errorTextView = rootView.findViewById(R.id.tv_camera_result_error);
        ocringTextView = rootView.findViewById(R.id.tv_camera_result_ocring);
        bottomEditLayout = rootView.findViewById(R.id.cl_camera_result_bottomview_edit);
        // A single ThrottledClickListener wrapping this is shared by all five views, so every tap
        // reaches onClick's id dispatch through that wrapper.
        ThrottledClickListener clickListener = new ThrottledClickListener(this);
        intelligentTextView.setOnClickListener(clickListener);
        cropTextView.setOnClickListener(clickListener);
        smearTextView.setOnClickListener(clickListener);
        toOcrTextView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
    }

    /**
     * Returns the panel to its editable idle look: scan line stopped and hidden, bottom bar and
     * action button shown.
     */
    public void showIdleResult() {
        highlightLineView.stopScroll();
        highlightLineView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
        ocringTextView.setVisibility(View.GONE);
        bottomEditLayout.setVisibility(View.VISIBLE);
        toOcrTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when the intelligent fragment exists and has non-empty text; otherwise the tap
     * does nothing. Note that it saves editMode under the scan preference whatever the current
     * mode is.
     */
    public final void sendIntelligentText() {
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag("INTELLIGENT_FRAGMENT_TAG");
        if (fragment instanceof OcrPhotoEditIntelligentFragment) {
            String result = ((OcrPhotoEditIntelligentFragment) fragment).getRecognizedText();
            if (!StringUtils.isEmpty(result)) {
                OcrPreferences.getInstance(context).setScanEditType(editMode);
                resultListener.showIdentifyResult(result);
            }
        }
    }

    public void resetView() {
        editorHelper.release();
        ViewRecycler.releaseView(resultPartLayout);
    }

    /**
     * The preview restarts first, then the current tool is saved under the key for the current
     * mode so showPhoto restores it next time.
     */
    public void onCloseResult() {
        resultListener.startPreview();
        if (resultListener.getMode() == OcrIdentifyTypeData.OCR_SCAN) {
            OcrPreferences.getInstance(context).setScanEditType(editMode);
        } else {
            OcrPreferences.getInstance(context).setTranslateEditType(editMode);
        }
    }

    /**
     * Brings the panel back to its editable state after a result. Any tool other than smear,
     * including intelligent, takes the crop fragment out of image-only mode.
     */
    public final void hideEditFragment() {
        if (resultListener.getMode() == OcrIdentifyTypeData.OCR_TRANSLATE) {
            resultListener.setState(0);
        }
        highlightLineView.setVisibility(View.GONE);
        highlightLineView.stopScroll();
        ocringTextView.setVisibility(View.GONE);
        bottomEditLayout.setVisibility(View.VISIBLE);
        toOcrTextView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        if (editMode == OcrConfig.OCR_EDIT_TYPE_SMEAR) {
            Fragment fragment = manager.findFragmentByTag("SMEAR_FRAGMENT_TAG");
            if (fragment instanceof OcrPhotoEditSmearFragment) {
                ((OcrPhotoEditSmearFragment) fragment).setOnlyShowImage(false);
            }
        } else {
            Fragment fragment = manager.findFragmentByTag("CROP_FRAGMENT_TAG");
            if (fragment instanceof OcrPhotoEditCropFragment) {
                ((OcrPhotoEditCropFragment) fragment).setOnlyShowImage(false);
            }
        }
    }

    /**
     * Resets the listener state and makes the smear fragment editable again, then restores the
     * editable bottom bar.
     */
    public void showSmearCancel() {
        resultListener.setState(0);
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag("SMEAR_FRAGMENT_TAG");
        if (fragment instanceof OcrPhotoEditSmearFragment) {
            ((OcrPhotoEditSmearFragment) fragment).setOnlyShowImage(false);
        }
        bottomEditLayout.setVisibility(View.VISIBLE);
        toOcrTextView.setVisibility(View.VISIBLE);
        ocringTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
    }

    /**
     * The tag must already be set, which showPhoto does through setIdentifyButtonState, or the
     * unboxing throws. Retake restarts the preview, retry restarts the scan animation and rebinds
     * the intelligent fragment, and any other tag sends the recognized text.
     */
    public final void handleIdentify() {
        int toOcrTag = (Integer) toOcrTextView.getTag();
        if (toOcrTag == OcrIdentifyTypeData.OCR_RETRY_TAKE_PHOTO) {
            OcrPreferences.getInstance(context).setScanEditType(editMode);
            resultListener.startPreview();
        } else if (toOcrTag == OcrIdentifyTypeData.OCR_RETRY) {
            highlightLineView.setVisibility(View.VISIBLE);
            highlightLineView.resumeScroll();
            bottomEditLayout.setVisibility(View.VISIBLE);
            toOcrTextView.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);
            toOcrTextView.setText(R.string.ocr_btn_camera_result_identify_text);
            // After a retry the tag becomes OCR_SCAN, so the next tap falls through to
            // sendIntelligentText.
            toOcrTextView.setTag(Integer.valueOf(OcrIdentifyTypeData.OCR_SCAN));
            Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
                    .findFragmentByTag("INTELLIGENT_FRAGMENT_TAG");
            if (fragment instanceof OcrPhotoEditIntelligentFragment) {
                ((OcrPhotoEditIntelligentFragment) fragment).bindPresenter();
            }
        } else {
            sendIntelligentText();
        }
    }

    /**
     * Stops the preview, marks crop as selected and shows the editable look. It reuses the tagged
     * crop fragment if one exists, refreshes its arguments and swaps it into the container.
     */
    public final void showCropMode() {
        resultListener.stopPreview();
        editMode = OcrConfig.OCR_EDIT_TYPE_CROP;
        cropTextView.setSelected(true);
        smearTextView.setSelected(false);
        intelligentTextView.setSelected(false);
        highlightLineView.setVisibility(View.GONE);
        highlightLineView.stopScroll();
        ocringTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
        bottomEditLayout.setVisibility(View.VISIBLE);
        toOcrTextView.setVisibility(View.VISIBLE);
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag("CROP_FRAGMENT_TAG");
        if (fragment == null) {
            fragment = new OcrPhotoEditCropFragment();
        }
        attachFragmentArgs(fragment);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_edit_content, fragment, "CROP_FRAGMENT_TAG");
        fragmentTransaction.commit();
    }

    /**
     * Locks the fragment to image-only and hides the bottom bar while recognition runs, so the
     * image cannot be edited mid-request.
     */
    public final void showCropLoading() {
        resultListener.setState(8);
        highlightLineView.setVisibility(View.VISIBLE);
        highlightLineView.resumeScroll();
        ocringTextView.setVisibility(View.VISIBLE);
        bottomEditLayout.setVisibility(View.GONE);
        toOcrTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        if (editMode == OcrConfig.OCR_EDIT_TYPE_SMEAR) {
            Fragment fragment = manager.findFragmentByTag("SMEAR_FRAGMENT_TAG");
            if (fragment instanceof OcrPhotoEditSmearFragment) {
                ((OcrPhotoEditSmearFragment) fragment).setOnlyShowImage(true);
            }
        } else {
            Fragment fragment = manager.findFragmentByTag("CROP_FRAGMENT_TAG");
            if (fragment instanceof OcrPhotoEditCropFragment) {
                ((OcrPhotoEditCropFragment) fragment).setOnlyShowImage(true);
            }
        }
    }

    /**
     * Unlike crop and smear, intelligent mode opens straight into the scanning look.
     * refreshResults(true) is called before the fragment is swapped in.
     */
    public final void showIntelligentMode() {
        resultListener.stopPreview();
        editMode = OcrConfig.OCR_EDIT_TYPE_INTELLIGENT;
        intelligentTextView.setSelected(true);
        smearTextView.setSelected(false);
        cropTextView.setSelected(false);
        highlightLineView.setVisibility(View.VISIBLE);
        highlightLineView.resumeScroll();
        ocringTextView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        bottomEditLayout.setVisibility(View.GONE);
        toOcrTextView.setVisibility(View.GONE);
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        Fragment fragment = fragmentManager
                .findFragmentByTag("INTELLIGENT_FRAGMENT_TAG");
        if (fragment == null) {
            fragment = new OcrPhotoEditIntelligentFragment();
        }
        if (fragment instanceof OcrPhotoEditIntelligentFragment) {
            ((OcrPhotoEditIntelligentFragment) fragment).refreshResults(true);
        }
        attachFragmentArgs(fragment);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_edit_content, fragment, "INTELLIGENT_FRAGMENT_TAG");
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        // For crop and smear, a null bitmap from the fragment returns early: no loading, no
        // request and no report. For example, a smear tap with frame index 1 reports ocr_type "3"
        // and pic_from "1"; any other frame index gives pic_from "2".
        if (v.getId() == R.id.tv_camera_result_to_ocr) {
            String ocrType;
            String picFrom = "2";
            Bitmap cropBitmap = null;
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            if (editMode == OcrConfig.OCR_EDIT_TYPE_CROP) {
                Fragment fragment = manager.findFragmentByTag("CROP_FRAGMENT_TAG");
                if (fragment instanceof OcrPhotoEditCropFragment) {
                    cropBitmap = ((OcrPhotoEditCropFragment) fragment).getCropBitmap();
                }
                if (cropBitmap == null) return;
                showCropLoading();
                sendBitmap(cropBitmap);
                ocrType = "2";
            } else if (editMode == OcrConfig.OCR_EDIT_TYPE_SMEAR) {
                Fragment fragment = manager.findFragmentByTag("SMEAR_FRAGMENT_TAG");
                if (fragment instanceof OcrPhotoEditSmearFragment) {
                    cropBitmap = ((OcrPhotoEditSmearFragment) fragment).getSmearBitmap();
                }
                if (cropBitmap == null) return;
                showCropLoading();
                sendBitmap(cropBitmap);
                ocrType = "3";
            } else {
                handleIdentify();
                ocrType = "1";
            }
            HashMap<String, String> map = new HashMap<>(2);
            if (resultListener.getFrameIndex() == 1) {
                picFrom = "1";
            }
            map.put("ocr_type", ocrType);
            map.put("pic_from", picFrom);
            PingbackManager.getInstance().report("ocr_identify_click", map);
        } else if (v.getId() == R.id.tv_camera_result_intelligent) {
            showIntelligentMode();
        } else if (v.getId() == R.id.tv_camera_result_crop) {
            showCropMode();
        } else if (v.getId() == R.id.tv_camera_result_smear) {
            showSmearMode();
        } else if (v.getId() == R.id.iv_ocr_photo_edit_back) {
            // The back button makes the edit fragment editable again, saves the tool for the
            // current mode, restarts the preview and reports the edit with "2".
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            if (editMode == OcrConfig.OCR_EDIT_TYPE_SMEAR) {
                Fragment fragment = manager.findFragmentByTag("SMEAR_FRAGMENT_TAG");
                if (fragment instanceof OcrPhotoEditSmearFragment) {
                    ((OcrPhotoEditSmearFragment) fragment).setOnlyShowImage(false);
                }
            } else {
                Fragment fragment = manager.findFragmentByTag("CROP_FRAGMENT_TAG");
                if (fragment instanceof OcrPhotoEditCropFragment) {
                    ((OcrPhotoEditCropFragment) fragment).setOnlyShowImage(false);
                }
            }
            if (resultListener.getMode() == OcrIdentifyTypeData.OCR_SCAN) {
                OcrPreferences.getInstance(context).setScanEditType(editMode);
            } else {
                OcrPreferences.getInstance(context).setTranslateEditType(editMode);
            }
            resultListener.startPreview();
            OcrUsageTracker.reportPhotoEdit(resultListener.getMode(), editMode, "2");
        }
    }

    /**
     * Any stored scan value other than intelligent or crop, including an unset one, falls through
     * to smear.
     */
    public final void restoreMode() {
        if (OcrPreferences.getInstance(context).getScanEditType() == OcrConfig.OCR_EDIT_TYPE_INTELLIGENT) {
            showIntelligentMode();
        } else if (OcrPreferences.getInstance(context).getScanEditType() == OcrConfig.OCR_EDIT_TYPE_CROP) {
            showCropMode();
        } else {
            showSmearMode();
        }
    }

    public final void showSmearMode() {
        resultListener.stopPreview();
        editMode = OcrConfig.OCR_EDIT_TYPE_SMEAR;

        cropTextView.setSelected(false);
        intelligentTextView.setSelected(false);
        smearTextView.setSelected(true);
        highlightLineView.setVisibility(View.GONE);
        highlightLineView.stopScroll();
        ocringTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
        bottomEditLayout.setVisibility(View.VISIBLE);
        toOcrTextView.setVisibility(View.VISIBLE);
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag("SMEAR_FRAGMENT_TAG");
        if (fragment == null) {
            fragment = new OcrPhotoEditSmearFragment();
        }
        attachFragmentArgs(fragment);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_edit_content, fragment, "SMEAR_FRAGMENT_TAG");
        fragmentTransaction.commit();
    }

    /**
     * Removes only the fragment for the current editMode, committing just when it is found; the
     * panel is hidden either way.
     */
    public void hideResult() {
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(editorHelper.getFragmentTag(editMode));
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
        resultPartLayout.setVisibility(View.GONE);
    }

    /**
     * Only crop and smear are restored for translate mode, because showPhoto hides the intelligent
     * tool there.
     */
    public final void restoreCropOrSmear() {
        if (OcrPreferences.getInstance(context).getTranslateEditType() == OcrConfig.OCR_EDIT_TYPE_CROP) {
            showCropMode();
        } else {
            showSmearMode();
        }
    }

    public void setLanguages(String from, String to) {
        sourceLang = from;
        targetLang = to;
    }

    public Bitmap getBitmap() {
        return photoBitmap;
    }

    /**
     * The tool is saved before the result is handed on, and the panel then returns to its editable
     * look.
     */
    @Override
    public void showResult(String result) {
        if (resultListener.getMode() == OcrIdentifyTypeData.OCR_SCAN) {
            OcrPreferences.getInstance(context).setScanEditType(editMode);
        } else {
            OcrPreferences.getInstance(context).setTranslateEditType(editMode);
        }
        resultListener.showIdentifyResult(result);
        hideEditFragment();
    }

    /**
     * The bottom bar is hidden while the action button and error text stay visible. code goes to
     * setIdentifyButtonState, so the error code chooses the button's next action, such as retry or
     * retake.
     */
    public final void showErrorState(int code, String message) {
        if (resultListener.getMode() == OcrIdentifyTypeData.OCR_TRANSLATE) {
            resultListener.setState(0);
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        if (editMode == OcrConfig.OCR_EDIT_TYPE_SMEAR) {
            Fragment fragment = manager.findFragmentByTag("SMEAR_FRAGMENT_TAG");
            if (fragment instanceof OcrPhotoEditSmearFragment) {
                ((OcrPhotoEditSmearFragment) fragment).setOnlyShowImage(false);
            }
        } else {
            Fragment fragment = manager.findFragmentByTag("CROP_FRAGMENT_TAG");
            if (fragment instanceof OcrPhotoEditCropFragment) {
                ((OcrPhotoEditCropFragment) fragment).setOnlyShowImage(false);
            }
        }
        bottomEditLayout.setVisibility(View.GONE);
        toOcrTextView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.VISIBLE);
        highlightLineView.stopScroll();
        highlightLineView.setVisibility(View.GONE);
        ocringTextView.setVisibility(View.GONE);
        setIdentifyButtonState(code);
        errorTextView.setText(message);
    }

    @Override
    public void showError(int code, String message) {
        showErrorState(code, message);
    }

    /**
     * Only height is applied; width is ignored.
     */
    public void setHighlightHeight(int width, int height) {
        highlightLineView.setHeight(height);
    }

    /**
     * A retake tag only saves the tool and restarts the preview, without sending anything. Scan
     * mode sends through identify and translate mode through onCapture with the languages; any
     * other mode sends nothing.
     */
    public final void sendBitmap(Bitmap bitmap) {
        int mode = resultListener.getMode();
        if (mode == OcrIdentifyTypeData.OCR_SCAN) {
            if ((Integer) toOcrTextView.getTag() == OcrIdentifyTypeData.OCR_RETRY_TAKE_PHOTO) {
                OcrPreferences.getInstance(context).setScanEditType(editMode);
                resultListener.startPreview();
            } else {
                // Request params are set only for crop and smear. Any other tool keeps whatever the
                // presenter already holds.
                if (editMode == OcrConfig.OCR_EDIT_TYPE_CROP) {
                    editorHelper.setRequestParams(String.valueOf(resultListener.getFrameIndex()), "crop");
                } else if (editMode == OcrConfig.OCR_EDIT_TYPE_SMEAR) {
                    editorHelper.setRequestParams(String.valueOf(resultListener.getFrameIndex()), "smear");
                }
                editorHelper.identify(context, bitmap);
            }
        } else if (mode == OcrIdentifyTypeData.OCR_TRANSLATE) {
            if ((Integer) toOcrTextView.getTag() == OcrIdentifyTypeData.OCR_RETRY_TAKE_PHOTO) {
                OcrPreferences.getInstance(context).setTranslateEditType(editMode);
                resultListener.startPreview();
            } else {
                editorHelper.onCapture(context, editMode, bitmap, sourceLang, targetLang);
            }
        }
    }

    public void showPhoto(Bitmap bitmap) {
        photoBitmap = bitmap;
        resultPartLayout.setVisibility(View.VISIBLE);
        // The mode goes to setIdentifyButtonState, so the tag starts equal to the mode. In
        // translate mode, for example, the button shows the translate label and sendBitmap takes
        // its translate branch.
        int frameMode = resultListener.getMode();
        if (frameMode == OcrIdentifyTypeData.OCR_SCAN) {
            intelligentTextView.setVisibility(View.VISIBLE);
            restoreMode();
        } else {
            intelligentTextView.setVisibility(View.GONE);
            restoreCropOrSmear();
        }
        setIdentifyButtonState(frameMode);
    }

    public final void attachFragmentArgs(Fragment fragment) {
        // Each fragment gets "from" set to the frame index as a string, for example "1" for frame
        // index 1.
        Bundle bundle = new Bundle();
        bundle.putString("from", String.valueOf(resultListener.getFrameIndex()));
        fragment.setArguments(bundle);
    }

    // 10000 retry, 10001 retake, 11005 translate, anything else identify
    public final void setIdentifyButtonState(int type) {
        // The boxed tag is later unboxed by handleIdentify and sendBitmap. The retry and retake
        // cases change only the button label and leave ocringTextView's text as it was.
        toOcrTextView.setTag(Integer.valueOf(type));
        switch (type) {
            case OcrIdentifyTypeData.OCR_TRANSLATE:
                toOcrTextView.setText(R.string.ocr_btn_camera_result_translate_text);
                ocringTextView.setText(R.string.ocr_result_ocr_translating_text);
                break;
            case OcrIdentifyTypeData.OCR_RETRY:
                toOcrTextView.setText(R.string.ocr_btn_camera_result_identify_retry);
                break;
            case OcrIdentifyTypeData.OCR_RETRY_TAKE_PHOTO:
                toOcrTextView.setText(R.string.ocr_result_ocr_scan_retake);
                break;
            default:
                toOcrTextView.setText(R.string.ocr_btn_camera_result_identify_text);
                ocringTextView.setText(R.string.ocr_result_ocr_scaning_text);
                break;
        }
    }

    public void showIdentifyError(int code, String message) {
        showErrorState(code, message);
    }

    public void onStartRecognition() {
    }

    public void onFinishRecognition() {
    }

    public void onCancelRecognition() {
    }
}
