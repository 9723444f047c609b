package com.alterel.lanmevo.core.residual;

/**
 * The keys a query is looked up under: for a folder the digest of its path (full) and the key of
 * the data (queryKey: the digests of its first two levels and the rest as it is); for a package
 * the digest of its name.
 */
public class ResidualInnerData {

    public static class DirData {
        public String full;
        public String queryKey;
    }

    public static class PkgData {
        public String queryKey;
    }
}
