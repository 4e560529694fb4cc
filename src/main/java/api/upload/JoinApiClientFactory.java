/*
 * Dagger factory that builds a JoinApiClient on each get() call from an endpoint string, an API
 * key string and a NetworkMonitor, each taken from its provider at that moment.
 */
package api.upload;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient;

import app.util3.NetworkMonitor;

import dagger.internal.Factory;

public final class JoinApiClientFactory implements Factory {
    public final Provider<String> endpoint;
    public final Provider<String> apiKey;
    public final Provider<NetworkMonitor> networkMonitorProvider;

    public JoinApiClientFactory(Provider<String> endpoint, Provider<String> apiKey, Provider<NetworkMonitor> networkMonitorProvider) {
        this.endpoint = endpoint;
        this.apiKey = apiKey;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in constructor order and nothing is cached here, so two calls return
        // two separate clients.
        return new JoinApiClient(this.endpoint.get(), this.apiKey.get(), this.networkMonitorProvider.get());
    }
}
