/*
 * Groups shared int result codes, key strings and one delay value in a class that cannot be
 * instantiated; the int codes all differ from one another.
 */
package com.garlanor.posclient.dto;

public final class  HandlerConstants {
    private HandlerConstants(){

    }
    public static final int FAILED_RESULT = 1;
    public static final int OK_RESULT = 0;
    public static final int RESEND_TASK = 500;
    public static final int CONTINUE = 2;
    public static final int TOKEN_ERROR = 401;
    public static final int OK_RESOLVED = 100;
    public static final int OK_NOT_RESOLVED = 101;
    public static final int PASSWORD_OBTAINED = 1000;

    public static final int NO_INTERNET = 900;
    public static final int NOT_SUCCEED_RESULT = 6;
    public static final String REQUEST = "request";
    public static final String LOGIN = "login";
    public static final String SESSION_EXPIRED_BROADCAST = "session_expired_broadcast";
    /**
     * The shift gives 1024, which no other code here uses.
     */
    public static final int SESSION_EXPIRED_HANDLER = 0x1 << 10;
    /**
     * Computed in int arithmetic as 300000 milliseconds, then widened to long.
     */
    public static final long SESSION_EXPIRED_DELAY = 1000 * 60 * 5 ; // 5 minutes
}
