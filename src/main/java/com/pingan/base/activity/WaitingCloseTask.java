/*
 * Reads the fragment's showChrysanthemum field each time close runs and dismisses it if set, so a
 * null field makes close do nothing.
 */
package com.pingan.base.activity;

/**
 * Closes the loading dialog that BaseFragment.addWaiting showed.
 */
class WaitingCloseTask implements BaseFragment.WaitingCloser {
    final BaseFragment fragment;

    WaitingCloseTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void close() {
        if (fragment.showChrysanthemum != null) {
            fragment.showChrysanthemum.dismiss();
        }
    }
}
