package com.alterel.keniu.security.update;

/**
 * Holds the description of one file that an update brings.
 */
public class CommitClickListener {

    /**
     * One data file to fetch: where from (url, or suffix after a server's base), its size and MD5
     * when known (0 and null skip the check), its name and version, and where it goes.
     */
    public static class UpdateInfo {
        public String url;
        public String suffix;
        public String md5;
        public long size;
        public String name;
        public String version;
        public String path;
    }
}
