/*
 * Reply that lists works: data.list holds NWorkBean entries, which are Serializable so that each
 * one can be passed on whole.
 */
package com.renmebex.camera.net.models;

import java.util.List;

public class NListWorkBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<NWorkBean> list;

        public List<NWorkBean> getList() {
            return list;
        }
    }
}
