package com.pingan.component.event.favorite.response.impl;

/**
 * The host's answer to a favourite save.
 */
public class FavoriteResourceSaveResponseEvent {
}
