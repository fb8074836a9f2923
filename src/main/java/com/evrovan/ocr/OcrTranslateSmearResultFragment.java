/*
 * Shows smear-mode translation results as a full-width list pinned to the bottom of the screen. A
 * copy tap on a row sends that row back to a SmearResultListener and closes the dialog. onCreate
 * reads the results from the arguments, onCreateView builds the list with an adapter that calls
 * back into onCopy, and onActivityCreated sizes and places the window.
 */
package com.evrovan.ocr;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.device.DisplayUtils;

import com.evrovan.ocr.bean.OcrTranslateSmearResultData;
import com.evrovan.ocr.view.RecyclerDiviverLine;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Translate result when use smear mode
 *  as follow:
 *  source
 *  target
 *  copy button
 *
 * 点击每一行的复制按钮，将退出抹屏翻译结果界面，并将复制内容回调给 listener
 *
 */
public class OcrTranslateSmearResultFragment  extends DialogFragment implements OcrTranslateSmearResultAdapter.SmearCopyListener {

    /**
     * 返回识别结果的回调
     */
    public interface SmearResultListener {
        void onResultSelected(OcrTranslateSmearResultData result);
        void onDismissed();
    }

    /**
     * Filled in onCreate from the "OCR_TRANSLATE_SMEAR_IDENTIFY_RESULT" parcelable list, or set to
     * an empty list when the fragment has no arguments.
     */
    public List<OcrTranslateSmearResultData> results;

    /**
     * Must be assigned before any copy tap or dismissal, as onCopy and onDismiss call it without a
     * check.
     */
    public SmearResultListener listener;

    /**
     * Does nothing when no activity is attached. Otherwise it stacks rows vertically and adds a
     * divider decoration built from a 0.3 dp value converted to pixels and a colour resource. It
     * then binds an adapter over results, with this fragment as the copy listener.
     */
    public final void setupRecyclerView(View view) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        RecyclerView resultView = view.findViewById(R.id.rv_translate_smear_result);
        resultView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerDiviverLine itemDecoration = new RecyclerDiviverLine(
                getContext(),1,
                DisplayUtils.dpToPx(context.getApplicationContext(),0.3f),
                ContextCompat.getColor(context.getApplicationContext(), R.color.ocr_translate_smear_result_item_divider));
        resultView.addItemDecoration(itemDecoration);
        OcrTranslateSmearResultAdapter adapter = new OcrTranslateSmearResultAdapter(results);

        adapter.setClickListener(this);
        resultView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Removing the decor padding lets MATCH_PARENT width reach the screen edges; the window is
        // pinned to the bottom, with a 0.8 dim behind it.
        decorView.setPadding(0,0,0,0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.dimAmount = 0.8f;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // A touch outside the list cancels the dialog, which also ends in onDismiss.
        getDialog().setCanceledOnTouchOutside(true);
        super.onActivityCreated(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area.
        setStyle(STYLE_NO_TITLE, R.style.Ocr_Bottom_DialogFragment);
        Bundle args = getArguments();
        if (args != null) {
            results = args.getParcelableArrayList("OCR_TRANSLATE_SMEAR_IDENTIFY_RESULT");
        } else {
            results = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ocr_layout_translate_smear_result, container, false);

        setupRecyclerView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one onCopy causes, so after a copy the listener
        // gets onResultSelected and then onDismissed.
        listener.onDismissed();
    }

    @Override
    public void onCopy(String source, String target) {

        // Wraps the row's two strings in a new OcrTranslateSmearResultData instead of passing the
        // list entry, then closes the dialog.
        listener.onResultSelected(new OcrTranslateSmearResultData(source, target));
        dismiss();
    }


}
