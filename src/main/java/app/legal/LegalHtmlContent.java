/*
 * Pairs loaded HTML text with a fixed asset base URL, the UTF-8 encoding and the text/html MIME
 * type.
 */
package app.legal;

public final class LegalHtmlContent {
    public final String baseUrl = "file:///android_asset";

    public final String data;

    public final String encoding = "UTF-8";

    public final String mimeType = "text/html";

    public LegalHtmlContent(String data) {
        this.data = data;
    }
}
