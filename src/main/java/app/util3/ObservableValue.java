/*
 * Holds a value and, after storing each new one, passes it to the single listener if one is set,
 * even when the value is unchanged.
 */
package app.util3;

public abstract class ObservableValue<T> {

	public interface OnChangeListener<T> {
		public void onChanged(T newValue);
	}

	public T value;
	public OnChangeListener<T> listener;

	public final void setValue(T value) {
		this.value = value;
		OnChangeListener<T> listener = this.listener;
		if (listener != null) {
			listener.onChanged(value);
		}
	}

}
