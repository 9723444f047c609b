package com.alterel.scanengin;

/** The package folder scan that a PackageNameFilter is made for; the filter uses none of its members. */
public class PackageDirScanner {
}
