/*
 * When the bottom sheet dialog shows, finds its sheet container, makes its background transparent
 * and opens it fully expanded, skipping the collapsed state.
 */
package app.chat.listeners

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.controls.ChatActionSelectorFragment

class BottomSheetShowListener(private val fragment: ChatActionSelectorFragment) : DialogInterface.OnShowListener {
	
	override fun onShow(di: DialogInterface) {
		// Both casts assume the dialog is a BottomSheetDialog whose layout contains the
		// design_bottom_sheet frame; otherwise this throws.
		val parentLayout =
			(di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
		
		val behavior = BottomSheetBehavior.from(parentLayout)
		
		parentLayout.setBackgroundResource(android.R.color.transparent)
		behavior.apply {
			state = BottomSheetBehavior.STATE_EXPANDED
			skipCollapsed = true
		}
	}
	
}
