package app.flatbuffers;

import com.google.android.gms.internal.measurement.t1_2;

import animation.factory.ConfigConstants;
import animation.factory.ValueSupplier;

import java.util.List;

import settings.SettingsFlags;

public final class FlatBufferArrays implements ValueSupplier {
	public static final FlatBufferArrays INSTANCE;

    static {
        INSTANCE = new FlatBufferArrays();
    }

    /**
     * Created lazily by the Table constructor.
     */
    public static FlatBufferArrays cachedInstance;

	/**
	 * Shared zero-length arrays that cannot hold any elements.
	 */
	public static final Object[] arrays = new Object[0];
    public static final int[] integers = new int[0];

	@Override
	public Object get() {
        List list = ConfigConstants.ENTRIES;
        return ((SettingsFlags) t1_2.b.zza()).value();
    }

    /**
     * Searches the first {@code size} sorted elements; returns the index of the value,
     * or the bitwise complement of its insertion point.
     */
    public static int binarySearchInts(int[] array, int size, int value) {
        int next;
        int target = value;
        int lo = 0;
        // With size 0, hi starts at -1 and the result is ~0, which is -1.
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows.
            int mid = (lo + hi) >>> 1;
            int midValue = array[mid];
            if (midValue < target) {
                next = mid + 1;
                lo = next;
            } else if (midValue <= target) {
                return mid;
            } else {
                next = mid - 1;
                hi = next;
            }
        }
        // ~lo is always negative. Searching [1, 3, 7] for 5 returns ~2, which is -3.
        return ~lo;
    }

    /**
     * Searches the first {@code size} sorted elements; returns the index of the value,
     * or the bitwise complement of its insertion point.
     */
    public static int binarySearchLongs(long[] array, int size, long value) {
        int next;
        long target = value;
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows.
            int mid = (lo + hi) >>> 1;
            long midValue = array[mid];
            if (midValue < target) {
                next = mid + 1;
                lo = next;
            } else if (midValue <= target) {
                return mid;
            } else {
                next = mid - 1;
                hi = next;
            }
        }
        // ~lo is negative and encodes the insertion point, just as in the int search.
        return ~lo;
    }

    /**
     * Rounds the byte size of {@code count} 4-byte elements up to the next (2^n - 12) bucket
     * and returns it as an element count.
     */
    public static int growCapacity4(int count) {
        int result;
        int needed = 4 * count;
        int shift = 4;
        while (true) {
            // Past 2^31 no bucket fits, so the exact byte size is used.
            if (shift >= 32) {
                result = needed;
                break;
            }
            // The buckets are 4, 20, 52 and so on. For count 6 (24 bytes), 52 is chosen, which
            // gives 13.
            result = (1 << shift) - 12;
            if (needed <= result) {
                break;
            }
            shift++;
        }
        return result / 4;
    }

    /**
     * Rounds the byte size of {@code count} 8-byte elements up to the next (2^n - 12) bucket
     * and returns it as an element count.
     */
    public static int growCapacity8(int count) {
        int result;
        int needed = count * 8;
        int shift = 4;
        while (true) {
            if (shift >= 32) {
                result = needed;
                break;
            }
            // For count 3 (24 bytes), the 52-byte bucket is chosen, and 52 / 8 gives 6.
            result = (1 << shift) - 12;
            if (needed <= result) {
                break;
            }
            shift++;
        }
        return result / 8;
    }
}
