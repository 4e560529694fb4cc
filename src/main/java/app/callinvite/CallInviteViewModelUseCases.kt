/*
 * Groups the four dependencies that CallInviteViewModel gets through its factory into one
 * injectable value.
 */
package app.callinvite

import app.domain.provider.UserByPhoneFetcher
import app.domain.provider.UserTokenProvider
import app.inject.core.GetContactsUseCase
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase

/**
 * As a data class it gets value-based equals, hashCode and copy over these four fields.
 */
data class CallInviteViewModelUseCases @Inject constructor(val getUserById: UserByPhoneFetcher,
                                                           val getLocalUserJid: UserTokenProvider,
                                                           val getContacts: GetContactsUseCase,
                                                           val getGroupMembers: FetchGroupMembersUseCase)
