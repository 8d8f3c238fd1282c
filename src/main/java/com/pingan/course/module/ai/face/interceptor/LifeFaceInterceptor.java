package com.pingan.course.module.ai.face.interceptor;

/**
 * Keeps the ticket of the last live-face check the server passed; leaving a face screen forgets
 * it.
 */
public class LifeFaceInterceptor {
    /**
     * One ticket for the whole process; null before any pass and after clean.
     */
    private static String sTicket;

    public static void setTicket(String ticket) {
        sTicket = ticket;
    }

    public static String getTicket() {
        return sTicket;
    }

    public static void clean() {
        sTicket = null;
    }
}
