/*
 * An EditText that calls its listener on every delete. Hardware keys arrive through onKeyDown.
 * Soft keyboards delete through the input connection, and the wrapper turns that delete into DEL
 * key events so the same path runs.
 */
package com.pingan.course.module.login.activity.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * EditText that reports every delete key press, also when it is already empty.
 */
public class DetectDeleteEditText extends AppCompatEditText {
    /**
     * It may be null, in which case deletes are handled normally and nothing is reported.
     */
    private DelKeyEventListener delKeyEventListener;

    public DetectDeleteEditText(Context context) {
        super(context);
    }

    public DetectDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectDeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener runs before super removes a character, so it sees the old text. For
        // example, a box holding one digit reports length 1, and only the next delete sees 0.
        if (keyCode == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
            delKeyEventListener.onDeleteClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper is mutable (true) and wraps the connection the superclass creates.
        return new InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Soft keyboards delete through the connection; an empty box sends nothing else.
                if (beforeLength == 1 && afterLength == 0) {
                    // Down and up events are sent, so onKeyDown fires once. The result is true
                    // only if both events are accepted.
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                // Other delete sizes, such as a selection or two characters, pass through without
                // calling the listener.
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    /**
     * This is called on every delete key press, whether the box is empty or not.
     */
    public interface DelKeyEventListener {
        void onDeleteClick();
    }
}
