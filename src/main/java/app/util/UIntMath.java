/*
 * Unsigned int, path and provider-registration helpers.
 */
package app.util;

import java.io.File;

import kotlin.UInt;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class UIntMath {
	public static int addUInt(UInt value, int offset) {
		// The addition wraps modulo 2^32, as unsigned arithmetic does. For example, 0xFFFFFFFF
		// plus 1 gives 0.
		return UInt.constructor_impl(value.unbox_impl() + offset);
	}

	public static String concatPath(String p0, File f) {
		// The File is rendered through its toString.
		return p0 + f;
	}

	public static StringBuilder appendAlgorithm(ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid, String param, String prefix) {
		provider.addAlgorithm(key, oid, param);
		// The returned builder holds only prefix.
		return new StringBuilder().append(prefix);
	}
}
