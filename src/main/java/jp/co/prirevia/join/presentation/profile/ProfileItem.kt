/*
 * Describes one profile screen row: a fixed identifier, a display type, a label and an optional
 * icon, tint, detail text and checked state.
 */
package jp.co.prirevia.join.presentation.profile

import app.mobile.client.core.presentation.text.DisplayText
import jp.co.prirevia.join.R

data class ProfileItem(
    val identifier: Identifier,
    val type: Type,
    val label: DisplayText,
    val icon: Int? = null,
    val iconTintColour: Int? = R.color.primary_color,
    val information: DisplayText? = null,
    val isChecked: Boolean? = null
) {
    enum class Type {
        INFORMATIONAL, LINK, SWITCH
    }

    /**
     * True for rows the user can act on, links and switches; INFORMATIONAL rows give false.
     */
    val isLinkOrSwitch: Boolean
        get() = isLink || isSwitch

    val isLink: Boolean
        get() = type == Type.LINK

    val isSwitch: Boolean
        get() = type == Type.SWITCH

    enum class Identifier {
        APPLICATION_INFORMATION,
        CE,
        CHANGE_EMAIL,
        CHANGE_PASSCODE,
        CHANGE_PASSWORD,
        EMERGENCY_CASE_TRACKING,
        LOGOUT,
        FDA_LISTING_NUMBER,
        HD_IMAGE_UPLOAD,
        HD_VIDEO_UPLOAD,
        LEGAL,
        LEGAL_ATTACHMENTS,
        NOTIFICATIONS,
        REGION,
        SCREEN_LOCK,
        SET_UP_EMAIL_LOGIN,
        SHARE_DICOM,
        SOFTWARE_LICENSE_INFORMATION,
        TERMS_OF_USE
    }
}
