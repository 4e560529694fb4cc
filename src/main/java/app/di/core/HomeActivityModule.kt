package app.di.core

/**
 * The Dagger module of HomeActivity's injector (HomeActivityInjectorFactory makes one per activity).
 * Its one binding, the page home opens on, is made by app.di.home.InitialPageProvider from the
 * activity's intent.
 */
class HomeActivityModule
