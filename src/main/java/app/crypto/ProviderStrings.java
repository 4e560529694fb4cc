/*
 * Builds string builders from mixed parts and registers an algorithm entry on a configurable
 * provider.
 */
package app.crypto;

public final class ProviderStrings {
	public static StringBuilder buildStringBuilder(String p0, int p1, String p2, int p3, String p4) {
		return new StringBuilder().append(p0).append(p1).append(p2).append(p3).append(p4);
	}

	public static StringBuilder addAlgorithmEntry(StringBuilder sb, String primary, org.bouncycastle.jcajce.provider.config.ConfigurableProvider provider, String name, String suffix) {
		sb.append(primary);
		// The provider receives the complete text of sb, so any text already in sb becomes part of
		// the registered value.
		provider.addAlgorithm(name, sb.toString());
		// The caller gets a new builder that starts with suffix, while sb keeps the appended
		// primary.
		return new StringBuilder().append(suffix);
	}
}
