/*
 * Runs text recognition on the captured photo and lets the user select recognized regions, then
 * joins the selected text. The presenter is created in onCreate. The activity's bitmap is set as
 * the view's background in onActivityCreated, and the first recognition starts after the view's
 * first layout. The presenter reports back through showResults or showError. Touch callbacks from
 * the result view toggle the delete button and tip, and getRecognizedText reads the selection from
 * resultItems.
 */
package com.evrovan.ocr.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.evrovan.ocr.CameraIdentifyActivity;
import com.evrovan.ocr.R;
import com.evrovan.ocr.bean.OcrIntelligentResultData;
import com.evrovan.ocr.view.OCRResultView;
import com.evrovan.ocr.view.PressedStateImageView;

import app.provider.StringUtils;
import app.crop.ClipPathRegion;
import app.ocr.ui.IntelligentPresenter;
import app.ocr.ui.IntelligentResultView;
import app.imageutil.ShakeAnimator;
import app.imageutil.ViewRecycler;

import java.util.LinkedHashMap;
import java.util.Map;

public class OcrPhotoEditIntelligentFragment extends BaseOcrPhotoEditFragment
    implements IntelligentResultView, OCRResultView.TouchListener {

  public OCRResultView resultView;
  public PressedStateImageView deleteButton;
  public TextView tipView;
  /**
   * Insertion-ordered, so getRecognizedText walks regions in the order the presenter supplied
   * them.
   */
  public Map<ClipPathRegion, OcrIntelligentResultData> resultItems = new LinkedHashMap<>();
  public ShakeAnimator tipHelper;
  public IntelligentPresenter presenter;
  /**
   * Value of the "from" argument, passed to the presenter as a request parameter; empty when
   * absent.
   */
  public String fromPage = "";

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View resultRoot =
        inflater.inflate(R.layout.ocr_fragment_eidt_intelligent, container, false);
    resultView = resultRoot.findViewById(R.id.rv_camera_result_intelligent);
    resultView.setTouchListener(this);
    deleteButton = resultRoot.findViewById(R.id.ocr_btn_intelligent_delete);
    tipView = resultRoot.findViewById(R.id.tv_ocr_intelligent_tip);
    // Delete only clears the selection in the view; resultItems keeps every region.
    deleteButton.setOnClickListener(v -> {
      resultView.clearSelection();
      deleteButton.setVisibility(View.GONE);
    });
    tipHelper = new ShakeAnimator(tipView);
    // Assumes arguments were set on the fragment; a missing "from" key yields an empty string.
    fromPage = getArguments().getString("from", "");
    return resultRoot;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    CameraIdentifyActivity activity = (CameraIdentifyActivity) getActivity();
    if (activity == null) {
      return;
    }
    Bitmap capturedBitmap = activity.getBitmap();
    resultView.setBackBitmap(capturedBitmap);
    resultView.setCanDrawgrayLayer(true);
    // Waits for the first layout pass, then unregisters itself so recognition is triggered once
    // from here; later runs come from refreshResults.
    resultView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // Start recognizing for the first time.
            resultView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            bindPresenter();
          }
        });

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here, before any view exists, so bindPresenter can use it from the first layout
    // callback.
    presenter = new IntelligentPresenter(this);
  }

  /**
   * Re-runs recognition only when isHidden is true and the fragment is resumed; any other
   * combination returns without doing anything.
   */
  public void refreshResults(boolean isHidden) {
    if (!isHidden || !isResumed()) {
      return;
    }
    tipView.setVisibility(View.GONE);
    resultView.reset();
    resultView.clearSelection();
    bindPresenter();
  }

  public void bindPresenter() {
    presenter.setRequestParams(fromPage, "intelligent");
    presenter.identify(getContext(), resultView);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is released before the view is recycled, and resultView is nulled afterwards,
    // so view callbacks must not arrive after this point.
    presenter.release();
    ViewRecycler.releaseView(resultView);
    if (tipHelper != null) {
      tipHelper.detach();
    }
    resultView = null;
  }

  @Override
  public void showResults(Map<ClipPathRegion, OcrIntelligentResultData> items) {
    resultItems.clear();
    resultItems.putAll(items);
    resultView.reset();
    resultView.clearSelection();
    resultView.setResultItemArray(resultItems);
    resultView.setDrawType(11);
    resultView.invalidate();
    tipView.setVisibility(View.VISIBLE);
    CameraIdentifyActivity activity = (CameraIdentifyActivity) getActivity();
    if (activity != null) {
      activity.showIdleResult();
    }
  }

  /**
   * Joins the content of the selected regions in map order, starting a new line whenever the group
   * changes or idx is not one past the previous item's. For example, selected items (group 1, idx
   * 0, "A"), (1, 1, "B"), (1, 3, "C"), (2, 4, "D") give "AB\nC\nD". Unselected regions and regions
   * with null data are skipped without updating the last group and index.
   */
  public String getRecognizedText() {
    StringBuilder result = new StringBuilder();
    if (resultItems.size() == 0) {
      return result.toString();
    }
    // -1 marks that nothing has been appended yet, so the first item never gets a leading newline.
    int lastGroupId = -1;
    int lastIdx = -1;
    for (ClipPathRegion selection : resultItems.keySet()) {
      if (!selection.isSelected()) {
        continue;
      }
      OcrIntelligentResultData data = resultItems.get(selection);
      if (data == null) {
        continue;
      }
      int groupId = data.groupId;
      int idx = data.idx;
      String content = data.content;
      // Start a new line when the group changes or the items are not consecutive.
      if (lastGroupId != -1) {
        if (lastGroupId != groupId) {
          result.append("\n");
        } else {
          if (idx - lastIdx != 1) {
            result.append("\n");
          }
        }
      }
      result.append(content);

      lastGroupId = groupId;
      lastIdx = idx;
    }
    String resultText = result.toString();
    // An empty result, whether from no results or no selection, shakes the tip to prompt the user.
    if (StringUtils.isEmpty(resultText) && tipHelper != null) {
      tipHelper.startShake();
    }
    return resultText;
  }

  @Override
  public void showError(int code, String msg) {
    CameraIdentifyActivity activity = (CameraIdentifyActivity) getActivity();
    if (activity != null) {
      activity.showError(code, msg);
    }
  }

  @Override
  public void onStrokeBegan(boolean saveStroke) {
    CameraIdentifyActivity activity = (CameraIdentifyActivity) getActivity();
    if (activity != null) {
      activity.hideErrorText();
    }
    tipView.setVisibility(View.GONE);
  }

  @Override
  public void onStrokeMoved() {
    // The delete button is shown while at least one region is selected and hidden otherwise;
    // onStrokeEnded applies the same rule.
    if (resultView.getSelectedNum() > 0) {
      deleteButton.setVisibility(View.VISIBLE);
    } else {
      deleteButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void onStrokeEnded() {
    if (resultView.getSelectedNum() > 0) {
      deleteButton.setVisibility(View.VISIBLE);
    } else {
      deleteButton.setVisibility(View.GONE);
    }
  }
}
