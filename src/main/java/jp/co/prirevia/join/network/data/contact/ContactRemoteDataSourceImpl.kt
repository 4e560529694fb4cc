/*
 * Turns calls on the private REST API client into Result values and Contact models. hasItem and
 * fetchItem each make one request and return Success on a good response. Otherwise they pass the
 * error object to toFailureResult with a lambda that maps known field error codes to numbered
 * Error values. observeItems gathers every list the contact flow emits into one buffer, then
 * converts it for the callback when the flow ends.
 */
package jp.co.prirevia.join.network.data.contact

import app.contact.Contact
import item.ItemRepository as ContactRemoteDataSource
import java.util.Objects
import javax.inject.Inject
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ContactResponse
import jp.co.prirevia.join.infrastructure.service.api.model.toContact
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import result.Result2 as Result
import kotlinx.coroutines.Dispatchers

internal class ContactRemoteDataSourceImpl @Inject constructor(
  private val apiClient: JoinRestPrivateApiClient
) : ContactRemoteDataSource {

  /**
   * Success(true) depends only on the delete request succeeding; the response body is never read.
   */
  override suspend fun hasItem(contactId: String): Result<Boolean> {
    val response = apiClient.deleteContact(contactId)

    if (response.isSuccess()) {
      val body = response.value

      return Result.Success(true)
    }

    // With no error object, a plain Error is returned.
    return response.error?.run {
      toFailureResult {
        // Check if target contact id is not exist
        if (this.fieldErrors.any { it.code == "RESOURCE_NOT_FOUND" }) {
          return@toFailureResult Result.Error(38)
        }
        // When no code matches, returning null leaves the result to toFailureResult.
        null
      }
    } ?: Result.Error()
  }

  override suspend fun observeItems(onCompletion: suspend (contacts: List<Contact>) -> Unit) {
    val contactList = mutableListOf<ContactResponse>()

    // onCompletion sits upstream of catch, so it still sees a failure and skips the callback.
    // catch then swallows the exception, so observeItems returns normally without ever calling
    // onCompletion.
    apiClient.fetchAllContacts()
      .flowOn(Dispatchers.IO)
      .onCompletion {
        // Only report the contacts when the fetch finished without an error
        if (it == null) {
          onCompletion(contactList.map { it.toContact() })
        }
      }
      .catch { e -> Objects.toString(e) }
      .collect(ContactCollector(contactList))
  }

  override suspend fun fetchItem(userId: String): Result<Contact> {
    val response = apiClient.addUserAsContact(userId)

    if (response.isSuccess()) {
      // A successful response with a null body still yields a plain Error.
      val contactResponse =
          response.value ?: return Result.Error()

      val contact = contactResponse.toContact()

      return contact.run {
        Result.Success(this)
      }
    }

    return response.error?.run {
      // Codes are checked in order, so CONTACT_ALREADY_EXISTS wins when both codes are present.
      toFailureResult {
        // Check if target contact is already a contact
        if (this.fieldErrors.any { it.code == "CONTACT_ALREADY_EXISTS" }) {
          return@toFailureResult Result.Error(39)
        }
        // Check if target contact is blocked
        if (this.fieldErrors.any { it.code == "USER_IS_BLOCKED" }) {
          return@toFailureResult Result.Error(50)
        }
        null
      }
    } ?: Result.Error()
  }

  class ContactCollector(private val list: MutableList<ContactResponse>) :
      FlowCollector<List<ContactResponse>> {

    /**
     * Emitted lists are appended in arrival order.
     */
    override suspend fun emit(value: List<ContactResponse>) {
      list += value
    }
  }
}
