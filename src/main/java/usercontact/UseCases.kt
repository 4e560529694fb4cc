package usercontact

import app.domain.provider.ContactLookup
import app.inject.core.ContactListUseCase
import app.domain.provider.UserAuthHolder
import app.domain.provider.UserLoginHolder
import app.domain.provider.UserPreferencesHolder
import jp.co.prirevia.join.domain.usecase.user.BlockUserUseCase

/**
 * The use cases of the user screen (UserViewModel), in the order its injector hands them in.
 */
class UseCases(
    val userPreferences: UserPreferencesHolder,
    val userAuth: UserAuthHolder,
    val contactLookup: ContactLookup,
    val contactList: ContactListUseCase,
    val blockUserUseCase: BlockUserUseCase,
    val userLogin: UserLoginHolder,
)
