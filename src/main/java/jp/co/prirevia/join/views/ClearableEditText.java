/*
 * An EditText that shows a clear icon in its left or right compound-drawable slot only while it
 * has focus and holds text. Tapping inside the icon's area clears the text and notifies a
 * ClearTextListener. The view registers itself as its own touch and focus listener. The public
 * setters for those listeners only store the caller's listener, which runs after the view's own
 * handling. Text changes, focus changes and clears all end in setClearIconVisible. That method
 * swaps just the one slot and leaves the other three drawables as they were.
 */
package jp.co.prirevia.join.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import jp.co.prirevia.join.R;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener {
    /**
     * Field initializers run before the constructor bodies, so this watcher already exists when
     * init() registers it. It only acts while focused, because an unfocused field must keep the
     * icon hidden.
     */
    public TextWatcherListener mTextWatcherListener = new TextWatcherListener() {
        @Override // jp.co.prirevia.join.views.ClearableEditText.TextWatcherListener
        public void onTextChanged(EditText editText, String str) {
            if (ClearableEditText.this.isFocused()) {
                ClearableEditText.this.setClearIconVisible(isNotEmpty(str));
            }
        }
    };
    /**
     * The icon to show, chosen by initIcon; it stays held here even while it is removed from the
     * slot.
     */
    public Drawable mDrawable;
    /**
     * Defaults to RIGHT. With a null location no slot is ever changed and the tap zone is never
     * active.
     */
    public Location mLocation = Location.RIGHT;
    /**
     * The caller's listeners, called after this view's own handling; null means none.
     */
    public OnFocusChangeListener mOnFocusChangeListener;
    public OnTouchListener mOnTouchListener;
    public ClearTextListener mClearTextListener;

    public interface ClearTextListener {
        void didClearText();
    }

    public interface TextWatcherListener {
        void onTextChanged(EditText editText, String str);
    }

    public enum Location {
        LEFT(0),
        RIGHT(2);
        
        // index into getCompoundDrawables()
        public final int mIdx;

        private Location(int idx) {
            this.mIdx = idx;
        }
    }

    /**
     * Turns TextWatcher callbacks into TextWatcherListener calls that carry the view and the full
     * text as a String; the before and after hooks are ignored.
     */
    public static class TextWatcherAdapter implements TextWatcher {
        public final TextWatcherListener mListener;
        public final EditText mView;

        public TextWatcherAdapter(EditText editText, TextWatcherListener textWatcherListener) {
            this.mView = editText;
            this.mListener = textWatcherListener;
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            this.mListener.onTextChanged(this.mView, charSequence.toString());
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
        }
    }

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public void setClearTextListener(ClearTextListener clearTextListener) {
        this.mClearTextListener = clearTextListener;
    }

    /**
     * Order matters: listeners go in first, then the icon is chosen, then it is hidden so the
     * field starts without it. These calls use super because this class's setters only store
     * outside listeners.
     */
    private void init() {
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this.mTextWatcherListener));
        initIcon();
        setClearIconVisible(false);
    }

    /**
     * Takes the drawable already in the location's slot as the icon, falling back to the bundled
     * close icon. It sizes the icon to its intrinsic bounds. It then raises the minimum height so
     * the icon fits: for example, 8 top padding plus a 24 icon plus 8 bottom padding gives 40.
     */
    private void initIcon() {
        this.mDrawable = null;
        if (this.mLocation != null) {
            this.mDrawable = getCompoundDrawables()[this.mLocation.mIdx];
        }
        if (this.mDrawable == null) {
            this.mDrawable = getResources().getDrawable(R.drawable.ic_close_grey);
        }
        this.mDrawable.setBounds(0, 0, this.mDrawable.getIntrinsicWidth(), this.mDrawable.getIntrinsicHeight());
        int minHeight = getPaddingTop() + this.mDrawable.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < minHeight) {
            setMinimumHeight(minHeight);
        }
    }

    /**
     * Re-runs initIcon so a drawable newly placed in the icon's slot becomes the clear icon.
     */
    @Override // android.view.View, android.widget.TextView
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        initIcon();
    }

    public void setIconLocation(Location location) {
        this.mLocation = location;
        initIcon();
    }

    private Drawable getDisplayedDrawable() {
        if (this.mLocation != null) {
            return getCompoundDrawables()[this.mLocation.mIdx];
        }
        return null;
    }

    /**
     * Acts only when the wanted state differs from whether the slot holds any drawable, so
     * repeated calls are cheap. It calls super.setCompoundDrawables, not the override, so initIcon
     * does not run again.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (visible != (getDisplayedDrawable() != null)) {
            Drawable drawable = visible ? this.mDrawable : null;
            super.setCompoundDrawables(this.mLocation == Location.LEFT ? drawable : compoundDrawables[0], compoundDrawables[1], this.mLocation == Location.RIGHT ? drawable : compoundDrawables[2], compoundDrawables[3]);
        }
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(isNotEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        OnFocusChangeListener onFocusChangeListener = this.mOnFocusChangeListener;
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean tapped;
        if (getDisplayedDrawable() != null) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int width = this.mLocation == Location.LEFT ? 0 : (getWidth() - getPaddingRight()) - this.mDrawable.getIntrinsicWidth();
            int intrinsicWidth = this.mLocation == Location.LEFT ? getPaddingLeft() + this.mDrawable.getIntrinsicWidth() : getWidth();
            if (x < width || x > intrinsicWidth || y < 0 || y > getBottom() - getTop()) {
                tapped = false;
            } else {
                tapped = true;
            }
            if (tapped) {
                // Action 1 is ACTION_UP, so only the release clears. Down and move events in the
                // zone are still consumed, which keeps them from the caller's listener.
                if (motionEvent.getAction() == 1) {
                    // Setting empty text fires the watcher, which hides the icon while focused.
                    setText("");
                    if (this.mClearTextListener != null) {
                        this.mClearTextListener.didClearText();
                    }
                }
                return true;
            }
        }
        // Touches outside the zone, or with no icon shown, go to the caller's listener, or are
        // left unhandled if there is none.
        OnTouchListener onTouchListener = this.mOnTouchListener;
        if (onTouchListener != null) {
            return onTouchListener.onTouch(view, motionEvent);
        }
        return false;
    }

    @Override // android.view.View, android.widget.TextView
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    @Override // android.view.View, android.widget.TextView
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }
}
