package com.alterel.util;

/** Decides which names in a folder a scan takes. */
public interface INameFilter {
    boolean accept(String path, String name);
}
