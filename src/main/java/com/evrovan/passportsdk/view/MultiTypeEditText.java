/*
 * Wraps one EditText in a LinearLayout and copies the android:hint and android:inputType
 * attributes of the layout tag onto it.
 */
package com.evrovan.passportsdk.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An edit field for a phone number, mail address or password, with its hint and input type taken
 * from the layout.
 */
public class MultiTypeEditText extends LinearLayout {
    private final EditText editText;

    public MultiTypeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code, so without attrs it keeps EditText's own defaults.
        editText = new EditText(context);
        if (attrs != null) {
            // A hint given as a resource reference is used as an id; otherwise the attribute is
            // read as literal text.
            int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            if (hintRes != 0) {
                editText.setHint(hintRes);
            } else {
                editText.setHint(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
            }
            // A missing inputType falls back to plain text.
            editText.setInputType(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType",
                    InputType.TYPE_CLASS_TEXT));
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditContent() {
        // Trimmed: " abc " returns "abc".
        return editText.getText().toString().trim();
    }
}
