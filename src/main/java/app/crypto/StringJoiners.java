/*
 * Joins strings with ints or with an exception's string form.
 */
package app.crypto;

import java.io.IOException;

public final class StringJoiners {
	public static String concatIntPair(String prefix, int first, String middle, int second) {
		return prefix + first + middle + second;
	}

	public static String formatWithException(String prefix, IOException exception) {
		// String concatenation renders the exception through its toString.
		return prefix + exception;
	}
}
