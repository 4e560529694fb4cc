/*
 * Binds one media status item: a MediaStatus set as variable 12 drives the visibility of four
 * views and the image shown in statusIcon. setVariable and invalidateAll set bits in dirtyFlags
 * and ask for a rebind. executeBindings takes and clears those bits and, if either is set,
 * recomputes everything from the current status. Nothing is observed, so a change inside the same
 * MediaStatus object shows only after the variable is set again or the binding is invalidated.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatus
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatusState
import androidx.databinding.library.R.id.dataBinding

/**
 * mapBindings fills 7 slots. progress, the only id in sViewsWithIds, lands in slot 6, and slots 0
 * and 2 are taken in init.
 */
class MediaStatusItemBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : MediaStatusBinding(component, view, os[4] as View, os[1] as ImageView, os[3] as View, os[6] as LinearProgressIndicator, os[5] as ImageView) {
  constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds))

  /**
   * Bit 1 marks a new status and bit 2 a full refresh; both lead to the same full pass.
   */
  var dirtyFlags: Long = -1

  public override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2
    }
    requestRebind()
  }

  /**
   * Only id 12 is accepted; any other id returns false and leaves the binding untouched.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    if(12 == variableId) {
      this.statusViewModel = variable as MediaStatus?
      synchronized(this) {
        dirtyFlags = (dirtyFlags or 1)
      }
      notifyPropertyChanged(12)
      requestRebind()
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    var statusViewModelIsReadyInt: Int
    var statusViewModelStatePendingInt: Int
    var statusViewModelTypeVideoInt: Int
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val statusViewModel = this.statusViewModel

    // Example: a Pending status with contentType "video/mp4" and isUploadingOrProcessing true
    // shows overlay, errorIcon, secondaryImage and dimView (all 0), while a null status hides all
    // four (8).
    if((dirtyFlags and 3L) != 0L) {
      val statusViewModelStatePending: Boolean
      val statusViewModelTypeVideo: Boolean
      val statusViewModelIsReady: Boolean
      if(statusViewModel != null) {
        statusViewModelStatePending = statusViewModel.state == MediaStatusState.Pending
        // The video test is a prefix match on contentType, so any "video/..." type counts.
        statusViewModelTypeVideo = statusViewModel.contentType.startsWith("video")
        statusViewModelIsReady = statusViewModel.isUploadingOrProcessing()
      }
      else {
        statusViewModelStatePending = false
        statusViewModelTypeVideo = false
        statusViewModelIsReady = false
      }
      dirtyFlags = dirtyFlags or (if (statusViewModelStatePending) 8L else 4L)
      dirtyFlags = dirtyFlags or (if (statusViewModelTypeVideo) 128L else 64L)
      dirtyFlags = dirtyFlags or (if (statusViewModelIsReady) 32L else 16L)
      if(statusViewModelStatePending) {
        statusViewModelStatePendingInt = 0
      }
      else {
        statusViewModelStatePendingInt = 8
      }
      if(statusViewModelTypeVideo) {
        statusViewModelTypeVideoInt = 0
      }
      else {
        statusViewModelTypeVideoInt = 8
      }
      if(statusViewModelIsReady) {
        statusViewModelIsReadyInt = 0
      }
      else {
        statusViewModelIsReadyInt = 8
      }
    }
    else {
      statusViewModelIsReadyInt = 0
      statusViewModelStatePendingInt = 0
      statusViewModelTypeVideoInt = 0
    }
    if((dirtyFlags and 3L) != 0L) {
      this.overlay.visibility = statusViewModelStatePendingInt
      this.dimView.visibility = statusViewModelIsReadyInt
      this.secondaryImage.visibility = statusViewModelTypeVideoInt
      // errorIcon shares the pending visibility with overlay.
      this.errorIcon.visibility = statusViewModelStatePendingInt
      val view = this.statusIcon
      // A pass with no status set loads no image into statusIcon.
      val media = statusViewModel ?: return
      // images and videos load their own preview, other types only show the placeholder
      val placeholder: Int
      // Example: "audio/mpeg" picks upload_placeholder_audio and, being neither image nor video,
      // loads that drawable as the source. "image/png" loads media.uri, with the image placeholder
      // shown until it arrives.
      if(media.contentType.startsWith("video")) {
        placeholder = R.drawable.upload_placeholder_video
      }
      else if(media.contentType.startsWith("image")) {
        placeholder = R.drawable.upload_placeholder_image
      }
      else if(media.contentType.startsWith("audio")) {
        placeholder = R.drawable.upload_placeholder_audio
      }
      else {
        placeholder = R.drawable.upload_placeholder_attachment
      }
      val source: Any? = if (!media.contentType.startsWith("image") && !media.contentType.startsWith("video")) placeholder else media.uri
      // Glide is tied to statusIcon's context. dontAnimate shows the result without a fade, and
      // CenterCrop then CenterInside are applied in that order.
      Glide.with(view.context).load(source)
        .apply(RequestOptions().placeholder(placeholder).dontAnimate().transform(CenterCrop(), CenterInside())).into(view)
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if(dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  /**
   * No observable is registered, so there is nothing to react to.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  val secondaryImage: ImageView

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.progress, 6)
    }
  }

  /**
   * Clears the tags mapBindings used, stores this binding on the root view and schedules the first
   * full pass.
   */
  init {
    this.overlay.setTag(null)
    this.statusIcon.setTag(null)
    this.dimView.setTag(null)
    var rootLayout = os[0] as ConstraintLayout
    rootLayout.setTag(null)
    this.secondaryImage = os[2] as ImageView
    this.secondaryImage.setTag(null)
    this.errorIcon.setTag(null)
    view.setTag(dataBinding, this)
    invalidateAll()
  }
}
