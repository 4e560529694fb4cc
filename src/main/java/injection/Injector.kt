package injection

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.Context
import androidx.fragment.app.Fragment
import app.inject.HasActivityInjector

/**
 * Injects the app's Android components (activities, services, receivers, providers and fragments)
 * through the application's injector: the application is a [HasActivityInjector], whose injector
 * dispatches on the component's class (app.injection2.AppComponentInjector's map).
 */
object Injector {
    @JvmStatic
    fun inject(activity: Activity) = inject(activity, activity.application)

    @JvmStatic
    fun inject(service: Service) = inject(service, service.application)

    @JvmStatic
    fun inject(provider: ContentProvider) = inject(provider, provider.context!!.applicationContext)

    @JvmStatic
    fun inject(fragment: Fragment) = inject(fragment, fragment.requireContext().applicationContext)

    @JvmStatic
    fun inject(receiver: BroadcastReceiver, context: Context) = inject(receiver as Any, context.applicationContext)

    private fun inject(instance: Any, application: Context) {
        val holder = application as? HasActivityInjector
            ?: throw RuntimeException("${application.javaClass.name} does not implement ${HasActivityInjector::class.java.name}")
        val injector = checkNotNull(holder.activityInjector()) { "${holder.javaClass.name}.activityInjector() returned null" }
        injector.inject(instance)
    }
}
