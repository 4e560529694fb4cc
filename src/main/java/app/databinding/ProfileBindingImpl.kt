/*
 * Binds the profile screen layout to a ProfileViewModel and an AppInfo, turning observable view
 * model fields into view text, visibility and enabled state, and turning item taps into view model
 * events. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and refreshes only the
 * views whose masks match. Each observable is registered under a slot number in executeBindings,
 * and onFieldChange maps the same slot numbers back to dirty bits. Click handlers built in the
 * constructor carry fixed ids that onItemClick dispatches on.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import app.error.ErrorInfo
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.AppInfo
import jp.co.prirevia.join.presentation.profile.ProfileItemView
import jp.co.prirevia.join.presentation.profile.ProfileViewModel
import jp.co.prirevia.join.views.JoinProfileAvatarHeader
import app.ui.listeners.AvatarClickHandler
import app.ui.listeners.ItemClickHandler
import app.messages.showErrorIfNeeded
import app.messages.showErrorCode
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.library.R.id.dataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import databinding.ProfileBinding

/**
 * Implements ItemClickCallback so every ItemClickHandler created here routes its clicks back to
 * onItemClick, and ProfileHost so AvatarClickHandler can be built with this binding; mForm and
 * mViewModel are inherited from ProfileBinding.
 */
class ProfileBindingImpl : ProfileBinding, ItemClickHandler.ItemClickCallback, AvatarClickHandler.ProfileHost {

    /**
     * Built once in the constructor with this binding as host, and attached to avatarHeader only
     * in the full-rebind block of executeBindings (bit 0x8000).
     */
    val mAvatarListener: AvatarClickHandler

    /**
     * Each mCallbackN is an ItemClickHandler built with this binding and the id N. When its view
     * is clicked, onItemClick receives N, so the number, not the view the handler is attached to,
     * decides which event fires; attachment happens only in the 0x8000 block of executeBindings.
     */
    val mCallback2: ItemClickHandler
    val mCallback3: ItemClickHandler
    val mCallback4: ItemClickHandler
    val mCallback5: ItemClickHandler
    val mCallback6: ItemClickHandler
    val mCallback7: ItemClickHandler
    val mCallback8: ItemClickHandler
    val mCallback9: ItemClickHandler
    val mCallback10: ItemClickHandler
    val mCallback11: ItemClickHandler
    val mCallback12: ItemClickHandler
    val mCallback13: ItemClickHandler
    val mCallback14: ItemClickHandler
    val mCallback15: ItemClickHandler
    val mCallback16: ItemClickHandler
    val mCallback17: ItemClickHandler
    val mCallback18: ItemClickHandler
    val mCallback19: ItemClickHandler
    val mCallback20: ItemClickHandler
    val mCallback21: ItemClickHandler
    val mCallback22: ItemClickHandler
    val mCallback23: ItemClickHandler

    /**
     * Stores the form and marks bit 0x2000, which executeBindings tests only through mask 0xA000
     * to rebuild the version text. For example, dirty flags of exactly 0x2000 skip every view
     * model branch, because 0x2000 and 0xDFFF is 0. Property id 1 matches the id setVariable
     * routes here.
     */
    override fun setForm(form: AppInfo?) {
        mForm = form
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * Card at bindings[3]; executeBindings shows it (visibility 0) only when supportChatEnabled is
     * true, and otherwise sets 8, which is View.GONE.
     */
    val mCardView: CardView

    /**
     * TextView at bindings[30] that receives appVersionText; it is distinct from versionText at
     * bindings[2], which executeBindings fills with position.
     */
    val mVersionText: TextView

    // Bits 0x1..0x1000: view model observables, 0x2000: form, 0x4000: view model, 0x8000: full rebind
    var mDirtyFlags = -0x1L

    /**
     * Stores the view model and marks bit 0x4000, which is part of every view model mask from
     * 0xC001 to 0xD000. A new view model therefore makes the next pass re-read and re-register all
     * thirteen observables. Property id 20 matches the id setVariable routes here.
     */
    override fun setViewModel(viewModel: ProfileViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * Reports true while any dirty bit, including the initial all-ones value, has not yet been
     * consumed by executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Replaces the flags with just 0x8000 rather than OR-ing it in. That bit is contained in every
     * mask executeBindings tests, so the next pass refreshes every view and reattaches all
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8000L
        }
        requestRebind()
    }

    /**
     * Called by the data binding runtime when an observable registered through updateRegistration
     * changes. localFieldId is the slot number given there (0 to 12) and selects the handler. Any
     * other slot returns false, so no rebind is requested.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelEmail(observable as ObservableField<*>, fieldId)
            1 -> return onChangeViewModelLoading(observable as ObservableBoolean, fieldId)
            2 -> return onChangeViewModelDisplayName(observable as ObservableField<*>, fieldId)
            3 -> return onChangeViewModelTenantName(observable as ObservableField<*>, fieldId)
            4 -> return onChangeViewModelAvatarUrl(observable as ObservableField<*>, fieldId)
            5 -> return onChangeViewModelPosition(observable as ObservableField<*>, fieldId)
            6 -> return onChangeViewModelUploadHdPhotos(observable as ObservableBoolean, fieldId)
            7 -> return onChangeViewModelCountry(observable as ObservableField<*>, fieldId)
            8 -> return onChangeViewModelName(observable as ObservableField<*>, fieldId)
            9 -> return onChangeViewModelRegionName(observable as ObservableField<*>, fieldId)
            10 -> return onChangeViewModelSupportChatEnabled(observable as ObservableBoolean, fieldId)
            11 -> return onChangeViewModelHdVideos(observable as ObservableBoolean, fieldId)
            12 -> return onChangeViewModelTitle(observable as ObservableField<*>, fieldId)
        }
        return false
    }

    /**
     * Each onChangeViewModel handler reacts only to fieldId 0, the whole-value change of an
     * ObservableField or ObservableBoolean, and sets the single dirty bit 1 shl slot; for example,
     * slot 4 sets 0x10. Returning true tells the runtime to schedule a rebind.
     */
    private fun onChangeViewModelEmail(viewModelEmail: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLoading(viewModelLoading: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelDisplayName(viewModelDisplayName: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTenantName(viewModelTenantName: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelAvatarUrl(viewModelAvatarUrl: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPosition(viewModelPosition: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelUploadHdPhotos(viewModelUploadHdPhotos: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCountry(viewModelCountry: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelName(viewModelName: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelRegionName(viewModelRegionName: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSupportChatEnabled(viewModelSupportChatEnabled: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHdVideos(viewModelHdVideos: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    /**
     * Slot 12 sets 0x1000, the highest observable bit; executeBindings tests it through mask
     * 0xD000.
     */
    private fun onChangeViewModelTitle(viewModelTitle: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    /**
     * Generic entry point used by the binding runtime: id 1 goes to setForm and id 20 to
     * setViewModel. The casts throw ClassCastException for a non-null value of another type. Any
     * other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setForm(variable as AppInfo?)
        } else if (20 == variableId) {
            setViewModel(variable as ProfileViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * One pass snapshots and clears the flags, computes values from the form and view model for
     * the dirty bits only, and then pushes them to the views. Bits set by other threads after the
     * snapshot are left for the next pass.
     */
    public override fun executeBindings() {
        var flags = 0L
        // Taking and clearing the flags in one synchronized block means a change that arrives
        // during the pass sets a fresh bit instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val form: AppInfo? = mForm
        val viewModel: ProfileViewModel? = mViewModel
        var appVersionText: String? = null
        // Mask 0xA000 covers the form bit and the full-rebind bit. With a non-null form, the label
        // is the version string, followed by a space and packageInfo.versionName only when
        // packageInfo is present; with no packageInfo, the label is just the version string.
        if (flags and 0xA000L != 0L) {
            var versionLabel: String? = null
            var appName: String? = null
            if (form != null) {
                versionLabel = form.context.getString(R.string.version) + (form.packageInfo?.let { " " + it.versionName } ?: "")
                appName = form.context.getString(R.string.app_name)
            }
            appVersionText = appName + " " + versionLabel
        }
        // Visibilities default to 0 (View.VISIBLE) and strings to null. Each value is recomputed
        // only under its own mask, and the matching view update below uses the same mask, so these
        // defaults are never written to a view unrecomputed.
        var emailVisibility = 0
        var email: String? = null
        var avatarUrl: String? = null
        var position: String? = null
        var occupationVisibility = 0
        var videoQuality: String? = null
        var tenantName: String? = null
        var title: String? = null
        var supportCardVisibility = 0
        var loading = false
        var country: String? = null
        var birthdayEnabled = false
        var displayNameVisibility = 0
        var regionName: String? = null
        var photoQuality: String? = null
        var name: String? = null
        var nameVisibility = 0
        // Mask 0xDFFF is every low bit except the form bit 0x2000, so a form-only change skips all
        // view model reads. Each inner block runs when its own observable bit, the view model bit
        // 0x4000 or the full bit 0x8000 is set.
        if (flags and 0xDFFFL != 0L) {
            if (flags and 0xC001L != 0L) {
                val viewModelEmail = viewModel?.email
                // Ties this observable to slot 0, so its later changes reach onFieldChange with
                // localFieldId 0. When the view model is null, null is passed, which unregisters
                // whatever was held in that slot.
                updateRegistration(0, viewModelEmail)
                email = viewModelEmail?.get()
                val emailEmpty = TextUtils.isEmpty(email)
                // The higher bits OR-ed here and in the later blocks (0x10000 and up) record which
                // branch was taken on the local flags copy only; mDirtyFlags is not touched.
                if (flags and 0xC001L != 0L) {
                    flags = if (emailEmpty) {
                        flags or 0x2000000L
                    } else {
                        flags or 0x1000000L
                    }
                }
                // A null or empty email gives visibility 8 (View.GONE); otherwise the default 0
                // stays.
                if (emailEmpty) {
                    emailVisibility = 8
                }
            }
            if (flags and 0xC002L != 0L) {
                val viewModelLoading = viewModel?.loading
                updateRegistration(1, viewModelLoading)
                // A missing view model or observable counts as not loading.
                loading = viewModelLoading?.get() ?: false
            }
            if (flags and 0xC004L != 0L) {
                val viewModelDisplayName = viewModel?.displayName
                updateRegistration(2, viewModelDisplayName)
                // Only whether displayName is empty is used here; the text itself is not kept, and
                // the result drives memoItem's visibility.
                val displayNameEmpty = TextUtils.isEmpty(viewModelDisplayName?.get())
                if (flags and 0xC004L != 0L) {
                    flags = if (displayNameEmpty) {
                        flags or 0x20000000L
                    } else {
                        flags or 0x10000000L
                    }
                }
                displayNameVisibility = if (displayNameEmpty) 8 else 0
            }
            if (flags and 0xC008L != 0L) {
                val viewModelTenantName = viewModel?.tenantName
                updateRegistration(3, viewModelTenantName)
                tenantName = viewModelTenantName?.get()
            }
            if (flags and 0xC010L != 0L) {
                // Slot 4 registers viewModel.name; its value is held in avatarUrl and bound to
                // incomeItem.
                val viewModelAvatarUrl = viewModel?.name
                updateRegistration(4, viewModelAvatarUrl)
                avatarUrl = viewModelAvatarUrl?.get()
            }
            if (flags and 0xC020L != 0L) {
                val viewModelPosition = viewModel?.position
                updateRegistration(5, viewModelPosition)
                position = viewModelPosition?.get()
            }
            if (flags and 0xC040L != 0L) {
                val viewModelUploadHdPhotos = viewModel?.uploadHdPhotos
                updateRegistration(6, viewModelUploadHdPhotos)
                // A null view model or observable counts as false, which selects the standard
                // image quality string. The string is resolved from weightItem's resources, and
                // weightItem is also the view that displays it.
                val uploadHdPhotos = viewModelUploadHdPhotos?.get() ?: false
                if (flags and 0xC040L != 0L) {
                    flags = if (uploadHdPhotos) {
                        flags or 0x200000L
                    } else {
                        flags or 0x100000L
                    }
                }
                photoQuality = weightItem.resources.getString(if (uploadHdPhotos) R.string.join_profile_media_settings_image_quality_high else R.string.join_profile_media_settings_image_quality_standard)
            }
            if (flags and 0xC080L != 0L) {
                val viewModelCountry = viewModel?.country
                updateRegistration(7, viewModelCountry)
                country = viewModelCountry?.get()
            }
            if (flags and 0xC100L != 0L) {
                // Slot 8 registers viewModel.title; its value, held in name, becomes heightItem's
                // value, and heightItem is hidden with 8 when that value is empty.
                val viewModelName = viewModel?.title
                updateRegistration(8, viewModelName)
                name = viewModelName?.get()
                val nameEmpty = TextUtils.isEmpty(name)
                if (flags and 0xC100L != 0L) {
                    flags = if (nameEmpty) {
                        flags or 0x20000L
                    } else {
                        flags or 0x10000L
                    }
                }
                nameVisibility = if (nameEmpty) 8 else 0
            }
            if (flags and 0xC200L != 0L) {
                val viewModelRegionName = viewModel?.regionName
                updateRegistration(9, viewModelRegionName)
                regionName = viewModelRegionName?.get()
            }
            if (flags and 0xC400L != 0L) {
                val viewModelSupportChatEnabled = viewModel?.supportChatEnabled
                updateRegistration(10, viewModelSupportChatEnabled)
                // One boolean drives three outputs: true shows the support card, hides
                // occupationItem and disables birthdayItem, and false does the reverse. For
                // example, a null view model yields false, so the card gets 8, occupationItem gets
                // 0 and birthdayItem stays enabled.
                val supportChatEnabled = viewModelSupportChatEnabled?.get() ?: false
                if (flags and 0xC400L != 0L) {
                    flags = if (supportChatEnabled) {
                        flags or 0x80000L or 0x8000000L
                    } else {
                        flags or 0x40000L or 0x4000000L
                    }
                }
                birthdayEnabled = !supportChatEnabled
                supportCardVisibility = if (supportChatEnabled) 0 else 8
                occupationVisibility = if (supportChatEnabled) 8 else 0
            }
            if (flags and 0xC800L != 0L) {
                val viewModelHdVideos = viewModel?.uploadHdVideos
                updateRegistration(11, viewModelHdVideos)
                // A null view model or observable counts as false, which picks the low video
                // quality string from linkItemD's resources.
                val hdVideos = viewModelHdVideos?.get() ?: false
                if (flags and 0xC800L != 0L) {
                    flags = if (hdVideos) {
                        flags or 0x800000L
                    } else {
                        flags or 0x400000L
                    }
                }
                videoQuality = linkItemD.resources.getString(if (hdVideos) R.string.media_settings_videos_quality_high else R.string.media_settings_videos_quality_low)
            }
            // Mask 0xD000 is the full bit, the view model bit and bit 0x1000. Slot 12 registers
            // viewModel.avatarUrl, and its value, held in title, goes to avatarHeader.setAvatar.
            if (flags and 0xD000L != 0L) {
                val viewModelTitle = viewModel?.avatarUrl
                updateRegistration(12, viewModelTitle)
                title = viewModelTitle?.get()
            }
        }
        // Listeners and the avatar placeholder are set only on a full rebind, that is, after
        // construction or invalidateAll. The handler fields are vals, so reattaching them on
        // ordinary changes would not alter anything.
        if (flags and 0x8000L != 0L) {
            nameItem.setOnClickListener(mCallback19)
            JoinProfileAvatarHeader.setEventListeners(avatarHeader, mAvatarListener)
            avatarHeader.setPlaceholder(AppCompatResources.getDrawable(avatarHeader.context, R.drawable.contact_avatar))
            emailItem.setOnClickListener(mCallback16)
            phoneItem.setOnClickListener(mCallback4)
            birthdayItem.setOnClickListener(mCallback5)
            genderItem.setOnClickListener(mCallback3)
            addressItem.setOnClickListener(mCallback10)
            occupationItem.setOnClickListener(mCallback2)
            hobbyItem.setOnClickListener(mCallback23)
            interestItem.setOnClickListener(mCallback21)
            languageItem.setOnClickListener(mCallback11)
            nationalityItem.setOnClickListener(mCallback8)
            religionItem.setOnClickListener(mCallback9)
            bloodTypeItem.setOnClickListener(mCallback7)
            weightItem.setOnClickListener(mCallback12)
            incomeItem.setOnClickListener(mCallback6)
            petItem.setOnClickListener(mCallback15)
            drinkingItem.setOnClickListener(mCallback22)
            memoItem.setOnClickListener(mCallback17)
            contentLayout.setOnClickListener(mCallback14)
            linkItemB.setOnClickListener(mCallback20)
            linkItemC.setOnClickListener(mCallback18)
            linkItemD.setOnClickListener(mCallback13)
        }
        // View updates start only after every value is computed. Each block reuses the mask its
        // value was computed under, so a view changes only when its source did.
        if (flags and 0xD000L != 0L) {
            avatarHeader.setAvatar(title)
        }
        if (flags and 0xC002L != 0L) {
            avatarHeader.setIsAvatarUpdating(loading)
        }
        // The same position value sets both avatarHeader's title and versionText.
        if (flags and 0xC020L != 0L) {
            avatarHeader.setTitle(position)
            TextViewBindingAdapter.setText(versionText, position)
        }
        if (flags and 0xC400L != 0L) {
            mCardView.setVisibility(supportCardVisibility)
            birthdayItem.setEnabled(birthdayEnabled)
            occupationItem.setVisibility(occupationVisibility)
        }
        // appVersionText goes to mVersionText, the TextView at bindings[30].
        if (flags and 0xA000L != 0L) {
            TextViewBindingAdapter.setText(mVersionText, appVersionText)
        }
        // Both the email's visibility and its value are applied to birthdayItem.
        if (flags and 0xC001L != 0L) {
            birthdayItem.setVisibility(emailVisibility)
            ProfileItemView.bindValue(birthdayItem, email)
        }
        if (flags and 0xC080L != 0L) {
            ProfileItemView.bindValue(educationItem, country)
        }
        if (flags and 0xC100L != 0L) {
            heightItem.setVisibility(nameVisibility)
            ProfileItemView.bindValue(heightItem, name)
        }
        if (flags and 0xC040L != 0L) {
            ProfileItemView.bindValue(weightItem, photoQuality)
        }
        if (flags and 0xC010L != 0L) {
            ProfileItemView.bindValue(incomeItem, avatarUrl)
        }
        if (flags and 0xC200L != 0L) {
            ProfileItemView.bindValue(smokingItem, regionName)
        }
        if (flags and 0xC004L != 0L) {
            memoItem.setVisibility(displayNameVisibility)
        }
        if (flags and 0xC008L != 0L) {
            linkItemA.setTitle(tenantName)
        }
        if (flags and 0xC800L != 0L) {
            ProfileItemView.bindValue(linkItemD, videoQuality)
        }
    }

    /**
     * Dispatches on the id fixed into each ItemClickHandler. Every branch reads mViewModel at
     * click time and does nothing when it is null. Most branches post an event on eventHandler,
     * with null or a current field value as payload, and ids outside 2 to 23 are ignored.
     */
    override fun onItemClick(position: Int, view: View) {
        val viewModel: ProfileViewModel?
        when (position) {
            2 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.changePasswordEvent.setValue(null)
                }
            }
            3 -> {
                viewModel = mViewModel
                // The position edit event fires only when positionEditable is true, carrying the
                // current position text.
                if (viewModel != null && viewModel.positionEditable) {
                    viewModel.eventHandler.editPositionEvent.setValue(viewModel.position.get())
                }
            }
            4 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.onPhoneItemClick()
                }
            }
            5 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.changeEmailEvent.setValue(null)
                }
            }
            6 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.editNameEvent.setValue(viewModel.name.get())
                }
            }
            7 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    // The chat event needs an account session; without one the click does nothing.
                    val user = viewModel.accountSession
                    if (user != null) {
                        viewModel.eventHandler.chatEvent.setValue(user.userId)
                    }
                }
            }
            8 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.legalEvent.setValue(null)
                }
            }
            9 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.termsOfUseEvent.setValue(null)
                }
            }
            10 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.licensesEvent.setValue(null)
                }
            }
            11 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.sessionLockEvent.setValue(null)
                }
            }
            12 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.imageQualityEvent.setValue(null)
                }
            }
            13 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.videoQualityEvent.setValue(null)
                }
            }
            14 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.faqEvent.setValue(null)
                }
            }
            15 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.euLabelEvent.setValue(null)
                }
            }
            16 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.userManualEvent.setValue(null)
                }
            }
            17 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    // A null displayName does not post the support chat event; showErrorCode is
                    // called with -1 instead. An empty but non-null string is still posted.
                    val text = viewModel.displayName.get()
                    if (text != null) {
                        viewModel.eventHandler.supportChatEvent.setValue(text)
                    } else {
                        viewModel.showErrorCode(-1)
                    }
                }
            }
            18 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.changePasscodeEvent.setValue(null)
                }
            }
            19 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.notificationSettingsEvent.setValue(null)
                }
            }
            20 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    // The logout dialog event fires only when networkMonitor reports online; when
                    // offline, showErrorIfNeeded receives ErrorInfo(-2) instead.
                    if (viewModel.networkMonitor.isOnline()) {
                        viewModel.eventHandler.logoutDialogEvent.setValue(null)
                    } else {
                        viewModel.showErrorIfNeeded(ErrorInfo(-2))
                    }
                }
            }
            21 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.blockedUsersEvent.setValue(null)
                }
            }
            22 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.tenantsEvent.setValue(null)
                }
            }
            23 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.eventHandler.barcodeReaderEvent.setValue(null)
                }
            }
        }
    }

    /**
     * Lists views that have ids but no binding expressions, so that mapBindings still places them
     * in the array. Their indices, 31 to 35, come after the views with expressions.
     */
    companion object {
        // Views with ids but no binding expressions, mapped to their index in the bindings array
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.app_bar, 31)
            sViewsWithIds.put(R.id.collapsing_toolbar_layout, 32)
            sViewsWithIds.put(R.id.toolbar, 33)
            sViewsWithIds.put(R.id.scroll_container, 34)
            sViewsWithIds.put(R.id.profile_tenant_edit_text, 35)
        }
    }

    /**
     * mapBindings walks the view tree under root and fills an array of 36 slots. Views with
     * binding tags go to their tag index, and views listed in sViewsWithIds go to the index given
     * there.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, sViewsWithIds))

    /**
     * Passes the mapped views to ProfileBinding in its parameter order, so each bindings index
     * must match the view's layout tag; for example, bindings[1] is the avatar header and
     * bindings[2] is versionText.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, bindings[31] as AppBarLayout?, bindings[25] as ProfileItemView?, bindings[1] as JoinProfileAvatarHeader?, bindings[22] as ProfileItemView?, bindings[6] as ProfileItemView?, bindings[7] as ProfileItemView?, bindings[5] as ProfileItemView?, bindings[15] as ProfileItemView?, bindings[4] as ProfileItemView?, bindings[10] as ProfileItemView?, bindings[29] as ProfileItemView?, bindings[27] as ProfileItemView?, bindings[16] as ProfileItemView?, bindings[13] as ProfileItemView?, bindings[14] as ProfileItemView?, bindings[12] as ProfileItemView?, bindings[8] as ProfileItemView?, bindings[17] as ProfileItemView?, bindings[9] as ProfileItemView?, bindings[21] as ProfileItemView?, bindings[11] as ProfileItemView?, bindings[28] as ProfileItemView?, bindings[23] as ProfileItemView?, bindings[20] as ConstraintLayout?, bindings[19] as ProfileItemView?, bindings[26] as ProfileItemView?, bindings[24] as ProfileItemView?, bindings[18] as ProfileItemView?, bindings[2] as TextView?) {
        // Clearing the tags removes the binding tags left in the layout, which mapBindings used to
        // locate these views.
        nameItem.setTag(null)
        avatarHeader.setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        mCardView = bindings[3] as CardView
        mCardView.setTag(null)
        mVersionText = bindings[30] as TextView
        mVersionText.setTag(null)
        emailItem.setTag(null)
        phoneItem.setTag(null)
        birthdayItem.setTag(null)
        genderItem.setTag(null)
        addressItem.setTag(null)
        occupationItem.setTag(null)
        educationItem.setTag(null)
        hobbyItem.setTag(null)
        interestItem.setTag(null)
        languageItem.setTag(null)
        nationalityItem.setTag(null)
        religionItem.setTag(null)
        bloodTypeItem.setTag(null)
        heightItem.setTag(null)
        weightItem.setTag(null)
        incomeItem.setTag(null)
        petItem.setTag(null)
        smokingItem.setTag(null)
        drinkingItem.setTag(null)
        memoItem.setTag(null)
        contentLayout.setTag(null)
        linkItemA.setTag(null)
        linkItemB.setTag(null)
        linkItemC.setTag(null)
        linkItemD.setTag(null)
        versionText.setTag(null)
        // Stores this binding on the root under dataBinding, so it can be looked up
        // from the view.
        root.setTag(dataBinding, this)
        // Handlers are built after the view fields are assigned and before invalidateAll, whose
        // scheduled pass attaches them. Each id ties its handler to one branch of onItemClick.
        mCallback22 = ItemClickHandler(this, 22)
        mCallback10 = ItemClickHandler(this, 10)
        mCallback11 = ItemClickHandler(this, 11)
        mCallback23 = ItemClickHandler(this, 23)
        mCallback4 = ItemClickHandler(this, 4)
        mCallback20 = ItemClickHandler(this, 20)
        mCallback8 = ItemClickHandler(this, 8)
        mCallback3 = ItemClickHandler(this, 3)
        mCallback9 = ItemClickHandler(this, 9)
        mCallback21 = ItemClickHandler(this, 21)
        mCallback2 = ItemClickHandler(this, 2)
        mCallback18 = ItemClickHandler(this, 18)
        mCallback6 = ItemClickHandler(this, 6)
        mCallback14 = ItemClickHandler(this, 14)
        mAvatarListener = AvatarClickHandler(this)
        mCallback7 = ItemClickHandler(this, 7)
        mCallback19 = ItemClickHandler(this, 19)
        mCallback12 = ItemClickHandler(this, 12)
        mCallback16 = ItemClickHandler(this, 16)
        mCallback15 = ItemClickHandler(this, 15)
        mCallback5 = ItemClickHandler(this, 5)
        mCallback17 = ItemClickHandler(this, 17)
        mCallback13 = ItemClickHandler(this, 13)
        // Replaces the initial -1 with only 0x8000. Because that bit is contained in every mask,
        // the first pass still refreshes every view and attaches all listeners.
        invalidateAll()
    }
}
