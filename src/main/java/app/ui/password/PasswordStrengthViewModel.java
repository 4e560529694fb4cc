/*
 * Holds four observable icon resource ids for a password-strength display; set password, then call
 * updateIcons to switch each icon between pass_off and pass_on.
 */
package app.ui.password;

import androidx.databinding.ObservableInt;

import jp.co.prirevia.join.R;

public final class PasswordStrengthViewModel {

  public ObservableInt icon1 =
      new ObservableInt(R.drawable.pass_off);

  public ObservableInt icon2 =
      new ObservableInt(R.drawable.pass_off);

  public ObservableInt icon3 =
      new ObservableInt(R.drawable.pass_off);

  public ObservableInt icon4 =
      new ObservableInt(R.drawable.pass_off);

  // Lights one icon per entered character, up to four.
  public final void updateIcons(
  ) {
    // A null password counts as length zero. For example, "abc" has length 3, so icons 1 to 3 show
    // pass_on and icon 4 shows pass_off; five or more characters light all four.
    final var length =
        password == null ? 0 : password.length();
    icon1.set(length < 1 ? R.drawable.pass_off : R.drawable.pass_on);
    icon2.set(length < 2 ? R.drawable.pass_off : R.drawable.pass_on);
    icon3.set(length < 3 ? R.drawable.pass_off : R.drawable.pass_on);
    icon4.set(length < 4 ? R.drawable.pass_off : R.drawable.pass_on);
  }

  public String password = "";

}
