package com.alterel.util;

import java.util.ArrayList;

/** A growable list of names, such as a folder's listing. */
public class StringList extends ArrayList<String> {
}
