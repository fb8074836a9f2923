package app.ui.loading.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evrovan.teemo.translatepen.bean.Paragraph;

public interface ParagraphListener {

    void onStart();

    void onParagraphUpdate(@NonNull ParagraphHolder fakeV2TransRes);

    /**
     * The final result may arrive with no Paragraph, so check fGiven for null.
     */
    void onParagraphResult(@NonNull ParagraphHolder v2TransRes,@Nullable Paragraph fGiven);

    void onFinish();

    void onError();
}
