/*
 * Builds one of two services from four providers, chosen by the switchingId fixed at construction.
 * Id 0 constructs a UserSessionEnforcer, and every other id, negatives included, constructs a
 * CallApplicationService. Each get() call asks the providers for values again and builds a new
 * instance.
 */
package app.session.factory;

import account.AccountRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer;
import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService;
import jp.co.prirevia.join.presentation.call.utils.CallRoomController;

import logging.Logger;

import xmpp.XmppAccountProvider;

public final class ServiceSwitchFactory implements Factory {
    public final int switchingId;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    /**
     * Providers are stored in argument order as first to fourth; their meaning depends on
     * switchingId, so the caller must pass them in the order the matching branch casts them.
     */
    public ServiceSwitchFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, int switchingId) {
        this.switchingId = switchingId;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    @Override
    public final Object get() {
        switch (this.switchingId) {
            // Id 0 expects the providers in order: AccountRegistry, XmppAccountProvider,
            // JoinRestPrivateApiClient, Logger.
            case 0:
                return new UserSessionEnforcer((AccountRegistry) this.firstProvider.get(), (XmppAccountProvider) this.secondProvider.get(), (JoinRestPrivateApiClient) this.thirdProvider.get(), (Logger) this.fourthProvider.get());
            // The default branch expects a CallRoomController, CallRepository,
            // CallHistoryRepository and Logger, in that order.
            default:
                return new CallApplicationService((CallRoomController) this.firstProvider.get(), (CallRepository) this.secondProvider.get(), (CallHistoryRepository) this.thirdProvider.get(), (Logger) this.fourthProvider.get());
        }
    }
}
