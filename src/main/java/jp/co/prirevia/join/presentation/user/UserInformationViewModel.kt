/*
 * Suspend extensions on UserInformationViewModel that add a contact, load the shown user and open
 * a chat with them. Each one sets isLoading to true at the start and back to false once its work
 * is done. Their results reach the UI only through the view model's observable fields and events.
 */
package jp.co.prirevia.join.presentation.user

import jp.co.prirevia.joindatabase.model.Chat
import app.shared.module.main.presentation.user.UserInformationViewModel
import app.shared.module.main.network.result.ApiResult
import app.shared.module.storage.model.User
import support.util.coroutine.extensions.suspended

suspend fun UserInformationViewModel.addContact() {
  // Disabled during the request; it is re-enabled only on failure, because on success the user is
  // now a contact.
  contactEnabled.set(false)
  isLoading.set(true)

  val result = suspended {
    contactService.addContact(userIdentifier)
  }

  if (result.isSuccess) {
    val user = userRepository.findUser(userIdentifier)
    if (user != null) this.user.set(user)
  } else {
    showError(result.error)

    contactEnabled.set(true)
  }

  isLoading.set(false)
}

suspend fun UserInformationViewModel.loadUser() {
  isLoading.set(true)
  userMissing.set(false)

  var user = suspended { userRepository.findUser(userIdentifier) }

  // Fetch the user again when it is not stored locally or is not yet a contact.
  if (user == null || !user.isContact) {
    val result: ApiResult<User?> = suspended { userRepository.fetchUser(userIdentifier) }
    // If the fetch fails, the locally stored user is kept, even when it is not a contact.
    if (result.isSuccess) user = result.success
  }

  if (user != null) {
    isLoaded.set(true)
    userMissing.set(false)
    this.user.set(user)
    // Adding is offered only for users who are not yet contacts.
    contactEnabled.set(!user.isContact)
  } else {
    isLoaded.set(false)
    userMissing.set(true)
  }

  isLoading.set(false)
}

suspend fun UserInformationViewModel.viewChat() {
  isLoading.set(true)

  val chat: Chat? = suspended {
    val localChat = chatRepository.findChat(userIdentifier)
    // The stored chat is preferred, so the remote fetch runs only when none is found locally.
    localChat ?: chatRepository.fetchChat(userIdentifier)
  }

  isLoading.set(false)

  // When no chat is found, no event is posted and only the loading flag changes.
  if (chat != null) {
    chatEvent.post(chat)
    chatOpenEvent.post(null)
  }
}
