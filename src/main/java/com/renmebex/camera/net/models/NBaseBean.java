/*
 * Common part of the server replies: a numeric status code and a message, to which each extending
 * bean adds its own data.
 */
package com.renmebex.camera.net.models;

public class NBaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
