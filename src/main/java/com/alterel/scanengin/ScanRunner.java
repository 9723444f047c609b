package com.alterel.scanengin;

/** The scan that a PrimaryProgressAdapter is made for; the adapter uses none of its members. */
public class ScanRunner {
}
