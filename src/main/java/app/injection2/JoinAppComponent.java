package app.injection2;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.LifecycleOwner;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import modules.ApplicationModule;

/**
 * The application's component, built by di.DaggerAppComponent. It holds one provider per binding
 * that the subcomponents and injectors of this package read (appComponent.X / component.X);
 * singletons are wrapped in DoubleCheck. Where the injectors read one binding under two names,
 * both fields hold the same provider.
 *
 * One block per part: each part adds, in its own block, the bindings its classes and injectors
 * read, and creates them in the same block of the constructor (a block may use those of the
 * blocks above it).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class JoinAppComponent {
    public final ApplicationModule applicationModule;

    // ---- part shared ----

    // ---- part start ----
    public Provider<Application> application;
    public Provider<Application> applicationProvider;
    public Provider<Context> context;
    public Provider<Context> contextProvider;
    public Provider<PackageManager> packageManager;
    public Provider<LifecycleOwner> processLifecycleOwner;

    // ---- part data ----

    // ---- part network ----

    // ---- part xmpp ----

    // ---- part account ----

    // ---- part chat ----

    // ---- part people ----

    // ---- part calls ----

    // ---- part cases ----

    // ---- part media ----

    // ---- part viewers ----

    // ---- part background ----

    public JoinAppComponent(ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;

        // ---- part shared ----

        // ---- part start ----
        this.application = applicationModule::provideApplication;
        this.applicationProvider = this.application;
        this.context = applicationModule::provideContext;
        this.contextProvider = this.context;
        this.packageManager = applicationModule::providePackageManager;
        this.processLifecycleOwner = applicationModule::provideProcessLifecycleOwner;

        // ---- part data ----

        // ---- part network ----

        // ---- part xmpp ----

        // ---- part account ----

        // ---- part chat ----

        // ---- part people ----

        // ---- part calls ----

        // ---- part cases ----

        // ---- part media ----

        // ---- part viewers ----

        // ---- part background ----
    }
}
