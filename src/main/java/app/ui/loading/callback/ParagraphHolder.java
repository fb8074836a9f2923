package app.ui.loading.callback;

/**
 * The transcription result handed to a ParagraphListener, as the partial update and as the final
 * result.
 */
public class ParagraphHolder {
}
