/*
 * Creates the group-links activity's injector after casting the seed to GroupLinksActivity and
 * rejecting null.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;
import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity;

public final class GroupLinksSubcomponentFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityModule;

    public GroupLinksSubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object seed) {

        GroupLinksActivity self = (GroupLinksActivity) seed;

        Objects.requireNonNull(self);

        // Each call gets a new GroupLinksModule, together with the shared component, the activity
        // module and the activity itself.
        return new GroupLinksInjector(appComponent, activityModule, new app.group.links.GroupLinksModule(), self);
    }
}
