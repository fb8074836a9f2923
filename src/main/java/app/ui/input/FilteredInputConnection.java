/*
 * Wraps an InputConnection so a CommitGuard can reject or swallow text commits and reshape
 * deletions coming from the input method. Without a guard, every call is forwarded unchanged.
 */
package app.ui.input;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import app.log.Logger3;

import java.util.Locale;

public class FilteredInputConnection extends InputConnectionWrapper {
    private CommitGuard listener;
    public FilteredInputConnection(@Nullable InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setListener(@NonNull CommitGuard listener) {
        this.listener = listener;
    }

    @Override
    public boolean commitText(@NonNull CharSequence text, int newCursorPosition) {
        // With no guard the selection stays 0, so the commit is not rejected here.
        int selection=0;
        if(listener!=null){
            selection=listener.getSelection();
        }
        Logger3.logWarning("TInputConnection", String.format(Locale.getDefault(), "commitText: [text = %s, newCursorPosition = %d, selection:%d]", text, newCursorPosition,  selection));
        // a selection of -1 rejects the commit
        if (selection == -1) {
            return false;
        }
        // Returning true without forwarding tells the input method the commit succeeded while
        // nothing is inserted. This covers a lone newline, and empty text when the guard asks for
        // it.
        if (listener != null) {
            if ("\n".contentEquals(text) && listener.blocksNewline()) {
                return true;
            }
            if (text.length() == 0 && listener.blocksEmptyCommit()) {
                return true; //忽略0长度文本提交
            }
        }
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // A blocking state refuses the delete by returning false. Otherwise the state's length
        // replaces beforeLength and afterLength is kept; for example, state (false, 2) turns a
        // one-character backspace into deleting two characters before the cursor.
        InputState state=null;
        if(listener!=null){
            state=listener.getDeleteState();
            if(state != null && state.getBlockDelete()){
                return false;
            }
        }
        return super.deleteSurroundingText(state != null ? state.getDeleteLength(): beforeLength, afterLength);
    }

    public interface CommitGuard{
        @NonNull
        InputState getDeleteState();
        int getSelection();
        boolean blocksNewline();
        boolean blocksEmptyCommit();
    }

    public static class InputState{
        private boolean blockDelete=false;
        /**
         * These defaults are overwritten by the constructor.
         */
        private int deleteLength=1;
        public InputState(boolean blockDelete,int deleteLength){
            this.blockDelete=blockDelete;
            this.deleteLength=deleteLength;
        }
        public int getDeleteLength() {
            return deleteLength;
        }

        public boolean getBlockDelete() {
            return blockDelete;
        }
    }
}
