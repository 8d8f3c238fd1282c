/*
 * Holds a serializable share payload: title, description, link and image address.
 */
package com.pingan.common.core.base;

import java.io.Serializable;

/**
 * What a share carries.
 */
public class ShareParam implements Serializable {

    public enum ShareType {
        WX_FRIEND, WX_TIMELINE, MINI_PROGRAM, EMAIL
    }

    public String title;
    public String desc;
    public String url;
    public String imageUrl;
}
