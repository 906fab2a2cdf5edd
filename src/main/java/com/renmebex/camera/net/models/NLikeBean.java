/*
 * Reply to a like action, giving the like count goodNum as an int inside data.
 */
package com.renmebex.camera.net.models;

public class NLikeBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int goodNum;

        public int getGoodNum() {
            return goodNum;
        }
    }
}
