package com.special.connector.result.bean;

import java.io.Serializable;

/**
 * What a finished job hands the result page: its title and type, the two lines of text, where it
 * came from and which page follows. Passed as the "result_data" extra.
 */
public class ResultPageData implements Serializable {

    private final String title;
    private final int type;
    private String textPrimary;
    private String textSecond;
    private int from;
    private int goToPage;

    public ResultPageData(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public void setTextPrimary(String textPrimary) {
        this.textPrimary = textPrimary;
    }

    public void setTextSecond(String textSecond) {
        this.textSecond = textSecond;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setGoToPage(int goToPage) {
        this.goToPage = goToPage;
    }
}
