package common.content.xml.serial;

import android.util.Log;

/**
 * What the generated XMPP parsers report when a stanza holds something they don't know: an
 * unknown child, an unexpected value or a parse failure. Each is logged and parsing goes on.
 */
public final class ContentSerialiser {
    private static final String TAG = "xmpp_parser";

    private ContentSerialiser() {
    }

    public static void reportUnknown() { Log.d(TAG, "unknown element skipped"); }
    public static void handleUnknown() { reportUnknown(); }
    public static void handleUnknownElement() { reportUnknown(); }
    public static void skip() { reportUnknown(); }
    public static void skipElement() { reportUnknown(); }
    public static void skipUnknown() { reportUnknown(); }
    public static void reportUnhandled() { reportUnknown(); }
    public static void unsupported() { reportUnknown(); }

    public static void reportUnexpected() { Log.w(TAG, "unexpected value"); }
    public static void handleUnexpected() { reportUnexpected(); }
    public static void logUnexpected() { reportUnexpected(); }

    public static void handleError() { Log.w(TAG, "element could not be parsed"); }
    public static void handle() { handleError(); }
}
