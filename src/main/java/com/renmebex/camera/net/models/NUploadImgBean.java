/*
 * Image-upload reply with no payload of its own: only the inherited code and message are read.
 */
package com.renmebex.camera.net.models;

public class NUploadImgBean extends NBaseBean {
}
