/*
 * Holds four profile sections (login, basic info, region, settings) and changes their item lists
 * through small transform objects. Each public update wraps a transform from ProfileSection to
 * ProfileSection and passes it, with a section holder, to updateSection. updateSection reads the
 * current value with a() and hands the transformed result to b(). Every transform copies the item
 * list, edits the copy, and returns section.copy(items = ...), leaving the old list unchanged.
 */
package jp.co.prirevia.join.presentation.profile

import javax.inject.Inject
import jp.co.prirevia.join.R
import core.shared.base.app.presentation.resource.TextResource
import core.shared.base.app.info.ApplicationInformation
import core.shared.base.app.locale.provider.LocaleProvider
import y.p.q

class ProfileSections @Inject constructor(
    private val localeProvider: LocaleProvider,
    private val applicationInformation: ApplicationInformation,
) {
    /**
     * A holder must already give a non-null a() before any update here has an effect, because
     * updateSection skips null values.
     */
    val loginSection = q<ProfileSection>()
    val basicInfoSection = q<ProfileSection>()
    val regionSection = q<ProfileSection>()
    val settingsSection = q<ProfileSection>()

    fun updateEmailAvailability(isEmailAvailable: Boolean) = updateSection(loginSection, UpdateEmailAvailability(isEmailAvailable))

    fun updateRegionItem(regionName: String) = updateSection(regionSection, UpdateRegionItem(regionName))

    fun setItemChecked(itemIdentifier: ProfileItem.Identifier, isChecked: Boolean) {
        // Only the first section that holds the item is updated
        listOf(basicInfoSection, regionSection, settingsSection, loginSection)
            .firstOrNull { liveSection -> liveSection.a()?.items?.any { it.identifier == itemIdentifier } == true }
            ?.let { updateSection(it, SetItemChecked(itemIdentifier, isChecked)) }
    }

    private inner class UpdateEmailAvailability(
        private val isEmailAvailable: Boolean
    ) : Function1<ProfileSection, ProfileSection> {
        override fun invoke(profileSection: ProfileSection): ProfileSection {
            val items = profileSection.items.toMutableList()

            // All three email identifiers are cleared first, so switching from true to false
            // leaves no stale CHANGE_EMAIL or CHANGE_PASSWORD link. removeItem drops only the
            // first match of each.
            removeItem(items, ProfileItem.Identifier.SET_UP_EMAIL_LOGIN)
            removeItem(items, ProfileItem.Identifier.CHANGE_EMAIL)
            removeItem(items, ProfileItem.Identifier.CHANGE_PASSWORD)

            // For example, true puts CHANGE_EMAIL at index 0 and CHANGE_PASSWORD at index 1,
            // shifting the other items down. False puts SET_UP_EMAIL_LOGIN alone at index 0.
            items.addAll(0, buildEmailItems(isEmailAvailable))

            return profileSection.copy(items = items)
        }
    }

    private inner class UpdateRegionItem(private val regionName: String) : Function1<ProfileSection, ProfileSection> {
        override fun invoke(profileSection: ProfileSection): ProfileSection {
            val regionItemAvailable = profileSection.items.any { it.identifier == ProfileItem.Identifier.REGION }

            return if (regionItemAvailable) {
                // An existing region item keeps its label, type and position. Only its information
                // text is replaced with the new name.
                replaceItem(profileSection, ProfileItem.Identifier.REGION) { regionItem ->
                    regionItem.copy(information = TextResource(regionName))
                }
            } else {
                val regionItem = createRegionItem(regionName)
                val items = profileSection.items.toMutableList()
                // Insert at the top, bounded by the section's item count
                items.add(0.coerceAtMost(profileSection.itemCount), regionItem)
                profileSection.copy(items = items)
            }
        }
    }

    private inner class SetItemChecked(
        private val itemIdentifier: ProfileItem.Identifier,
        private val isChecked: Boolean
    ) : Function1<ProfileSection, ProfileSection> {
        /**
         * isSwitch receives the checked state. An identifier missing from this section leaves its
         * items as they were.
         */
        override fun invoke(profileSection: ProfileSection): ProfileSection = replaceItem(profileSection, itemIdentifier) { itemToReplace ->
            itemToReplace.copy(isSwitch = isChecked)
        }
    }

    /**
     * Only the first item with the target identifier is transformed. If none matches, the result
     * is still a new copy of the section with equal items.
     */
    private fun replaceItem(profileSection: ProfileSection, targetIdentifier: ProfileItem.Identifier, transformation: (ProfileItem) -> ProfileItem): ProfileSection {
        val mutableItems = profileSection.items.toMutableList()
        val targetIndex = mutableItems.indexOfFirst { it.identifier == targetIdentifier }

        if (targetIndex >= 0) {
            mutableItems[targetIndex] = transformation(mutableItems[targetIndex])
        }

        return profileSection.copy(items = mutableItems)
    }

    fun updateSection(profileSection: q<ProfileSection>, section: (ProfileSection) -> ProfileSection) {
        // The transform runs only when a() yields a value. A null current value skips both the
        // transform and b().
        profileSection.a()?.let { existingSection ->
            profileSection.b(section(existingSection))
        }
    }

    /**
     * Removes at most one item. A second item with the same identifier stays in the list.
     */
    private fun removeItem(items: MutableList<ProfileItem>, identifier: ProfileItem.Identifier) {
        val item = items.firstOrNull { it.identifier == identifier }
        if (item != null) {
            items.remove(item)
        }
    }

    /**
     * Returns two links when email is available and one link otherwise. The caller decides where
     * they go in the list.
     */
    fun buildEmailItems(isEmailAvailable: Boolean): List<ProfileItem> {
        val items = mutableListOf<ProfileItem>()

        if (isEmailAvailable) {
            items.add(
                ProfileItem(
                    identifier = ProfileItem.Identifier.CHANGE_EMAIL,
                    type = jp.co.prirevia.join.presentation.profile.ProfileItem.Type.LINK,
                    label = TextResource(R.string.change_email),
                    icon = R.drawable.icon_email
                )
            )

            items.add(
                ProfileItem(
                    identifier = ProfileItem.Identifier.CHANGE_PASSWORD,
                    type = jp.co.prirevia.join.presentation.profile.ProfileItem.Type.LINK,
                    label = TextResource(R.string.change_password),
                    icon = R.drawable.icon_lock
                )
            )
        } else {
            items.add(
                ProfileItem(
                    identifier = ProfileItem.Identifier.SET_UP_EMAIL_LOGIN,
                    type = jp.co.prirevia.join.presentation.profile.ProfileItem.Type.LINK,
                    label = TextResource(R.string.email_login_setup),
                    icon = R.drawable.icon_account_box
                )
            )
        }

        return items
    }

    /**
     * UpdateRegionItem calls this only when the section has no REGION item. Its information text
     * carries the region name.
     */
    fun createRegionItem(regionName: String): ProfileItem {
        return ProfileItem(
            identifier = ProfileItem.Identifier.REGION,
            type = jp.co.prirevia.join.presentation.profile.ProfileItem.Type.INFORMATIONAL,
            label = TextResource(R.string.region),
            information = TextResource(regionName)
        )
    }
}
