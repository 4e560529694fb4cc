/*
 * Groups profile rows under a section identifier and title string resource; itemCount just reports
 * the list size, so empty sections give zero.
 */
package jp.co.prirevia.join.presentation.profile

data class ProfileSection(
    val identifier: Identifier,
    val titleResId: Int,
    val items: List<ProfileItem>
) {
    val itemCount: Int get() = items.size

    enum class Identifier {
        ABOUT,
        APPLICATION,
        DICOM,
        MEDIA
    }
}
