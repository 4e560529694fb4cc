package app.bootstrap;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import tb.c_2;

@Singleton
public final class DisplayInfoProvider {
    public final Context context;
    public DisplayInfo cachedInfo;

    @Inject
    public DisplayInfoProvider(Context context){
        this.context = context;
    }

    public final DisplayInfo getDisplayInfo(){
        // Computed on the first call, then the same instance is returned on every later call.
        if(cachedInfo == null){
            Object playServicesHelper = c_2.c;
            cachedInfo = new DisplayInfo(c_2.d.d(context));
        }
        return cachedInfo;
    }
}
