/*
 * A ListItem holding a title, preset to sortKey 2 and spanSize 4.
 */
package app.recovery.scan;

public class ListHeaderItem extends ListItem {
    public String title;

    public ListHeaderItem() {
        this.sortKey = 2;
        this.spanSize = 4;
    }
}
