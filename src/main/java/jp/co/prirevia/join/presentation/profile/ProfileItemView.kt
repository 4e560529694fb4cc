/*
 * A settings row that inflates a two-line layout into itself and fills it from XML attributes:
 * icon, icon tint, title, value and value text colour. Construction reads the attributes once and
 * pushes them through setTitle and setValue, which callers can also use later. capitalizeTitle is
 * shared state that setTitle reads on every call. Disabling the row recolours the title text.
 */
package jp.co.prirevia.join.presentation.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.databinding.TwoLineItemBinding
import jp.co.prirevia.join.R
import java.util.Locale

class ProfileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child; field initializers
     * run before init, so the binding is ready there.
     */
    @JvmField
    val binding: TwoLineItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.join_profile_settings_item, this, true)

    /**
     * Changing this later affects only later setTitle calls; text already shown is not re-cased.
     */
    @JvmField
    var capitalizeTitle: Boolean = true

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ProfileItemView, 0, 0)
        try {
            val iconResId = typedArray.getResourceId(2, 0)
            val iconColor = typedArray.getColor(3, 0)
            val title = typedArray.getString(4)
            val value = typedArray.getString(6)
            val valuePrimaryColor = typedArray.getColor(5, ViewCompat.MEASURED_STATE_MASK)
            capitalizeTitle = typedArray.getBoolean(0, true)
            // Index 1 (the divider) has no view in the row's binding (TwoLineItemBinding).
            binding.iconView.setImageResource(iconResId)
            binding.iconView.setColorFilter(iconColor)
            binding.primaryText.setTextColor(valuePrimaryColor)
            setTitle(title)
            setValue(value)
        } finally {
            // In finally so the TypedArray is recycled even if a read throws.
            typedArray.recycle()
        }
    }

    fun setValue(value: String?) {
        // A null, empty or whitespace-only value hides the second line (GONE) instead of showing
        // blank text.
        if (value.isNullOrBlank()) {
            binding.secondaryText.visibility = 8
            return
        }
        binding.secondaryText.visibility = 0
        binding.secondaryText.text = value
    }

    override fun setEnabled(enabled: Boolean) {
        if (!enabled) {
            val textView = binding.primaryText
            // Enabling again does not restore the colour set in init.
            textView.setTextColor(ContextCompat.getColor(context, R.color.profile_item_value_color))
        }
        super.setEnabled(enabled)
    }

    fun setTitle(title: String?) {
        val textView = binding.primaryText
        var text = title
        // For example, "MY NAME" becomes "My name".
        if (capitalizeTitle) {
            // Lower-case the title, then upper-case its first character
            text = title
                ?.lowercase(Locale.getDefault())
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
        textView.text = text
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun bindValue(view: ProfileItemView, value: String?) {
            // Static entry point that just forwards to setValue.
            view.setValue(value)
        }
    }
}
