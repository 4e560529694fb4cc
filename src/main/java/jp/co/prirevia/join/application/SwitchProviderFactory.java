/*
 * One factory class serves several bindings: the index chosen at construction picks which object
 * get() builds, and source is cast to the provider type that case expects.
 */
package jp.co.prirevia.join.application;

import java.util.Objects;

import javax.inject.Provider;

import app.data.api.NoticeRepository;
import app.persistence.DatabaseManager;
import app.xmpp2.XmppServiceConnector;
import contact.data.ContactSource;

public final class SwitchProviderFactory implements dagger.internal.Factory {

    public final Object source;
    public final int index;

    public SwitchProviderFactory(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    // The index selects which binding this factory creates.
    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new XmppStateListener(((Provider<XmppServiceConnector>) source).get());
            case 1:
                return new ContactSource(((Provider<NoticeRepository>) source).get());
        }

        // Any index other than 0 or 1 reaches here: source must be non-null and castable to n_2,
        // or the cast or requireNonNull throws, and the shared DatabaseManager.INSTANCE is
        // returned.
        Objects.requireNonNull((com.google.common.collect.n_2) source);
        return DatabaseManager.INSTANCE;
    }
}
