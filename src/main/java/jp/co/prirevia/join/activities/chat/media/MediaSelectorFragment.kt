/*
 * Shows a full-height bottom sheet with a four-column grid of device media, a category popup and a
 * send button, and lets the user pick up to five items. The view model supplies the media list,
 * the photo and video counts and media events, all observed in onCreateView. The counts rebuild
 * the category list, which the popup adapter shares by reference. Selection is the selectedItems
 * list of adapter positions in tap order; the adapter reads it back through getSelectionOrder, and
 * updateSendButton mirrors it on the button.
 */
package jp.co.prirevia.join.activities.chat.media

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ListPopupWindow

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.databinding.RecyclerListBinding

import injection.Injector

import javax.inject.Inject

import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.dpToPx
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show

import kotlin.jvm.JvmStatic

import mediaselector.AnchorClickListener
import mediaselector.CategoryItemClickListener
import mediaselector.CloseClickListener
import mediaselector.DismissListener
import app.inject2.MediaCategory
import app.inject2.MediaCategoryAdapter
import mediaselector.MediaEventObserver
import app.inject2.ViewModelFactory

import ui.BaseBottomSheet

class MediaSelectorFragment : BaseBottomSheet<RecyclerListBinding>(), MediaSelectorAdapter.SelectionListener {

    /**
     * Set in onCreateView and nulled by clearBinding. The !! accesses below throw if they run
     * after the binding is cleared.
     */
    var binding: RecyclerListBinding? = null
    lateinit var adapter: MediaSelectorAdapter
    /**
     * The latest counts from the view model; their sum is the count for the first category.
     */
    var photoCount = 0
    var videoCount = 0
    /**
     * Shared with MediaCategoryAdapter, so it is mutated in place rather than replaced. Indices 0,
     * 1 and 2 match the branches in selectCategory.
     */
    val categories = mutableListOf<MediaCategory>()
    /**
     * Holds adapter positions, not items, in the order they were tapped; toggleSelection caps it
     * at five entries.
     */
    val selectedItems = mutableListOf<Int>()
    lateinit var mediaCategoryAdapter: MediaCategoryAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: MediaSelectorViewModel

    lateinit var listener: MediaSelectorListener
    interface MediaSelectorListener {
        fun onMediaListChanged(images: List<MediaItem>)
        fun onCancelled()
        fun onMediaClicked(item: MediaItem)
        fun onMaxSelectionReached()
        fun onSendClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The attaching context must implement the interface. A failed cast is rethrown with a
            // message naming the required type.
            listener = context as MediaSelectorListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                    context.toString() + " must implement " + MediaSelectorListener::class.java.name
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the next line, because viewModelFactory is lateinit and throws if
        // it is unset.
        Injector.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[MediaSelectorViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The resize waits until the dialog is shown, when its design_bottom_sheet container can
        // be found.
        dialog.setOnShowListener { expandBottomSheet(this@MediaSelectorFragment, it) }
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_media_selector,
                container,
                false
        )
        binding!!.refresh()

        adapter = MediaSelectorAdapter(binding!!.root.context, this)

        binding!!.itemList.layoutManager = GridLayoutManager(context, 4)
        binding!!.itemList.adapter = adapter

        binding!!.closeIcon.setOnClickListener(CloseClickListener(this))


        adapter.listener = MediaItemClickListener(this)

        //Send Button
        binding!!.actionButton.setOnClickListener (
                SendClickListener(this)
        )

        val listPopupWindow = ListPopupWindow(requireContext())
        listPopupWindow.anchorView = binding!!.contentContainer
        // Moves the popup 4 pixels higher than its default offset.
        listPopupWindow.verticalOffset = listPopupWindow.verticalOffset - 4
        listPopupWindow.isModal = true

        binding!!.contentContainer.setOnClickListener(AnchorClickListener(this, listPopupWindow))
        listPopupWindow.setOnDismissListener(DismissListener(this))

        mediaCategoryAdapter = MediaCategoryAdapter(requireContext(), categories)
        listPopupWindow.setAdapter(mediaCategoryAdapter)

        listPopupWindow.setOnItemClickListener(CategoryItemClickListener(this, listPopupWindow))

        // The categories must exist before selectCategory(0), which does nothing for an index
        // outside the list.
        populateCategories()
        selectCategory(0)


        viewModel.combinedMedia.observe(
                this,
                { media ->
                    adapter.setItems(media)
                }
        )

        viewModel.mediaEvents.observe(this, MediaEventObserver(this))

        // Each count update rebuilds all three categories, so the popup labels follow both counts.
        viewModel.imageCount.observe(this, Observer { count ->
            photoCount = count
            populateCategories()
        })

        viewModel.videoCount.observe(this, Observer { count ->
            videoCount = count
            populateCategories()
        })

        return binding!!.root
    }

    /**
     * Rebuilds the three fixed categories. For example, 12 photos and 3 videos give counts of 15,
     * 12 and 3.
     */
    fun populateCategories() {
        categories.clear()
        val allMedia = getString(R.string.join_media_selector_all_media)
        val allPhotos = getString(R.string.join_media_selector_all_photos)
        val allVideos = getString(R.string.join_media_selector_all_videos)

        categories.addAll(
                mutableListOf(
                        MediaCategory(allMedia, photoCount + videoCount),
                        MediaCategory(allPhotos, photoCount),
                        MediaCategory(allVideos, videoCount)
                )
        )

        mediaCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the 0-based tap order. For example, if selectedItems is [7, 2], position 2 returns 1
     * and position 5 returns null.
     */
    override fun getSelectionOrder(position: Int): Int? {
        // If the item is selected, return its order in the selectedItems list
        return if (selectedItems.contains(position)) {
            selectedItems.indexOf(position)
        } else {
            null // Return null if the item is not selected
        }
    }

    /**
     * Fills the screen height minus system bars. On API 30+, the top inset is taken from the
     * window bounds and the bottom inset from that. Older versions use the display height minus 24
     * dp. For example, a 2400 px window with insets of 100 top and 60 bottom gives a 2240 px
     * sheet.
     */
    fun expandBottomSheet(fragment: MediaSelectorFragment, dialogInterface: DialogInterface) {
        // Assumes the dialog that super.onCreateDialog built is a BottomSheetDialog; any other
        // type makes this cast throw.
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        val behavior = BottomSheetBehavior.from(
                bottomSheet!!
        )

        val layoutParams = bottomSheet.layoutParams
        val (screenHeight, bottomInset) = if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            val windowMetrics =
                    (fragment.context as Activity).windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
            )

            Pair(
                    windowMetrics.bounds.height() - insets.top,
                    insets.bottom
            )
        } else {
            val displayMetrics = DisplayMetrics()
            (fragment.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

            Pair(
                    displayMetrics.heightPixels,
                    dpToPx(24).toInt()
            )

        }

        // If the container has no layout params, the height is left unset, but the sheet is still
        // expanded below.
        layoutParams?.height = screenHeight - bottomInset

        bottomSheet.layoutParams = layoutParams
        bottomSheet.setBackgroundResource(android.R.color.transparent)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With this set, dragging down from expanded hides the sheet instead of stopping at the
        // collapsed height.
        behavior.skipCollapsed = true
    }

    override fun findBinding(): RecyclerListBinding? {
        return binding
    }

    override fun clearBinding() {
        binding = null
    }

    companion object {
        @JvmStatic
        fun dismiss(supportFragmentManager: FragmentManager) {
            val fragment = supportFragmentManager.findFragmentByTag(
                    "media_selector_tag"
            )

            if (fragment != null) {
                val dialogFragment = fragment as? BottomSheetDialogFragment
                dialogFragment?.dismissAllowingStateLoss()
            }
        }
    }

    fun toggleSelection(
            fragment: MediaSelectorFragment,
    item: MediaItem) {
        // Matches by equals; an item that is not in the adapter leaves the selection unchanged.
        val position = fragment.adapter.items.indexOf(item)

        if (position != -1) {
            if (fragment.selectedItems.contains(position)) {
                // Kotlin's remove takes a value, not an index, so every later selection moves up
                // one place in the order.
                fragment.selectedItems.remove(position)
            } else {
                // A sixth pick is refused and reported, and it returns before the button is
                // updated.
                if (fragment.selectedItems.size >= 5) {
                    fragment.listener.onMaxSelectionReached()
                    return
                } else {
                    fragment.selectedItems.add(position)
                }
            }
            fragment.updateSendButton()

        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun updateSendButton() {
        if (selectedItems.isEmpty()) {
            binding!!.actionButton.hide()
        } else {
            // The label is the send string plus the count; for example, it ends in " 3" when three
            // items are selected.
            binding!!.actionButton.text = getString(R.string.send)  + " " + selectedItems.size
            binding!!.actionButton.show()
        }
        // A full refresh makes every cell re-read getSelectionOrder, because one removal shifts
        // the order of the others.
        adapter.notifyDataSetChanged()
    }

    /**
     * Indices 0 to 2 switch the view model's source, and larger indices are ignored. The selection
     * is cleared because its positions refer to the previous list.
     */
    fun selectCategory(categoryPosition: Int) {
        // Check if the category exists
        if (categoryPosition < categories.size) {
            // Update UI for category selection
            binding!!.titleText.text = categories[categoryPosition].name

            // Fetch data based on the new category
            when (categoryPosition) {
                0 -> viewModel.showAll()
                1 -> viewModel.showDeviceImages()
                2 -> viewModel.showDeviceVideos()
            }

            // Clear previous selections
            selectedItems.clear()

            // Update the send button state
            updateSendButton()
        }
    }

}
