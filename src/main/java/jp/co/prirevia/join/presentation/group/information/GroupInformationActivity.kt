/*
 * Hosts the group information screen for the group identifier passed in the launching intent, and
 * turns view model events into dialogs, activity launches and menu changes. Two view models do the
 * work: the group view model handles naming, membership, leaving and muting, and the media view
 * model runs avatar selection through permission, gallery or camera, and crop steps. Each outward
 * step uses a numeric request code that comes back to onActivityResult,
 * onRequestPermissionsResult, onAlertDialogResult or onOptionsDialogResult, which pass the outcome
 * to the matching view model. Collapsing the app bar fades the toolbar title in and out through
 * the a callback.
 */
package jp.co.prirevia.join.presentation.group.information

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.core.client.messaging.model.Member
import app.core.client.ui.databinding.ActivityGroupInformationBinding
import app.core.client.ui.screens.common.AlertDialogFragment
import app.messages.ChatSelectionListener
import app.core.client.ui.screens.common.NavigationHandler
import app.core.client.ui.screens.common.editname.EditNameDialogFragment
import app.core.client.ui.screens.common.media.MediaSelectionViewModel
import app.core.client.ui.screens.common.media.MediaSelectionViewModelFactory
import app.core.client.ui.screens.contact.details.ContactDetailsFragment
import app.core.client.ui.screens.contact.details.ContactDetailsListener
import app.core.client.ui.screens.group.information.ChatStateObserver
import app.core.client.ui.screens.group.information.GroupInformationEventHandler
import app.core.client.ui.screens.group.information.GroupInformationMenuState
import app.core.client.ui.screens.group.information.GroupInformationViewModelFactory
import app.core.client.ui.screens.group.information.HideAnimationListener
import app.core.client.ui.screens.group.information.ShowAnimationListener
import app.core.client.ui.screens.group.invite.InviteUsersDialogFragment
import app.core.client.ui.screens.group.participants.GroupParticipantsFragment
import com.google.android.material.appbar.AppBarLayout
import com.yalantis.ucrop.UCrop
import java.io.File
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.call.model.RtcMediaType
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.call.CallActivity
import jp.co.prirevia.join.presentation.common.OptionsDialogFragment
import jp.co.prirevia.join.presentation.common.editname.NameType
import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler
import jp.co.prirevia.join.presentation.model.MediaSource
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.Chat
import support.common.content.utils.grantUriPermissions

/**
 * Screen responsible for displaying information about a group chat and provides a means of
 * inviting members or editing the group name and avatar.
 */
class GroupInformationActivity : BaseActivity(),
    AppBarLayout.c,
    ChatSelectionListener.ConfirmListener,
    NavigationHandler.Listener,
    GroupInformationEventHandler.Listener,
    MediaSelectionEventHandler.Listener,
    OptionsDialogFragment.Listener,
    GroupParticipantsFragment.Listener,
    EditNameDialogFragment.Listener,
    ContactDetailsListener,
    InviteUsersDialogFragment.Listener {

    @Inject
    lateinit var groupInformationViewModelFactory: GroupInformationViewModelFactory
    @Inject
    lateinit var mediaSelectionViewModelFactory: MediaSelectionViewModelFactory

    lateinit var binding: ActivityGroupInformationBinding
    lateinit var groupInformationViewModel: GroupInformationViewModel
    lateinit var mediaSelectionViewModel: MediaSelectionViewModel

    /**
     * Tracks whether the title fade-in has run, so each scroll callback starts an animation only
     * when the title actually changes state.
     */
    var titleShown = false

    // Null until a menu state is known
    var menuState: GroupInformationMenuState? = null

    // Cached pixel size for ?actionBarSize
    var actionBarSize = 0

    override fun onBackNavigation() {
        handleBackPressed()
    }

    override fun showLeaveGroupDialog() {
        // Request code 1478 sends the confirmation back to onAlertDialogResult, where it becomes
        // leaveGroup(false).
        AlertDialogFragment.Builder(1478, R.string.are_you_sure)
            .setMessage(R.string.leave_group)
            .setPositiveLabel(null)
            .setCancelable(true)
            .build()
            .also { showDialog(it, true) }
    }

    override fun requestStoragePermission() {
        // The grant or denial comes back to the 1767 branch of onRequestPermissionsResult.
        requestPermission(permission.READ_EXTERNAL_STORAGE, 1767)
    }

    override fun onAvatarRemoved() {
        removeAvatar()
    }

    override fun startCrop(sourceUri: Uri, outputUri: Uri, maxSize: Int) {
        // The crop is forced square and capped at maxSize on both sides, so the avatar has one
        // size limit however the source image is shaped.
        val uCrop = UCrop.of(sourceUri, outputUri)
            .withMaxResultSize(maxSize, maxSize)
            .withAspectRatio(1f, 1f)
        val options = UCrop.Options().apply {
            setCircleDimmedLayer(true)
        }
        // Request code 850 sends the crop outcome to the 850 branch of onActivityResult.
        uCrop.withOptions(options).start(this, 850)
    }

    override fun onChatOpened(chat: Chat) {
        ChatActivity.start(this, chat)
    }

    override fun showEditName(currentName: String?) {
        val nameType = NameType.GROUP
        // The dialog reads the current name and name type from these argument keys, and a null
        // current name is stored as is.
        val bundle = Bundle().apply {
            putString("current_name", currentName)
            putSerializable("nameType", nameType)
        }
        val nameDialog = EditNameDialogFragment().apply {
            arguments = bundle
        }
        nameDialog.show(supportFragmentManager, "edit_name")
    }

    override fun setName(name: String) {
        groupInformationViewModel.setName(name)
    }

    override fun showInviteUsers(groupIdentifier: String) {
        InviteUsersDialogFragment.create(groupIdentifier).show(supportFragmentManager, "invite_users")
    }

    override fun showContactDetails(userIdentifier: String) {
        val dialogFragment = ContactDetailsFragment.create(userIdentifier)
        dialogFragment.show(supportFragmentManager, "contact_details")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Image picked from the gallery
            1128 -> {
                if (RESULT_OK == resultCode && data != null) {
                    // A result whose intent carries no URI falls through to cancelSelection, so
                    // the selection is never left waiting.
                    data.data?.let(mediaSelectionViewModel::onImagePicked)
                        ?: mediaSelectionViewModel.cancelSelection()
                } else {
                    mediaSelectionViewModel.cancelSelection()
                }
            }
            // Photo taken with the camera
            1021 -> {
                // No URI is read here, because launchCamera already gave the camera the output
                // URI.
                if (RESULT_OK == resultCode) {
                    mediaSelectionViewModel.onPhotoTaken()
                } else {
                    mediaSelectionViewModel.cancelSelection()
                }
            }
            // UCrop finished
            850 -> {
                if (RESULT_OK == resultCode) {
                    mediaSelectionViewModel.onCropFinished()
                } else {
                    mediaSelectionViewModel.cancelSelection()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The identifier is checked before super.onCreate, so a bad launch throws before any setup
        // runs, and the later !! on the same extra cannot fail.
        val groupIdentifier = intent.getStringExtra("group_identifier")
        if (groupIdentifier.isNullOrBlank()) {
            throw IllegalStateException("Group identifier must be provided.")
        }
        super.onCreate(savedInstanceState)
        // Both view models must exist before setContentView, because the binding is given the
        // group view model right after inflation.
        groupInformationViewModel = ViewModelProvider(this, groupInformationViewModelFactory)
            .get(GroupInformationViewModel::class.java)
        mediaSelectionViewModel = ViewModelProvider(this, mediaSelectionViewModelFactory)
            .get(MediaSelectionViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_information)
        binding.viewModel = groupInformationViewModel
        showHomeAsUp(true)
        toolbarActionBar()?.a("")

        // The pixel size of the action bar varies between devices, so it is resolved at runtime
        val typedValue = TypedValue()
        if (theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            // Converts the resolved complex dimension into device pixels, for example 56dp at
            // density 3.0 gives 168 pixels.
            actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data,
                resources.displayMetrics)

            binding.appBarLayout.a(this)
        }

        // No elevation under the toolbar
        binding.toolbar.elevation = 0f

        // Transparent status bar
        window?.statusBarColor = Color.TRANSPARENT

        // Add the participants list only if it is not already present
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // After a configuration change the container keeps the fragment restored by the
            // fragment manager, so the check stops a second copy from being added.
            supportFragmentManager.beginTransaction().run {
                val fragment = GroupParticipantsFragment().apply {
                    arguments = Bundle().apply {
                        putString("group_identifier", intent.getStringExtra("group_identifier")!!)
                    }
                }
                add(R.id.fragment_container, fragment, "group_participants")
                commit()
            }
        }

        // The activity itself is the observer for each of these streams, so their events arrive at
        // the listener methods declared in this class.
        groupInformationViewModel.messageDispatcher.observe(this, this)
        groupInformationViewModel.loadingIndicator.observe(this, this)
        // Routes the handler's events to this activity's listener methods
        groupInformationViewModel.eventHandler.observe(this, this)
        groupInformationViewModel.chatState.observe(this,
            ChatStateObserver(this@GroupInformationActivity))
        mediaSelectionViewModel.selectionEvents.observe(this, this)
        mediaSelectionViewModel.permissionEvents.observe(this, this)
        // The view models start only after every observer is attached, so no event they emit at
        // start is lost.
        groupInformationViewModel.start()
        mediaSelectionViewModel.start()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.group_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up finishes the activity directly and does not go through handleBackPressed.
                finish()
                true
            }
            R.id.action_invite_user -> {
                groupInformationViewModel.run {
                    // Sends the group's identifier through the same event channel that reaches
                    // showInviteUsers.
                    eventHandler.InviteUsers.send(groupIdentifier)
                }
                true
            }
            R.id.action_chat -> {
                groupInformationViewModel.navigateToChat()
                true
            }
            R.id.action_chat_leaving -> {
                // The menu path passes true and the confirmed dialog path passes false to
                // leaveGroup.
                groupInformationViewModel.leaveGroup(true)
                true
            }
            R.id.action_chat_mute -> {
                // The checked state mirrors muting, so the toggle flips it: with notifications
                // enabled the item is unchecked, and tapping it calls setChatMute(true).
                groupInformationViewModel.setChatMute(!item.isChecked)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Every action item is shown only when canManage is set, and mute is checked exactly when
        // notifications are disabled.
        menuState?.run {
            menu.findItem(R.id.action_chat).isVisible = canManage
            menu.findItem(R.id.action_invite_user).isVisible = canManage
            menu.findItem(R.id.action_chat_leaving).isVisible = canManage
            menu.findItem(R.id.action_chat_mute).run {
                isVisible = canManage
                isChecked = !notificationsEnabled
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            1767 -> {
                if (permissionGranted(permission.READ_EXTERNAL_STORAGE, permissions, grantResults)) {
                    mediaSelectionViewModel.onStorageGranted()
                } else {
                    mediaSelectionViewModel.cancelSelection()
                }
            }
            1808 -> {
                if (permissionGranted(permission.CAMERA, permissions, grantResults)) {
                    // A granted camera permission repeats the request made by the 782 option, so
                    // the photo flow goes on without asking the user again.
                    mediaSelectionViewModel.requestMedia(
                        MediaSource.TAKE_PHOTO,
                        400)
                } else {
                    mediaSelectionViewModel.cancelSelection()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun clearAvatarSelection() {
        // Passing nulls for both source and size clears the current avatar selection.
        mediaSelectionViewModel.requestMedia(null, null)
    }

    override fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_LOCAL_ONLY, true)

        val chooser = Intent.createChooser(intent, getString(R.string.choose_photo))
        launchForResult(chooser, 1128)
    }

    override fun showKickUserDialog(userIdentifier: String) {
        val passThroughData = Bundle().apply {
            // The kick target travels with the dialog in this bundle and returns in
            // onAlertDialogResult under the same key.
            putString("kick_user_identifier", userIdentifier)
        }

        AlertDialogFragment.Builder(
            911,
            R.string.user_remove_from_group
        )
            .setMessage(R.string.kick)
            .setPositiveLabel(null)
            .apply { bundle.putBundle("pass_through_data", passThroughData) }
            .build()
            .also { showDialog(it, true) }
    }

    override fun showAvatarSourceOptions(sources: List<MediaSource>) {
        // An empty list shows no dialog at all, and the selection is left as it is.
        if (sources.isEmpty()) {
            return
        }
        OptionsDialogFragment.Builder(
            1550
        )
            .setCancelable(true).apply {
                // Only sources in the list get an option, and ids 898 and 782 map back to gallery
                // and camera in onOptionsDialogResult.
                if (sources.contains(MediaSource.SELECT_IMAGE)) {
                    addOption(898, R.string.choose_photo)
                }
                if (sources.contains(MediaSource.TAKE_PHOTO)) {
                    addOption(782, R.string.take_photo)
                }
            }
            .build()
            .show(supportFragmentManager, "avatar_source_selection")
    }

    override fun onAlertDialogResult(requestCode: Int, passThroughData: Bundle?) {
        when (requestCode) {
            1478 -> groupInformationViewModel.leaveGroup(false)
            // A result with missing pass-through data or a missing identifier is dropped without a
            // kick.
            911 -> passThroughData?.run {
                getString("kick_user_identifier")?.run {
                    groupInformationViewModel.kickMember(this, false)
                }
            }
        }
    }

    override fun onOptionsDialogResult(
        requestCode: Int,
        option: OptionsDialogFragment.Option,
        passThroughData: Bundle?,
    ) {
        when (requestCode) {
            // Avatar source selection
            1550 -> {
                when (option.id) {
                    898 -> {
                        mediaSelectionViewModel.requestMedia(
                            MediaSource.SELECT_IMAGE,
                            400)
                    }
                    782 -> {
                        // Without camera permission the request goes through code 1808, and
                        // onRequestPermissionsResult carries on from there.
                        if (hasPermission(permission.CAMERA)) {
                            mediaSelectionViewModel.requestMedia(
                                MediaSource.TAKE_PHOTO,
                                400)
                        } else {
                            requestPermission(permission.CAMERA, 1808)
                        }
                    }
                }
            }
        }
    }

    override fun onMemberClicked(member: Member) {
        // A null currentUser also drops the click, so nothing is sent before the current user is
        // known.
        val userIdentifier = member.userJid
        val currentUser = groupInformationViewModel.currentUser
        // Clicks on the current user are ignored
        if (currentUser != null && currentUser.jid != userIdentifier) {
            groupInformationViewModel.eventHandler.UserClicked.send(userIdentifier)
        }
    }

    override fun a(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Fades the title in once the visible header is shorter than two action bar heights. With
        // actionBarSize 168 and a header height of 600, an offset of -270 leaves 330 < 336 and
        // shows it. It hides only above 346, at an offset of -250 (350), so the 10-pixel band
        // between the two thresholds stops the title flickering near the edge.
        if (binding.groupDetailHeader.height + verticalOffset < actionBarSize * 2) {
            if (!titleShown) { // To prevent re-triggering of the animation
                titleShown = true
                val animationSet = AnimationSet(false)
                // Both parts run for 150 ms as the title slides up 10 pixels and fades in.
                animationSet.duration = 150
                animationSet.addAnimation(TranslateAnimation(0f,
                    0f,
                    10f,
                    0f))
                animationSet.addAnimation(AlphaAnimation(0f, 1f))
                animationSet.setAnimationListener(ShowAnimationListener(this@GroupInformationActivity))
                binding.titleText.startAnimation(animationSet)
            }
        } else if (binding.groupDetailHeader.height + verticalOffset
            > actionBarSize * 2 + 10 * 1f && titleShown
        ) {
            titleShown = false
            val alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation.duration = 150
            alphaAnimation.setAnimationListener(HideAnimationListener(this@GroupInformationActivity))
            binding.titleText.startAnimation(alphaAnimation)
        }
    }

    override fun showMessage(message: UiMessage) {
        showDialog(message, true)
    }

    override fun finishWithResult(messageBodyResId: Int?) {
        // With a null resource id no result is set, so the caller gets the default result of a
        // finished activity.
        messageBodyResId?.run {
            Intent().apply {
                putExtra("message_body_res_id", this@run)
                setResult(RESULT_OK, this)
            }
        }
        finish()
    }

    override fun setAvatar(file: File) {
        groupInformationViewModel.setAvatar(file)
    }

    override fun launchCamera(outputUri: Uri) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            // Runs before launchForResult so that the output URI set up here is part of the camera
            // intent.
            grantUriPermissions(outputUri, this)
        }
        launchForResult(takePictureIntent, 1021)
    }

    override fun onMemberLongClicked(member: Member): Boolean {
        // A long click asks for a kick with true, and the confirmed dialog later calls kickMember
        // with false.
        groupInformationViewModel.kickMember(member.userJid, true)
        return true
    }

    override fun onChatSelected(chat: Chat) {
        ChatActivity.start(this, chat)
    }

    override fun inviteUsers(userIdentifiers: Set<String>, groupIdentifier: String?) {
        // The group identifier passed in is ignored, and the view model's own group is used.
        groupInformationViewModel.inviteUsers(userIdentifiers)
    }

    override fun startCall(mediaType: RtcMediaType, userIdentifier: String) {
        // Every media type except VIDEO starts a voice call.
        if (mediaType == RtcMediaType.VIDEO) {
            CallActivity.startVideoCall(this@GroupInformationActivity, userIdentifier)
        } else {
            CallActivity.startVoiceCall(this@GroupInformationActivity, userIdentifier)
        }
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity, groupIdentifier: String) {
            activity.startActivity(
                Intent(activity, GroupInformationActivity::class.java)
                    .putExtra("group_identifier", groupIdentifier),
            )
        }
    }
}
