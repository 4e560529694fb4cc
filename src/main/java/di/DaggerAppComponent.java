/*
 * The private constructor leaves builder() as the only entry point. The Builder collects the
 * module, and build checks that it was set before passing it to the component's constructor.
 */
package di;

import app.injection2.JoinAppComponent;
import dagger.internal.Preconditions;
import modules.ApplicationModule;

/**
 * Entry to the application's component: builds app.injection2.JoinAppComponent from its one
 * module.
 */
public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // checkNotNull rejects a null module here, at the setter, instead of letting it fail
            // later at build.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public JoinAppComponent build() {
            // Throws IllegalStateException naming ApplicationModule if applicationModule was never
            // set, so no component is built without it.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new JoinAppComponent(applicationModule);
        }
    }
}
