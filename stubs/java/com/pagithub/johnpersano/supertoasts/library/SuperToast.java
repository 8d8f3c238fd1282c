/*
 * Stand-in for the SuperToasts library class (relocated; not served) whose cancelAllSuperToasts() the SDK
 * calls to cancel all SuperToasts on screen. The SDK shows none, so there is nothing to cancel.
 */
package com.pagithub.johnpersano.supertoasts.library;

public class SuperToast {

    public static void cancelAllSuperToasts() {
    }
}
