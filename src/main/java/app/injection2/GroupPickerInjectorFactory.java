/*
 * Factory that, given a GroupPickerDialogFragment, returns a new GroupPickerMembersInjector bound
 * to the app component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.group.picker.GroupPickerDialogFragment;

public final class GroupPickerInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;

    public GroupPickerInjectorFactory(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // The cast rejects any other type and requireNonNull rejects null; the dialog fragment is
        // not passed to the injector.
        Objects.requireNonNull((GroupPickerDialogFragment) o);
        return new GroupPickerMembersInjector(appComponent);
    }
}
