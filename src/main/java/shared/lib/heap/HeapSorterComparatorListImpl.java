package shared.lib.heap;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.alterel.common.HeapSorter;

/**
 * A list ordered by a comparator as a HeapSorter.HeapArray. The heap covers the first size()
 * slots; each extracted top leaves it, so getHeapLimit() shrinks it by one and returns what is
 * left.
 */
public class HeapSorterComparatorListImpl implements HeapSorter.HeapArray {
    private final List list;
    private final Comparator comp;
    private int heapSize;

    public HeapSorterComparatorListImpl(List list, Comparator comp) {
        this.list = list;
        this.comp = comp;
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
        return comp.compare(list.get(index1), list.get(index2));
    }

    @Override
    public void swap(int index1, int index2) {
        Collections.swap(list, index1, index2);
    }
}
