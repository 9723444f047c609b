package com.alterel.util;

/** A compiled database statement, as StatementWrapper drives it. */
public interface IDbStatement {
    int reset();

    String getString(int index);

    int getInt(int index);

    int closeCursor();

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void execute();

    int step();

    void close();
}
