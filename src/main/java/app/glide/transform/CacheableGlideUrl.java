package app.glide.transform;

public final class CacheableGlideUrl extends a8.f_2 {
    public CacheableGlideUrl(String str) {
        super(str);
    }

    // The cache key is the URL without its query string.
    @Override // a8.f_2
    public final String c() {
        String url = d();
        // Cuts at the last '?': "img/a.png?t=1" becomes "img/a.png".
        return url.contains("?") ? url.substring(0, url.lastIndexOf("?")) : url;
    }
}
