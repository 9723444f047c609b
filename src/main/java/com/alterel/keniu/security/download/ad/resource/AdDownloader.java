package com.alterel.keniu.security.download.ad.resource;

/**
 * The downloader of an ad resource; its listener names the file being fetched.
 */
public class AdDownloader {

    public static class Listener {
        public String fileName;
    }
}
