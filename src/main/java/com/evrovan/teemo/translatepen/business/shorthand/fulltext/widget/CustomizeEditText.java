/*
 * Extends an AppCompat edit text so the input method always talks to one FilteredInputConnection
 * wrapper. That wrapper forwards to the platform's connection and takes a CommitGuard listener.
 * Copy and cut from the text context menu are first reported to a SpanChangeListener.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.ui.input.FilteredInputConnection;
import app.ui.input.SpanChangeListener;

public class CustomizeEditText extends AppCompatEditText {

    public SpanChangeListener contextMenuCallback;
    public FilteredInputConnection inputWrapper;

    public CustomizeEditText(@NonNull Context context) {
        super(context);
        initInputConnection();
    }

    public CustomizeEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initInputConnection();
    }

    public CustomizeEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputConnection();
    }

    public final void initInputConnection() {
        // Every constructor calls this because setInputConnectionListener and
        // onCreateInputConnection use the wrapper; it starts with no target until an input
        // connection is created.
        inputWrapper = new FilteredInputConnection(null, true);
    }

    @NonNull
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // the same wrapper is always returned, only its target changes
        if (target != null) {
            inputWrapper.setTarget(target);
        }
        return inputWrapper;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Editable editable = getText();
        if (contextMenuCallback == null) {
            return super.onTextContextMenuItem(id);
        }

        int start = getSelectionStart();
        int end = getSelectionEnd();
        // Callbacks get the text and selection bounds before super runs the action, so they see
        // the text as it was before a cut.
        if(id == android.R.id.copy) {
            contextMenuCallback.onCopy(editable, start, end);
        } else if(id == android.R.id.cut) {
            contextMenuCallback.onCut(editable, start, end);
        }
        // Copy, cut and every other menu id still get the default handling.
        return super.onTextContextMenuItem(id);
    }

    public void setInputConnectionListener(@NonNull FilteredInputConnection.CommitGuard listener) {
        inputWrapper.setListener(listener);
    }

    public void setTextContextMenuItemCallback(@NonNull SpanChangeListener callback) {
        contextMenuCallback = callback;
    }
}
