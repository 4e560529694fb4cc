/*
 * Builds either an XmppCaseService over the XMPP service connector (kind 0) or the group id read
 * from the CaseCreationActivity's intent (any other kind), choosing by the kind passed to the
 * constructor. Nothing is cached between get() calls.
 */
package app.di.factories

import casemodule.CaseCreationModule
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.evmeria.creation.CaseCreationActivity
import modules.ApplicationModule as AppModule
import app.xmpp2.XmppServiceConnector
import app.cases3.CaseFetcher as XmppCaseService

class CaseCreationFactory(
        // Selects which binding get() provides
        @JvmField val dependency: Any,
        @JvmField val provider: Provider<*>,
        @JvmField val kind: Int): Factory<Any> {

    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as AppModule
            val xmppClient = provider.get() as XmppServiceConnector
            Objects.requireNonNull(module)
            XmppCaseService(xmppClient)
        }
        else -> {
            val module = dependency as CaseCreationModule
            val activity = provider.get() as CaseCreationActivity
            Objects.requireNonNull(module)
            // Throws NullPointerException when the intent lacks a "group_id" extra.
            activity.intent.getStringExtra("group_id")!!
        }
    }
}
