package com.pingan.base.util;

/**
 * BaseActivity's name for PageHelper: getInstance() and releaseView() are PageHelper's, so both
 * names share one pending-fragment slot.
 */
public class UiHelper extends PageHelper {
}
