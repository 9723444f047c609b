/*
 * Partial heap sort over lists and arrays: heapify builds a max-heap through a HeapArray adapter,
 * then extractTop repeatedly swaps the root toward the end and sifts the new root down. Each
 * sortTopK entry point checks its input, handles one or two elements directly and wraps larger
 * inputs in the matching adapter before calling heapSelect. Indexes follow the zero-based layout
 * where the children of i sit at 2i+1 and 2i+2.
 */
package com.alterel.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import shared.lib.heap.HeapSorterComparableArrayImpl;
import shared.lib.heap.HeapSorterComparatorListImpl;
import shared.lib.heap.HeapSorterLongListImpl;
import shared.lib.heap.HeapSorterObjectArrayImpl;

public class HeapSorter {
	/**
	 * Adapter over the data being sorted; compare follows Comparator sign rules, and extractTop
	 * stops once getHeapLimit is no longer positive.
	 */
	public static interface HeapArray {
		int size();
		int getHeapLimit();
		int compare(int index1, int index2);
		void swap(int index1, int index2);
	}
	
	public static final int parentIndex(int idx) {
		// Index 5 and 6 both give 2; index 0 gives -1 because the shift is arithmetic.
		return (idx - 1) >> 1;
	}
	
	public static final int leftChild(int idx) {
		return (idx << 1) + 1;
	}
	
	public static final int rightChild(int idx) {
		return (idx << 1) + 2;
	}
	
	// do not check the input params
	public static boolean heapify(HeapArray array) {
		// For size 7, lastPos is 6 and its parent 2, so indexes 2, 1 and 0 are sifted, bottom-up
		// so each subtree is already a heap when its root is handled.
		int lastPos = array.size() - 1;
		int parentPos = parentIndex(lastPos);

		for (int i = parentPos; i >= 0; --i) {
			if( !siftDown(array, i) ) {
				return false;
			}
		}
		return true;
	}
	
	// do not check the input params
	public static boolean siftDown(HeapArray array, int pos) {
		int lastPos = array.size() - 1;
		while (true) {
			int left = leftChild(pos);
			int right = rightChild(pos);
			int swapPos = pos;
			if (left <= lastPos) {
				if (array.compare(swapPos, left) < 0) {
					swapPos = left;
				}
			}

			if (right <= lastPos) {
				if (array.compare(swapPos, right) < 0) {
					swapPos = right;
				}
			}
			
			if (swapPos == pos) {
				break;
			} else {
				array.swap(swapPos, pos);
				pos = swapPos;
			}
		}
		return true;
	}
	
	// do not check the input params
	public static boolean extractTop(HeapArray array, int limit) {
		while (true) {
			int currentLimit = array.size() - 1;
			array.swap(0 , currentLimit);
			limit--;
			
			if (limit <= 0) {
				break;
			}
			
			if (array.getHeapLimit() <= 0) {
				break;
			}

			boolean ret = siftDown(array, 0);
			if( !ret ) {
				return false;
			}
		} // while
		return true;
	}
	
	public static boolean heapSelect(HeapArray array, int limit) {
		if( null == array ) {
			return false;
		}
		// Sizes below 3 return false here; the sortTopK entry points handle sizes 1 and 2
		// themselves before reaching this method.
		if( array.size() < 3 ) {
			return false;
		}
		if( 0 == limit ) {
			return false;
		}
		if( !heapify(array) ) {
			return false;
		}
		return extractTop(array, limit);
	}
	
	public static boolean sortTopK(List list, int k) {
		if( null == list || list.isEmpty() || k <= 0 ) {
			return false;
		}
		int size = list.size();
		switch(size) {
		case 1:
			return true;
		case 2:
			Collections.sort(list);
			return true;
		default:
			return heapSelect(new HeapSorterLongListImpl(list), k);
		}
	}

	/**
	 * arr.length is read before sortTopKObjectsLimit checks for null, so a null arr throws here.
	 */
	public static boolean sortTopKObjects(Object[] arr, int k, Comparator comp) {
		return sortTopKObjectsLimit(arr, arr.length, k, comp);
	}
	
	@SuppressWarnings("unchecked")
	public static boolean sortTopKObjectsLimit(Object[] arr, int len, int k, Comparator comp) {
		if( null == arr || len <= 0 || null == comp || k <= 0 ) {
			return false;
		}
		switch(len) {
		case 1:
			return true;
		case 2:
			Arrays.sort(arr, 0, 2, comp);
			return true;
		default:
			return heapSelect(new HeapSorterObjectArrayImpl(arr, len, comp), k);
		}
	}

	/**
	 * arr.length is read before any null check, so a null arr throws here.
	 */
	public static boolean sortTopKArray(Comparable[] arr, int k) {
		return sortTopKArrayLimit(arr, arr.length, k);
	}
	
	public static boolean sortTopKArrayLimit(Comparable[] arr, int len, int k) {
		if( null == arr || len <= 0 || k <= 0 ) {
			return false;
		}
		switch(len) {
		case 1:
			return true;
		case 2:
			Arrays.sort(arr, 0, 2);
			return true;
		default:
			return heapSelect(new HeapSorterComparableArrayImpl(arr, len), k);
		}
	}
	
	public static boolean sortTopKComparator(List list, Comparator comp, int k) {
		if( null == list || list.isEmpty() || null == comp || k <= 0 ) {
			return false;
		}
		
		int size = list.size();
		switch(size) {
		case 1:
			return true;
		case 2:
			Collections.sort(list, comp);
			return true;
		default:
			return heapSelect(new HeapSorterComparatorListImpl(list, comp), k);
		}
	}
}
