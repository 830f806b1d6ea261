package app.util

object CollectionArrays {
    @JvmField
    val EMPTY = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        
        // If empty, return cached empty array
        if (size == 0) return EMPTY
        
        val iterator = collection.iterator()
        // Double-check if iterator has elements (handles collections that report a size but yield nothing)
        if (!iterator.hasNext()) return EMPTY
        
        // Start with the reported size and grow if the iterator yields more
        var result = arrayOfNulls<Any>(size)
        var i = 0
        
        // Each pass starts only after hasNext() returned true, so next() always has an element.
        while (true) {
            result[i] = iterator.next()
            i++
            
            // Resize if needed
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    // The array filled exactly, so it is returned without a copy.
                    return result
                }
                // Grow: new size = (i * 3 + 1) / 2
                var newSize = (i * 3 + 1) ushr 1
                // Example: i = 10 gives 31 ushr 1 = 15. Near Int.MAX_VALUE, i * 3 + 1 overflows
                // and the result is not above i, so the size is capped at 2147483645.
                if (newSize <= i) {
                    newSize = 2147483645
                    if (i >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                }
                // Copy to new array
                result = result.copyOf(newSize)
            } else {
                // Check if done
                if (!iterator.hasNext()) {
                    // Trim array to exact size
                    return result.copyOf(i)
                }
            }
        }
    }

    @JvmStatic
    fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        
        // An empty collection writes null at index 0 of a non-empty array, marking that no
        // elements follow.
        if (size == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        
        // Create new array if provided one is too small
        var result: Array<Any?> = if (size <= array.size) {
            array
        } else {
            // The new array keeps the caller's component type, so the result can be cast back to
            // that array type.
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        
        var i = 0
        while (true) {
            result[i] = iterator.next()
            i++
            
            // Resize if needed
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    newSize = 2147483645
                    if (i >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                }
                result = result.copyOf(newSize)
            } else {
                // Reached only when i < result.size, so index i is in range here.
                if (!iterator.hasNext()) {
                    // If we used the provided array, set the element after end to null
                    if (result === array) {
                        // A null after the last element marks where the contents end in the
                        // caller's larger array.
                        array[i] = null
                        return array
                    }
                    // Trims to the count actually yielded, which may be less than the reported
                    // size.
                    return result.copyOf(i)
                }
            }
        }
    }
}
