package modules;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import dagger.Module;
import dagger.Provides;

/**
 * The application-wide bindings that only the running Application can give: itself, its context,
 * its package manager and the process lifecycle.
 */
@Module
public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    @Provides
    public Context provideContext() {
        return application.getApplicationContext();
    }

    @Provides
    public PackageManager providePackageManager() {
        return application.getPackageManager();
    }

    @Provides
    public LifecycleOwner provideProcessLifecycleOwner() {
        return ProcessLifecycleOwner.get();
    }
}
