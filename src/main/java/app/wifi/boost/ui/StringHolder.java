/*
 * Event payload holding one string; FinishEventTask posts one carrying "finish".
 */
package app.wifi.boost.ui;

public class StringHolder {

    public String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
