package com.pingan.component.event.favorite.request;

/**
 * A favourite request posted to the host.
 */
public class FavoriteRequestEvent {
}
