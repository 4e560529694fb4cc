/*
 * Shows a remote image full screen: Glide loads the thumbnail into one view and the full bitmap
 * into an ImageViewerTargetListener, and each bitmap emitted by the view model's hasBitmapLiveData
 * replaces the thumbnail and progress bar. The resend action writes that bitmap to a file under
 * the app's external "img" directory on the IO dispatcher, then posts the path and extension to
 * messageEvents. A resend requested before any bitmap exists is remembered in hasBitmapChanged and
 * replayed when one arrives. onDestroy deletes the written file unless request 258 came back with
 * RESULT_OK.
 */
package jp.co.prirevia.join.presentation.media.imageviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.PhotoViewBinding2
import app.glide.transform.CacheableGlideUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import imageviewer.listeners.ImageSelectionResultListener
import imageviewer.listeners.ImageViewerTargetListener
import imageviewer.listeners.ImageViewerViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.presentation.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Displays the image at a given URL, showing its thumbnail while the full image loads.
 */
class ImageViewerActivity : BaseActivity() {

	companion object {

		const val NO_RESULT_CODE = 0
	}

	lateinit var binding: PhotoViewBinding2
	lateinit var requestManager: RequestManager

	/**
	 * Both extras are read lazily from the launching intent, and either may be absent.
	 */
	private val imageUrl: String? by lazy { intent.getStringExtra("EXTRA_IMAGE_URL") }
	private val thumbnailUrl: String? by lazy { intent.getStringExtra("EXTRA_THUMBNAIL_URL") }

	var resendMenuItem: MenuItem? = null

	/**
	 * Cleared only when request 258 returns RESULT_OK, so that the saved file is kept for the
	 * caller.
	 */
	private var deleteOnDestroy: Boolean = true

	val viewModel: ImageViewerViewModel by lazy {
		ViewModelProvider(this).get(ImageViewerViewModel::class.java)
	}

	/**
	 * Lazy, so the name comes from the view model on the first save or delete, and its extension
	 * later picks the compression format.
	 */
	private val destinationFile: File by lazy {
		File(
			/* parent = */ getExternalFilesDir("img"),
			/* child = */ viewModel.defaultFileName
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_image_viewer)
		setHomeButtonEnabled(true)
		setActionBarSubtitle("")

		// With neither URL there is nothing to load.
		if (imageUrl == null && thumbnailUrl == null) {
			finish()
		}

		requestManager = Glide.with(this)

		// An empty thumbnail URL is treated like a missing one.
		thumbnailUrl?.takeIf { it.isNotEmpty() }?.let {
			requestManager
				.load(CacheableGlideUrl(it))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.dontTransform()
				.into(binding.thumbnailView)
		}

		// A bitmap already held by the view model, for example after rotation, is shown by the
		// observer below without reloading.
		if (!viewModel.hasBitmap()) {
			imageUrl.let {
				if (it.isNullOrEmpty()) {
					// Without a full image URL only the thumbnail remains, so the spinner is
					// hidden.
					binding.progressBar.hide()
				} else {
					requestManager
						.asBitmap()
						.load(CacheableGlideUrl(it))
						.dontTransform()
						.run {
							val options = BitmapTransitionOptions()
							// 300 ms cross-fade from the previous drawable to the loaded bitmap.
							val bitmapPool = DrawableCrossFadeFactory.Builder(300).build()
							options.crossFade(bitmapPool)
							transition(options)
						}
						.into(ImageViewerTargetListener(this))
				}
			}
		}

		viewModel.messageEvents.observe(this, ImageSelectionResultListener(this))

		viewModel.hasBitmapLiveData.observe(this, Observer {
			it?.let {
				binding.photoView.setImageBitmap(it)
				binding.progressBar.hide()
				binding.thumbnailView.hide()
				// A resend requested before the bitmap was ready runs now
				if (viewModel.hasBitmapChanged) {
					viewModel.hasBitmapChanged = false
					downloadImage()
				}
			}
		})

		trackEvent("image_message_opened", null)
	}

	fun downloadImage() {
		// Defers the save; the hasBitmapLiveData observer clears this flag and calls back once a
		// bitmap is set.
		if (!viewModel.hasBitmap()) {
			viewModel.hasBitmapChanged = true
			return
		}
		destinationFile.let { targetFile ->
			viewModel.hasBitmapLiveData
				.value
				?.let { bitmap ->
					viewModel.launch {
						try {
							withContext(Dispatchers.IO) {
								FileOutputStream(targetFile).apply {
									// The file extension picks the format, e.g. "x.png" gives PNG,
									// while "x.jpg" or any other extension gives JPEG.
									val format = if (targetFile.extension == "png") {
										Bitmap.CompressFormat.PNG
									} else {
										Bitmap.CompressFormat.JPEG
									}
									bitmap.compress(format, 100, this)
									close()
								}
							}
							// Set only after the write finished, so onDestroy deletes just files
							// that exist.
							viewModel.isSaveInProgress = true
							// Posts a (path, extension) pair, e.g. ("…/img/x.jpg", "jpg"), to
							// ImageSelectionResultListener.
							viewModel.messageEvents.setValue(targetFile.absolutePath to targetFile.extension)
						} catch (exception: IOException) {
							// On failure no flag is set and no message is posted.
							exception.printStackTrace()
						}
					}
				}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_resend, menu)
		menu.findItem(R.id.action_resend).let {
			// Resend is offered only once a bitmap exists.
			it.isVisible = viewModel.hasBitmap()
			resendMenuItem = it
		}
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> finish()
			R.id.action_resend -> downloadImage()
			else -> return super.onOptionsItemSelected(item)
		}
		return true
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			// Only an OK result hands the file back; other results leave the activity open.
			258 -> {
				if (resultCode == Activity.RESULT_OK) {
					deleteOnDestroy = false
					setResult(resultCode, data)
					finish()
				}
			}
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onDestroy() {
		// Removes the written file unless an OK result handed it to the caller.
		if (viewModel.isSaveInProgress && deleteOnDestroy) {
			destinationFile.delete()
		}
		super.onDestroy()
	}
}
