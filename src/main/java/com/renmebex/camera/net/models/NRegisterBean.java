/*
 * Register reply, read exactly like a login reply: the same code, message and data.user.
 */
package com.renmebex.camera.net.models;

public class NRegisterBean extends NLoginBean {
}
