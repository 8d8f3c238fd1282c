package com.pingan.base.event;

/**
 * Posted on EventBus when the app leaves the foreground.
 */
public class AppBackgroundEvent {
}
