/*
 * Int range, list and field-element arithmetic helpers.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.ranges.IntRange;

import org.bouncycastle.math.ec.ECFieldElement;

public final class RangeMath {
	public static int addToEndInclusive(IntRange range, int value) {
		// Plain int addition, so it wraps on overflow.
		return range.getEndInclusive().intValue() + value;
	}

	public static ArrayList putAndCreateList(int key, HashMap map, ArrayList list, int size, String item) {
		map.put(key, list);
		// The new list holds only item.
		ArrayList al = new ArrayList(size);
		al.add(item);
		return al;
	}

	public static ECFieldElement squareAndAdd(ECFieldElement f, ECFieldElement b, ECFieldElement x) {
		// Computes f squared plus b plus x in the element's own field arithmetic.
		return f.square().add(b).add(x);
	}
}
