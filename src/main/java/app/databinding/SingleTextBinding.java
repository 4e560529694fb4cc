/*
 * Declares an abstract binding with one String variable, text, set through setText, and no
 * observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {  
    public String text;

    public SingleTextBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setText(String str);
}
