/*
 * Wraps the input connection that an input method uses to talk to this EditText, so that a
 * listener sees Enter, delete and key-down events before they change the text. Every constructor
 * creates the wrapper with no target. Each time an input method attaches, onCreateInputConnection
 * points the wrapper at the connection the base class builds. A listener set early therefore stays
 * in place across reconnects.
 */
package com.evrovan.teemo.translatepen.business.tag.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 按键拦截而不传入输入框的EditText
 */
public class KeyInterceptEditText extends AppCompatEditText {

    /**
     * 在按键传入输入框之前先交给监听器处理的InputConnection
     */
    public static class InterceptInputConnection extends InputConnectionWrapper {
        public interface OnKeyInterceptedListener {
            /**
             * 拦截到按键事件
             * @param keyCode 按键
             * @return true 消耗该按键事件
             */
            boolean onKeyIntercepted(int keyCode);
        }
        /**
         * Null until set; with no listener every call passes straight through to the wrapped
         * connection.
         */
        public OnKeyInterceptedListener keyListener;

        public InterceptInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Only a lone newline counts as Enter; committed text of any other length is passed on
            // even if it contains a newline.
            if (text.length() == 1 && text.charAt(0) == '\n') {
                if (keyListener != null && keyListener.onKeyIntercepted(KeyEvent.KEYCODE_ENTER)) {
                    return true;
                }
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Every surrounding-text deletion is reported as DEL whatever the lengths, so the
            // listener decides on each call whether the text may shrink.
            if (keyListener != null && keyListener.onKeyIntercepted(KeyEvent.KEYCODE_DEL)) {
                return true;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only key-down reaches the listener; the matching key-up always goes on to the
            // target.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyListener != null && keyListener.onKeyIntercepted(event.getKeyCode())) {
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        public void setOnKeyInterceptedListener(OnKeyInterceptedListener listener) {
            keyListener = listener;
        }
    }

    public InterceptInputConnection inputConnection;

    public KeyInterceptEditText(Context context) {
        super(context);
        initConnection();
    }

    public KeyInterceptEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConnection();
    }

    public KeyInterceptEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConnection();
    }

    public final void initConnection() {
        // Mutable is true so that setTarget can later swap in the real connection built by the
        // base class.
        inputConnection = new InterceptInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The base connection is rebuilt on every call, and the same wrapper is retargeted to it
        // so the listener survives.
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    public void setOnKeyInterceptedListener(InterceptInputConnection.OnKeyInterceptedListener listener) {
        inputConnection.setOnKeyInterceptedListener(listener);
    }

}
