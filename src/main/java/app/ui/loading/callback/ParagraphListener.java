package app.ui.loading.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evrovan.teemo.translatepen.bean.Paragraph;

public interface ParagraphListener {

    void onStart();

    void onParagraphUpdate(@NonNull ParagraphHolder partial);

    /**
     * The final result may arrive with no Paragraph, so check paragraph for null.
     */
    void onParagraphResult(@NonNull ParagraphHolder result,@Nullable Paragraph paragraph);

    void onFinish();

    void onError();
}
