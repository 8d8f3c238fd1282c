/*
 * Declares a class whose only member is the empty nested Item class.
 */
package com.pingan.common.core.livetemp;

public class LiveCommentListApi {

    public static class Item {
    }
}
