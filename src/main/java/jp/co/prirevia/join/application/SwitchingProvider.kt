/*
 * A Dagger factory that returns one of two objects, chosen by the constructor that built it. Id 0
 * makes a NotificationManagerInitialiser, and id 1 reads the pending account from an email
 * verification fragment.
 */
package jp.co.prirevia.join.application

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationFragment
import logging.Logger
import verification.EmailVerificationModule
import javax.inject.Provider

class SwitchingProvider : dagger.internal.Factory<Any> {
    val id: Int
    val dependency: Any
    val source: Provider<*>

    constructor(source: Provider<*>, dependency: Provider<*>) {
        id = 0
        this.source = source
        this.dependency = dependency
    }

    constructor(dependency: EmailVerificationModule, source: Provider<*>) {
        id = 1
        this.dependency = dependency
        this.source = source
    }

    override fun get(): Any {
        return when (id) {
            // For id 0, dependency must itself be a Provider that yields a Logger, or the cast
            // fails.
            0 -> NotificationManagerInitialiser(
                source.get() as Context,
                (dependency as Provider<*>).get() as Logger
            )
            else -> {
                // Throws if the fragment has no arguments or the pending_account entry is missing.
                val fragment: Fragment = source.get() as EmailVerificationFragment
                val args = fragment.requireArguments()
                args.getParcelable<Parcelable>("pending_account")!! as PendingAccount
            }
        }
    }
}
