/*
 * Mutable tally of a scan session, with results stored by integer key.
 */
package app.scanengine;

import android.util.SparseArray;

public class ScanSession {
    public int total = 0;
    public boolean done = false;
    public int count = 0;
    public SparseArray<Object> results = new SparseArray<Object>();
}
