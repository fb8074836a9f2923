/*
 * Shows a dialog for picking the OCR translation language pair. It has a source and a target
 * header, a swap button and one language list. The isSourceLanguageSelect flag decides which side
 * the list is editing. It also decides which code the list checks, which code it disables, and
 * which field a pick overwrites. Arguments set by putLanguageArguments, or saved state after
 * recreation, seed the flag and both codes in onCreate. onCreateView then builds the views and the
 * adapter. A swap or a pick is reported through LanguagesChangeListener, and a pick closes the
 * dialog.
 */
package com.evrovan.ocr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener.ThrottledClickListener;
import app.imageutil.MediaHelper;
import ocr.scan.OcrLanguageTable;

import java.util.HashMap;

public class OcrTranslateLanguageListSelectFragment extends DialogFragment implements OcrTranslateLanguageSelectAdapter.LanguageSelectListener {
    public ImageView mSourceLanguageArrows;
    public ImageView mTargetLanguageArrows;
    public ImageView mConverseView;
    public TextView mSourceLangueTextView;
    public TextView mTargetLangueTextView;

    public RecyclerView mLanguageRcList;
    public OcrTranslateLanguageSelectAdapter mAdapter;

    /**
     * True while the list edits the source language. updateSelection, initAdapter, refreshAdapter
     * and onLanguageSelected all branch on it, so flipping it needs a refresh of the arrows and
     * the list.
     */
    public boolean isSourceLanguageSelect;
    /**
     * These initial values hold only when there is neither saved state nor arguments. Once a
     * bundle exists, onCreate replaces them, and a missing key then falls back to "zh-CHS" for the
     * source and "en" for the target.
     */
    public String mSelectSourceLanguageCode = "auto";
    public String mSelectTargetLanguageCode = "zh-CHS";

    public interface LanguagesChangeListener {
        void onLanguagesChanged(String sourceLanguageCode, String targetLanguageCode);
    }

    /**
     * Receives the pair after a swap or a pick. onLanguageSelected ignores a tap entirely while
     * this is null, leaving the dialog open.
     */
    public OcrTranslateLanguageListSelectFragment.LanguagesChangeListener listener;

    /**
     * The argument bundle and the saved-state bundle use these same three keys, which lets
     * onCreate read either one with the same code.
     */
    private static final String SOURCE_LANGUAGE_SELECT_KEY = "OCR_TRANSLATE_LANGUAGE_SOURCE_LANGUAGE_SELECT";
    private static final String SOURCE_LANGUAGE_CODE_KEY = "OCR_TRANSLATE_LANGUAGE_SOURCE_LANGUAGE_CODE";
    private static final String TARGET_LANGUAGE_CODE_KEY = "OCR_TRANSLATE_LANGUAGE_TARGET_LANGUAGE_CODE";

    public static OcrTranslateLanguageListSelectFragment newInstance() {
        return new OcrTranslateLanguageListSelectFragment();
    }

    /**
     * Replaces the fragment's whole argument bundle. It is called on a fresh instance before show,
     * as OcrTranslateResultActivity.onLanguageClicked does.
     */
    public static void putLanguageArguments(Fragment fragment, boolean select, String sourceLanguageCode,
                                            String targetLanguageCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SOURCE_LANGUAGE_SELECT_KEY, select);
        bundle.putString(SOURCE_LANGUAGE_CODE_KEY, sourceLanguageCode);
        bundle.putString(TARGET_LANGUAGE_CODE_KEY, targetLanguageCode);
        fragment.setArguments(bundle);
    }

    public void setListener(OcrTranslateLanguageListSelectFragment.LanguagesChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses one of two top-anchored dialog styles depending on MediaHelper.isDisabled for
        // the current context. It runs in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, MediaHelper.isDisabled(getContext()) ? R.style.Ocr_Top_DialogFragment : R.style.Ocr_FullScreen_Top_DialogFragment);

        // Saved state takes priority because onSaveInstanceState writes the current selection
        // under the argument keys. A recreated dialog therefore resumes the user's last choice,
        // not the original arguments.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args != null) {
            isSourceLanguageSelect = args.getBoolean(SOURCE_LANGUAGE_SELECT_KEY, true);
            mSelectSourceLanguageCode = args.getString(SOURCE_LANGUAGE_CODE_KEY,
                    "zh-CHS");
            mSelectTargetLanguageCode = args.getString(TARGET_LANGUAGE_CODE_KEY,
                    "en");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SOURCE_LANGUAGE_SELECT_KEY, isSourceLanguageSelect);
        outState.putString(SOURCE_LANGUAGE_CODE_KEY, mSelectSourceLanguageCode);
        outState.putString(TARGET_LANGUAGE_CODE_KEY, mSelectTargetLanguageCode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogRoot = inflater.inflate(R.layout.ocr_dialog_translate_language_select, container, false);
        // initViews must run first: initAdapter and updateLabels dereference the views it looks
        // up.
        initViews(dialogRoot);
        initAdapter();
        return dialogRoot;
    }

    public final void initViews(final View view) {
        ImageView closeView = view.findViewById(R.id.iv_ocr_close);
        mSourceLangueTextView = view.findViewById(R.id.tv_ocr_translate_language_dialog_source);
        mTargetLangueTextView = view.findViewById(R.id.tv_ocr_translate_language_dialog_target);
        mConverseView = view.findViewById(R.id.iv_ocr_translate_language_dialog_converse);
        ConstraintLayout sourceLayout = view.findViewById(R.id.cl_ocr_translate_language_source_dialog_layout);
        ConstraintLayout targetLayout = view.findViewById(R.id.cl_ocr_translate_language_target_dialog_layout);
        mSourceLanguageArrows = view.findViewById(R.id.iv_ocr_translate_source_language_dialog_arrows);
        mTargetLanguageArrows = view.findViewById(R.id.iv_ocr_translate_target_language_dialog_arrows);
        mLanguageRcList = view.findViewById(R.id.rv_dialog_translate_language);
        mLanguageRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the list swaps to the other side's rows at once when
        // refreshAdapter calls notifyDataSetChanged.
        mLanguageRcList.setItemAnimator(null);
        mLanguageRcList.setHasFixedSize(false);

        // One listener is shared by the close button, both headers and the swap button. It
        // forwards each click to onClick, which dispatches by view id.
        ThrottledClickListener clickListener = new ThrottledClickListener(this::onClick);
        closeView.setOnClickListener(clickListener);
        sourceLayout.setOnClickListener(clickListener);
        targetLayout.setOnClickListener(clickListener);
        mConverseView.setOnClickListener(clickListener);
    }

    public final void initAdapter() {
        updateLabels();
        // The swap button is disabled while the source is "auto", so "auto" cannot be swapped into
        // the target from that state.
        mConverseView.setEnabled(!"auto".equals(mSelectSourceLanguageCode));

        // The list for the edited side gets that side's code as checked and the other side's code
        // as excluded. Example: editing the target with source "en" and target "zh-CHS" checks
        // "zh-CHS" and disables "en", so one language cannot fill both slots.
        mAdapter = new OcrTranslateLanguageSelectAdapter(
                OcrLanguageTable.getLanguageItems(isSourceLanguageSelect),
                isSourceLanguageSelect ? mSelectSourceLanguageCode : mSelectTargetLanguageCode,
                isSourceLanguageSelect ? mSelectTargetLanguageCode : mSelectSourceLanguageCode
        );
        mAdapter.setListener(this);
        mLanguageRcList.setAdapter(mAdapter);
    }

    public final void refreshAdapter() {
        // Reuses the adapter that initAdapter created, so this must not run before onCreateView.
        // The arguments mirror initAdapter so the checked and excluded codes follow the current
        // side.
        mAdapter.updateData(
                OcrLanguageTable.getLanguageItems(isSourceLanguageSelect),
                isSourceLanguageSelect ? mSelectSourceLanguageCode : mSelectTargetLanguageCode,
                isSourceLanguageSelect ? mSelectTargetLanguageCode : mSelectSourceLanguageCode
        );
    }

    public final void updateLabels() {
        HashMap<String, Integer> codes = OcrLanguageTable.languageNameIds;
        Integer source = codes.get(mSelectSourceLanguageCode);
        Integer target = codes.get(mSelectTargetLanguageCode);
        // If either code has no name resource, nothing changes, not even the arrow highlight.
        // Example: a source of "auto" missing from languageNameIds leaves both labels as they
        // were.
        if (source != null && target != null) {
            updateSelection();
            mSourceLangueTextView.setText(source);
            mTargetLangueTextView.setText(target);
        }
    }

    public final void updateSelection() {
        // Exactly one side's arrow and label are marked selected, always the opposite of the other
        // side.
        mSourceLanguageArrows.setSelected(isSourceLanguageSelect);
        mTargetLanguageArrows.setSelected(!isSourceLanguageSelect);
        mSourceLangueTextView.setSelected(isSourceLanguageSelect);
        mTargetLangueTextView.setSelected(!isSourceLanguageSelect);
    }

    /**
     * Swapping keeps the dialog open and notifies the listener at once. Example: source "en" and
     * target "zh-CHS" become source "zh-CHS" and target "en". The list is then refreshed so its
     * checked and excluded rows trade places.
     */
    public final void swapLanguages() {
        String code = mSelectSourceLanguageCode;
        mSelectSourceLanguageCode = mSelectTargetLanguageCode;
        mSelectTargetLanguageCode = code;
        updateLabels();
        refreshAdapter();
        if (listener != null) {
            listener.onLanguagesChanged(mSelectSourceLanguageCode, mSelectTargetLanguageCode);
        }
    }

    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_ocr_close) {
            dismiss();
        } else if (i == R.id.iv_ocr_translate_language_dialog_converse) {
            swapLanguages();
        } else if (i == R.id.cl_ocr_translate_language_source_dialog_layout) {
            // Tapping the side that is already being edited closes the dialog
            if (isSourceLanguageSelect) {
                dismiss();
            } else {
                // Switching sides changes only which side is edited; no code changes, so the
                // listener is not called.
                isSourceLanguageSelect = !isSourceLanguageSelect;
                updateSelection();
                refreshAdapter();
            }
        } else if (i == R.id.cl_ocr_translate_language_target_dialog_layout) {
            // Mirrors the source branch: from the source side it switches to editing the target,
            // and a tap on the target while already editing it closes the dialog.
            if (isSourceLanguageSelect) {
                isSourceLanguageSelect = !isSourceLanguageSelect;
                updateSelection();
                refreshAdapter();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onLanguageSelected(String code) {
        // A code with no name resource, or a missing listener, makes the tap a no-op: no field
        // changes and the dialog stays open.
        Integer langId = OcrLanguageTable.languageNameIds.get(code);
        if (langId == null || listener == null) {
            return;
        }
        // Only the side being edited takes the new code. The other side keeps its value, which the
        // adapter had disabled in the list.
        if (isSourceLanguageSelect) {
            mSelectSourceLanguageCode = code;
            mSourceLangueTextView.setText(langId);
        } else {
            mSelectTargetLanguageCode = code;
            mTargetLangueTextView.setText(langId);
        }
        listener.onLanguagesChanged(mSelectSourceLanguageCode, mSelectTargetLanguageCode);
        dismiss();
    }
}
