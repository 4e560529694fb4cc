/*
 * Connects the chat input bar's binding to its view models and holds the stamp adapters that the
 * listener and observer objects reach through this container. All the wiring runs once, in the
 * constructor. Text edits update the view model's busy flag. The audio recorder gets a cache file
 * path before its listener is attached. Both stamp lists get their adapters, and view model events
 * are observed with the activity as lifecycle owner, so they stop delivering once the activity is
 * destroyed.
 */
package jp.co.prirevia.join.activities.chat.controls

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import app.chat.listeners.ChatFocusChangeListener
import app.chat.listeners.ClearFocusObserver
import app.chat.listeners.FocusToggleObserver
import app.chat.listeners.HideKeyboardObserver
import app.chat.listeners.ListTouchListener
import app.chat.listeners.ActionObserver
import app.chat.listeners.ResetRecordingObserver
import app.chat.listeners.SendRecordingObserver

import app.databinding.ChatControlsBinding

import app.ui.util.flag

import java.io.IOException

import jp.co.prirevia.join.presentation.chat.room.stamp.StampViewModel

import stamp.presentation.StampAdapter
import stamp.presentation.StampBundleAdapter

class MessageControlsContainer(
    val binding: ChatControlsBinding,
    val activity: AppCompatActivity,
    val controlsViewModel: ControlsViewModel,
    val stampViewModel: StampViewModel,
    val audioRecordingListener: AudioRecordingView.AudioRecordingListener
) {

    /**
     * Shows the stamps of one bundle in the media grid. Its click and long-click handlers are set
     * in init.
     */
    val controlsAdapter = StampAdapter(activity)
    /**
     * Shows the horizontal row of stamp bundles in the media list.
     */
    val stampAdapter = StampBundleAdapter(activity)

    init {
        binding.viewModel = controlsViewModel
        binding.contentBinding.messageInput.onFocusChangeListener = ChatFocusChangeListener(this)
        binding.contentBinding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Busy means there is non-blank text: "  " trims to empty and gives false, while "
                // hi " gives true.
                controlsViewModel.isBusy.flag = s.toString().trim().isNotEmpty()
                controlsViewModel.isStampLoading.flag = false
                // While the enabled flag is off, every text change applies the disabled state
                // again, so typing cannot bring the controls back.
                if (!controlsViewModel.isEnabled.flag) {
                    controlsViewModel.setControlsEnabled(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Runs before the recording listener is attached, so the recording view already has an
        // output path.
        prepareOutputFile()
        binding.audioRecordingView.setOnAudioRecordingListener(audioRecordingListener)
        controlsAdapter.listener = StampAdapter.StampClickListener(
            StampItemClick(this),
            StampItemLongClick(this)
        )
        binding.mediaGrid.adapter = controlsAdapter
        binding.mediaGrid.addOnItemTouchListener(ListTouchListener(this))
        stampAdapter.listener = StampBundleAdapter.StampBundleClickListener(StampBundleClick(this))
        binding.mediaList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.mediaList.adapter = stampAdapter
        // The cast throws if the list's animator is not a SimpleItemAnimator or is null.
        val animator = binding.mediaList.itemAnimator as SimpleItemAnimator
        // Turning off change animations means updated bundle items redraw in place without a
        // cross-fade.
        animator.supportsChangeAnimations = false

        // Each observer receives this container, so event handling can reach the binding, the
        // adapters and the view models.
        controlsViewModel.run {
            clearEvents.observe(activity, HideKeyboardObserver(this@MessageControlsContainer))
            closeEvents.observe(activity, FocusToggleObserver(this@MessageControlsContainer))
            focusEvents.observe(activity, ClearFocusObserver(this@MessageControlsContainer))
            replyEvents.observe(activity, ResetRecordingObserver(this@MessageControlsContainer))
            actionEvents.observe(activity, ActionObserver(this@MessageControlsContainer))
            dismissEvents.observe(activity, SendRecordingObserver(this@MessageControlsContainer))
            booleanLiveData
                .observe(activity, ControlsStateHandler(this@MessageControlsContainer))
        }
        stampViewModel.run {
            bundles.observe(activity, StampBundleStateHandler(this@MessageControlsContainer))
            stamps.observe(activity, StampStateHandler(this@MessageControlsContainer))
        }
    }

    /**
     * Can be called again to point the recorder at a new cache file. If the file cannot be
     * created, the error is only logged and the recorder keeps its previous path.
     */
    fun prepareOutputFile() {
        try {
            binding.audioRecordingView.setOutputFile(controlsViewModel.fileManager
                .createCacheFile()
                .absolutePath)
        } catch (e: IOException) {
            Log.e("MessageControlsContainer", "Can't create new audio file: $e")
        }
    }
}
