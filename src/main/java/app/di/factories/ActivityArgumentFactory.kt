/*
 * Supplies one of four unrelated values through a single Factory, chosen by the integer kind: the
 * TokenGenerator from provider passed through unchanged, the case id from an EvmeRiaActivity
 * intent, a GroupActivity's case action, or a new InvitationInteractor. The three-argument
 * constructor takes kind from the caller, while the two-provider constructor always sets kind to
 * 3. In kinds 0 to 2, dependency holds a module that is only null-checked and provider yields the
 * input. Nothing is cached, so each get() call reads its providers again.
 */
package app.di.factories

import account.update.TokenGenerator
import casemodule.ClinicalCaseModule
import groupmodule.GroupModule
import dagger.internal.Factory
import invitationinteractor.InvitationInteractor
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity
import jp.co.prirevia.join.presentation.group.info.CaseAction
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import modules.ApplicationModule as AppModule
import app.usecase.factory.GroupDetailUseCase

class ActivityArgumentFactory : Factory<Any> {

    // Selects which binding get() provides
    @JvmField val kind: Int
    /**
     * Holds a module for kinds 0 to 2 but a Provider for kind 3; get() casts it to whatever the
     * chosen branch expects, so a mismatch throws ClassCastException.
     */
    @JvmField val dependency: Any
    @JvmField val provider: Provider<*>

    constructor(dependency: Any, provider: Provider<*>, kind: Int) {
        this.kind = kind
        this.dependency = dependency
        this.provider = provider
    }

    constructor(provider: Provider<*>, dependency: Provider<*>) {
        kind = 3
        this.provider = provider
        this.dependency = dependency
    }

    /**
     * Any kind other than 0, 1 or 2 falls into the else branch, not only 3.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as AppModule
            val passwordGenerator = provider.get() as TokenGenerator
            Objects.requireNonNull(module)
            passwordGenerator
        }
        1 -> {
            val module = dependency as ClinicalCaseModule
            val activity = provider.get() as EvmeRiaActivity
            Objects.requireNonNull(module)
            // Throws when the intent has no "case_id" string extra.
            activity.intent.getStringExtra("case_id")!!
        }
        2 -> {
            val module = dependency as GroupModule
            val activity = provider.get() as GroupActivity
            Objects.requireNonNull(module)
            // A null case action from the activity falls back to DETAILS.
            activity.getCaseAction() ?: CaseAction.DETAILS
        }
        else -> {
            val getInvitationsUseCase = provider.get() as GetInvitationsUseCase
            val groupDetailUseCase = (dependency as Provider<*>).get() as GroupDetailUseCase
            InvitationInteractor(getInvitationsUseCase, groupDetailUseCase)
        }
    }
}
