package app.injection2;

import casemodule.CaseCreationModule;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.evmeria.creation.CaseCreationActivity;

public final class CaseCreationSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;

    public CaseCreationSubcomponentFactory(JoinAppComponent component, AppComponentInjector injectorFactory) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
    }

    /**
     * Null or non-CaseCreationActivity arguments are rejected. Each call builds a new injector
     * with a fresh CaseCreationModule and the activity itself.
     */
    @Override
    public final AndroidInjector create(Object instance) {
        CaseCreationActivity seed = (CaseCreationActivity) instance;
        Objects.requireNonNull(seed);
        return new CaseCreationInjectorFactory(component, guideInjectorFactory, new CaseCreationModule(), seed);
    }
}
