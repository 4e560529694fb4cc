package app.ui.adapter

/**
 * Callback reporting the item a user picked, typed by item kind.
 */
interface SelectionListener<T> {
    fun onSelected(item: T)
}
