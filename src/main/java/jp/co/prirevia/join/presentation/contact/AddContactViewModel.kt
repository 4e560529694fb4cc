/*
 * Drives an add-contact screen. Each change to the bound search text recomputes searchEnabled.
 * search() queries users with the raw text and, when it parses, its E.164 phone form, puts sorted
 * results in searchResults, and sets isError and errorMessageRes, from which updateState derives
 * the message flags. addUserAsContact hands the chosen user to AddUserAsContactBlock, which
 * reports back through the LiveEvent fields.
 */
package jp.co.prirevia.join.presentation.contact

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.ui.util.observeProperty
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.contact.presentation.UserNameComparator
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.messages.ErrorPresenter
import app.messages.LiveEvent
import app.messages.PresentationComponentFactory
import app.bootstrap.StringResourceProvider
import result.Result2 as Result
import result.hasData
import app.domain.provider.ContactLookup
import app.domain.provider.PhoneNumberValidator
import user.User
import livedata.CoroutineJob
import java.util.Locale

/**
 * Handles searching users and adding a contact with a user id.
 */
class AddContactViewModel(
    private val searchUsersUseCase: PhoneNumberValidator,
    private val userSearchComparator: UserNameComparator,
    internal val addUserAsContactUseCase: ContactLookup,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : LegacyBaseViewModel(
    resourceManager,
    errorPresenter,
    presentationComponentFactory
) {

    /**
     * A cached non-blank check of searchText, kept current by the observer registered in
     * onStarted.
     */
    private var hasSearchText = false

    val noErrorMessage = ObservableBoolean(false)
    /**
     * True only while the text is non-blank and no search is running, so a second search() call
     * made mid-search returns false.
     */
    val searchEnabled = ObservableBoolean(false)
    val errorMessageRes = ObservableField<Int?>()
    val showErrorMessage = ObservableBoolean(false)
    val hasErrorMessage = ObservableBoolean(false)
    val isSearching = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val searchText = ObservableField<String?>()
    // the binding's search container and search button (AddContactBinding): always shown
    val searchVisible = ObservableBoolean(true)
    val submitVisible = ObservableBoolean(true)
    val contactAddedEvent = LiveEvent<String>()
    val clearSearchEvent = LiveEvent<Unit>()
    val errorEvent = LiveEvent<Int>()

    private val coroutineJob = CoroutineJob()

    val searchResults = MutableLiveData<List<User>>()

    override fun onStarted() {
        // Any change to searchText, including one back to null, recomputes hasSearchText and then
        // searchEnabled.
        observeProperty(searchText) { _, _ ->
            hasSearchText = !searchText.get().isNullOrBlank()
            updateSearchEnabled()
        }

        // Sets the starting flags: with no error message yet, noErrorMessage becomes true and the
        // other two message flags false.
        updateState(isSearching = false)
    }

    private fun updateState(isSearching: Boolean?) {
        if (isSearching != null) {
            this.isSearching.set(isSearching)
            updateSearchEnabled()
        }
        noErrorMessage.set(errorMessageRes.get() == null)
        hasErrorMessage.set(errorMessageRes.get() != null)
        // An empty result sets no_users_found with isError false, so it is shown; a failed search
        // sets isError, leaving hasErrorMessage true but showErrorMessage false.
        showErrorMessage.set(hasErrorMessage.get() && !isError.get())
    }

    /**
     * Search for users that match the search text, also read as a phone number in the default region
     */
    fun search(): Boolean {
        // Returns false without searching when the text is null or searching is disabled;
        // otherwise returns the result of launchSerialised.
        val search = searchText.get() ?: return false
        if (!searchEnabled.get()) return false

        return launchSerialised(coroutineJob) {
            // Clear current data
            clearSearchEvent.value = Unit
            val searchResultsValue = searchResults.value
            // Only a non-empty list is replaced, so an unset or already-empty list gets no new
            // value.
            if (searchResultsValue != null && searchResultsValue.isNotEmpty()) {
                searchResults.value = emptyList()
            }
            isError.set(false)
            errorMessageRes.set(null)
            updateState(isSearching = true)

            val userApi = searchUsersUseCase.userRepository
            val phoneNumberUtil = searchUsersUseCase.phoneNumberUtil
            // The region is the default locale's country, e.g. a locale with country JP parses
            // with region JP; unparseable text gives null, and the search then uses the raw text
            // alone.
            val phoneNumber = try {
                phoneNumberUtil.format(
                    phoneNumberUtil.parse(
                        search,
                        Locale.getDefault().let { it.country.uppercase(it) }
                    ),
                    PhoneNumberUtil.PhoneNumberFormat.E164
                )
            } catch (ex: NumberParseException) {
                null
            }
            val result = userApi.searchUsers(search, phoneNumber)
            if (result.hasData()) {
                // The empty check below uses this unsorted list, which is the same size as the
                // sorted one.
                val users = (result as Result.Success).data
                searchResults.value = users.sortedWith(userSearchComparator)
                if (users.isNullOrEmpty()) {
                    errorMessageRes.set(R.string.no_users_found)
                }
            } else {
                isError.set(true)
                errorMessageRes.set(getErrorMessage((result as Result.Error).errorCode).messageResId)
            }
            updateState(isSearching = false)
        }
    }

    /**
     * Adds the user as a contact (AddUserAsContactBlock): contactAddedEvent on success, errorEvent
     * otherwise.
     */
    fun addUserAsContact(user: User) {
        // A new block is built for each call and run through its invoke operator in this view
        // model's coroutine scope.
        launch { AddUserAsContactBlock(this@AddContactViewModel, user)() }
    }

    override fun onCleared() {
        // Cancels this view model's coroutine scope, which ends any add started by
        // addUserAsContact.
        cancel()
    }

    private fun updateSearchEnabled() {
        searchEnabled.set(hasSearchText && !isSearching.get())
    }

}
