package com.alterel.lanmevo;

/** What a residual cloud query is asked with: the lite (dir) and full (package) forms. */
public class ResidualCloudQuery {

    public static class LiteQueryParam {
    }

    public static class FullQueryParam {
    }
}
