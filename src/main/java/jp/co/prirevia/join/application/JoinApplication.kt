package jp.co.prirevia.join.application

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.work.Configuration
import app.util3.LocalBroadcaster
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import crash.CrashReporter
import crashlytics.CrashlyticsDataCollection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import di.DaggerAppComponent
import app.inject.HasActivityInjector
import jp.co.prirevia.join.infrastructure.service.file.FileCache
import chat.media.MediaWorkerFactory
import modules.ApplicationModule
import session.SessionHolder
import tasks.CompletionSource
import javax.inject.Inject

/**
 * Main application class.
 */
class JoinApplication : Application(), HasActivityInjector, Configuration.Provider, OnMapsSdkInitializedCallback {
    /**
     * Volatile so the unlocked null check in initDependencies sees the value inject writes from
     * another thread.
     */
    @JvmField
    @Inject
    @Volatile
    var dispatchingInjector: DispatchingAndroidInjector<Any>? = null

    @JvmField
    @Inject
    @Volatile
    var appInitializer: JoinApplicationDependencies? = null

    @Inject
    lateinit var mediaUploadWorkerFactory: MediaWorkerFactory

    /**
     * Runs injection first if needed, so the injector returned is set; later calls return at once.
     */
    override fun activityInjector(): AndroidInjector<Any>? {
        initDependencies()
        return dispatchingInjector
    }

    /**
     * mediaUploadWorkerFactory is set only by inject, so calling this before initDependencies
     * makes lateinit throw.
     */
    override val workManagerConfiguration: Configuration get() {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .setWorkerFactory(mediaUploadWorkerFactory)
            .build()
    }

    fun initDependencies() {
        // Checked twice: outside the lock to skip locking once set, inside so only one thread
        // builds the component.
        if (dispatchingInjector == null) {
            synchronized(this) {
                if (dispatchingInjector == null) {
                    val appComponent = DaggerAppComponent.builder()
                        .applicationModule(ApplicationModule(this))
                        .build()

                    LocalBroadcaster.getOrCreate(this)
                    FileCache.getInstance(this)

                    appComponent.inject(this)

                    // Only the thread that injected gets appInitializer; others get null, so the
                    // block below runs at most once, outside the lock.
                    appInitializer
                } else {
                    null
                }
            }?.run {
                // Create the shared session holder with the application context.
                val appContext = context
                SessionHolder.getInstance(appContext)

                // Register responders with the application state monitor in order to receive notifications
                // when the app enters and leaves the background.
                stateMonitor.addListener(bootstrapper)
                stateMonitor.addListener(accountStore)
                stateMonitor.addListener(logger)

                eventSource.register(syncService)

                // Register notification receivers.
                notificationReceiver.registerInstance(sessionSource)

                application.registerActivityLifecycleCallbacks(lifecycleCallbacks)

                // Initialise the application database.
                preferences.initialiseDatabase()

                // Perform any data and other migrations necessary for this version of the application.
                cacheStore.runMigrations()

                // Once we're done with migrations, open the application database using the active
                // account, if there is one; otherwise make sure no user data is left behind.
                val initSession = cacheStore.initialise()
                // With a session, the account is prepared, migrated and only then synced; without
                // one, stored user data is removed.
                if (initSession != null) {
                    // Make sure the account has a database password salt and open the database with it.
                    cacheStore.databaseManager.initialiseUserAccount(initSession)

                    cacheStore.migrateAccount(initSession)

                    cacheStore.syncScheduler.start()
                } else {
                    cacheStore.clearUserData()
                }

                // Periodically obtain application update information from the back end.
                updateManager.scheduleUpdate()

                networkHandler.registerListener(repositoryHub)
                networkHandler.registerListener(authService)

                // Restore the user session, if there is one.
                sessionEnforcer.restoreSession()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Enable crash data collection as early as possible.
        displayCrashReports()

        // Initialise services and other dependencies for the app.
        initDependencies()

        MapsInitializer.initialize(
            applicationContext,
            MapsInitializer.Renderer.LATEST,
            this
        )
    }

    private fun displayCrashReports() {
        // Enable crash data collection.
        val crashReporter = CrashReporter.getInstance()
        val enabled: Boolean? = true
        val dataCollection: CrashlyticsDataCollection = crashReporter.core.dataCollection
        // The outer lock covers the flag, the stored setting and the deferred result as one
        // update.
        synchronized(dataCollection) {
            if (enabled != null) {
                dataCollection.explicitFlag = false
            }
            dataCollection.enabledValue = enabled ?: run {
                val app = dataCollection.app
                app.checkNotDeleted()
                dataCollection.readManifestFlag(app.applicationContext)
            }
            val editor: SharedPreferences.Editor =
                dataCollection.preferences.edit()
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            // commit writes synchronously, so the setting is stored before the deferred result
            // changes.
            editor.commit()
            synchronized(dataCollection.lock) {
                if (dataCollection.isCollectionEnabled) {
                    // The deferred result is completed once; resultSet keeps it from being
                    // completed again.
                    if (!dataCollection.resultSet) {
                        dataCollection.deferred.complete(null)
                        dataCollection.resultSet = true
                    }
                } else if (dataCollection.resultSet) {
                    // When collection is off after a result was set, a fresh source makes later
                    // waiters wait again.
                    dataCollection.deferred = CompletionSource<Void?>()
                    dataCollection.resultSet = false
                }
            }
        }
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // Nothing to do for either renderer.
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> {}
            MapsInitializer.Renderer.LEGACY -> {}
        }
    }
}
