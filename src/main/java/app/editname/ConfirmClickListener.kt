/*
 * Handles the OK click: when saving is allowed, it reads the input text and posts it to the view
 * model's messageEvent, which ResultObserver consumes.
 */
package app.editname

import android.content.DialogInterface
import jp.co.prirevia.join.presentation.common.editname.UserInfo

class ConfirmClickListener(
    private val fragment: EditUserInfoDialogFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {

        fragment.viewModel.let { vm ->

            if (vm.saveEnabled.value == true) {

                val result: String? = when (vm.userInfo) {
                    UserInfo.NAME -> {
                        vm.inputText.get()
                    }

                    // A blank position is submitted as null
                    UserInfo.POSITION -> {
                        if (vm.inputText.get().isNullOrBlank()) null else {
                            vm.inputText.get()
                        }
                    }
                }
                // Posting null still fires ResultObserver, so a cleared position reaches the
                // listener as null.
                vm.messageEvent.value = result
            }
        }
    }

}
