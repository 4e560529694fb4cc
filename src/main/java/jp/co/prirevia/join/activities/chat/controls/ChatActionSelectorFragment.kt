/*
 * Shows a bottom-sheet menu of chat actions, either attachment sources or clinical-case
 * operations, and passes the tapped action on to the host. Callers use show(), which stores a
 * ChatActionSelectorType in the arguments. onCreateView reads that type back, picks a title and an
 * item list, and renders them with ChatActionSelectorContent. A tap goes to
 * onAttachmentItemClicked, which closes the sheet and calls the matching ActionListener method on
 * the host captured in onAttach. The host Context must implement ActionListener, or attaching the
 * fragment throws.
 */
package jp.co.prirevia.join.activities.chat.controls

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.chat.action.ChatActionItem
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.chat.room.cotrols.ChatAction
import jp.co.prirevia.join.presentation.chat.room.cotrols.ChatActionSelectorContent
import jp.co.prirevia.join.presentation.chat.room.cotrols.ChatActionSelectorType
import app.chat.listeners.BottomSheetShowListener

class ChatActionSelectorFragment : BottomSheetDialogFragment() {

    /**
     * The host Context implements these callbacks. onAttachmentItemClicked calls exactly one of
     * them per tap, after the sheet has been dismissed.
     */
    interface ActionListener {
        fun onMediaGallerySelected()
        fun onTakePhotoSelected()
        fun onRecordVideoSelected()
        fun onDicomSelected()
        fun onLabTestsSelected()
        fun onCreateCaseSelected()
        fun onAddClinicalNotesSelected()
        fun onShareCaseSelected()
        fun onTransferCaseSelected()
        fun onAddProtocolStepSelected()
        fun onAddProtocolSelected()
    }

    /**
     * Assigned in onAttach and read only by the click lambda, so it is set before any item can be
     * tapped.
     */
    private lateinit var listener: ActionListener

    companion object {

        /**
         * The argument key "type" must match the key onCreateView reads. On API 33+ the value is
         * read back with getParcelable, so the stored type has to be Parcelable for that path.
         */
        fun show(supportFragmentManager: FragmentManager, type: ChatActionSelectorType) {
            val fragment = ChatActionSelectorFragment()
            fragment.arguments = bundleOf("type" to type)
            fragment.show(supportFragmentManager, "attachment_selector_tag")
        }
    }

    /**
     * Dismisses the sheet before dispatching. The state-loss variant avoids an exception if the
     * host has already saved its state. For example, ADD_PROTOCOL dismisses the sheet and then
     * calls onAddProtocolSelected. Any other value only dismisses the sheet.
     */
    private val onAttachmentItemClicked: (ChatAction) -> Unit = { chatAction ->
        dismissAllowingStateLoss()

        when (chatAction) {
            ChatAction.MEDIA_GALLERY -> listener.onMediaGallerySelected()
            ChatAction.TAKE_PHOTO -> listener.onTakePhotoSelected()
            ChatAction.RECORD_VIDEO -> listener.onRecordVideoSelected()
            ChatAction.DICOM -> listener.onDicomSelected()
            ChatAction.LAB_TESTS -> listener.onLabTestsSelected()
            ChatAction.CREATE_CLINICAL_CASE -> listener.onCreateCaseSelected()
            ChatAction.ADD_CLINICAL_NOTES -> listener.onAddClinicalNotesSelected()
            ChatAction.SHARE_CLINICAL_CASE -> listener.onShareCaseSelected()
            ChatAction.TRANSFER_CLINICAL_CASE -> listener.onTransferCaseSelected()
            ChatAction.ADD_PROTOCOL_STEP -> listener.onAddProtocolStepSelected()
            ChatAction.ADD_PROTOCOL -> listener.onAddProtocolSelected()
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Used for support and personal chats. The next two lists each repeat this one and add one
     * more entry: DICOM, then lab tests.
     */
    private val basicAttachmentItems = listOf(
        ChatActionItem(ChatAction.MEDIA_GALLERY, R.string.join_attachment_media, R.drawable.ic_media_outlined),
        ChatActionItem(ChatAction.TAKE_PHOTO, R.string.take_photo, R.drawable.ic_camera_outlined),
        ChatActionItem(ChatAction.RECORD_VIDEO, R.string.record_video, R.drawable.ic_video_call)
    )

    private val attachmentItemsWithDicom = listOf(
        ChatActionItem(ChatAction.MEDIA_GALLERY, R.string.join_attachment_media, R.drawable.ic_media_outlined),
        ChatActionItem(ChatAction.TAKE_PHOTO, R.string.take_photo, R.drawable.ic_camera_outlined),
        ChatActionItem(ChatAction.RECORD_VIDEO, R.string.record_video, R.drawable.ic_video_call),
        ChatActionItem(ChatAction.DICOM, R.string.dicom, R.drawable.ic_exams),
    )

    /**
     * Lab tests is the last entry and uses the human_bridge string, matching the hasHumanBridge
     * flag that selects this list.
     */
    private val attachmentItemsWithLabTests = listOf(
        ChatActionItem(ChatAction.MEDIA_GALLERY, R.string.join_attachment_media, R.drawable.ic_media_outlined),
        ChatActionItem(ChatAction.TAKE_PHOTO, R.string.take_photo, R.drawable.ic_camera_outlined),
        ChatActionItem(ChatAction.RECORD_VIDEO, R.string.record_video, R.drawable.ic_video_call),
        ChatActionItem(ChatAction.DICOM, R.string.dicom, R.drawable.ic_exams),
        ChatActionItem(ChatAction.LAB_TESTS, R.string.human_bridge, R.drawable.ic_capsules_outlined)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is rethrown with a message that names the context and the interface it
        // must implement, so a host that does not implement ActionListener fails at attach time.
        try {
            listener = context as ActionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " + ActionListener::class.java.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener is set on the new dialog before it is shown, so it runs when the sheet
            // first appears.
            setOnShowListener(BottomSheetShowListener(this@ChatActionSelectorFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // API 33+ uses the typed getParcelable, and older versions use the deprecated untyped get
        // with a safe cast. If the argument is missing or has the wrong type, the fallback is a
        // non-admin case selector.
        val actionSelectorType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("type", ChatActionSelectorType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.get("type") as? ChatActionSelectorType
        } ?: ChatActionSelectorType.CaseActionSelector(isAdmin = false)
        // The whole sheet body is a ComposeView built on the fragment's context. Item lists and
        // the click lambda come from fields, so every recomposition uses the same instances.
        return ComposeView(requireContext()).apply {
            setContent {
                // The when has no else branch, so it relies on these two subtypes being the only
                // ones the compiler accepts as exhaustive.
                val title = when (actionSelectorType) {
                    is ChatActionSelectorType.CaseActionSelector -> R.string.join_chat_case_menu_title
                    is ChatActionSelectorType.AttachmentSelector -> R.string.join_send_to_chat
                }
                val actionItems = when (actionSelectorType) {
                    is ChatActionSelectorType.AttachmentSelector -> when {
                        // Order matters here: a support or personal chat gets the basic three
                        // items even when hasHumanBridge is true. For example, with both chat
                        // flags false, hasHumanBridge false gives four items ending with DICOM,
                        // and true gives five ending with lab tests.
                        actionSelectorType.isSupportChat || actionSelectorType.isPersonalChat -> basicAttachmentItems
                        !actionSelectorType.hasHumanBridge -> attachmentItemsWithDicom
                        else -> attachmentItemsWithLabTests
                    }
                    is ChatActionSelectorType.CaseActionSelector -> {
                        (listOf(
                            ChatActionItem(
                                ChatAction.CREATE_CLINICAL_CASE,
                                R.string.join_cases_action_create_case,
                                R.drawable.ic_cases
                            ),
                            ChatActionItem(
                                ChatAction.SHARE_CLINICAL_CASE,
                                R.string.join_cases_action_share_case,
                                R.drawable.ic_case_event_share
                            ),
                            ChatActionItem(
                                ChatAction.TRANSFER_CLINICAL_CASE,
                                R.string.join_cases_action_transfer_case,
                                R.drawable.ic_case_event_transfer
                            ),
                            ChatActionItem(
                                ChatAction.ADD_PROTOCOL_STEP,
                                R.string.join_cases_action_add_step,
                                R.drawable.ic_case_event_step
                            ),
                            ChatActionItem(
                                ChatAction.ADD_PROTOCOL,
                                R.string.join_cases_action_add_protocol,
                                R.drawable.ic_case_event_protocol
                            ),
                        )).run {
                            // Admins get all five case actions. Everyone else gets three: create
                            // case, add step and add protocol.
                            if (actionSelectorType.isAdmin) {
                                this
                            } else {
                                filterNot {
                                    it.type == ChatAction.SHARE_CLINICAL_CASE ||
                                        it.type == ChatAction.TRANSFER_CLINICAL_CASE
                                }
                            }
                        }
                    }
                }

                // No list built here contains ADD_CLINICAL_NOTES, so its branch in the click
                // lambda is reached only if ChatActionSelectorContent reports that value.
                ChatActionSelectorContent(
                    title = title,
                    chatActionItems = actionItems,
                    onItemClick = onAttachmentItemClicked
                )
            }
        }
    }
}
