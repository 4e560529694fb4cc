package ui.compose.lambda

/**
 * Keys must be ascending within the first size entries. put returns a new map and leaves this one
 * unchanged.
 */
internal class LongObjectMap(
    val size: Int,
    val keys: LongArray,
    val values: Array<Any?>
) {

    fun indexOfKey(key: Long): Int {
        var low = 0
        var high = size - 1
        if (high == -1) return -1
        if (high == 0) {
            return when {
                keys[0] == key -> 0
                keys[0] > key -> -1
                else -> -2
            }
        }

        // Returns the index, or -(insertion point + 1) when the key is absent; for example, keys
        // [2, 5] and key 3 give -2.
        while (low <= high) {
            val mid = (low + high).ushr(1) // divide by two
            val mkey = keys[mid]
            val cmp = mkey - key

            when {
                cmp < 0L -> low = mid + 1
                cmp > 0L -> high = mid - 1
                else -> return mid
            }
        }
        return -(low + 1)
    }

    /**
     * Writes go only to freshly allocated arrays, so this map's arrays are never modified.
     */
    fun put(key: Long, value: Any?): LongObjectMap {
        // Entries with null values are dropped from the new map
        val oldSize = size
        var newSize = values.count { it != null }
        newSize += 1 // add one for the new entry

        // These locals shadow the properties, so reads from the old map must use this.keys and
        // this.values.
        val keys = LongArray(newSize)
        val values = arrayOfNulls<Any?>(newSize)

        // newSize is 1 only when the old map has no non-null values, so nothing is copied.
        if (newSize > 1) {
            var currentIndex = 0
            var oldIndex = 0
            // copy entries up to the insertion point
            while (currentIndex < newSize && oldIndex < oldSize) {
                val currentKey = this.keys[oldIndex]
                val currentValue = this.values[oldIndex]

                if (currentKey > key) {
                    // insert our entry here
                    keys[currentIndex] = key
                    values[currentIndex] = value
                    currentIndex++
                    break
                } else if (currentValue != null) {
                    // copy from previous map
                    keys[currentIndex] = currentKey
                    values[currentIndex] = currentValue
                    currentIndex++
                }
                oldIndex++
            }

            if (oldIndex == oldSize) {
                // we reached the end of iteration and didn't insert yet.
                // this means our entry needs to be inserted at the end
                val itemIndex = newSize - 1
                keys[itemIndex] = key
                values[itemIndex] = value
            } else {
                //  we inserted our entry in between, continue copying
                // phase 2: copying rest of the keys
                while (currentIndex < newSize) {
                    val currentKey = this.keys[oldIndex]
                    val currentValue = this.values[oldIndex]
                    if (currentValue != null) {
                        keys[currentIndex] = currentKey
                        values[currentIndex] = currentValue
                        currentIndex++
                    }
                    oldIndex++
                }
            }
        } else {
            // Only entry
            keys[0] = key
            values[0] = value
        }

        return LongObjectMap(size = newSize, keys = keys, values = values)
    }
}
