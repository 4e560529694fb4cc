/*
 * Singleton wrapper that resolves Android string resource ids through the injected Context.
 */
package app.bootstrap;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class StringResourceProvider {
    public final Context context;

    @Inject
    public StringResourceProvider(Context context){
        this.context = context;
    }

    public final String getString(int resId){
        // An unknown id makes Context.getString throw Resources.NotFoundException.
        return this.context.getString(resId);
    }
}
