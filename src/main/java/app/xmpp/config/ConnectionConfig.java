package app.xmpp.config;

/** Where and how an account connects to its XMPP server, read from the account's stored data. */
public final class ConnectionConfig {
    public final String host;
    public final int port;
    public final String domain;
    public final String platform;
    public final boolean ssl;
    public final Integer region;
    public final boolean debug;

    public ConnectionConfig(String host, int port, String domain, String platform, boolean ssl, Integer region, boolean debug) {
        this.host = host;
        this.port = port;
        this.domain = domain;
        this.platform = platform;
        this.ssl = ssl;
        this.region = region;
        this.debug = debug;
    }

    public String getHost() {
        return host;
    }
}
