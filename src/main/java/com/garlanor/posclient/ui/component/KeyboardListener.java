/*
 * Editor-action listener that turns the Done, Go, Next and Search keyboard actions into one
 * abstract callback for subclasses.
 */
package com.garlanor.posclient.ui.component;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Keyboard Listener for virtual keyboards with "Go" feature to submit input field
 */
public abstract class KeyboardListener implements TextView.OnEditorActionListener{

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            onKeyboardNextClicked();
        }
        // Every action is reported as handled, including those that trigger no callback, so the
        // editor's default handling does not run.
        return true;
    }

    public abstract void onKeyboardNextClicked();
}
