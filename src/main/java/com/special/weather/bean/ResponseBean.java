package com.special.weather.bean;

/**
 * The weather server's reply envelope: ret 0 means success and data holds the payload; any other
 * ret comes with errmsg.
 */
public class ResponseBean {

    public int ret;
    public String errmsg;
    public Object data;

    public int getRet() {
        return ret;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getData() {
        return data;
    }
}
