package com.alterel.appdata;

/** A holder of the database file at a given path, opened on first use. */
public class SqlDbConnector extends RefCountedHolder {
    public SqlDbConnector(String path) {
        super(path);
    }
}
