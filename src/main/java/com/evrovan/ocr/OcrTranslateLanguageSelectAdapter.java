/*
 * Binds a list of selectable languages to reusable checkbox rows. Each row is checked when its
 * code equals selectedLanguage and disabled when it equals excludedLanguage. The fragment that
 * owns the adapter supplies all three values through the constructor or updateData. Tapping a row
 * passes that row's language code to LanguageSelectListener.
 */
package com.evrovan.ocr;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.ocr.bean.OcrTranslateLanguageItemData;
import com.evrovan.ocr.view.CheckboxSettingScreen;

import java.util.List;

public class OcrTranslateLanguageSelectAdapter extends RecyclerView.Adapter<OcrTranslateLanguageSelectAdapter.LanguageViewHolder> {
    public List<OcrTranslateLanguageItemData> items;
    public String selectedLanguage;
    /**
     * The code that is shown but cannot be chosen: the language already held by the other side of
     * the pair.
     */
    public String excludedLanguage;
    public LanguageSelectListener listener;

    public OcrTranslateLanguageSelectAdapter(List<OcrTranslateLanguageItemData> items, String selectedLanguage,
                                             String excludedLanguage) {
        this.items = items;
        this.selectedLanguage = selectedLanguage;
        this.excludedLanguage = excludedLanguage;
    }

    @Override
    public OcrTranslateLanguageSelectAdapter.LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ocr_layout_translate_select_language_item, parent, false);
        return new OcrTranslateLanguageSelectAdapter.LanguageViewHolder(view);
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    public void updateData(List<OcrTranslateLanguageItemData> items, String selectedLanguage, String excludedLanguage) {
        this.items = items;
        this.selectedLanguage = selectedLanguage;
        this.excludedLanguage = excludedLanguage;
        // A full redraw is used because the list and the checked and excluded codes can all change
        // together, so every visible row may need rebinding.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, final int position) {
        OcrTranslateLanguageItemData item = items.get(position);
        // Codes are compared with item.languageCode.equals, so each item needs a non-null code. A
        // null selectedLanguage simply leaves every row unchecked.
        holder.languageItemView.setChecked(item.languageCode.equals(selectedLanguage));
        holder.languageItemView.setEnabled(!item.languageCode.equals(excludedLanguage));
        holder.languageItemView.getTitleView().setText(item.languageDescResId);
        // The lambda reads the listener field at tap time, so setListener must have been called
        // before any row is tapped. Rebinding a recycled row replaces its click handler with the
        // new item's code.
        holder.languageItemView.setCheckClickItemListener(v -> listener.onLanguageSelected(item.languageCode));
    }

    @Override
    public int getItemCount() {
        // items must be non-null from construction onward, because the count is read straight from
        // it.
        return items.size();
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(String language);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public CheckboxSettingScreen languageItemView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            languageItemView = itemView.findViewById(R.id.css_ocr_translate_language_item);
        }
    }
}
