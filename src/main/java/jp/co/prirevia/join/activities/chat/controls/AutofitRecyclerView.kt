/*
 * Provides a RecyclerView with a grid layout whose column count follows its measured width. It
 * reads android:columnWidth from XML and, on every measure, fits as many columns of that width as
 * possible.
 */
package jp.co.prirevia.join.activities.chat.controls

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class AutofitRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 1)
    private var columnWidthPx: Int = 0

    init {
        if (attrs != null) {
            val attrsArray = intArrayOf(android.R.attr.columnWidth)
            val array = context.obtainStyledAttributes(attrs, attrsArray)
            // This is -1 when the attribute is absent, which keeps the grid at one column.
            columnWidthPx = array.getDimensionPixelSize(0, -1)
            array.recycle()
        }

        layoutManager = gridLayoutManager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidthPx > 0) {
            // Integer division truncates. For example, 1080 px with 300 px columns gives 3, and a
            // view narrower than one column still gets 1.
            val spanCount = max(1, measuredWidth / columnWidthPx)
            gridLayoutManager.spanCount = spanCount
        }
    }
}
