/*
 * Holds one boolean, isExceedLimit, with a getter and setter; it is Serializable, and the setter
 * sends no change notification to bound views.
 */
package com.alririo.induction.LBean;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class LearnTimeBean extends BaseObservable implements Serializable {
    private boolean isExceedLimit;


    public boolean isIsExceedLimit() {
        return isExceedLimit;
    }

    public void setIsExceedLimit(boolean isExceedLimit) {
        this.isExceedLimit = isExceedLimit;
    }
}
