/*
 * Holds the fields for a request to save a resource as a favorite. The class has no logic, so
 * callers set the public fields directly; subResourceType starts at 1 and isLandscape starts
 * false.
 */
package com.pingan.component.event.favorite.request.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.pingan.common.core.http.core.callback.ZnConsumer;
import com.pingan.component.event.favorite.request.FavoriteRequestEvent;
import com.pingan.component.event.favorite.response.impl.FavoriteResourceSaveResponseEvent;

public class FavoriteResourceSaveRequestEvent extends FavoriteRequestEvent {

    /**
     * Set by the caller; nothing in this class reads it.
     */
    public Activity baseActivity;
    /**
     * 资源Id.-相当于业务id
     */
    public String resourceId;

    /**
     * url  可为空
     */
    public String resourceImage;
    /**
     * 资源简介 --可为空
     */
    public String resourceIntroduction;
    /**
     * 组件名称
     */
    public String resourceName;
    /**
     * 创建人 --可为空
     */
    public String resourceAuthor;
    /**
     * 资源类型
     */
    public @NonNull String resourceType = "";
    /**
     * 子资源类型
     * 1 默认h5
     */
    public int subResourceType = 1;

    public boolean isLandscape = false;

    /**
     * Typed to take a FavoriteResourceSaveResponseEvent; this class itself never calls it.
     */
    public ZnConsumer<FavoriteResourceSaveResponseEvent> consumer;



}
