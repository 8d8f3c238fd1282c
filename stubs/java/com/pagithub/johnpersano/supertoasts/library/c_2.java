/*
 * Stand-in for the SuperToasts library class (relocated, obfuscated; not served) whose a() the SDK
 * calls to cancel all SuperToasts on screen. The SDK shows none, so there is nothing to cancel.
 */
package com.pagithub.johnpersano.supertoasts.library;

public class c_2 {

    public static void a() {
    }
}
