package jp.co.prirevia.join.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.prirevia.join.R

/**
 * A message strip at the top of a screen, with an action button and a dismiss button. The
 * buttons report to the [BannerActionListener] with the banner's request code; hiding a shown
 * banner reports [BannerActionListener.onDismissed].
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface BannerActionListener {
        fun onDismissClicked(requestCode: Int)

        fun onActionButtonClicked(requestCode: Int)

        fun onDismissed()
    }

    var requestCode: Int = -1

    private var listener: BannerActionListener? = null

    private val messageView = TextView(context)
    private val actionButton = Button(context).apply { id = R.id.banner_action }
    private val dismissButton = Button(context).apply {
        id = R.id.banner_dismiss
        setText(R.string.banner_dismiss)
    }

    init {
        orientation = HORIZONTAL
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionButton)
        addView(dismissButton)
        actionButton.visibility = GONE
        actionButton.setOnClickListener { listener?.onActionButtonClicked(requestCode) }
        dismissButton.setOnClickListener { listener?.onDismissClicked(requestCode) }
    }

    fun setListener(listener: BannerActionListener?) {
        this.listener = listener
    }

    fun setMessage(message: CharSequence?) {
        messageView.text = message
    }

    /** Shows the action button with the given label, or hides it for null. */
    fun setAction(label: CharSequence?) {
        actionButton.text = label
        actionButton.visibility = if (label == null) GONE else VISIBLE
    }

    override fun setVisibility(visibility: Int) {
        val wasShown = getVisibility() == View.VISIBLE
        super.setVisibility(visibility)
        if (wasShown && visibility == View.GONE) {
            listener?.onDismissed()
        }
    }
}
