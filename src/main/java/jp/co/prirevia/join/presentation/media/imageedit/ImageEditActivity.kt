/*
 * Opens the image file named in the intent so the user can paint over it with a brush and add
 * text, and asks before dropping edits when back is pressed. onCreate decodes the file, turns it
 * upright from its EXIF orientation, hands it to a PhotoEditor and wires every control. The public
 * fields, such as photoEditor, brushSettings, selectedColor and textSize, plus the two color
 * listeners, are state shared with the listener and observer objects that receive this activity. A
 * missing path or an image that cannot be decoded makes the activity finish at once.
 */
package jp.co.prirevia.join.presentation.media.imageedit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import app.databinding.ColorSelectorBinding
import app.databinding.PhotoEditorBinding
import ja.burhanrashid52.photoeditor.PhotoEditor
import app.imageedit.BrushColorClickListener
import app.imageedit.BrushSizeChangeListener
import app.imageedit.DrawingToggleObserver
import app.imageedit.EditViewModel
import app.imageedit.ImageEditActionClickListener
import app.imageedit.ImageEditBackClickListener
import app.imageedit.ImageEditRedoClickListener
import app.imageedit.ImageEditUndoClickListener
import app.imageedit.SaveImageClickListener
import app.imageedit.TextAddedObserver
import app.imageedit.TextColorClickListener
import app.imageedit.TextSizeChangeListener
import ja.burhanrashid52.photoeditor.shape.ShapeType
import java.io.File
import java.io.IOException
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import util.showToast

class ImageEditActivity : BaseActivity() {

    private lateinit var viewModel: EditViewModel
    lateinit var binding: PhotoEditorBinding

    /**
     * Null until onCreate builds it, and it stays null when the activity finishes early, so every
     * use here goes through ?. or let.
     */
    var photoEditor: PhotoEditor? = null

    /**
     * One builder holds the brush opacity, type, size and color, and changes made here take effect
     * by passing it to setShape again.
     */
    val brushSettings: ShapeBuilder = ShapeBuilder()

    /**
     * onCreate overwrites this with the first text swatch's color int whenever such a swatch
     * exists.
     */
    var selectedColor: Int = R.color.primary_color

    var textSize: Float = 14f

    /**
     * Created once and shared by every brush swatch, and the text swatches likewise share the
     * listener below.
     */
    val colorSelectedListener = BrushColorClickListener(this)
    val textColorSelectedListener = TextColorClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(EditViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_edit)
        binding.setViewModel(viewModel)

        // A null path skips all setup and goes to the else branch that finishes.
        val file = intent.getStringExtra("EXTRA_IMAGE_FILE_PATH")

        if (file != null) {
            // Observers are registered only when a path is present, so an activity started without
            // one finishes with nothing attached.
            viewModel.finishEvent.observe(this, DrawingToggleObserver(this))
            viewModel.messageEvent.observe(this, TextAddedObserver(this))

            val avatarImageFile = File(file)
            // Asks the decoder for 4 bytes per pixel so colors keep full depth.
            val options: BitmapFactory.Options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }

            // A file that BitmapFactory cannot decode shows a toast and finishes here.
            val rotatedBitmap = BitmapFactory.decodeFile(avatarImageFile.path, options)
                ?: run {
                    showToast(this, getString(R.string.unkown_error))
                    finish()
                    return
                }

            // A missing tag reads as normal; flipped or transposed values also match none of the
            // branches below and get no rotation.
            val orientation = ExifInterface(avatarImageFile.absolutePath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )

            val matrix = Matrix()

            // A photo tagged ROTATE_90 that decodes at 4000x3000 comes out of createBitmap at
            // 3000x4000.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90f)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180f)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270f)
            }

            // With an identity matrix createBitmap may hand back the source object itself, which
            // is why the recycle below compares identity first.
            val newBitmap = Bitmap.createBitmap(
                rotatedBitmap, 0, 0, rotatedBitmap.width, rotatedBitmap.height, matrix, true
            )

            // Frees the decoded pixels only when a rotated copy was made; recycling a shared
            // object would leave nothing to display.
            if (newBitmap != rotatedBitmap) {
                rotatedBitmap.recycle()
            }

            val bitmap = newBitmap
                ?: BitmapFactory.decodeFile(file)

            if (bitmap == null) {
                val message = getString(R.string.unkown_error)
                showToast(this, message)
                finish()
                return
            }

            // The upright bitmap must be the view's base image before the editor is built on that
            // view.
            binding.photoEditorView.source.setImageBitmap(bitmap)

            val builder = PhotoEditor.Builder(
                this, binding.photoEditorView
            ).apply {
                // Lets text added later be resized with a pinch.
                isTextPinchScalable = true

                // The font is applied only when it loads; otherwise the builder's default typeface
                // stays.
                val typeface = ResourcesCompat.getFont(this@ImageEditActivity, R.font.brown_bold)

                if (typeface != null) {
                    this.textTypeface = typeface
                }
            }

            // The brush starts with opacity 100 and takes its size from the brush slider's current
            // value, so the two agree before the slider is touched.
            photoEditor = builder.build().also {
                brushSettings.apply {
                    withShapeOpacity(100)
                    withShapeType(ShapeType.Brush)
                    withShapeSize(binding.brushControllers.slider.value)
                }

                it.setShape(brushSettings)
            }

            binding.mainControllers.undoButton.setOnClickListener(ImageEditUndoClickListener(this))
            binding.mainControllers.redoButton.setOnClickListener(ImageEditRedoClickListener(this))
            // Clear takes the drawing and the texts off the image.
            binding.mainControllers.clearButton.setOnClickListener { photoEditor?.clearAllViews() }
            binding.mainControllers.controlLayout.setOnClickListener(ImageEditActionClickListener(this))
            binding.mainControllers.saveLabel.setOnClickListener(SaveImageClickListener(this))
            binding.mainControllers.cancelLabel.setOnClickListener(ImageEditBackClickListener(this))

            binding.brushControllers.slider.addOnChangeListener(
                BrushSizeChangeListener(
                    this
                )
            )
            // For the brush swatches, this clears every selection, marks the first swatch and
            // makes its color the brush color; a root that is not a LinearLayout gets neither a
            // default color nor click listeners.
            binding.brushControllers.sliderLabel.let { colorSelector ->
                clearColorSelection(colorSelector)

                val colorSelection = selectFirstColor(colorSelector)

                colorSelection?.let {
                    brushSettings.withShapeColor(colorSelection.color)
                    photoEditor?.setShape(brushSettings)
                }

                val colorSelectorView = colorSelector.root as? LinearLayout

                if (colorSelectorView != null) {
                    for (i in 0 until colorSelectorView.childCount) {
                        val view = colorSelectorView.getChildAt(i) as? ColorSelectorView

                        if (view != null) {
                            view.setOnClickListener(colorSelectedListener)
                        }
                    }
                }
            }

            binding.textControllers.let { colorSelectors ->
                colorSelectors.textSizeSlider.addOnChangeListener(TextSizeChangeListener(this))
                colorSelectors.textSizeSlider.value = textSize
            }

            // Same steps as for the brush row, except that the first color goes to selectedColor
            // and the text input rather than to the ShapeBuilder.
            binding.textControllers.colorSelector.let { colorSelector ->
                clearColorSelection(colorSelector)

                val colorSelection = selectFirstColor(colorSelector)
                colorSelection?.let {
                    selectedColor = it.color
                    binding.textInput.setTextColor(selectedColor)
                }

                val colorSelectorView = colorSelector.root as? LinearLayout

                if (colorSelectorView != null) {
                    for (i in 0 until colorSelectorView.childCount) {
                        val view = colorSelectorView.getChildAt(i) as? ColorSelectorView

                        if (view != null) {
                            view.setOnClickListener(textColorSelectedListener)
                        }
                    }
                }
            }

            // Drawing mode is switched on last, after the brush shape and color are in place.
            photoEditor?.setBrushDrawingMode(true)

        } else {
            finish()
        }
    }

    /**
     * Sets every ColorSelectorView child to unselected so each one draws its thin ring; children
     * of other types, and a root that is not a LinearLayout, are skipped.
     */
    fun clearColorSelection(colorSelector: ColorSelectorBinding) {
        val colorSelectorView = colorSelector.root as? LinearLayout

        if (colorSelectorView != null) {
            for (i in 0 until colorSelectorView.childCount) {
                val view = colorSelectorView.getChildAt(i) as? ColorSelectorView
                view?.let {
                    it.isSelected = false
                }
            }
        }
    }

    /**
     * Returns the first ColorSelectorView child after marking it selected and leaves later ones
     * untouched, or returns null when there is none; onCreate clears the row first so that only
     * one swatch stays selected.
     */
    private fun selectFirstColor(colorSelector: ColorSelectorBinding): ColorSelectorView? {
        val colorSelectorView = colorSelector.root as? LinearLayout
        if (colorSelectorView != null) {
            for (i in 0 until colorSelectorView.childCount) {
                val view = colorSelectorView.getChildAt(i) as? ColorSelectorView
                if (view != null) {
                    view.isSelected = true
                    return view
                }
            }
        }

        return null
    }

    /**
     * Finishes after the base class has handled any alert button, and the discard prompt built in
     * onBackPressed is the only dialog this class shows.
     */
    override fun onAlertButtonClicked(requestCode: Int, args: Bundle?) {
        super.onAlertButtonClicked(requestCode, args)

        finish()
    }

    /**
     * Back leaves at once when there is no editor or its cache is empty; otherwise a high-priority
     * dialog offers discarding or keeping on editing.
     */
    override fun onBackPressed() {
        val edits = photoEditor?.let {
            !it.isCacheEmpty
        } ?: false

        if (edits) {
            val discard = UiMessage(
                R.string.join_discard_changes_dialog_title,
                R.string.join_discard_changes_dialog_description,
                UiMessage.Priority.HIGH,
                R.string.join_discard_changes_dialog_option_discard,
                null,
                R.string.join_discard_changes_dialog_option_keep_editing,
                true,
                null,
                null
            )
            showUiMessage(discard)
        } else {
            super.onBackPressed()
        }
    }
}
