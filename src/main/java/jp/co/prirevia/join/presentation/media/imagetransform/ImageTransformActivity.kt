/*
 * Runs an image editor for rotating, scaling and optionally cropping a picture, built from uCrop's
 * crop view, overlay and wheel widgets. onCreate reads its own feature flags and the uCrop extras
 * from the launching intent, builds the tab bar, aspect-ratio row and wheels, and hands their
 * clicks and scrolls to listener classes that receive this activity and call back into its public
 * members. transformListener keeps the first and latest rotation and scale reported by the crop
 * view, and onBackPressed compares them to choose between leaving and asking to discard.
 * processOptions must run before the image is loaded and before the initial tab is picked, because
 * it configures the view and may hide the aspect-ratio tab.
 */
package jp.co.prirevia.join.presentation.media.imagetransform

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.databinding.ImageCropBinding
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.util.SelectedStateListDrawable
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.widget.AspectRatioTextView
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView
import imagetransform.AspectRatioClickListener
import imagetransform.BackClickListener
import imagetransform.CropSaveClickListener
import imagetransform.ResetRotationClickListener
import imagetransform.RotateClickListener
import imagetransform.RotationScrollListener
import imagetransform.WidgetStateClickListener
import imagetransform.ZoomScrollListener
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlin.math.abs
import kotlin.math.roundToInt

@SuppressLint("PrivateResource")
class ImageTransformActivity : BaseActivity() {
    /**
     * Assigned first in onCreate; every later use of cropView, the buttons or the overlay depends
     * on it.
     */
    lateinit var binding: ImageCropBinding

    /**
     * Read once on first access; it stays false unless the launcher sets the extra, which
     * createIntent does not.
     */
    private val isCropEnabled by lazy {
        intent.getBooleanExtra("EXTRA_IS_CROP_ENABLED", false)
    }

    /**
     * Read once on first access; createIntent sets this extra to true, so intents built there
     * always show the scale tab.
     */
    private val isScaleEnabled by lazy {
        intent.getBooleanExtra("EXTRA_IS_SCALE_ENABLED", false)
    }

    /**
     * These views stay null until onCreate looks them up, which is why every use goes through a
     * safe call.
     */
    private var aspectRatioState: ViewGroup? = null
    private var rotateState: ViewGroup? = null
    private var scaleState: ViewGroup? = null
    private var rotateTextView: TextView? = null
    private var scaleTextView: TextView? = null
    private var transition: AutoTransition? = null
    /**
     * The first angle reported by transformListener, kept as the baseline for change detection; it
     * remains null until the crop view reports a rotation.
     */
    private var initialRotation: Float? = null
    private var currentRotation: Float? = null
    /**
     * The first scale reported by transformListener; like initialRotation, it is null until a
     * callback arrives.
     */
    private var initialScale: Float? = null
    private var currentScale: Float? = null
    private var aspectRatioPanel: ViewGroup? = null
    private var rotateWheelPanel: ViewGroup? = null
    private var scaleWheelPanel: ViewGroup? = null
    /**
     * Holds the inflated aspect-ratio option views in the same order as customAspectRatios, so
     * index 0 is the first option. It is filled in onCreate and is public for code outside this
     * class.
     */
    val aspectRatioViews = ArrayList<ViewGroup>()

    /**
     * These defaults are replaced by processOptions from the uCrop compression extras, and the
     * values are read by code outside this class.
     */
    var compressFormat: Bitmap.CompressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT
    var compressQuality: Int = 90

    /**
     * Missing values count as 0f, so if no rotation or scale has been reported yet, both sides
     * match and the activity closes at once.
     */
    override fun onBackPressed() {
        val startRotation = initialRotation ?: 0f
        val rotation = currentRotation ?: 0f
        val startScale = initialScale ?: 0f
        val scale = currentScale ?: 0f

        // Differences up to 0.01 are ignored. For example, a baseline of 0° and a current angle of
        // 0.005° counts as unchanged, while 0.5° counts as changed.
        val isRotationChanged = abs(startRotation - rotation) > 0.01
        val isScaleChanged = abs(startScale - scale) > 0.01

        if (!isRotationChanged && !isScaleChanged) {
            super.onBackPressed()
        } else {
            // Shows a high-priority discard dialog instead of closing. The answer arrives through
            // onAlertButtonClicked.
            showUiMessage(
                UiMessage(
                    1,
                    R.string.join_discard_changes_dialog_description,
                    UiMessage.Priority.HIGH,
                    R.string.join_discard_changes_dialog_title,
                    R.string.join_discard_changes_dialog_option_discard,
                    R.string.join_discard_changes_dialog_option_keep_editing,
                    true,
                    null,
                    null
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_transform)

        // Registered before setImageUri so that the first angle and scale the view reports become
        // the baselines in transformListener.
        binding.cropView.cropImageView.setTransformImageListener(transformListener)

        binding.doneTextView.setOnClickListener(CropSaveClickListener(this))

        binding.titleView.setOnClickListener(BackClickListener(this))

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // A 50 ms transition that setWidgetState uses when it switches tabs.
        transition = AutoTransition()
        transition?.duration = 50

        aspectRatioState = findViewById(R.id.state_aspect_ratio)

        aspectRatioState?.setOnClickListener(widgetStateClickListener)

        if (!isCropEnabled) {
            aspectRatioState?.hide()
        } else {
            aspectRatioState?.show()
        }

        rotateState = findViewById(R.id.state_rotate)
        rotateState?.setOnClickListener(widgetStateClickListener)

        scaleState = findViewById(R.id.state_scale)
        scaleState?.setOnClickListener(widgetStateClickListener)

        if (!isScaleEnabled) {
            scaleState?.hide()
        } else {
            scaleState?.show()
        }

        aspectRatioPanel = findViewById(R.id.layout_aspect_ratio)
        rotateWheelPanel = findViewById(R.id.layout_rotate_wheel)
        scaleWheelPanel = findViewById(R.id.layout_scale_wheel)

        // The first entry has 0 by 0 values, unlike the fixed ratios after it. It is the option
        // marked selected below.
        val customAspectRatios = ArrayList<AspectRatio>()
        customAspectRatios.add(
            AspectRatio(
                getString(R.string.join_image_transform_original),
                0f,
                0f
            )
        )
        customAspectRatios.add(
            AspectRatio(
                getString(R.string.join_image_transform_square),
                1f,
                1f
            )
        )
        customAspectRatios.add(AspectRatio("3:4", 3f, 4f))
        customAspectRatios.add(AspectRatio("3:2", 3f, 2f))
        customAspectRatios.add(AspectRatio("16:9", 16f, 9f))

        val wrapperAspectRatioList: LinearLayout = findViewById(R.id.layout_aspect_ratio)

        // Zero width with weight 1 splits the row evenly, so each of the five options gets a fifth
        // of its width.
        val wrapperAspectRatioListParams =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }

        for (aspectRatio in customAspectRatios) {
            // Inflating with a null parent drops the layout_ attributes of the XML root, so the
            // layout params are set explicitly on the next line.
            val aspectRatioView =
                layoutInflater.inflate(R.layout.ucrop_aspect_ratio, null) as FrameLayout
            aspectRatioView.layoutParams = wrapperAspectRatioListParams

            (aspectRatioView.getChildAt(0) as AspectRatioTextView).apply {
                setActiveColor(ContextCompat.getColor(this@ImageTransformActivity, R.color.primary_color))
                setAspectRatio(aspectRatio)
            }

            wrapperAspectRatioList.addView(aspectRatioView)
            aspectRatioViews.add(aspectRatioView)
        }
        // Marks the first option selected at start, regardless of the ratio processOptions later
        // applies.
        aspectRatioViews[0].isSelected = true

        for (cropRatioView in aspectRatioViews) {
            cropRatioView.setOnClickListener(AspectRatioClickListener(this))
        }

        rotateTextView = findViewById(R.id.text_view_rotate)
        findViewById<HorizontalProgressWheelView>(R.id.rotate_scroll_wheel).setScrollingListener(
            RotationScrollListener(this)
        )

        findViewById<HorizontalProgressWheelView>(R.id.rotate_scroll_wheel).setMiddleLineColor(
            ContextCompat.getColor(
                this,
                R.color.primary_color
            )
        )

        findViewById<View>(R.id.wrapper_reset_rotate).setOnClickListener(
            ResetRotationClickListener(this)
        )

        findViewById<View>(R.id.wrapper_rotate_by_angle).setOnClickListener(RotateClickListener(this))

        scaleTextView = findViewById(R.id.text_view_scale)
        findViewById<HorizontalProgressWheelView>(R.id.scale_scroll_wheel).setScrollingListener(
            ZoomScrollListener(this)
        )

        findViewById<HorizontalProgressWheelView>(R.id.scale_scroll_wheel).setMiddleLineColor(
            ContextCompat.getColor(
                this,
                R.color.primary_color
            )
        )

        val stateRotateImageView: ImageView = findViewById(R.id.image_view_state_rotate)
        val stateAspectRatioImageView: ImageView = findViewById(R.id.image_view_state_aspect_ratio)
        val stateScaleImageView: ImageView = findViewById(R.id.image_view_state_scale)

        // Wraps each tab icon so that it takes the white color while its tab is selected.
        val activeColor = ContextCompat.getColor(this, R.color.white)
        stateRotateImageView.setImageDrawable(
            SelectedStateListDrawable(
                stateRotateImageView.drawable,
                activeColor
            )
        )
        stateAspectRatioImageView.setImageDrawable(
            SelectedStateListDrawable(
                stateAspectRatioImageView.drawable,
                activeColor
            )
        )
        stateScaleImageView.setImageDrawable(
            SelectedStateListDrawable(
                stateScaleImageView.drawable,
                activeColor
            )
        )

        // Both URIs use uCrop's own input and output extra keys, as written by UCrop.of in
        // createIntent.
        val (
            uri: Uri?,
            outputUri: Uri?
        ) =
            intent.getParcelableExtra<Uri?>("com.yalantis.ucrop.InputUri") to
            intent.getParcelableExtra<Uri?>("com.yalantis.ucrop.OutputUri")

        // Runs before setImageUri so that settings such as maxBitmapSize are in place while the
        // image loads. It may also hide the aspect-ratio tab, which changes the tab chosen below.
        processOptions(intent)

        // A missing URI, or an exception from setImageUri, reports an error result through
        // setResultError and finishes the activity.
        if (uri != null && outputUri != null) {
            try {
                binding.cropView.cropImageView.setImageUri(uri, outputUri)
            } catch (e: Exception) {
                setResultError(e)
                finish()
            }
        } else {
            setResultError(NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)))
            finish()
        }

        // For an intent from createIntent, the aspect-ratio tab is hidden (crop disabled and a
        // fixed 1:1 ratio), so the scale tab opens first.
        if (aspectRatioState?.visibility == View.VISIBLE) {
            setWidgetState(R.id.state_aspect_ratio)
        } else {
            setWidgetState(R.id.state_scale)
        }
    }

    /**
     * Stops any running crop-view animations while the activity is not visible.
     */
    override fun onStop() {
        super.onStop()
        binding.cropView.cropImageView.cancelAllAnimations()
    }

    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */
    private fun processOptions(intent: Intent) {
        // A null or empty name falls back to the default format. Any other name must match a
        // Bitmap.CompressFormat constant exactly, or valueOf throws IllegalArgumentException.
        val stringCompressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")

        compressFormat = if (stringCompressionFormatName.isNullOrEmpty()) {
            UCropActivity.DEFAULT_COMPRESS_FORMAT
        } else {
            Bitmap.CompressFormat.valueOf(stringCompressionFormatName)
        }
        compressQuality = intent.getIntExtra(
            "com.yalantis.ucrop.CompressionQuality",
            90
        )

        // A value of 0 is passed straight through when the extra is absent.
        binding.cropView.cropImageView.maxBitmapSize =
            intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0)
        // When the extra is absent, the multiplier defaults to 10 and the wrap-to-bounds animation
        // to 500 ms.
        binding.cropView.cropImageView.setMaxScaleMultiplier(
            intent.getFloatExtra(
                "com.yalantis.ucrop.MaxScaleMultiplier",
                10f
            )
        )
        binding.cropView.cropImageView.setImageToWrapCropBoundsAnimDuration(
            intent.getIntExtra(
                "com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                500
            ).toLong()
        )

        val overlayView = binding.cropView.overlayView
        // 1 enables free-style cropping, 0 disables it
        overlayView.setFreestyleCropMode(
            if (intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false)) 1 else 0
        )
        overlayView.setDimmedColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.DimmedLayerColor",
                ContextCompat.getColor(this, R.color.ucrop_color_default_dimmed)
            )
        )
        overlayView.setCircleDimmedLayer(
            intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false)
        )
        // The crop frame and grid are shown unless the intent turns them off. The grid defaults to
        // 2 rows and 2 columns.
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true))
        overlayView.setCropFrameColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameColor",
                ContextCompat.getColor(this, R.color.white)
            )
        )
        overlayView.setCropFrameStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                overlayView.resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)
            )
        )
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true))
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2))
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2))
        overlayView.setCropGridColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridColor",
                ContextCompat.getColor(this, R.color.ucrop_color_default_crop_grid)
            )
        )
        overlayView.setCropGridStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridStrokeWidth",
                overlayView.resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)
            )
        )

        // A fixed ratio needs both values to be positive; the 0f defaults mean none was given.
        val aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f)
        val aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f)

        val aspectRationSelectedByDefault =
            intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        val aspectRatioList =
            intent.getParcelableArrayListExtra<AspectRatio>(
                "com.yalantis.ucrop.AspectRatioOptions"
            )

        // A fixed ratio takes priority and hides the aspect-ratio tab. For example, X=1 and Y=1
        // gives a target of 1.0, and 16 by 9 gives about 1.78.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            aspectRatioState?.hide()

            binding.cropView.cropImageView.targetAspectRatio = aspectRatioX / aspectRatioY
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size) {
            binding.cropView.cropImageView.targetAspectRatio =
                aspectRatioList[aspectRationSelectedByDefault].getAspectRatioX() /
                    aspectRatioList[aspectRationSelectedByDefault].getAspectRatioY()
        } else {
            binding.cropView.cropImageView.targetAspectRatio = CropImageView.SOURCE_IMAGE_ASPECT_RATIO
        }

        // The maximum output size is applied only when both dimensions are positive; a single
        // dimension on its own is ignored.
        val maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0)

        if (maxSizeX > 0 && maxSizeY > 0) {
            binding.cropView.cropImageView.setMaxResultImageSizeX(maxSizeX)
            binding.cropView.cropImageView.setMaxResultImageSizeY(maxSizeY)
        }
    }

    /**
     * Rotates the image back to the rotation it had when it was loaded.
     */
    fun resetRotation() {
        // Rotates by the negated current angle. For example, a current angle of 30 calls
        // postRotate(-30). Nothing happens when the angles are equal or when no angle has been
        // reported yet.
        if (currentRotation != initialRotation) {
            currentRotation?.let {
                binding.cropView.cropImageView.postRotate(-it)
            }
        }
    }

    /**
     * Selects the given state tab and shows only the panel that belongs to it.
     */
    fun setWidgetState(@IdRes widgetStateResId: Int) {
        // Only the tab whose id matches is selected. An id that matches none of the three
        // deselects every tab and hides every panel.
        aspectRatioState?.isSelected = widgetStateResId == R.id.state_aspect_ratio
        rotateState?.isSelected = widgetStateResId == R.id.state_rotate
        scaleState?.isSelected = widgetStateResId == R.id.state_scale

        aspectRatioPanel?.setVisible(widgetStateResId == R.id.state_aspect_ratio)
        rotateWheelPanel?.setVisible(widgetStateResId == R.id.state_rotate)
        scaleWheelPanel?.setVisible(widgetStateResId == R.id.state_scale)

        // The 50 ms transition on the photo box covers layout changes made after this call within
        // the same frame, such as the label visibility below.
        TransitionManager.beginDelayedTransition(
            findViewById<ViewGroup>(R.id.ucrop_photobox),
            transition
        )

        // Each tab shows its text label only while it is the active tab.
        aspectRatioState?.findViewById<View>(R.id.text_view_crop)
            ?.setVisible(widgetStateResId == R.id.state_aspect_ratio)
        rotateState?.findViewById<View>(R.id.text_view_rotate)
            ?.setVisible(widgetStateResId == R.id.state_rotate)
        scaleState?.findViewById<View>(R.id.text_view_scale)
            ?.setVisible(widgetStateResId == R.id.state_scale)

        // Scale and rotate gestures are switched back on every time a tab is selected.
        binding.cropView.cropImageView.isScaleEnabled = true
        binding.cropView.cropImageView.isRotateEnabled = true
    }

    /**
     * Finishes the activity after the base handling, without checking requestCode or data.
     */
    override fun onAlertButtonClicked(requestCode: Int, data: Bundle?) {
        super.onAlertButtonClicked(requestCode, data)

        finish()
    }

    fun setResultError(throwable: Throwable) {
        // Uses uCrop's RESULT_ERROR code and error extra key, so a caller can read the throwable
        // back the way it reads uCrop errors.
        setResult(UCrop.RESULT_ERROR, Intent().putExtra("com.yalantis.ucrop.Error", throwable))
    }

    /**
     * Property initializers run during construction, so this listener already exists by the time
     * onCreate attaches it to the tabs.
     */
    private val widgetStateClickListener = WidgetStateClickListener(this)

    private val transformListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {
            // Only the first reported angle is stored as the baseline; later callbacks update only
            // the current value.
            if (initialRotation == null) {
                initialRotation = currentAngle
            }
            this@ImageTransformActivity.currentRotation = currentAngle
            // The label shows the angle rounded to whole degrees. For example, 44.6 is shown as
            // "45°".
            rotateTextView?.text = "${currentAngle.roundToInt()}°"
        }

        override fun onScale(currentScale: Float) {
            // Only the first reported scale becomes the baseline.
            if (initialScale == null) {
                initialScale = currentScale
            }
            this@ImageTransformActivity.currentScale = currentScale
            // Shown as a percentage. For example, a scale of 1.234 gives "123%".
            scaleTextView?.text = "${(currentScale * 100).roundToInt()}%"
        }

        override fun onLoadComplete() {
            // no-op
        }

        // A load failure ends the activity with an error result, the same way a bad URI does in
        // onCreate.
        override fun onLoadFailure(e: java.lang.Exception) {
            setResultError(e)
            finish()
        }
    }

    companion object LAUNCHER {

        /**
         * Creates an [Intent] that opens this activity for a square crop with scaling enabled.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            source: Uri,
            destination: Uri,
            requestSize: Int
        ): Intent {
            // Builds a standard uCrop intent carrying the URIs, a max size of requestSize by
            // requestSize, and a 1:1 ratio. For example, requestSize 512 caps the output at
            // 512×512 through processOptions.
            val ucrop = UCrop.of(source, destination)
                .withMaxResultSize(requestSize, requestSize)
                .withAspectRatio(1f, 1f)
            val options = UCrop.Options()
            // Turns on the circular dimmed overlay, which processOptions passes to
            // setCircleDimmedLayer.
            options.setCircleDimmedLayer(true)
            val intent = ucrop.withOptions(options).getIntent(context)
            // Points the uCrop intent at this activity instead of UCropActivity while keeping all
            // its extras.
            intent.setClass(context, ImageTransformActivity::class.java)
            // Only scale is enabled. The crop flag stays unset, so the aspect-ratio tab is hidden.
            intent.putExtra("EXTRA_IS_SCALE_ENABLED", true)

            return intent
        }
    }
}
