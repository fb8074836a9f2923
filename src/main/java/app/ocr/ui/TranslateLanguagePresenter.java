/*
 * Shows the current source and target languages and lets the user swap them or choose either side.
 * Each language code is looked up in OcrLanguageTable.languageNameIds to get a string resource id.
 * If either code is unknown, setLanguages, updateLanguages and switchLanguage all return with
 * nothing changed. setLanguages updates silently, while updateLanguages and a successful swap also
 * notify the LanguageListener. Clicking a side only reports which side it was.
 */
package app.ocr.ui;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener.ThrottledClickListener;
import ocr.scan.OcrLanguageTable;
import app.imageutil.FadeAnimator;
import com.evrovan.ocr.R;

public class TranslateLanguagePresenter implements LanguageView,View.OnClickListener {
    /**
     * Default pair "en" to "zh-CHS", kept until a known pair is set.
     */
    public String sourceLang = "en";
    public String targetLang = "zh-CHS";
    public TextView sourceLabel;
    public TextView targetLabel;
    public ImageView converseButton;
    public ConstraintLayout selectLayout;
    public LanguageListener listener;
    public final View rootView;
    public FadeAnimator fadeAnimator;

    public TranslateLanguagePresenter(View rootView) {
        this.rootView = rootView;
        initViews();

    }

    /**
     * Changes the labels and fields without calling the listener.
     */
    @Override
    public void setLanguages(String sourceLang, String targetLang){
        Integer source = OcrLanguageTable.languageNameIds.get(sourceLang);
        Integer target = OcrLanguageTable.languageNameIds.get(targetLang);
        if(source == null || target == null){
            return;
        }
        // The swap button is disabled while the source is "auto". For example, ("auto","en")
        // disables it and ("en","zh-CHS") enables it.
        converseButton.setEnabled(!"auto".equals(sourceLang));
        sourceLabel.setText(source);
        targetLabel.setText(target);
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
    }

    /**
     * Same as setLanguages, but also notifies listener, which must be set by then because it is
     * called without a null check.
     */
    @Override
    public void updateLanguages(String sourceLang, String targetLang) {
        Integer source = OcrLanguageTable.languageNameIds.get(sourceLang);
        Integer target = OcrLanguageTable.languageNameIds.get(targetLang);
        if(source == null || target == null){
            return;
        }
        converseButton.setEnabled(!"auto".equals(sourceLang));
        sourceLabel.setText(source);
        targetLabel.setText(target);
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        listener.onLanguagePairChanged(sourceLang,targetLang);
    }

    /**
     * Swaps only while a listener is set. The labels reuse the ids looked up before the swap, so
     * en to zh-CHS becomes zh-CHS to en, and the listener receives that new pair.
     */
    public final void switchLanguage(){
        Integer source = OcrLanguageTable.languageNameIds.get(sourceLang);
        Integer target = OcrLanguageTable.languageNameIds.get(targetLang);
        if(source == null || target == null){
            return;
        }
        if(listener != null) {
            String temp = sourceLang;
            sourceLang = targetLang;
            targetLang = temp;
            sourceLabel.setText(target);
            targetLabel.setText(source);
            listener.onLanguagePairChanged(sourceLang, targetLang);
        }
    }

    public void initViews() {
        selectLayout = rootView.findViewById(R.id.cl_ocr_translate_select_language);
        ConstraintLayout source = rootView.findViewById(R.id.cl_ocr_translate_language_source_layout);
        ConstraintLayout target = rootView.findViewById(R.id.cl_ocr_translate_language_target_layout);
        sourceLabel = rootView.findViewById(R.id.tv_ocr_translate_language_source);
        targetLabel = rootView.findViewById(R.id.tv_ocr_translate_language_target);
        converseButton = rootView.findViewById(R.id.iv_ocr_translate_language_converse);
        // All three targets share one throttled wrapper around this presenter.
        ThrottledClickListener listener = new ThrottledClickListener(this);
        source.setOnClickListener(listener);
        target.setOnClickListener(listener);
        converseButton.setOnClickListener(listener);
        fadeAnimator = new FadeAnimator(selectLayout);
    }


    /**
     * The source layout reports true and the target layout reports false; with no listener, either
     * click does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.cl_ocr_translate_language_source_layout){
            if(listener != null){
                listener.onLanguageClicked(true);
            }
        }else if(id == R.id.cl_ocr_translate_language_target_layout){
            if(listener != null){
                listener.onLanguageClicked(false);
            }
        }else if(id == R.id.iv_ocr_translate_language_converse){
            switchLanguage();
        }
    }

    @Override
    public void showSelector() {
        // Shows the selector with a fade, whereas hideSelector hides it at once without animation.
        fadeAnimator.fadeIn();
    }

    @Override
    public void setListener(LanguageListener listener) {
        this.listener = listener;
    }


    @Override
    public void hideSelector() {
        selectLayout.setVisibility(View.GONE);
    }
}
