/*
 * Stand-in for the maker's XMPP server (part of stubs/server/stubs/xmpp): one XML element of a
 * stream, with a small reader for the stream's XML and a writer back to text.
 */
package stubs.xmpp;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one XML element as a tree of name, namespace, ordered attributes, child elements and text,
 * which StreamReader builds from a character stream one top-level stanza at a time and toXml
 * writes back, leaving out xmlns wherever it equals the parent's (jabber:client at the top).
 */
public final class XmlNode {
    public final String name;
    public String ns;
    public final Map<String, String> attrs = new LinkedHashMap<>();
    public final List<XmlNode> children = new ArrayList<>();
    public final StringBuilder text = new StringBuilder();

    public XmlNode(String name, String ns) {
        this.name = name;
        this.ns = ns;
    }

    public String attr(String key) {
        return attrs.get(key);
    }

    public XmlNode attr(String key, String value) {
        if (value == null) attrs.remove(key); else attrs.put(key, value);
        return this;
    }

    public XmlNode child(String childName) {
        for (XmlNode c : children) if (c.name.equals(childName)) return c;
        return null;
    }

    public XmlNode child(String childName, String childNs) {
        for (XmlNode c : children) if (c.name.equals(childName) && childNs.equals(c.ns)) return c;
        return null;
    }

    public XmlNode add(XmlNode c) {
        children.add(c);
        return c;
    }

    public XmlNode add(String childName, String childText) {
        XmlNode c = new XmlNode(childName, null);
        c.text.append(childText);
        children.add(c);
        return c;
    }

    public String text() {
        return text.toString();
    }

    public XmlNode copy() {
        XmlNode n = new XmlNode(name, ns);
        n.attrs.putAll(attrs);
        n.text.append(text);
        for (XmlNode c : children) n.children.add(c.copy());
        return n;
    }

    /** Writes the element; the namespace is written where it differs from the parent's. */
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        write(sb, "jabber:client");
        return sb.toString();
    }

    private void write(StringBuilder sb, String parentNs) {
        sb.append('<').append(name);
        if (ns != null && !ns.equals(parentNs)) sb.append(" xmlns='").append(escape(ns)).append('\'');
        for (Map.Entry<String, String> a : attrs.entrySet()) {
            sb.append(' ').append(a.getKey()).append("='").append(escape(a.getValue())).append('\'');
        }
        if (children.isEmpty() && text.length() == 0) {
            sb.append("/>");
            return;
        }
        sb.append('>').append(escape(text.toString()));
        for (XmlNode c : children) c.write(sb, ns == null ? parentNs : ns);
        sb.append("</").append(name).append('>');
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    /**
     * Reads a stream's XML one tag at a time: {@link #nextStreamStart()} for the stream header and
     * {@link #nextStanza()} for each top-level element. Good for the plain XML that XMPP sends
     * (no comments, CDATA or DTDs).
     */
    public static final class StreamReader {
        private final Reader in;
        private int peeked = -2;
        private String streamNs = "jabber:client";

        public StreamReader(Reader in) {
            this.in = in;
        }

        private int read() throws IOException {
            if (peeked != -2) {
                int c = peeked;
                peeked = -2;
                return c;
            }
            return in.read();
        }

        private int peek() throws IOException {
            if (peeked == -2) peeked = in.read();
            return peeked;
        }

        /** A tag: name, attributes, and whether it is an end tag or closes itself. */
        private static final class Tag {
            String name;
            boolean end;
            boolean selfClosing;
            final Map<String, String> attrs = new LinkedHashMap<>();
        }

        private Tag readTag(StringBuilder textOut) throws IOException {
            while (true) {
                int c = read();
                if (c < 0) return null;
                if (c != '<') {
                    if (textOut != null) textOut.append((char) c);
                    continue;
                }
                int n = peek();
                if (n == '?' || n == '!') {
                    while ((c = read()) >= 0 && c != '>') { }
                    continue;
                }
                Tag tag = new Tag();
                if (n == '/') {
                    read();
                    tag.end = true;
                }
                StringBuilder sb = new StringBuilder();
                char quote = 0;
                while ((c = read()) >= 0) {
                    if (quote != 0) {
                        if (c == quote) quote = 0;
                        sb.append((char) c);
                    } else if (c == '\'' || c == '"') {
                        quote = (char) c;
                        sb.append((char) c);
                    } else if (c == '>') {
                        break;
                    } else {
                        sb.append((char) c);
                    }
                }
                if (c < 0) return null;
                String body = sb.toString().trim();
                if (body.endsWith("/")) {
                    tag.selfClosing = true;
                    body = body.substring(0, body.length() - 1).trim();
                }
                int i = 0;
                while (i < body.length() && !Character.isWhitespace(body.charAt(i))) i++;
                tag.name = body.substring(0, i);
                while (i < body.length()) {
                    while (i < body.length() && Character.isWhitespace(body.charAt(i))) i++;
                    int eq = body.indexOf('=', i);
                    if (eq < 0) break;
                    String key = body.substring(i, eq).trim();
                    int q = eq + 1;
                    while (Character.isWhitespace(body.charAt(q))) q++;
                    char qc = body.charAt(q);
                    int close = body.indexOf(qc, q + 1);
                    tag.attrs.put(key, unescape(body.substring(q + 1, close)));
                    i = close + 1;
                }
                return tag;
            }
        }

        /** Skips to the stream header; returns its attributes, or null at the end of input. */
        public Map<String, String> nextStreamStart() throws IOException {
            while (true) {
                Tag t = readTag(null);
                if (t == null) return null;
                if (!t.end && t.name.endsWith("stream")) {
                    if (t.attrs.containsKey("xmlns")) streamNs = t.attrs.get("xmlns");
                    return t.attrs;
                }
            }
        }

        /** The next top-level element, or null when the stream ends (end tag or end of input). */
        public XmlNode nextStanza() throws IOException {
            Tag t = readTag(null);
            if (t == null || t.end) return null;
            if (t.name.endsWith(":stream")) return nextStanza();
            return readElement(t, streamNs);
        }

        private XmlNode readElement(Tag t, String parentNs) throws IOException {
            String name = t.name;
            String ns = t.attrs.remove("xmlns");
            // Unlike XML namespaces, the prefix is simply cut off and xmlns:prefix declarations
            // are dropped, so a prefixed element such as stream:features takes its own xmlns or
            // its parent's namespace rather than the one its prefix declares.
            if (name.indexOf(':') >= 0) name = name.substring(name.indexOf(':') + 1);
            XmlNode node = new XmlNode(name, ns != null ? ns : parentNs);
            for (Map.Entry<String, String> a : t.attrs.entrySet()) {
                if (!a.getKey().startsWith("xmlns:")) node.attrs.put(a.getKey(), a.getValue());
            }
            if (t.selfClosing) return node;
            while (true) {
                StringBuilder text = new StringBuilder();
                Tag c = readTag(text);
                node.text.append(unescape(text.toString()));
                if (c == null || c.end) {
                    String s = node.text.toString();
                    // Unlike a standard XML parser, which keeps whitespace-only text, this reader
                    // empties it, so an element that holds only children and indentation gets
                    // empty text.
                    if (s.trim().isEmpty()) node.text.setLength(0);
                    return node;
                }
                node.children.add(readElement(c, node.ns));
            }
        }

        private static String unescape(String s) {
            if (s.indexOf('&') < 0) return s;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                int semi = c == '&' ? s.indexOf(';', i) : -1;
                if (semi < 0) {
                    sb.append(c);
                    continue;
                }
                String ent = s.substring(i + 1, semi);
                switch (ent) {
                    case "amp": sb.append('&'); break;
                    case "lt": sb.append('<'); break;
                    case "gt": sb.append('>'); break;
                    case "apos": sb.append('\''); break;
                    case "quot": sb.append('"'); break;
                    default:
                        if (ent.startsWith("#x")) sb.appendCodePoint(Integer.parseInt(ent.substring(2), 16));
                        else if (ent.startsWith("#")) sb.appendCodePoint(Integer.parseInt(ent.substring(1)));
                        else sb.append('&').append(ent).append(';');
                }
                i = semi;
            }
            return sb.toString();
        }
    }
}
