/*
 * Attaches itself to each given edit and recomputes the button's enabled state after every text
 * change; clear detaches it again.
 */
package com.evrovan.passportsdk.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables button only while every one of the edits has text.
 */
public class TextWatchUtil implements TextWatcher {
    public View button;
    public EditText[] edits;

    public TextWatchUtil(View button, EditText... edits) {
        this.button = button;
        this.edits = edits;
        for (EditText edit : edits) {
            edit.addTextChangedListener(this);
        }
        // Sets the initial state, so a form that opens empty starts with the button disabled.
        update();
    }

    private void update() {
        boolean filled = true;
        for (EditText edit : edits) {
            // Spaces count as text, and with no edits at all the button stays enabled.
            filled &= !TextUtils.isEmpty(edit.getText());
        }
        button.setEnabled(filled);
    }

    /**
     * The button keeps its last state after detaching.
     */
    public void clear() {
        for (EditText edit : edits) {
            edit.removeTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
