/*
 * Opens one private SharedPreferences file under a fixed XMPP service name and shares it as a
 * singleton; SettingsStore empties it in clearAll().
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class XmppPreferences {
    public final SharedPreferences preferences;

    @Inject
    public XmppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("jp.co.prirevia.xmppservice.service.XmppService__XmppPreferences", 0);
    }
}
