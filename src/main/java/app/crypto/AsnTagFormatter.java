/*
 * Joins five string and int parts into one string, and appends an ASN.1 tagged object's tag number
 * to a builder.
 */
package app.crypto;

import org.bouncycastle.asn1.ASN1TaggedObject;

public final class AsnTagFormatter {
	public static String concatFive(String p0, int p1, String p2, int p3, String p4) {
		return p0 + p1 + p2 + p3 + p4;
	}

	public static String appendTagNo(ASN1TaggedObject obj, StringBuilder sb) {
		sb.append(obj.getTagNo());
		// Returns the builder's whole contents, including any text already in it before the tag
		// number.
		return sb.toString();
	}
}
