/*
 * Keys live in a power-of-two array indexed by mix(hashCode) & mask, with null marking an empty
 * slot, so a null key cannot be stored. add probes forward to find the key or an empty slot and
 * doubles the table once size reaches maxFill. removeAt takes the array and mask from its caller
 * and shifts later chain entries back, so that lookups never stop early at a gap.
 */
package util.collections;

import numeric.MathUtils;

/**
 * Open-addressing hash set with linear probing.
 */
public final class ObjectHashSet<T> {
  public int size;
  public int mask;
  public int maxFill;
  public T[] table;

  public ObjectHashSet() {
    int capacity = MathUtils.nextPowerOfTwo(16);
    mask = capacity - 1;
    // Load factor 0.75. For 16 slots, maxFill is 12.
    maxFill = (int) ((float) capacity * 0.75F);
    table = (T[]) new Object[capacity];
  }

  public final boolean add(T key) {
    T[] arr = table;
    int n = mask;
    int index = mix(key.hashCode()) & n;
    T curr = arr[index];
    search: {
      if (curr != null) {
        if (curr.equals(key)) {
          return false;
        }

        do {
          index = (index + 1) & n;
          curr = arr[index];
          if (curr == null) {
            break search;
          }
        } while (!curr.equals(key));

        return false;
      }
    }

    arr[index] = key;
    int currSize = ++size;
    // For example, the twelfth key in 16 slots triggers growth to 32 slots with maxFill 24.
    if (currSize >= maxFill) {
      T[] oldTable = table;
      int oldCapacity = oldTable.length;
      int newCapacity = oldCapacity << 1;
      int newMask = newCapacity - 1;
      Object[] newTable = new Object[newCapacity];

      // Scans the old table from its end, skipping nulls, and moves exactly currSize keys, so size
      // must match the stored key count.
      for (int remaining = currSize; remaining-- != 0; ) {
        do {
          --oldCapacity;
        } while (oldTable[oldCapacity] == null);

        int newIndex = mix(oldTable[oldCapacity].hashCode()) & newMask;
        if (newTable[newIndex] != null) {
          do {
            newIndex = (newIndex + 1) & newMask;
          } while (newTable[newIndex] != null);
        }

        newTable[newIndex] = oldTable[oldCapacity];
      }

      mask = newMask;
      maxFill = (int) ((float) newCapacity * 0.75F);
      table = (T[]) newTable;
    }

    return true;
  }

  // Removes the entry at index and shifts following entries of the probe chain back.
  public final void removeAt(int index, Object[] arr, int mask) {
    --this.size;

    while (true) {
      int next = index + 1;
      while (true) {
        next &= mask;
        Object obj = arr[next];
        if (obj == null) {
          arr[index] = null;
          return;
        }

        int hash = mix(obj.hashCode()) & mask;
        // The entry at next may fill the gap at index only if its home slot is not cyclically
        // inside (index, next]. The two branches cover the cases with and without wrap-around.
        if (index <= next ? index >= hash || hash > next : index >= hash && hash > next) {
          arr[index] = obj;
          index = next;
          break;
        }

        next++;
      }
    }
  }

  public static int mix(int x) {
    // Multiplies, then folds the high 16 bits into the low ones, so masking to low bits still
    // depends on the whole hash.
    x *= -1640531527;
    return x ^ x >>> 16;
  }
}
