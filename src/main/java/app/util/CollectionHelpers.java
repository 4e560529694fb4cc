/*
 * Small helpers that add to lists, put lists into maps and append parts to a builder.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class CollectionHelpers {
	public static ArrayList addAndCreateList(ArrayList list, String element, int key, HashMap op, ArrayList captureCandidateList, int captureCandidateListSize) {
		list.add(element);
		// This replaces any list already stored under the key.
		op.put(key, captureCandidateList);
		// The new list is empty and only has the given initial capacity.
		return new ArrayList(captureCandidateListSize);
	}

	public static ArrayList createListInMap(LinkedHashMap map, Object key) {
		ArrayList list = new ArrayList();
		map.put(key, list);
		return list;
	}

	public static void appendAll(StringBuilder sb, String part1, String part2, boolean part3, String part4) {
		sb.append(part1);
		sb.append(part2);
		// A boolean is appended as the text true or false.
		sb.append(part3);
		sb.append(part4);
	}
}
