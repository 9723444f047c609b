package shared.lib.heap;

import java.util.Comparator;

import com.alterel.common.HeapSorter;

/**
 * The first len slots of an array, ordered by a comparator as a HeapSorter.HeapArray. The heap
 * covers the first size() slots; each extracted top leaves it, so getHeapLimit() shrinks it by
 * one and returns what is left.
 */
public class HeapSorterObjectArrayImpl implements HeapSorter.HeapArray {
    private final Object[] arr;
    private final Comparator comp;
    private int heapSize;

    public HeapSorterObjectArrayImpl(Object[] arr, int len, Comparator comp) {
        this.arr = arr;
        this.comp = comp;
        this.heapSize = len;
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
        return comp.compare(arr[index1], arr[index2]);
    }

    @Override
    public void swap(int index1, int index2) {
        Object t = arr[index1];
        arr[index1] = arr[index2];
        arr[index2] = t;
    }
}
