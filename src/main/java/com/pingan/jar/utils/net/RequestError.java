/*
 * A class with no fields or methods of its own.
 */
package com.pingan.jar.utils.net;

public class RequestError {
}
