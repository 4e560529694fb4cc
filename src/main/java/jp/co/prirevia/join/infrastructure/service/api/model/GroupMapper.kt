/*
 * Turns decoded group and group-member responses into the domain Group and GroupMember; invitation
 * mapping reuses toGroup with isInvitation set to true.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import app.group.Group
import app.group.GroupMember
import jp.co.prirevia.join.domain.model.group.GroupRole
import user.User

internal fun GroupResponse.toGroup(isInvitation: Boolean): Group {
    // The arguments are positional and must match Group's parameter order; when chat is absent,
    // the jid passed on is null.
    return Group(
        id,
        name,
        chat?.jid,
        tenantId,
        description,
        avatarUrl,
        memberCount,
        tenantName,
        isInvitation,
        liveViewEnabled,
    )
}

/**
 * Unlike groups, a member's chat is read without a null check. The role string goes through
 * GroupRole.fromRoleName.
 */
internal fun GroupMemberResponse.toGroupMember(): GroupMember {
    // The member's identity fields fill a nested User through named arguments, so their order
    // there is free; the role goes to GroupMember separately.
    return GroupMember(
        User(
            id = identifier,
            name = name,
            avatarUrl = avatarUrl,
            position = title,
            mainTenant = tenantName,
            departmentName = departmentName,
            isContact = isContact,
            isBlocked = isBlocked,
            isSupport = isSupport,
            chatJid = chat.chatJid,
            chatId = chat.chatId,
            isDeleted = isDeleted,
        ),
        GroupRole.fromRoleName(role),
    )
}
