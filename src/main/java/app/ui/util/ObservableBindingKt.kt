/*
 * Wraps a lambda in an OnPropertyChangedCallback and registers it on the property. Nothing is
 * returned that could later unregister it.
 */
package app.ui.util

import androidx.databinding.Observable
import androidx.databinding.BaseObservable

fun observeProperty(property: BaseObservable, onChange: (Observable?, Int) -> Unit) {
    property.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            onChange(sender, propertyId)
        }
    })
}
