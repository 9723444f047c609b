package com.alterel.keniu.security.download.ad.resource;

import com.alterel.keniu.security.download.server.ServerListener;

/**
 * One ad resource to fetch (AdResourceThread): its address, where it goes, its downloader, and
 * the listener that hears how the fetch ended.
 */
public class AdResource {

    public static ServerListener.Callback listener;

    public String url;
    public String path;
    public AdDownloader downloader;

    public AdResource(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public static AdDownloader getDownloader(AdResource resource) {
        return resource.downloader;
    }

    public static AdDownloader setDownloader(AdResource resource, AdDownloader downloader) {
        resource.downloader = downloader;
        return downloader;
    }

    public static String getUrl(AdResource resource) {
        return resource.url;
    }

    public static String getPath(AdResource resource) {
        return resource.path;
    }

    public static ServerListener.Callback getContext() {
        return listener;
    }
}
