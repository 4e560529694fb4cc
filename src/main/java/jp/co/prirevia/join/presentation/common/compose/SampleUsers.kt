package jp.co.prirevia.join.presentation.common.compose

import app.contact.Label
import user.User

object SampleUsers {
    /**
     * All three users are starred. Two share a display name but have different userId values. Only
     * the last has labels, and the first has no job, so previews also cover missing fields.
     */
    val users = listOf(
        User(
            userId = "userid2",
            name = "Sam Carter",
            pharmacyName = "Join Demo Clinic",
            isStarred = true,
        ),
        User(
            userId = "userid1",
            name = "山田 太郎",
            job = "医者",
            pharmacyName = "デモ病院にJoin",
            isStarred = true,
        ),
        User(
            userId = "userid",
            name = "Sam Carter",
            job = "Doctor",
            pharmacyName = "General Hospital",
            isStarred = true,
            labels = listOf(
                Label(
                    id = "0",
                    name = "Colleague"
                ),
                Label(
                    id = "1",
                    name = "Friend"
                )
            )
        )
    )
}
