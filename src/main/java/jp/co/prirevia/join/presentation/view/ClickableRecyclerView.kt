package jp.co.prirevia.join.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat room's message list: a RecyclerView that takes clicks (the room's touch listener on the
 * list hands them on through performClick).
 */
class ClickableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun performClick(): Boolean = super.performClick()
}
