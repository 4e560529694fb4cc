package sharing;

import android.app.Activity;
import android.content.Intent;

import animation.ShareToChatModule;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The intent the share screen was started with (what is being shared), read from the activity when get runs. */
public final class IntentProvider implements Factory<Intent> {

    public final ShareToChatModule module;
    public final Provider activityProvider;

    public IntentProvider(ShareToChatModule module, Provider activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Intent get() {
        return ((Activity) activityProvider.get()).getIntent();
    }
}
