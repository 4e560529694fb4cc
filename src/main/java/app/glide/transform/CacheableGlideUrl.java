package app.glide.transform;

public final class CacheableGlideUrl extends com.bumptech.glide.load.model.GlideUrl {
    public CacheableGlideUrl(String str) {
        super(str);
    }

    // The cache key is the URL without its query string.
    @Override // GlideUrl
    public final String getCacheKey() {
        String url = toStringUrl();
        // Cuts at the last '?': "img/a.png?t=1" becomes "img/a.png".
        return url.contains("?") ? url.substring(0, url.lastIndexOf("?")) : url;
    }
}
