/*
 * Holds fixed Group values for previews: a sample group with placeholder text and eight members,
 * and a copy of it marked as joined.
 */
package app.config2

import app.group.Group

object GroupPreviewData {
    /**
     * Fields not passed here, such as tenantId and liveViewEnabled, take the Group constructor's
     * defaults.
     */
    val sampleGroup = Group(
        id = "123",
        name = "Group",
        jid = "123",
        description = "Lorem ipsuum " +
                "Lorem ipsuum " +
                "Lorem ipsuum " +
                "Lorem ipsuum " +
                "Lorem ipsuum " +
                "Lorem ipsuum " +
                "Lorem ipsuum.",
        avatarUrl = "",
        memberCount = 8,
        tenantName = "Tenant"
    )

    /**
     * Copies sampleGroup field by field, so it must stay declared after it, and sets isJoined to
     * true.
     */
    val previewGroup = Group(
        id = sampleGroup.id,
        name = sampleGroup.name,
        jid = sampleGroup.jid,
        tenantId = sampleGroup.tenantId,
        description = sampleGroup.description,
        avatarUrl = sampleGroup.avatarUrl,
        memberCount = sampleGroup.memberCount,
        tenantName = sampleGroup.tenantName,
        isJoined = true,
        liveViewEnabled = sampleGroup.liveViewEnabled
    )
}
