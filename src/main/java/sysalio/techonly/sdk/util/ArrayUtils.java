package sysalio.techonly.sdk.util;

import java.lang.reflect.Array;

/**
 * Static utility methods pertaining to arrays.
 */
final class ArrayUtils {

    /**
     * Appends an element to the array passed-in, growing it first if it is full.
     *
     * @param array The array to append the element to
     * @param currentSize The number of elements in the array
     * @param element The element to append to the array
     * @return The array holding the element; a larger copy of the passed-in array if that one had no room left.
     */
    public static int[] appendInt(int[] array, int currentSize, int element) {
        int[] result = array;
        // The array grows only when index currentSize is past its end. Otherwise the caller's
        // array is written in place and returned, so callers must always keep the returned
        // reference.
        if (currentSize + 1 > array.length) {
            result = new int[newCapacity(currentSize)];
            System.arraycopy(array, 0, result, 0, currentSize);
        }
        result[currentSize] = element;
        return result;
    }

    /**
     * Appends an element to the array passed-in, growing it first if it is full.
     *
     * @param array The array to append the element to
     * @param currentSize The number of elements in the array
     * @param element The element to append to the array
     * @return The array holding the element; a larger copy of the passed-in array if that one had no room left.
     */
    public static <T> T[] appendElement(T[] array, int currentSize, T element) {
        T[] result = array;
        if (currentSize + 1 > array.length) {
            // The copy is built from the argument's runtime component type, so a String[] grows
            // into a String[], not an Object[].
            result = (T[]) Array.newInstance(array.getClass().getComponentType(), newCapacity(currentSize));
            System.arraycopy(array, 0, result, 0, currentSize);
        }
        result[currentSize] = element;
        return result;
    }

    /**
     * Use this method to calculate a new capacity when the array needs to grow. A small ones can get a bigger boost.
     * @param currentSize Current size of the array
     * @return The new capacity
     */
    public static int newCapacity(int currentSize) {
        // Sizes 0 to 4 all grow to 8, and larger sizes double: 5 gives 10, 100 gives 200.
        return (currentSize <= 4 ? 8 : currentSize * 2);
    }

}
