/*
 * Keeps the application context, whatever Context it was given, as one injected singleton.
 */
package app.settings2;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AppContextHolder {
    public final Context context;

    @Inject
    public AppContextHolder(Context context) {
        // Going through getApplicationContext means the singleton never holds on to an Activity or
        // other shorter-lived context.
        this.context = context.getApplicationContext();
    }
}
