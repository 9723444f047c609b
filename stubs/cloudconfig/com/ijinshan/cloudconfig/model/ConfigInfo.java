/*
 * Stand-in for the cloud config SDK's ConfigInfo (com.ijinshan.cloudconfig, not served by any
 * registry): one entry of the config, with the short setters the app calls and a() for its data.
 */
package com.ijinshan.cloudconfig.model;

public class ConfigInfo {

    public String id = "";
    public int funcType;
    public int priority;
    public String section = "";
    public String data;

    public void b(String id) {
        this.id = id;
    }

    public void a(int funcType) {
        this.funcType = funcType;
    }

    public void b(int priority) {
        this.priority = priority;
    }

    public void c(String section) {
        this.section = section;
    }

    public void a(String data) {
        this.data = data;
    }

    public String a() {
        return data;
    }
}
