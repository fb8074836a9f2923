/*
 * Binds a list of OcrTranslateSmearResultData to rows showing source and target text. A tap on a
 * row's copy icon goes to a SmearCopyListener along with that row's two strings.
 */
package com.evrovan.ocr;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener.ThrottledClickListener;

import com.evrovan.ocr.bean.OcrTranslateSmearResultData;

import java.util.List;

/**
 * Translate smear result adapter
 *
 */
public class OcrTranslateSmearResultAdapter extends RecyclerView.Adapter<OcrTranslateSmearResultAdapter.ResultViewHolder> {

    /**
     * Kept by reference from the constructor; getItemCount and onBindViewHolder read it directly.
     */
    public List<OcrTranslateSmearResultData> results;

    /**
     * 点击每行右边复制按钮时的回调
     */
    public interface SmearCopyListener {
        /**
         * 点击某条识别结果的复制图标时所调
         */
        public void onCopy(String source, String target);
    }

    /**
     * Must be set through setClickListener before any copy icon is tapped, because the click
     * handler calls it without a check.
     */
    public SmearCopyListener clickListener;

    public OcrTranslateSmearResultAdapter(List<OcrTranslateSmearResultData> results) {
        this.results = results;
    }

    public void setClickListener(SmearCopyListener listener) {
        this.clickListener = listener;
    }



    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        OcrTranslateSmearResultData data = results.get(position);
        holder.sourceView.setText(data.mSourceText);
        holder.targetView.setText(data.mTargetText);

        // Each bind sets a new ThrottledClickListener that replaces the one from the row's earlier
        // position, so a recycled row reports the data it shows now.
        holder.copyButton.setOnClickListener(new ThrottledClickListener(view -> {clickListener.onCopy(data.mSourceText, data.mTargetText);}));
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ocr_layout_translate_smear_result_item, parent, false));
    }

    /**
     * Looks up the three child views once per inflated row, so each bind only sets the texts and
     * the listener.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {

        public TextView sourceView;
        public TextView targetView;
        public ImageView copyButton;

        public ResultViewHolder(View itemView) {
            super(itemView);
            sourceView = (TextView) itemView.findViewById(R.id.tv_translate_smear_result_from);
            targetView = (TextView) itemView.findViewById(R.id.tv_translate_smear_result_to);
            copyButton = (ImageView) itemView.findViewById(R.id.iv_translate_smear_result_copy);
        }
    }
}
