package util.collections2

/**
 * Returns a read-only iterator over the values of this array.
 */
fun <T> IndexedArray<T>.valueIterator(): Iterator<T> = object : Iterator<T> {
        /**
         * The current index for the iterator.
         */
        var index: Int = 0

        /**
         * Returns true if there is at least one more element.
         */
        override fun hasNext(): Boolean = index < size()

        /**
         * Returns the next element.
         */
        override fun next(): T = valueAt(index++)
    }
