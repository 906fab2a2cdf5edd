/*
 * Reply to an SMS send request. Its data holds verifyToken as an int, not as a string.
 */
package com.renmebex.camera.net.models;

public class NSendSMSBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int verifyToken;

        public int getVerifyToken() {
            return verifyToken;
        }
    }
}
