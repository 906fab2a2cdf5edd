/*
 * Reply that lists picture themes: data.list holds NPicThemeBean entries, each made of a string id
 * and a name.
 */
package com.renmebex.camera.net.models;

import java.util.List;

public class NListPicThemeBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<NPicThemeBean> list;

        public List<NPicThemeBean> getList() {
            return list;
        }
    }
}
