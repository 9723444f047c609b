/*
 * Accepts only the first name it is asked about and rejects every later one.
 */
package app.dataquery;

import com.alterel.util.INameFilter;

public final class FirstAcceptFilter implements INameFilter {
    public boolean first = true;

    @Override
    public boolean accept(String path, String name) {
        if (!first) {
            return false;
        }

        first = false;

        return true;
    }
}
