/*
 * Shortens stack traces by collapsing repeated blocks of frames, such as recursion, keeping at
 * most ten consecutive copies of each block. The shared INSTANCE also supplies settings defaults
 * as a flag value and creates empty insertion-ordered sets.
 */
package animation.factory;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import factories.ObjectFactory;
import settings.Settings2;
import trace.StackTraceFilter;

public final class StackTraceCompressor implements ValueSupplier, StackTraceFilter, ObjectFactory {
    public static final StackTraceCompressor INSTANCE = new StackTraceCompressor();

    @Override
    public StackTraceElement[] filter(StackTraceElement[] elements) {
        // Maps each frame to the last index where it was seen, so a frame seen before is tested as
        // the start of a block repeating the frames from that index.
        HashMap<StackTraceElement, Integer> lastIndex = new HashMap<StackTraceElement, Integer>();
        StackTraceElement[] compressed = new StackTraceElement[elements.length];
        int count = 0;
        int repeats = 1;
        int next;
        for (int index = 0; index < elements.length; index = next + 1) {
            StackTraceElement element = elements[index];
            Integer previous = lastIndex.get(element);
            // a block repeats when the frames since its last occurrence follow again
            boolean repeated = false;
            if (previous != null) {
                int start = previous;
                int length = index - start;
                // A block counts as repeated only if at least its full length of frames remains
                // from the current index.
                if (index + length <= elements.length) {
                    repeated = true;
                    for (int offset = 0; offset < length; offset++) {
                        if (!elements[start + offset].equals(elements[index + offset])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            if (repeated) {
                int length = index - previous;
                // repeats counts the copies of the block kept so far, and a new copy is kept only
                // while it is below 10. For example, AB repeated 12 times keeps 20 of 24 frames.
                // Skipped copies still move the index past the block.
                if (repeats < 10) {
                    System.arraycopy(elements, index, compressed, count, length);
                    count += length;
                    repeats++;
                }
                next = index + length - 1;
            } else {
                compressed[count] = elements[index];
                count++;
                repeats = 1;
                next = index;
            }
            lastIndex.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(compressed, 0, result, 0, count);
        // When nothing was dropped, the input array itself is returned instead of the copy.
        if (count < elements.length) {
            return result;
        }
        return elements;
    }

    @Override
    public Object get() {
        List flags = ConfigConstants.FLAGS;
        return ((Settings2) com.google.android.gms.internal.measurement.s0_2.b.zza()).readDefaults();
    }

    @Override
    public Object create() {
        return new LinkedHashSet();
    }
}
