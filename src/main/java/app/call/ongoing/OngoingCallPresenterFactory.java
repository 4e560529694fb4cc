/*
 * Dagger factory that builds a CallViewModelFactory for an ongoing call. It combines per-call
 * values with shared services. The per-call values are the media type, call status, participant id
 * list, call id, user id and participant limit. The shared services are the call repository, call
 * application service, user session service, UI message factory and logger. Every get() reads all
 * eleven providers and passes their values by position, so the field order must line up with the
 * CallViewModelFactory constructor.
 */
package app.call.ongoing;

import java.util.List;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;
import jp.co.prirevia.join.domain.model.call.JoinCallStatus;
import jp.co.prirevia.join.domain.model.call.RtcMediaType;
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;
import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService;

import app.messages.UiMessageFactory;

import logging.Logger;

import dagger.internal.Factory;

public final class OngoingCallPresenterFactory implements Factory {
    public final Provider<RtcMediaType> rtcMediaType;
    public final Provider<JoinCallStatus> callStatus;
    public final Provider<List<String>> participants;
    public final Provider<String> callId;
    public final Provider<String> userId;
    /**
     * Comes from the graph as a boxed Integer. get() unboxes it with intValue(), so a null value
     * throws NullPointerException.
     */
    public final Provider<Integer> maxParticipants;
    public final Provider<CallRepository> callRepository;
    public final Provider<CallApplicationService> callService;
    public final Provider<UserSessionApplicationService> userSessionService;
    public final Provider<UiMessageFactory> messageBuilder;
    public final Provider<Logger> logger;

    public OngoingCallPresenterFactory(Provider<RtcMediaType> rtcMediaType, Provider<JoinCallStatus> callStatus, Provider<List<String>> participants, Provider<String> callId, Provider<String> userId, Provider<Integer> maxParticipants, Provider<CallRepository> callRepository, Provider<CallApplicationService> callService, Provider<UserSessionApplicationService> userSessionService, Provider<UiMessageFactory> messageBuilder, Provider<Logger> logger) {
        this.rtcMediaType = rtcMediaType;
        this.callStatus = callStatus;
        this.participants = participants;
        this.callId = callId;
        this.userId = userId;
        this.maxParticipants = maxParticipants;
        this.callRepository = callRepository;
        this.callService = callService;
        this.userSessionService = userSessionService;
        this.messageBuilder = messageBuilder;
        this.logger = logger;
    }

    @Override
    public final Object get() {
        // Nothing is cached. Each call yields a new CallViewModelFactory built from the providers'
        // current values.
        return new CallViewModelFactory(this.rtcMediaType.get(), this.callStatus.get(), this.participants.get(), this.callId.get(), this.userId.get(), this.maxParticipants.get().intValue(), this.callRepository.get(), this.callService.get(), this.userSessionService.get(), this.messageBuilder.get(), this.logger.get());
    }
}
