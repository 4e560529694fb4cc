/*
 * Turns a batch of one-time UI events into snackbar messages. Each event's numeric code is mapped
 * to a localized string resource, and any code not listed gets a generic error text. After an
 * event is shown, matching events are removed from the view model's message flow. Code 1003 puts
 * the event's content into its text, and 1004 uses the snackbar variant that carries a settings
 * action label.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import android.content.Context

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel

import kotlinx.coroutines.flow.update

import app.messages.OneTimeUiEvent

/**
 * 受け取ったイベントをスナックバーで通知し、処理済みのイベントを破棄するLambdaクラス
 */
internal class EvmeRiaMessagesHandler(
  private val showSnackbar: (String) -> Unit,
  private val context: Context,
  private val showSnackbarWithSettingsAction: (String, String) -> Unit,
  private val viewModel: EvmeRiaViewModel
) {

  suspend operator fun invoke(messages: List<OneTimeUiEvent>) {
    // Events are shown in list order, one snackbar call per entry, including entries that repeat a
    // code.
    messages.forEach { message ->
      when (message.code) {
        -2 -> showSnackbar(context.getString(R.string.no_connectivity))
        71 -> showSnackbar(context.getString(R.string.user_modification_unauthorized))
        76 -> showSnackbar(context.getString(R.string.join_error_cases_case_cannot_be_reopened))
        79 -> showSnackbar(context.getString(R.string.join_error_cases_already_main_protocol))
        1001 -> showSnackbar(context.getString(R.string.join_cases_event_case_reopened))
        1002 -> showSnackbar(context.getString(R.string.join_cases_event_case_closed))
        // The content must be a String here, or the cast throws ClassCastException.
        1003 -> showSnackbar(
          context.getString(
            R.string.join_cases_timeline_event_main_protocol_updated,
            message.content as String
          )
        )
        1004 -> {
          // アクセス権が許可されていない場合
          showSnackbarWithSettingsAction(
            context.getString(R.string.join_error_denied_permission),
            context.getString(R.string.settings)
          )
        }

        else -> showSnackbar(context.getString(R.string.err_msg_unknown_error))
      }

      // 処理したイベントと同じコードを持つイベントを破棄する。
      val code = message.code
      // Every queued event with this code is removed, not only this one, so duplicates still
      // waiting in the flow are dropped. The update function applies the filter atomically against
      // concurrent writers.
      viewModel.mutableMessages.update { events -> events.filter { it.code != code } }
    }
  }
}
