/*
 * Creates an ExamDateResultFragmentInjector per fragment with a fresh ConfigProvider; the injector
 * is given the component but not the parent.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.config.ConfigProvider;
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment;

public final class ExamDateResultFragmentInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public ExamDateResultFragmentInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // Null throws NullPointerException here; a non-ExamDateResultFragment throws
        // ClassCastException in the cast below.
        Objects.requireNonNull(fragment);
        return new ExamDateResultFragmentInjector(this.component, new ConfigProvider(), (ExamDateResultFragment) fragment);
    }
}
