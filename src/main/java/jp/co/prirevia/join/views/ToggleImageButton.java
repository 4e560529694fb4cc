/*
 * An image button that implements Checkable by keeping its checked state in the view's selected
 * flag, so drawables keyed on state_selected reflect it. Each click toggles the state before
 * normal click handling. Every setChecked call notifies the optional listener, even one that
 * repeats the current value. The XML constructors read the initial state from the first
 * ToggleImageButton styleable attribute, defaulting to false.
 */
package jp.co.prirevia.join.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import jp.co.prirevia.join.R;

public class ToggleImageButton extends AppCompatImageButton implements Checkable {

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before any listener can be attached, so the initial state is never reported.
        setChecked(attrs);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChecked(attrs);
    }

    private void setChecked(AttributeSet attrs) {
        Context context = getContext();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ToggleImageButton);
        setChecked(array.getBoolean(0, false));
        array.recycle();
    }

    @Override
    public boolean performClick() {
        toggle();
        // Toggling comes before super, so an OnClickListener already sees the new state.
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);

        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public ToggleImageButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void toggle() {
        // For example, unchecked gives setChecked(true): selected becomes true and the listener
        // receives true.
        setChecked(!isChecked());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleImageButton toggleImageButton, boolean isChecked);
    }
}
