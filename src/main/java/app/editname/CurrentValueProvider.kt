/*
 * Supplies the fragment's "current_value" argument for injection under that name; it is null when
 * the key is absent.
 */
package app.editname

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class CurrentValueProvider {
    @Named("current_value") @Provides
    fun provide(fragment: EditUserInfoDialogFragment): String? = fragment.requireArguments().getString("current_value")
}
