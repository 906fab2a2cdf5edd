/*
 * One picture theme from NListPicThemeBean, made of a string id and a name.
 */
package com.renmebex.camera.net.models;

public class NPicThemeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
