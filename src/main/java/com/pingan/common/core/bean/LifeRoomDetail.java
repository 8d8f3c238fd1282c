/*
 * Declares an empty class with no fields or methods.
 */
package com.pingan.common.core.bean;

public class LifeRoomDetail {
}
