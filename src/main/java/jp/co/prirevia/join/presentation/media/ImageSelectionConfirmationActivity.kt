/*
 * Shows a chosen image file full screen through a FullScreenImageFragment and sends the user's
 * choice back to the activity that launched it. start opens the screen for a result, and onCreate
 * requires the file path and attaches the fragment only once. The fragment reports actions through
 * ImageActionListener. Editing returns RESULT_OK with the path and extension. The transform and
 * send actions open another activity and, on RESULT_OK, make the fragment reload the image. Back
 * and the home button return RESULT_CANCELED with the original path.
 */
package jp.co.prirevia.join.presentation.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.yalantis.ucrop.UCrop
import java.io.File
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class ImageSelectionConfirmationActivity :
    BaseActivity(),
    FullScreenImageFragment.ImageActionListener {

    companion object {

        @JvmStatic
        fun start(
            activity: Activity,
            imageFilePath: String?,
            imageExtension: String?,
            requestCode: Int,
        ) {
            // Either extra may be null here, but onCreate throws when the path is null or empty,
            // so callers must pass a real path.
            val intent = Intent(activity, ImageSelectionConfirmationActivity::class.java)
                .putExtra("EXTRA_IMAGE_FILE_PATH", imageFilePath)
                .putExtra("EXTRA_IMAGE_EXTENSION", imageExtension)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    override fun onEditImage(imageFilePath: String, imageExtension: String) {
        val data = Intent()
        data.putExtra("EXTRA_IMAGE_FILE_PATH", imageFilePath)
        data.putExtra("EXTRA_IMAGE_EXTENSION", imageExtension)
        // The caller gets the path and extension back under the same keys start used, and this
        // screen closes.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onTransformImage(imageFilePath: String) {
        val intent = Intent(this, ImageEditActivity::class.java)
            .putExtra("EXTRA_IMAGE_FILE_PATH", imageFilePath)
        // Request code 257 is matched in onActivityResult, which reloads the image when the result
        // is OK.
        startActivityForResult(intent, 257)
    }

    /**
     * This sets the result but does not finish, so each caller finishes after it.
     */
    fun setCanceledResult() {
        val data = Intent()
        data.putExtra("EXTRA_IMAGE_FILE_PATH", this.intent.getStringExtra("EXTRA_IMAGE_FILE_PATH"))
        setResult(Activity.RESULT_CANCELED, data)
    }

    override fun onSendImage(imageFilePath: String) {
        val fileUri = Uri.fromFile(File(imageFilePath))
        val options = UCrop.Options()
        options.setFreeStyleCropEnabled(true)
        // The source and destination are the same URI, so a crop writes over the file that the
        // fragment shows.
        val uCropIntent = UCrop.of(fileUri, fileUri)
            .withOptions(options)
            .getIntent(this)
        // setClass sends the UCrop-built intent, with its extras, to ImageTransformActivity
        // instead of UCrop's own activity.
        uCropIntent.setClass(this, ImageTransformActivity::class.java)
        uCropIntent.putExtra("EXTRA_IS_CROP_ENABLED", true)
        startActivityForResult(uCropIntent, 645)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            645,
            257 -> if (resultCode == RESULT_OK) {
                val fragment =
                    supportFragmentManager.findFragmentById(R.id.activity_fragment_view)
                if (fragment is FullScreenImageFragment) {
                    fragment.loadImage()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The result is set before super, because the default back handling finishes the activity.
        setCanceledResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The check runs before super.onCreate, so a missing path fails at once and nothing is
        // inflated.
        if (intent.getStringExtra("EXTRA_IMAGE_FILE_PATH").isNullOrEmpty()) {
            throw IllegalArgumentException("Image file path must be provided.")
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_selection_confirmation)
        setHomeButtonEnabled(true)
        setActionBarSubtitle(getString(R.string.join_title_photo_preview))
        findViewById<View>(R.id.toolbar).setBackgroundColor(
            androidx.core.content.ContextCompat.getColor(this, R.color.topbar_black_transparent)
        )
        // After recreation the fragment manager restores the existing fragment, and this check
        // stops a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.activity_fragment_view) == null) {
            val imageFilePath = intent.getStringExtra("EXTRA_IMAGE_FILE_PATH")
            val imageExtension = intent.getStringExtra("EXTRA_IMAGE_EXTENSION")
            val fragment = FullScreenImageFragment()
            fragment.arguments = Bundle().apply {
                // The fragment reads the path under ARGUMENT_IMAGE_FILE_PATH but the extension
                // under the intent-style key EXTRA_IMAGE_EXTENSION.
                putString("ARGUMENT_IMAGE_FILE_PATH", imageFilePath)
                putString("EXTRA_IMAGE_EXTENSION", imageExtension)
            }
            supportFragmentManager
                .beginTransaction()
                .add(R.id.activity_fragment_view, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setCanceledResult()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
