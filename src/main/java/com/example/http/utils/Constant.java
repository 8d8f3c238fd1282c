/*
 * Holds the cookie string shared by the HTTP code as global state.
 */
package com.example.http.utils;

public class Constant {
    public  static String HTTP_COOKIE = "";//请求头cookie存储
}
