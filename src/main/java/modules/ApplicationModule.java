package modules;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Locale;

import javax.inject.Named;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;
import jp.co.prirevia.join.R;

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

    /** The process lifecycle (started by androidx.startup's InitializationProvider). */
    @Provides
    public LifecycleOwner provideProcessLifecycleOwner() {
        return ProcessLifecycleOwner.get();
    }

    /** The config server's URL: the setting join_server_url. */
    @Provides
    @Named("joinServer")
    public String provideJoinServer() {
        return application.getString(R.string.join_server_url);
    }

    @Provides
    public AccountManager provideAccountManager() {
        return AccountManager.get(application);
    }

    /** The type of the app's accounts: the setting account_manager_type. */
    @Provides
    @Named("frameworkAccountManagerAccountType")
    public String provideAccountType() {
        return application.getString(R.string.account_manager_type);
    }

    @Provides
    public FirebaseAnalytics provideFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(application);
    }

    /** The language the config server answers in: the device's. */
    @Provides
    @Named("appConfigurationLanguage")
    public String provideAppConfigurationLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
