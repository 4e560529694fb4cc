package app.di.factories

import android.content.Context
import java.util.Locale

/**
 * The app's Dagger module of plain values, as the generated factories take it (LocaleSwitchFactory,
 * StringSwitchFactory, SwitchProviderFactory, RepositoryFactory); its other bindings are built by
 * the factories themselves.
 */
class Module {
    /** The locale the app's resources are shown in. */
    fun provideLocale(context: Context): Locale = context.resources.configuration.locales[0]
}
