/*
 * Holds every view of a profile screen: app bar, avatar header, a content layout, many
 * ProfileItemView rows, link rows and a version label. It also declares two bound variables, an
 * AppInfo form and a ProfileViewModel, whose setters a subclass implements. The constructor only
 * stores the views it is given; reading data into them is left to the subclass's binding pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.prirevia.join.application.AppInfo;
import jp.co.prirevia.join.presentation.profile.ProfileItemView;
import jp.co.prirevia.join.presentation.profile.ProfileViewModel;
import jp.co.prirevia.join.views.JoinProfileAvatarHeader;

public abstract class ProfileBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so the references never change
   * after construction.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProfileItemView nameItem;

  @NonNull
  public final JoinProfileAvatarHeader avatarHeader;

  @NonNull
  public final ProfileItemView emailItem;

  @NonNull
  public final ProfileItemView phoneItem;

  @NonNull
  public final ProfileItemView birthdayItem;

  @NonNull
  public final ProfileItemView genderItem;

  @NonNull
  public final ProfileItemView addressItem;

  @NonNull
  public final ProfileItemView occupationItem;

  @NonNull
  public final ProfileItemView educationItem;

  @NonNull
  public final ProfileItemView hobbyItem;

  @NonNull
  public final ProfileItemView interestItem;

  @NonNull
  public final ProfileItemView languageItem;

  @NonNull
  public final ProfileItemView nationalityItem;

  @NonNull
  public final ProfileItemView religionItem;

  @NonNull
  public final ProfileItemView bloodTypeItem;

  @NonNull
  public final ProfileItemView heightItem;

  @NonNull
  public final ProfileItemView weightItem;

  @NonNull
  public final ProfileItemView incomeItem;

  @NonNull
  public final ProfileItemView petItem;

  @NonNull
  public final ProfileItemView smokingItem;

  @NonNull
  public final ProfileItemView drinkingItem;

  @NonNull
  public final ProfileItemView memoItem;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProfileItemView linkItemA;

  @NonNull
  public final ProfileItemView linkItemB;

  @NonNull
  public final ProfileItemView linkItemC;

  @NonNull
  public final ProfileItemView linkItemD;

  /**
   * The only plain TextView among the views.
   */
  @NonNull
  public final TextView versionText;

  /**
   * Public slot for the AppInfo variable, declared but not assigned in this class; its setter
   * setForm is abstract.
   */
  public AppInfo mForm;

  /**
   * Public slot for the ProfileViewModel variable, also unassigned here; its setter setViewModel
   * is abstract.
   */
  public ProfileViewModel mViewModel;

  /**
   * Arguments are stored in the order given, so a subclass must pass the views in exactly this
   * order; swapping two ProfileItemView arguments would still compile and put rows in the wrong
   * fields.
   */
  public ProfileBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, ProfileItemView nameItem, JoinProfileAvatarHeader avatarHeader,
      ProfileItemView emailItem, ProfileItemView phoneItem, ProfileItemView birthdayItem,
      ProfileItemView genderItem, ProfileItemView addressItem, ProfileItemView occupationItem,
      ProfileItemView educationItem, ProfileItemView hobbyItem, ProfileItemView interestItem,
      ProfileItemView languageItem, ProfileItemView nationalityItem, ProfileItemView religionItem,
      ProfileItemView bloodTypeItem, ProfileItemView heightItem, ProfileItemView weightItem,
      ProfileItemView incomeItem, ProfileItemView petItem, ProfileItemView smokingItem,
      ProfileItemView drinkingItem, ProfileItemView memoItem, ConstraintLayout contentLayout,
      ProfileItemView linkItemA, ProfileItemView linkItemB, ProfileItemView linkItemC,
      ProfileItemView linkItemD, TextView versionText) {
    // Thirteen observable slots are reserved for a subclass's updateRegistration calls, the most
    // of any base class here.
    super(_bindingComponent, _root, 13);
    this.appBar = appBar;
    this.nameItem = nameItem;
    this.avatarHeader = avatarHeader;
    this.emailItem = emailItem;
    this.phoneItem = phoneItem;
    this.birthdayItem = birthdayItem;
    this.genderItem = genderItem;
    this.addressItem = addressItem;
    this.occupationItem = occupationItem;
    this.educationItem = educationItem;
    this.hobbyItem = hobbyItem;
    this.interestItem = interestItem;
    this.languageItem = languageItem;
    this.nationalityItem = nationalityItem;
    this.religionItem = religionItem;
    this.bloodTypeItem = bloodTypeItem;
    this.heightItem = heightItem;
    this.weightItem = weightItem;
    this.incomeItem = incomeItem;
    this.petItem = petItem;
    this.smokingItem = smokingItem;
    this.drinkingItem = drinkingItem;
    this.memoItem = memoItem;
    this.contentLayout = contentLayout;
    this.linkItemA = linkItemA;
    this.linkItemB = linkItemB;
    this.linkItemC = linkItemC;
    this.linkItemD = linkItemD;
    this.versionText = versionText;
  }

  /**
   * Abstract setter for the AppInfo variable; it accepts null.
   */
  public abstract void setForm(@Nullable AppInfo form);

  /**
   * Abstract setter for the ProfileViewModel variable; it accepts null.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
