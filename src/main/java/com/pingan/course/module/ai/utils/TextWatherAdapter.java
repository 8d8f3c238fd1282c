package com.pingan.course.module.ai.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty methods, so a user overrides only what it needs.
 */
public class TextWatherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The code box watchers override only this method, so the other two stay empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
