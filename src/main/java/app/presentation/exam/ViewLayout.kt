package app.presentation.exam

import android.view.View
import androidx.compose.ui.node.LayoutNode
import kotlin.math.roundToInt
import l2.m_2

// Lays the view out at the node's position in the root, keeping its measured size.
internal fun View.placeView(rootNode: LayoutNode) {
    val position = m_2.e(rootNode.L.b)
    // Rounded to the nearest pixel, e.g. 10.5 becomes 11 and 10.4 becomes 10.
    val left = position.d.roundToInt()
    val top = position.e.roundToInt()
    layout(
        left,
        top,
        left + measuredWidth,
        top + measuredHeight
    )
}
