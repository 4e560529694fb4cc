package sample

import jp.co.prirevia.join.presentation.common.compose.SampleUsers as CommonSampleUsers

/**
 * The user screen's preview users: the three shared sample contacts, then a blocked user and a
 * deleted user, so the previews cover the screen's banners too.
 */
object SampleUsers {
    val firstUser = CommonSampleUsers.users[0]
    val secondUser = CommonSampleUsers.users[1]
    val thirdUser = CommonSampleUsers.users[2]
    val fourthUser = CommonSampleUsers.users[0].copy(isContact = false, isBlocked = true)
    val fifthUser = CommonSampleUsers.users[1].copy(isContact = false, isDeleted = true)
}
