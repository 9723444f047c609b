package com.alterel.lanmevo.utils.query;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the lists that the residual data keeps in one text column: comma-separated ids or names;
 * folder lists (queryResult 5) are separated by '|', as folder names may hold commas.
 */
public class ListParser {

    public static ArrayList<String> parseArray(String text) {
        return split(text, ',');
    }

    public static Collection<String> parseCollection(String text) {
        return split(text, ',');
    }

    public static Collection<String> parseDirArray(String text) {
        return split(text, '|');
    }

    private static ArrayList<String> split(String text, char separator) {
        ArrayList<String> list = new ArrayList<String>();
        if (text == null) {
            return list;
        }
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            String item = text.substring(start, end).trim();
            if (item.length() > 0) {
                list.add(item);
            }
            start = end + 1;
        }
        return list;
    }
}
