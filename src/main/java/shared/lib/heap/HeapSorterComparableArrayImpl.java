package shared.lib.heap;


import com.alterel.common.HeapSorter;

/**
 * The first len slots of an array of Comparables as a HeapSorter.HeapArray. The heap covers the
 * first size() slots; each extracted top leaves it, so getHeapLimit() shrinks it by one and
 * returns what is left.
 */
public class HeapSorterComparableArrayImpl implements HeapSorter.HeapArray {
    private final Comparable[] arr;
    private int heapSize;

    public HeapSorterComparableArrayImpl(Comparable[] arr, int len) {
        this.arr = arr;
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
        return arr[index1].compareTo(arr[index2]);
    }

    @Override
    public void swap(int index1, int index2) {
        Comparable t = arr[index1];
        arr[index1] = arr[index2];
        arr[index2] = t;
    }
}
