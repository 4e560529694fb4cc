package text;

/** Starts a builder with the given pieces one after another, as the generated XML writers do. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static StringBuilder join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb;
    }

    public static StringBuilder open(String... parts) { return join(parts); }
    public static StringBuilder concat(String... parts) { return join(parts); }
    public static StringBuilder create(String... parts) { return join(parts); }
    public static StringBuilder start(String... parts) { return join(parts); }
}
