package com.alterel.update.data;

import java.util.HashMap;

/**
 * The update server's versions: a data file's name to its newest version, with "<name>_size",
 * "<name>_md5" and "<name>_minvercode" beside it.
 */
public class VersionsMap extends HashMap<String, String> {
}
