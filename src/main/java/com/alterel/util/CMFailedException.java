package com.alterel.util;

/** A database statement's call that failed. */
public class CMFailedException extends RuntimeException {
}
