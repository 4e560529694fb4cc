/*
 * Lets the user view and edit their profile and app settings, and handles logging out. Both view
 * models are created in onCreate before anything observes them. A user stream from the profile
 * view model is copied into observable fields that the data-bound layout reads; on the first load
 * it also works out the region name. Taps on rows open other screens, dialogs or permission
 * requests. The results come back through onActivityResult, onRequestPermissionsResult and the
 * dialog listener callbacks, matched by the request codes and alert identifiers in the companion
 * object. Changing the avatar runs as a chain of choose source, camera or picker, crop, and then
 * changeAvatar, coordinated by the media selection view model.
 */
package jp.co.prirevia.join.presentation.profile

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.MenuItem
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.appbar.AppBarLayout
import com.yalantis.ucrop.UCrop
import databinding.ProfileBinding
import app.editname.EditUserInfoDialogFragment
import java.io.File
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.domain.model.SessionExpiry
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.barcode.BarcodeReaderActivity
import jp.co.prirevia.join.presentation.blocked_user.BlockedUsersActivity
import jp.co.prirevia.join.presentation.common.OptionsDialogFragment
import jp.co.prirevia.join.presentation.common.OptionsRadioDialogFragment
import jp.co.prirevia.join.presentation.common.editname.UserInfo
import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity
import jp.co.prirevia.join.presentation.eu_label.EULabelPageActivity
import jp.co.prirevia.join.presentation.legal.LegalActivity
import jp.co.prirevia.join.presentation.legal.TermsOfUseActivity
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity
import jp.co.prirevia.join.presentation.model.MediaSource
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActivity
import jp.co.prirevia.join.presentation.profile.changepasscode.ChangePasscodeActivity
import jp.co.prirevia.join.presentation.profile.changepassword.ChangePasswordActivity
import jp.co.prirevia.join.presentation.profile.notifications.NotificationSettingsActivity
import jp.co.prirevia.join.presentation.profile.sessionlock.SessionLockDialogFragment
import jp.co.prirevia.join.presentation.profile.tenant.TenantsActivity
import jp.co.prirevia.join.presentation.profile.usermanual.UserManualActivity
import jp.co.prirevia.join.utils.FileDeleteWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media2.MediaSelectionViewModel
import app.media2.MediaSelectionViewModelFactory
import app.presentation.ProfileAnimationEndListener
import app.presentation.ProfileAnimationStartListener
import app.presentation.ProfileViewModelFactory
import app.messages.AlertDialogConfig
import app.messages.ChatSelectionListener

/**
 * Implementing all of these listener interfaces lets dialogs, the app bar and both view models'
 * event handlers call straight back into the activity. Each callback either forwards to one of the
 * two view models or starts another screen.
 */
class ProfileActivity : BaseActivity(), ChatSelectionListener.ConfirmListener, AppBarLayout.OnOffsetChangedListener,
    ProfileEvents.ProfileView, MediaSelectionEventHandler.Listener, OptionsDialogFragment.Listener,
    OptionsRadioDialogFragment.RadioListener, EditUserInfoDialogFragment.Listener {

    /**
     * Must be set before onCreate reaches the ViewModelProvider call, otherwise reading this
     * lateinit property throws.
     */
    @Inject
    lateinit var profileViewModelFactory: ProfileViewModelFactory

    @Inject
    lateinit var mediaSelectionViewModelFactory: MediaSelectionViewModelFactory

    /**
     * Records whether the version text has been faded in, so each show or hide animation starts
     * only once per crossing of the scroll threshold rather than on every offset event.
     */
    var isBarVisible: Boolean = false
    /**
     * Action bar height in pixels. It stays 0 if the theme attribute cannot be resolved, and in
     * that case the offset listener is never registered.
     */
    var actionBarHeight: Int = 0
    lateinit var binding: ProfileBinding
    lateinit var profileViewModel: ProfileViewModel
    lateinit var mediaSelectionViewModel: MediaSelectionViewModel
    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity is started. A null uri means the picker was dismissed without a choice,
     * and nothing is forwarded.
     */
    val mediaPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            if (uri != null) {
                // This callback can only run after onCreate, so the lateinit media view model is
                // already set here.
                mediaSelectionViewModel.processSelectedImage(uri)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so the state set on these view models survives rotation.
        profileViewModel = ViewModelProvider(this, profileViewModelFactory)
            .get(ProfileViewModel::class.java)
        mediaSelectionViewModel =
            ViewModelProvider(this, mediaSelectionViewModelFactory).get(MediaSelectionViewModel::class.java)
        // The layout's binding expressions read the profile view model and applicationInformation.
        // Both are bound before any observer can push values.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        binding.setViewModel(profileViewModel)
        binding.setForm(applicationInformation)

        // Configure action bar
        setHomeButtonEnabled(true)
        setActionBarSubtitle("")

        // Set up collapsible CTA bar
        val tv = TypedValue()
        // resolveAttribute returns false when the theme lacks the attribute. The collapsing-bar
        // animation is then never wired up.
        if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            // Converts the theme dimension into whole pixels for the current display density, so
            // it can be compared with the pixel offsets in onOffsetChanged.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            binding.appBar.addOnOffsetChangedListener(this)
        }

        // Subscribe to error messages
        profileViewModel.messageQueue.observe(this, this)
        // The activity itself is the observer for both streams. Observation is tied to this
        // activity's lifecycle, so nothing is delivered after it is destroyed.
        profileViewModel.eventHandler.observe(this, this)

        // With no timeout, "-" is shown. When screenLockDisabled is true, the languageItem row
        // shows the plain description and stays tappable. Otherwise the description is wrapped in
        // the "locked" string and the row is disabled.
        profileViewModel.screenLockState.observe(this, Observer<SessionExpiry> { sessionExpiry ->
            val timeout = sessionExpiry.sessionTimeout
            val screenLockDescription: String = if (timeout != null) getString(timeout.localisedDescriptionResId) else "-"
            if (profileViewModel.screenLockDisabled) {
                binding.languageItem.setValue(screenLockDescription)
                binding.languageItem.setEnabled(true)
            } else {
                binding.languageItem.setValue(
                    getString(R.string.join_profile_auto_lock_time_locked, screenLockDescription)
                )
                binding.languageItem.setEnabled(false)
            }
        })

        // Register error message handler for media selection errors
        mediaSelectionViewModel.messageQueue.observe(this, this)
        // Media selection messages and events reach this activity through the same observer path
        // as the profile view model's.
        mediaSelectionViewModel.eventHandler.observe(this, this)

        // Subscribe to user data updates
        profileViewModel.onRelease()
        mediaSelectionViewModel.onRelease()
        // repeatOnLifecycle starts collecting each time the activity reaches STARTED and cancels
        // the collection when it drops below STARTED. User updates are therefore only applied
        // while the screen is visible, and collection restarts on each return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are skipped. Every non-null user overwrites all six observable
                // fields, so the latest emission always wins over any local edits already shown.
                profileViewModel.callStatus.collect { user ->
                    if (user != null) {
                        profileViewModel.name.set(user.name)
                        profileViewModel.phoneNumber.set(user.phoneNumber)
                        profileViewModel.position.set(user.position)
                        profileViewModel.department.set(user.department)
                        profileViewModel.avatarUrl.set(user.avatarUrl)
                        profileViewModel.email.set(user.email)

                        // profile stays null only until the assignment below stores the first
                        // user. This block therefore runs once per view model instance, and not
                        // again after a rotation.
                        if (profileViewModel.profile == null) {
                            // The first time the user is loaded, allow name and avatar changes
                            profileViewModel.nameChanged = true
                            profileViewModel.avatarChanged = true

                            // regionCode is used as an index into regionNames, and getOrNull
                            // returns null for an out-of-range index. For example, with three
                            // names and regionCode 5, fetchRegionName gets countryCode null and
                            // regionCode 5. With no regionCode, the country is derived from the
                            // phone number and regionCode is passed as null.
                            val regionNumber = user.regionCode
                            val region = regionNumber?.let { profileViewModel.regionNames.getOrNull(it) }
                            if (region != null) {
                                profileViewModel.regionName.set(region)
                            } else {
                                val detectedRegion: String? = if (regionNumber == null) {
                                    profileViewModel.telephonyClient.getRegionCode(user.phoneNumber)
                                } else {
                                    null
                                }
                                profileViewModel.fetchRegionName(countryCode = detectedRegion, regionCode = regionNumber)
                            }
                        }
                        // Stored after the first-load check so that the check sees the value from
                        // before this emission.
                        profileViewModel.profile = user
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener that onCreate added to the app bar. If registration was
        // skipped, the removal has nothing to remove.
        binding.appBar.removeOnOffsetChangedListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean

        // The home (up) button simply finishes the activity instead of navigating to a parent
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    // Handle activity results

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CHANGE_PASSWORD -> if (resultCode == RESULT_OK) {
                showSnackbar(R.string.password_successfully_changed, duration = -1)
            }

            REQUEST_CHANGE_EMAIL -> if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The new email is applied only when the result carries the extra. The success
                    // snackbar is shown on any OK result, even without it.
                    val email = data.getStringExtra("extra_new_email")
                    if (email != null) {
                        profileViewModel.email.set(email)
                    }
                }
                showSnackbar(R.string.email_successfully_changed, duration = -1)
            }

            // The camera app writes the photo to the uri chosen in onUriSelected. Any non-OK
            // result cancels the pending request so the media view model stops waiting for a
            // photo.
            REQUEST_CAPTURE_IMAGE -> if (resultCode == RESULT_OK) {
                mediaSelectionViewModel.processPhotoCapture()
            } else {
                mediaSelectionViewModel.cancelPendingRequest()
            }

            REQUEST_OPEN_BARCODE -> {
                // Returning early also skips the super call. A missing extra passes a null path to
                // processFromQRCode.
                if (resultCode != RESULT_OK) {
                    return
                }
                val path = data?.getStringExtra("RESULT_READ_BARCODE")
                profileViewModel.processFromQRCode(path)
            }

            // An OK result that carries no uri is treated the same as a cancellation.
            REQUEST_SELECT_IMAGE -> if (resultCode == RESULT_OK) {
                val uri = data?.data
                if (uri != null) {
                    mediaSelectionViewModel.processSelectedImage(uri)
                } else {
                    mediaSelectionViewModel.cancelPendingRequest()
                }
            } else {
                mediaSelectionViewModel.cancelPendingRequest()
            }

            // This result comes from ImageTransformActivity, started in onCropped. The cropped
            // image is read back by the view model rather than from data.
            REQUEST_CROP_MEDIA -> {
                if (resultCode == RESULT_OK) {
                    mediaSelectionViewModel.processCroppedMedia()
                } else {
                    mediaSelectionViewModel.cancelPendingRequest()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Handle requested permissions

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                // If the camera is denied, the pending avatar request is cancelled so the media
                // flow does not stay waiting. If granted, the photo request is retried with the
                // same 400 used in onOptionClicked.
                val cameraPermissionGranted = hasGrantedPermission(Manifest.permission.CAMERA, permissions, grantResults)
                if (cameraPermissionGranted) {
                    mediaSelectionViewModel.requestMedia(MediaSource.TAKE_PHOTO, 400)
                } else {
                    mediaSelectionViewModel.cancelPendingRequest()
                }
            }

            // If permission is denied for the barcode flow, nothing happens and the reader is
            // simply not opened.
            REQUEST_CAMERA_FOR_BARCODE -> if (hasGrantedPermission(Manifest.permission.CAMERA, permissions, grantResults)) {
                startActivityForResult(Intent(this, BarcodeReaderActivity::class.java), REQUEST_OPEN_BARCODE)
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Collapsing CTA Bar

    override fun onOffsetChanged(appBarLayout: AppBarLayout, currentY: Int) {
        // Visible header height is the header height plus currentY, which is zero or negative
        // while collapsing. For example, with actionBarHeight 56 and a 400 px header, the text
        // appears once currentY drops below -288 (400 - 288 = 112). It slides up 10 px while
        // fading in over 150 ms.
        if (binding.avatarHeader.height + currentY < actionBarHeight * 2 && !isBarVisible) {
            isBarVisible = true
            val animationSet = AnimationSet(false)
            animationSet.duration = 150
            animationSet.addAnimation(TranslateAnimation(0f, 0f, 10f, 0f))
            animationSet.addAnimation(AlphaAnimation(0f, 1f))
            animationSet.setAnimationListener(ProfileAnimationStartListener(this))
            binding.versionText.startAnimation(animationSet)
        }
        // The hide threshold sits 10 px above the show threshold. In the example above it fires
        // only once currentY rises above -278, so small scrolls around the boundary do not make
        // the text flicker.
        if (binding.avatarHeader.height + currentY > actionBarHeight * 2 + 10 && isBarVisible) {
            isBarVisible = false
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = 150
            animation.setAnimationListener(ProfileAnimationEndListener(this))
            binding.versionText.startAnimation(animation)
        }
    }

    // User actions

    override fun openChangeEmail() {
        // Started for a result so that onActivityResult can apply the new email under
        // REQUEST_CHANGE_EMAIL.
        startActivityForResult(Intent(this, ChangeEmailActivity::class.java), REQUEST_CHANGE_EMAIL)
    }

    override fun openChangePassword() {
        // The result only triggers the success snackbar in onActivityResult; no data is read from
        // it.
        startActivityForResult(Intent(this, ChangePasswordActivity::class.java), REQUEST_CHANGE_PASSWORD)
    }

    override fun openLegal() {
        startActivity(Intent(this, LegalActivity::class.java))
    }

    override fun openTermsOfUse() {
        startActivity(Intent(this, TermsOfUseActivity::class.java))
    }

    override fun openLicenses() {
        startActivity(Intent(this, OssLicensesMenuActivity::class.java))
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.join_software_licenses))
    }

    override fun openFaq() {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.join_settings_faq_url)))
        )
    }

    override fun openEULabel() {
        startActivity(Intent(this, EULabelPageActivity::class.java))
    }

    /**
     * Passes the chat id under the "chat_jid" extra, the same way openChatById does.
     */
    override fun openChat(chatId: String) {
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("chat_jid", chatId)
        startActivity(intent)
    }

    override fun openChatById(chatId: String) {
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("chat_jid", chatId)
        startActivity(intent)
    }

    override fun openUserManual() {
        startActivity(Intent(this, UserManualActivity::class.java))
    }

    override fun openChangePasscode() {
        startActivity(Intent(this, ChangePasscodeActivity::class.java))
    }

    override fun openNotificationSettings() {
        startActivity(Intent(this, NotificationSettingsActivity::class.java))
    }

    override fun openDicomViewer(url: String) {
        startActivity(Intent(this, DicomViewerActivity::class.java).putExtra("extra_dicom_url", url))
    }

    override fun openTenants() {
        startActivity(Intent(this, TenantsActivity::class.java))
    }

    /**
     * Without camera permission, a request is made first. The reader is then opened from
     * onRequestPermissionsResult under REQUEST_CAMERA_FOR_BARCODE.
     */
    override fun openBarcodeReader() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            startActivityForResult(Intent(this, BarcodeReaderActivity::class.java), REQUEST_OPEN_BARCODE)
        } else {
            requestPermission(
                Manifest.permission.CAMERA, REQUEST_CAMERA_FOR_BARCODE
            )
        }
    }

    override fun openBlockedUsers() {
        startActivity(Intent(this, BlockedUsersActivity::class.java))
    }

    // Dialog actions

    override fun showSessionLockDialog() {
        SessionLockDialogFragment().show(supportFragmentManager, FRAGMENT_TAG_SESSION_LOCK)
    }

    @Suppress("DEPRECATION")
    override fun showEditNameDialog(currentName: String?) {
        // Each editor has its own tag. The entered value comes back through onUserInfoSaved
        // together with the UserInfo kind, which decides which field to change.
        val dialog = EditUserInfoDialogFragment.newInstance(currentName, UserInfo.NAME)
        dialog.show(supportFragmentManager, FRAGMENT_TAG_EDIT_NAME)
    }

    @Suppress("DEPRECATION")
    override fun showEditPositionDialog(currentPosition: String?) {
        val dialog = EditUserInfoDialogFragment.newInstance(currentPosition, UserInfo.POSITION)
        dialog.show(supportFragmentManager, FRAGMENT_TAG_EDIT_POSITION)
    }

    /**
     * A null name is ignored. A position is passed on as-is, null included.
     */
    override fun onUserInfoSaved(userInfo: UserInfo, value: String?) {
        when (userInfo) {
            UserInfo.NAME -> if (value != null) {
                profileViewModel.changeName(value)
            }

            UserInfo.POSITION -> profileViewModel.changePosition(value)

            else -> Unit
        }
    }

    override fun showLogoutDialog() {
        // The positive button reaches onAlertButtonClicked with ALERT_ID_LOGOUT, and that starts
        // the logout.
        val config = AlertDialogConfig.Builder(ALERT_ID_LOGOUT, R.string.join_logout_dialog_description)
            .setTitle(R.string.logout)
            .setPositiveButton(R.string.join_yes)
            .setNegativeButton(R.string.join_no)
            .setCancellable(true)
            .build()
        showAlertFragment(config, true)
    }

    override fun showImageQualityDialog() {
        // selectedItem is a position in options: 0 is the high option and 1 is the standard one,
        // added in that order. For example, if uploadHdPhotos is false, optionToggle becomes true
        // and index 1 (standard) is preselected.
        val optionToggle = !profileViewModel.uploadHdPhotos.get()
        val options = ArrayList<OptionsRadioDialogFragment.Option>()
        val args = Bundle()
        args.putInt("alert_identifier", ALERT_ID_HD_PHOTOS)
        args.putInt("titleId", R.string.join_profile_photo_quality_label)
        options.add(
            OptionsRadioDialogFragment.Option(
                ALERT_OPTION_HD_PHOTOS_ON,
                R.string.join_profile_media_settings_image_quality_high
            )
        )
        options.add(
            OptionsRadioDialogFragment.Option(
                ALERT_OPTION_HD_PHOTOS_OFF,
                R.string.join_profile_media_settings_image_quality_standard
            )
        )
        args.putInt("selectedItem", if (optionToggle) 1 else 0)
        val fragment = OptionsRadioDialogFragment()
        args.putParcelableArrayList("options", options)
        fragment.arguments = args
        fragment.show(supportFragmentManager, FRAGMENT_TAG_IMAGE_UPLOAD_QUALITY)
    }

    override fun showVideoQualityDialog() {
        // Same index scheme as for photos: 0 is high, and 1 is low, which is preselected when HD
        // video upload is off.
        val optionToggle = !profileViewModel.uploadHdVideos.get()
        val options = ArrayList<OptionsRadioDialogFragment.Option>()
        val args = Bundle()
        args.putInt("alert_identifier", ALERT_ID_HD_VIDEOS)
        args.putInt("titleId", R.string.join_profile_video_quality_label)
        options.add(
            OptionsRadioDialogFragment.Option(
                ALERT_OPTION_HD_VIDEOS_ON,
                R.string.media_settings_videos_quality_high
            )
        )
        options.add(
            OptionsRadioDialogFragment.Option(
                ALERT_OPTION_HD_VIDEOS_OFF,
                R.string.media_settings_videos_quality_low
            )
        )
        args.putInt("selectedItem", if (optionToggle) 1 else 0)
        val fragment = OptionsRadioDialogFragment()
        args.putParcelableArrayList("options", options)
        fragment.arguments = args
        fragment.show(supportFragmentManager, FRAGMENT_TAG_VIDEO_UPLOAD_QUALITY)
    }

    override fun showAvatarSourceDialog(mediaSources: List<MediaSource>) {
        // An empty source list shows no dialog at all. Otherwise the options appear in the order
        // choose, take, remove, and the remove option is always included.
        if (mediaSources.isNotEmpty()) {
            val options = ArrayList<OptionsDialogFragment.Option>()
            val arguments = Bundle()
            arguments.putInt("alert_identifier", ALERT_ID_UPDATE_AVATAR)
            arguments.putBoolean("is_cancellable", true)
            arguments.putBoolean("is_cancellable", true)
            arguments.putInt("titleId", R.string.change_avatar)
            if (mediaSources.contains(MediaSource.SELECT_IMAGE)) {
                options.add(OptionsDialogFragment.Option(ALERT_OPTION_SELECT_PHOTO, R.string.choose_photo))
            }
            if (mediaSources.contains(MediaSource.TAKE_PHOTO)) {
                options.add(OptionsDialogFragment.Option(ALERT_OPTION_TAKE_PHOTO, R.string.take_photo))
            }
            options.add(OptionsDialogFragment.Option(ALERT_OPTION_DELETE_AVATAR, R.string.join_action_remove_avatar))
            val fragment = OptionsDialogFragment()
            arguments.putParcelableArrayList("options", options)
            fragment.arguments = arguments
            fragment.show(supportFragmentManager, FRAGMENT_TAG_AVATAR_SOURCE_SELECTION)
        }
    }

    override fun onOptionClicked(identifier: Int, option: OptionsDialogFragment.Option, bundle: Bundle?) {
        val optionIdentifier = option.identifier
        // Only the avatar dialog is handled here. Other identifiers are ignored, as are option ids
        // outside the three listed.
        if (identifier == ALERT_ID_UPDATE_AVATAR) {
            when (optionIdentifier) {
                ALERT_OPTION_SELECT_PHOTO ->
                    mediaSelectionViewModel.requestMedia(MediaSource.SELECT_IMAGE, 400)

                // Without permission, the photo request waits for onRequestPermissionsResult under
                // REQUEST_CAMERA, which either retries it or cancels the pending request.
                ALERT_OPTION_TAKE_PHOTO -> {
                    if (hasPermission(Manifest.permission.CAMERA)) {
                        mediaSelectionViewModel.requestMedia(MediaSource.TAKE_PHOTO, 400)
                    } else {
                        requestPermission(Manifest.permission.CAMERA, REQUEST_CAMERA)
                    }
                }

                ALERT_OPTION_DELETE_AVATAR -> profileViewModel.deleteAvatar()
            }
        }
    }

    override fun onOptionSelected(identifier: Int, option: OptionsRadioDialogFragment.Option) {
        val optionIdentifier = option.identifier
        when (identifier) {
            // The preference is saved first and then mirrored into the observable field, so the
            // bound layout shows the new choice right away.
            ALERT_ID_HD_PHOTOS -> {
                val checked = optionIdentifier == ALERT_OPTION_HD_PHOTOS_ON
                profileViewModel.preferencesManager.setUploadHDPhotos(checked)
                profileViewModel.uploadHdPhotos.set(checked)
            }

            ALERT_ID_HD_VIDEOS -> {
                val checked = optionIdentifier == ALERT_OPTION_HD_VIDEOS_ON
                profileViewModel.preferencesManager.setUploadHDVideos(checked)
                profileViewModel.uploadHdVideos.set(checked)
            }
        }
    }

    override fun onAlertButtonClicked(alertIdentifier: Int, bundle: Bundle?) {
        // super is still called for every alert, including logout, so the base class handling runs
        // as well.
        if (alertIdentifier == ALERT_ID_LOGOUT) {
            profileViewModel.logout()
        }
        super.onAlertButtonClicked(alertIdentifier, bundle)
    }

    override fun onUserLoggedOut() {
        // The memory cache is cleared on the calling thread. Glide requires the disk cache to be
        // cleared off the main thread, which is why that step runs on the IO dispatcher.
        Glide.get(this).clearMemory()
        // The coroutine runs in GlobalScope, so it is not cancelled with this activity. The
        // activity finishes only after the disk cache is cleared and the file deletion work is
        // enqueued.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                Glide.get(this@ProfileActivity).clearDiskCache()
            }
            // The flag input tells FileDeleteWorker to delete all files. WorkManager runs the work
            // even after this screen is gone.
            val inputData = Data.Builder().putBoolean("all_file_deletion_flag", true).build()
            val workRequest = OneTimeWorkRequest.Builder(FileDeleteWorker::class.java)
                .setInputData(inputData)
                .build()
            WorkManager.getInstance(applicationContext).enqueue(workRequest)
            finish()
        }
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    // Media selection

    override fun onCancel() {
        // The system photo picker's result comes back through the mediaPickerLauncher callback
        // instead of onActivityResult.
        mediaPickerLauncher.launch(PickVisualMediaRequest())
    }

    override fun onUriSelected(outputUri: Uri) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        // The grant flags let the camera app write the photo into outputUri, which this app owns.
        // The result returns under REQUEST_CAPTURE_IMAGE.
        cameraIntent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        startExternalActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE)
    }

    override fun onCropped(sourceUri: Uri, outputUri: Uri, maxSize: Int) {
        // Square crop with a circular preview
        val crop = UCrop.of(sourceUri, outputUri)
            .withMaxResultSize(maxSize, maxSize)
            .withAspectRatio(1.0f, 1.0f)
        val options = UCrop.Options()
        options.setCircleDimmedLayer(true)
        val intent = crop.withOptions(options).getIntent(this)
        // The intent keeps UCrop's extras but is redirected to ImageTransformActivity. With a
        // maxSize of 400, for example, the output is at most 400×400 and always square.
        intent.setClass(this, ImageTransformActivity::class.java)
        intent.putExtra("EXTRA_IS_SCALE_ENABLED", true)
        startActivityForResult(intent, REQUEST_CROP_MEDIA)
    }

    override fun onFileCaptured(file: File) {
        // The cropped file is the last step of the avatar chain and becomes the new avatar.
        profileViewModel.changeAvatar(file)
    }

    override fun onMediaSelected(sources: List<MediaSource>) {
        // Not handled on this screen
    }

    /**
     * Request codes must differ from each other because onActivityResult and
     * onRequestPermissionsResult dispatch on them. Option identifiers only need to be unique
     * within their own dialog.
     */
    companion object {
        private const val FRAGMENT_TAG_AVATAR_SOURCE_SELECTION = "avatar_source_selection"
        private const val FRAGMENT_TAG_IMAGE_UPLOAD_QUALITY = "image_upload_quality_dialog"
        private const val FRAGMENT_TAG_VIDEO_UPLOAD_QUALITY = "video_upload_quality_dialog"
        private const val FRAGMENT_TAG_SESSION_LOCK = "session_lock_dialog"
        private const val FRAGMENT_TAG_EDIT_NAME = "edit_name_dialog"
        private const val FRAGMENT_TAG_EDIT_POSITION = "edit_position_dialog"
        private const val ALERT_ID_UPDATE_AVATAR = 1550
        private const val ALERT_OPTION_TAKE_PHOTO = 782
        private const val ALERT_OPTION_DELETE_AVATAR = 783
        private const val ALERT_OPTION_SELECT_PHOTO = 898
        private const val ALERT_ID_LOGOUT = 2077
        private const val ALERT_ID_HD_PHOTOS = 2078
        private const val ALERT_OPTION_HD_PHOTOS_ON = 20781
        private const val ALERT_OPTION_HD_PHOTOS_OFF = 20782
        private const val ALERT_ID_HD_VIDEOS = 2079
        private const val ALERT_OPTION_HD_VIDEOS_ON = 20791
        private const val ALERT_OPTION_HD_VIDEOS_OFF = 20792
        private const val REQUEST_CROP_MEDIA = 850
        private const val REQUEST_CAPTURE_IMAGE = 1021
        private const val REQUEST_SELECT_IMAGE = 1128
        private const val REQUEST_OPEN_BARCODE = 1247
        private const val REQUEST_CHANGE_EMAIL = 1428
        private const val REQUEST_CHANGE_PASSWORD = 1577
        private const val REQUEST_CAMERA = 1808
        private const val REQUEST_CAMERA_FOR_BARCODE = 2205
    }
}
