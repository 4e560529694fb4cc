/*
 * Dagger factory that builds a JoinRestPrivateApiClient from an endpoint, a
 * JoinRestPublicApiClient, a JoinApiClient, a Logger and a NetworkMonitor. Each get() reads all
 * five providers and passes their values by position. The order in which the providers are stored
 * must therefore match the client's constructor.
 */
package api.upload;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient;

import app.util3.NetworkMonitor;

import logging.Logger;

import dagger.internal.Factory;

public final class JoinRestPrivateApiClientFactory implements Factory {
    public final Provider<String> endpoint;
    public final Provider<JoinRestPublicApiClient> publicClientProvider;
    public final Provider<JoinApiClient> clientProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<NetworkMonitor> networkMonitorProvider;

    public JoinRestPrivateApiClientFactory(Provider<String> endpoint, Provider<JoinRestPublicApiClient> publicClientProvider, Provider<JoinApiClient> clientProvider, Provider<Logger> loggerProvider, Provider<NetworkMonitor> networkMonitorProvider) {
        this.endpoint = endpoint;
        this.publicClientProvider = publicClientProvider;
        this.clientProvider = clientProvider;
        this.loggerProvider = loggerProvider;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    @Override
    public final Object get() {
        // A new client is made on every call. Any reuse of the public client, the plain client or
        // the monitor depends on how those providers are themselves scoped.
        return new JoinRestPrivateApiClient(this.endpoint.get(), this.publicClientProvider.get(), this.clientProvider.get(), this.loggerProvider.get(), this.networkMonitorProvider.get());
    }
}
