package app.authentication;

import app.module.ActivityModule;

/** The sign-in host's module (AuthenticationActivity's subcomponent). */
public final class AuthenticationModule extends ActivityModule {
}
