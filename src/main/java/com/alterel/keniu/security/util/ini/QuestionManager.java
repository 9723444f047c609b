package com.alterel.keniu.security.util.ini;

import com.alterel.util.ErrorLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes an ini file's text (UTF-8) for IniConfig.
 */
public class QuestionManager {

    /** Null when the file cannot be read. */
    public static String readFile(String path) {
        try {
            InputStream in = new FileInputStream(new File(path));
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String path, String text) {
        try {
            OutputStream out = new FileOutputStream(new File(path));
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ErrorLog.log(e);
        }
    }
}
