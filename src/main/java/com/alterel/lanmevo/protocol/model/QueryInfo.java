package com.alterel.lanmevo.protocol.model;

/** The fixed fields of a cloud query: product (channel), versions, language and the two keys. */
public class QueryInfo {
    public int channelId;
    public int clientVersion;
    public int apiVersion;
    public String language;
    public String requestKey;
    public String responseKey;
}
