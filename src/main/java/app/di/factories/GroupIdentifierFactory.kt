/*
 * Yields either an EventBusAdapter around the held EventBusHolder (kind 0) or, for any other kind,
 * the group identifier string from the GroupActivity's intent. dependency must be the module type
 * that the chosen branch casts to.
 */
package app.di.factories

import app.util3.EventBusHolder
import eventbus.EventBusAdapter
import groupmodule.GroupModule
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import modules.ApplicationModule as AppModule

class GroupIdentifierFactory(
        // Selects which binding get() provides
        @JvmField val dependency: Any,
        @JvmField val provider: Provider<*>,
        @JvmField val kind: Int): Factory<Any> {

    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as AppModule
            val eventBus = provider.get() as EventBusHolder
            Objects.requireNonNull(module)
            EventBusAdapter(eventBus)
        }
        else -> {
            val module = dependency as GroupModule
            val activity = provider.get() as GroupActivity
            Objects.requireNonNull(module)
            // Both a null intent and a missing "group_identifier" extra throw here.
            activity.intent!!.getStringExtra("group_identifier")!!
        }
    }
}
