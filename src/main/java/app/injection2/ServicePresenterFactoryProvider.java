package app.injection2;

import javax.inject.Provider;

public final class ServicePresenterFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityModule;

    public ServicePresenterFactoryProvider(AppComponentInjector activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        // There is no caching, so every get() builds a new factory.
        return new ExamPatientListInjectorFactory(activityModule.component, activityModule.self);
    }
}
