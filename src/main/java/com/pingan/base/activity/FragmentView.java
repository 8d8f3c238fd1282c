/*
 * Single-method contract for a view that can hide its title bar.
 */
package com.pingan.base.activity;

public interface FragmentView {
    void hideTitleBar();
}
