package shared.lib.heap;

import java.util.Collections;
import java.util.List;

import com.alterel.common.HeapSorter;

/**
 * A list of Long values as a HeapSorter.HeapArray. The heap covers the first size() slots; each
 * extracted top leaves it, so getHeapLimit() shrinks it by one and returns what is left.
 */
public class HeapSorterLongListImpl implements HeapSorter.HeapArray {
    private final List list;
    private int heapSize;

    public HeapSorterLongListImpl(List list) {
        this.list = list;
        this.heapSize = list.size();
    }

    @Override
    public int size() {
        return heapSize;
    }

    @Override
    public int getHeapLimit() {
        return --heapSize;
    }

    @Override
    public int compare(int index1, int index2) {
        return ((Long) list.get(index1)).compareTo((Long) list.get(index2));
    }

    @Override
    public void swap(int index1, int index2) {
        Collections.swap(list, index1, index2);
    }
}
