package com.alterel.keniu.security.download.ad.resource;

/**
 * Keeps whether the ad resources are usable; a failed fetch marks them not.
 */
public class AdResourceManager {

    public boolean available = true;

    public static void setAvailable(AdResourceManager manager, boolean available) {
        manager.available = available;
    }
}
