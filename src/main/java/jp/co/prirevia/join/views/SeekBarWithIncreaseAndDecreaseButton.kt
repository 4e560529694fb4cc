/*
 * Wraps a 0–100 seek bar with increase and decrease labels that step it by 10, reporting progress
 * changes to a single ClickableSeekBarListener. The shouldCallOnChangeListener flag gates that
 * reporting, so setProgressSilently moves the bar without notifying, while setProgress and label
 * taps notify as usual.
 */
package jp.co.prirevia.join.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SeekBarBinding
import jp.co.prirevia.join.R
import kotlin.math.max
import kotlin.math.min

class SeekBarWithIncreaseAndDecreaseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, styleAttr: Int = 0
): ConstraintLayout(context, attrs, styleAttr) {
    /**
     * Inflated and attached before init runs, so the binding's children exist when listeners are
     * registered.
     */
    private val binding: SeekBarBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.seek_bar_with_increase_decrease_button,
        this,
        true
    )

    private var listener: ClickableSeekBarListener? = null

    private var shouldCallOnChangeListener = true

    fun setProgress(progress: Int) {
        shouldCallOnChangeListener = true
        // Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        binding.seekBar.progress = progress.coerceIn(0, 100)
    }

    fun setProgressSilently(progress: Int) {
        // シークバーの数値だけを変化させ、イベントは発火しない
        shouldCallOnChangeListener = false
        binding.seekBar.progress = progress.coerceIn(0, 100)
        // Restored right away, since SeekBar reports the change synchronously while the flag is
        // off.
        shouldCallOnChangeListener = true
    }

    init {
        binding.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // fromUser is ignored, so both user and programmatic changes are reported.
                    if (shouldCallOnChangeListener) {
                        listener?.onProgressChanged(progress = progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}

            }
        )
        binding.increaseLabel.setOnClickListener {
            // Steps up by 10 without passing 100, e.g. 95 becomes 100; the listener is notified.
            val moreProgress = min(binding.seekBar.progress + 10, 100)
            binding.seekBar.progress = moreProgress
        }
        binding.decreaseLabel.setOnClickListener {
            val lessProgress = max(binding.seekBar.progress - 10, 0)
            binding.seekBar.progress = lessProgress
        }
    }

    fun setListener(l: ClickableSeekBarListener) {
        listener = l
    }

    interface ClickableSeekBarListener {
        fun onProgressChanged(progress: Int)
    }
}
