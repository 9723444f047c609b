package com.alterel.lanmevo;

/** The cloud query's hooks. */
public class CloudQuery {

    /** Gives the name to use for a name. */
    public interface NameResolver {
        String resolve(String name);
    }
}
