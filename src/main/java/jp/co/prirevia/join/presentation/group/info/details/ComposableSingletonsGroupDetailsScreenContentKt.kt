/*
 * Supplies preview content for the group details screen. One item lambda shows PendingGroupInvite
 * inside a lazy list item, and three lambdas render GroupDetailsScreenContent with fixed sample
 * data. The three screen variants differ only in which sample group they take and in whether
 * viewed is false or true.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.config2.GroupPreviewData

object ComposableSingletonsGroupDetailsScreenContentKt {

    /**
     * The LazyItemScope receiver means this lambda can only be used as the body of a lazy list
     * item.
     */
    val `lambda-1`: @Composable() (LazyItemScope.() -> Unit) = {
        PendingGroupInvite(
            )

    }

    val `lambda-2`: @Composable() () -> Unit = {
        val group = GroupPreviewData.previewGroup
        GroupDetailsScreenContent(
            group = group,
            viewed = false
            )

    }

    val `lambda-3`: @Composable() () -> Unit = {
        val group = GroupPreviewData.sampleGroup
        GroupDetailsScreenContent(
            group = group,
            viewed = false
            )

    }

    /**
     * Uses the same sample group as lambda-3, so the viewed flag is the only difference between
     * the two.
     */
    val `lambda-4`: @Composable() () -> Unit = {
        val group = GroupPreviewData.sampleGroup
        GroupDetailsScreenContent(
            group = group,
            viewed = true
            )

    }
}
