/*
 * Hosts group creation, with CreateGroupViewModel bound to the layout and MediaSelectionViewModel
 * driving the choice of an avatar image. The avatar flow runs as follows. A media-sources event
 * opens an options dialog, and onOptionSelected either checks the camera permission or selects an
 * image. The media view model then calls back into launchCamera, launchImagePicker,
 * requestStoragePermission or startCrop. Permission and activity results are fed back to it, and
 * every denial or non-OK result calls cancel. setAvatarFile finally stores the cropped file on the
 * create view model. When the group is created, its identifier is returned to the caller with
 * RESULT_OK and the activity finishes.
 */
package jp.co.prirevia.join.presentation.group.create

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.yalantis.ucrop.UCrop
import java.io.File
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.common.OptionsDialogFragment
import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler
import jp.co.prirevia.join.presentation.model.MediaSource
import jp.co.prirevia.join.presentation.model.UiMessage
import app.shared.core.client.databinding.ActivityCreateGroupBinding
import app.messages.ChatSelectionListener
import app.shared.core.client.presentation.common.PhotoSourceMenu
import app.shared.core.client.presentation.common.media.MediaSelectionViewModel
import app.shared.core.client.presentation.common.media.MediaSelectionViewModelFactory
import app.shared.core.client.presentation.group.create.CreateGroupEventHandler
import app.shared.core.client.presentation.group.create.CreateGroupViewModel
import app.shared.core.client.presentation.group.create.CreateGroupViewModelFactory
import app.shared.core.client.presentation.group.create.FunctionObserver

class CreateGroupActivity : BaseActivity(),

    ChatSelectionListener.ConfirmListener,
    PhotoSourceMenu.Listener,

    CreateGroupEventHandler.Observer,
    MediaSelectionEventHandler.Listener,
    OptionsDialogFragment.Listener {

    /**
     * Injected before onCreate reads it; reading either lateinit factory before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var createGroupViewModelFactory: CreateGroupViewModelFactory
    @Inject
    lateinit var mediaSelectionViewModelFactory: MediaSelectionViewModelFactory

    private lateinit var binding: ActivityCreateGroupBinding
    private lateinit var createGroupViewModel: CreateGroupViewModel
    private lateinit var mediaSelectionViewModel: MediaSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model instances survive configuration changes.
        createGroupViewModel = ViewModelProvider(this, createGroupViewModelFactory)
            .get(CreateGroupViewModel::class.java)
        mediaSelectionViewModel = ViewModelProvider(this, mediaSelectionViewModelFactory)
            .get(MediaSelectionViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_group)
        binding.viewModel = createGroupViewModel

        showBackButton(true)
        setToolbarTitle(R.string.create_group)
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the form is not hidden
        // behind it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The activity itself observes the message and event queues of both view models.
        createGroupViewModel.messageQueue.observe(this, this)
        createGroupViewModel.eventQueue.observe(this, this)
        // Both event streams go through forwarders that drop null payloads before calling back
        // into this activity.
        createGroupViewModel.eventHandler.apply {
            groupCreatedEvent.observe(
                this@CreateGroupActivity,
                FunctionObserver(GroupCreatedForwarder(this@CreateGroupActivity))
            )
            mediaSourcesEvent.observe(
                this@CreateGroupActivity,
                FunctionObserver(MediaSourcesForwarder(this@CreateGroupActivity))
            )
        }
        mediaSelectionViewModel.photoSourceEvents.observe(this, this)
        mediaSelectionViewModel.messageQueue.observe(this, this)

        createGroupViewModel.initialize()
        mediaSelectionViewModel.initialize()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A granted storage permission lets the media view model continue, a granted camera
        // permission retries the TAKE_PHOTO selection, and any denial calls cancel.
        when (requestCode) {
            PERMISSION_REQUEST_EXTERNAL_STORAGE_FOR_SELECT_IMAGE -> {
                if (isPermissionGranted(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        permissions,
                        grantResults
                    )
                ) {
                    mediaSelectionViewModel.onStoragePermissionGranted()
                } else {
                    mediaSelectionViewModel.cancel()
                }
            }
            PERMISSION_REQUEST_CAMERA_FOR_TAKE_PHOTO -> {
                if (isPermissionGranted(
                        Manifest.permission.CAMERA,
                        permissions,
                        grantResults
                    )
                ) {
                    // Same call as the already-permitted branch in onOptionSelected, so a granted
                    // prompt resumes the user's choice.
                    mediaSelectionViewModel.select(MediaSource.TAKE_PHOTO, 400)
                } else {
                    mediaSelectionViewModel.cancel()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishing here sets no result, so the caller receives the default RESULT_CANCELED.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ACTIVITY_REQUEST_SELECT_IMAGE -> {
                // The picker returns the chosen image's uri in data; a missing uri is handled like
                // a cancel.
                val image = data?.data
                if (RESULT_OK == resultCode && image != null) {
                    mediaSelectionViewModel.onImageSelected(image)
                } else {
                    mediaSelectionViewModel.cancel()
                }
            }
            ACTIVITY_REQUEST_CAPTURE_IMAGE -> {
                // The camera writes to the uri given in launchCamera, so only the result code is
                // checked.
                if (RESULT_OK == resultCode) {
                    mediaSelectionViewModel.onPhotoTaken()
                } else {
                    mediaSelectionViewModel.cancel()
                }
            }
            ACTIVITY_REQUEST_CROP_IMAGE -> {
                // On success the cropped image is already at the output uri passed to startCrop.
                if (RESULT_OK == resultCode) {
                    mediaSelectionViewModel.onCropped()
                } else {
                    mediaSelectionViewModel.cancel()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun showMessage(message: UiMessage) {
        displayMessage(message, true)
    }

    override fun requestStoragePermission() {
        requestPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            PERMISSION_REQUEST_EXTERNAL_STORAGE_FOR_SELECT_IMAGE
        )
    }

    /**
     * EXTRA_OUTPUT makes the camera app write the full image to outputUri instead of returning a
     * thumbnail.
     */
    override fun launchCamera(outputUri: Uri) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        z.e.c.q.g.a(outputUri, intent)
        startForResult(
            intent,
            ACTIVITY_REQUEST_CAPTURE_IMAGE
        )
    }

    override fun launchImagePicker() {
        // CATEGORY_OPENABLE limits picks to content that can be opened as a stream, and
        // EXTRA_LOCAL_ONLY asks for items already on the device.
        val intentGetContent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(MEDIA_TYPE_IMAGE)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        val intent = Intent.createChooser(intentGetContent, getString(R.string.choose_photo))
        startForResult(
            intent,
            ACTIVITY_REQUEST_SELECT_IMAGE
        )
    }

    override fun onMediaSourcesChanged(sources: List<MediaSource>) {}

    override fun showAvatarSourceDialog(sources: List<MediaSource>) {
        // An empty list opens no dialog; otherwise only the sources present become options, e.g.
        // [SELECT_IMAGE] gives a one-option dialog.
        if (sources.isNotEmpty()) {
            val builder = OptionsDialogFragment.Builder(DIALOG_REQUEST_SELECT_SOURCE_FOR_AVATAR)
            builder.setCancelable(true)
            if (sources.contains(MediaSource.SELECT_IMAGE)) {
                builder.addOption(OPTION_SOURCE_FOR_AVATAR_SELECT_IMAGE, R.string.choose_photo)
            }
            if (sources.contains(MediaSource.TAKE_PHOTO)) {
                builder.addOption(OPTION_SOURCE_FOR_AVATAR_TAKE_PHOTO, R.string.take_photo)
            }
            builder.build().show(supportFragmentManager, "avatar_source_selection")
        }
    }

    /**
     * Hides the progress that onProcessingStarted showed.
     */
    override fun onCropCancelled() {
        hideProgress()
    }

    override fun onProcessingStarted() {
        showProgress()
    }

    override fun startCrop(sourceUri: Uri, outputUri: Uri, size: Int) {
        // Produces a square crop no larger than size by size, e.g. a size of 400 gives at most
        // 400×400.
        var uCrop = UCrop.of(sourceUri, outputUri)
            .withMaxResultSize(size, size)
            .withAspectRatio(1f, 1f)

        uCrop = uCrop.withOptions(UCrop.Options().apply {
            // Draws a circular guide over the square crop area.
            setCircleDimmedLayer(true)
        })

        uCrop.start(this, ACTIVITY_REQUEST_CROP_IMAGE)
    }

    /**
     * Deletes the previously stored avatar file before replacing the path, so earlier crops do not
     * pile up on disk.
     */
    override fun setAvatarFile(file: File) {
        createGroupViewModel.apply {
            avatar.path.get()?.let { existing ->
                fileCleaner.delete(File(existing))
            }
            avatar.path.set(file.absolutePath)
        }
    }

    /**
     * Hands back the new identifier under KEY_NEW_GROUP_IDENTIFIER; that key is internal so code
     * in the same module can read it.
     */
    override fun onGroupCreated(groupIdentifier: String) {
        val intent = Intent().putExtra(KEY_NEW_GROUP_IDENTIFIER, groupIdentifier)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onOptionSelected(requestCode: Int, option: OptionsDialogFragment.Option, data: Bundle?) {
        when (requestCode) {
            // The camera option checks CAMERA first and, when it is missing, resumes through
            // onRequestPermissionsResult; the image option goes straight to select, and the view
            // model asks for storage through requestStoragePermission.
            DIALOG_REQUEST_SELECT_SOURCE_FOR_AVATAR -> when (option.id) {
                OPTION_SOURCE_FOR_AVATAR_TAKE_PHOTO -> {
                    if (hasPermission(Manifest.permission.CAMERA)) {
                        mediaSelectionViewModel.select(MediaSource.TAKE_PHOTO, 400)
                    } else {
                        requestPermission(
                            Manifest.permission.CAMERA,
                            PERMISSION_REQUEST_CAMERA_FOR_TAKE_PHOTO
                        )
                    }
                }
                OPTION_SOURCE_FOR_AVATAR_SELECT_IMAGE -> {
                    mediaSelectionViewModel.select(MediaSource.SELECT_IMAGE, 400)
                }
            }
        }
    }

    companion object {

        /**
         * MIME filter passed to the image picker.
         */
        private const val MEDIA_TYPE_IMAGE = "image/*"

        /**
         * Extra key under which createIntent stores the initial invitees.
         */
        private const val KEY_INVITEE_IDENTIFIERS = "invitee_identifiers"
        internal const val KEY_NEW_GROUP_IDENTIFIER = "group_identifier"

        /**
         * Request codes route each asynchronous result back to its step, so codes within the same
         * group must be distinct.
         */
        private const val PERMISSION_REQUEST_EXTERNAL_STORAGE_FOR_SELECT_IMAGE = 1767
        private const val PERMISSION_REQUEST_CAMERA_FOR_TAKE_PHOTO = 1808

        private const val ACTIVITY_REQUEST_SELECT_IMAGE = 1128
        private const val ACTIVITY_REQUEST_CAPTURE_IMAGE = 1021
        private const val ACTIVITY_REQUEST_CROP_IMAGE = 850

        private const val DIALOG_REQUEST_SELECT_SOURCE_FOR_AVATAR = 1550
        private const val OPTION_SOURCE_FOR_AVATAR_TAKE_PHOTO = 782
        private const val OPTION_SOURCE_FOR_AVATAR_SELECT_IMAGE = 898

        /**
         * A null collection becomes an empty list, so the extra is always present; copying into an
         * ArrayList makes it Serializable for putExtra.
         */
        fun createIntent(context: Context, initialInvitees: Collection<String>?): Intent {
            val inviteeArray = if (initialInvitees != null) {
                ArrayList(initialInvitees)
            } else {
                ArrayList<String>()
            }

            return Intent(context, CreateGroupActivity::class.java)
                .putExtra(KEY_INVITEE_IDENTIFIERS, inviteeArray)
        }
    }
}
