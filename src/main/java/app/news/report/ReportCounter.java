/*
 * Pairs a count with a total; reset zeroes both.
 */
package app.news.report;

public class ReportCounter {
    public int count;
    public int total;

    public void reset() {
        this.total = 0;
        this.count = 0;
    }
}
