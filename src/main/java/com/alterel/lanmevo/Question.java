package com.alterel.lanmevo;

/** What a cloud query or local lookup is configured with: its data folder, and which db set. */
public interface Question {

    String getDataDir();

    boolean useAlternateDb();
}
