/*
 * Observable email and status text, bound as the entry model of the email change confirmation
 * layout.
 */
package app.dialog.models;

import androidx.databinding.ObservableField;

public final class EmailFields {

    public final ObservableField<String> email = new ObservableField<>();

    public final ObservableField<String> status = new ObservableField<>();

}
