package binding;

/**
 * The listener type of the search view's submit callback (TabClickHandler) that AddContactBinding
 * hands to ContactSearchListener.
 */
public interface TabClickListener {
}
