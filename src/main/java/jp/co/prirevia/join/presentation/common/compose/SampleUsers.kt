package jp.co.prirevia.join.presentation.common.compose

import app.contact.Label
import user.User

object SampleUsers {
    /**
     * All three users are contacts. Two share a display name but have different id values. Only
     * the last has labels, and the first has no position, so previews also cover missing fields.
     */
    val users = listOf(
        User(
            id = "userid2",
            name = "Sam Carter",
            departmentName = "Join Demo Clinic",
            isContact = true,
        ),
        User(
            id = "userid1",
            name = "山田 太郎",
            position = "医者",
            departmentName = "デモ病院にJoin",
            isContact = true,
        ),
        User(
            id = "userid",
            name = "Sam Carter",
            position = "Doctor",
            departmentName = "General Hospital",
            isContact = true,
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
