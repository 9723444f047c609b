package common.collection;

import java.util.LinkedHashMap;

/**
 * A map that keeps its entries in the order they were first put, so a scan hands its models on
 * in the order the processes were read.
 */
public class KeyValueMap<K, V> extends LinkedHashMap<K, V> {
}
