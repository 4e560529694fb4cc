/*
 * Stacks a ProgressBar over a Button, both built from the same XML attributes, and switches
 * between them through showProgress and hideProgress. Clicks on the button are passed on to this
 * layout's own click listener. While progress shows, clicking is off, the text is hidden by a
 * transparent colour and the spinner is lifted above the button. The text and colour put back
 * afterwards come from buttonText and buttonTextColor, taken from the button when it is created.
 */
package jp.co.prirevia.join.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class ProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var button: Button
    lateinit var progressBar: ProgressBar
    private val progressTextColor: Int
    var buttonTextColor: ColorStateList? = null
    var buttonText: CharSequence? = null

    private var showingProgress = false
        set(value) {
            // Repeated calls with the same state return here, so the elevation is never shifted
            // twice.
            if (value == field) return
            field = value

            isClickable = !field
            button.isClickable = !field
            progressBar.visibility = if (field) View.VISIBLE else View.INVISIBLE
            // One elevation unit above the button while showing and one below while hidden, so the
            // spinner draws over the button only during progress.
            progressBar.elevation = button.elevation + if (field) 1 else -1

            if (showingProgress) {
                button.setTextColor(progressTextColor)
            } else {
                button.setTextColor(buttonTextColor)
            }

            // The text is reset from buttonText on every toggle, so text changes should go through
            // buttonText rather than button.text.
            button.text = buttonText
        }

    init {
        progressTextColor = ContextCompat.getColor(getContext(), android.R.color.transparent)
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet) {
        setPadding(0, 0, 0, 0)

        button = Button(context, attrs).apply {
            id = generateViewId()
            // Forward clicks on the inner button to this view
            setOnClickListener { this@ProgressButton.performClick() }
        }
        buttonTextColor = button.textColors
        buttonText = button.text

        progressBar = ProgressBar(context, attrs).apply {
            visibility = View.INVISIBLE
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
        }

        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            constrainedWidth = true
            constrainedHeight = true
        }.also {
            addView(button, it)
        }

        // The spinner is stretched to the button's bounds but capped at 72 dp tall, with the 12 dp
        // padding set above.
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            startToStart = button.id
            topToTop = button.id
            endToEnd = button.id
            bottomToBottom = button.id
            matchConstraintMaxHeight =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, resources.displayMetrics).toInt()
        }.also {
            addView(progressBar, it)
        }
    }

    fun showProgress() {
        showingProgress = true
    }

    fun hideProgress() {
        showingProgress = false
    }

    /**
     * Keeps the inner button's enabled state, and so its look, in step with this layout.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        button.isEnabled = enable
    }
}
