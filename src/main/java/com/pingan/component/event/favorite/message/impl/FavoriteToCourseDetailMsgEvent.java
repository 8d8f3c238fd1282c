/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.pingan.component.event.favorite.message.impl;

public class FavoriteToCourseDetailMsgEvent {
}
