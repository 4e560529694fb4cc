/*
 * Keeps composable lambdas as vals inside nested objects, so each lambda is built once, when its
 * object is first accessed, and is then reused instead of being allocated again on each
 * recomposition. Each nested object groups the lambdas for one composable: white-tinted banner
 * icons, manage cards and screen content rendered from fixed sample users, a snackbar slot, and
 * banners usable as lazy-list items. Sample users are wrapped in ContactState before they reach
 * UserScreenContent, so the screen renders without loading real data.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.AppSnackBar
import jp.co.prirevia.join.presentation.user_contact.ContactState
import sample.SampleUsers
import androidx.compose.foundation.lazy.LazyItemScope

object UserContactComposableSingletons {

    /**
     * Icon and preview lambdas for DeletedUserBanner. The icon has a null content description, so
     * accessibility services skip it.
     */
    object DeletedUserBannerKt {

        //region DeletedUserBanner

        val deletedUserIconLambda: @Composable () -> Unit = {
            Image(
                painterResource(R.drawable.ic_trash_can),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }

        val deletedUserPreviewLambda: @Composable () -> Unit = { DeletedUserBanner() }

        /**
         * Renders the same default DeletedUserBanner as deletedUserPreviewLambda. The two vals are
         * separate instances with identical output.
         */
        val deletedUserPreviewLambda2: @Composable () -> Unit = { DeletedUserBanner() }
    }

    /**
     * Follows the same icon pattern as DeletedUserBannerKt, with the block drawable in place of
     * the trash can.
     */
    object BlockedStatusBannerKt {

        //region BlockedStatusBanner
        val bannerIconLambda: @Composable () -> Unit = {
            Image(
                painterResource(R.drawable.ic_block),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }

        val bannerPreviewLambda: @Composable () -> Unit = { BlockedStatusBanner() }
    }

    object ManageCardKt {
        //region ManageCard
        val manageCardEmptyLambda: @Composable () -> Unit = { }

        /**
         * The first two cards use UserManageCard and the third uses ContactManageCard, so these
         * lambdas cover both card composables.
         */
        val manageCardLambda1: @Composable () -> Unit = {
            UserManageCard(user = SampleUsers.firstUser)
        }

        val manageCardLambda2: @Composable () -> Unit = {
            UserManageCard(user = SampleUsers.secondUser)
        }

        val manageCardLambda3: @Composable () -> Unit = {
            ContactManageCard(user = SampleUsers.thirdUser)
        }
    }

    object UserScreenContentKt {
        /**
         * Receives the host state as a parameter rather than capturing one, so the caller supplies
         * it. navigationBarsPadding keeps the snackbar clear of the system navigation bar.
         */
        val userScreenSnackbarLambda: @Composable (SnackbarHostState) -> Unit = { snackbarHostState: SnackbarHostState ->
            AppSnackBar(
                hostState = snackbarHostState,
                modifier = Modifier.navigationBarsPadding()
            )
        }

        /**
         * rememberScaffoldState runs inside the lambda, so each preview keeps its own scaffold
         * state across recompositions. The lambda must be invoked from a composition.
         */
        val userScreenPreviewLambda1: @Composable () -> Unit = {
            UserScreenContent(
                scaffoldState = rememberScaffoldState(),
                uiState = ContactState.Success(SampleUsers.firstUser)
            )
        }

        val userScreenPreviewLambda2: @Composable () -> Unit = {
            UserScreenContent(
                scaffoldState = rememberScaffoldState(),
                uiState = ContactState.Success(SampleUsers.secondUser)
            )
        }

        val userScreenPreviewLambda3: @Composable () -> Unit = {
            UserScreenContent(
                scaffoldState = rememberScaffoldState(),
                uiState = ContactState.Success(SampleUsers.thirdUser)
            )
        }

        val userScreenPreviewLambda4: @Composable () -> Unit = {
            UserScreenContent(
                scaffoldState = rememberScaffoldState(),
                uiState = ContactState.Success(SampleUsers.fourthUser)
            )
        }

        val userScreenPreviewLambda5: @Composable () -> Unit = {
            UserScreenContent(
                scaffoldState = rememberScaffoldState(),
                uiState = ContactState.Success(SampleUsers.fifthUser)
            )
        }

        /**
         * Unlike the five Success previews, this one drives UserScreenContent through
         * ContactState.Error and passes the number through unchanged.
         */
        val userScreenPreviewLambda6: @Composable () -> Unit = {
            UserScreenContent(
                scaffoldState = rememberScaffoldState(),
                uiState = ContactState.Error(38)
            )
        }
    }

    /**
     * These lambdas take LazyItemScope as receiver, so they can only be invoked where a
     * LazyItemScope is in scope.
     */
    object UserInfoWIthActionKt {
        //region UserInfoWIthAction
        val userInfoBlockedBannerLambda: @Composable LazyItemScope.() -> Unit = { BlockedStatusBanner() }

        val userInfoDeletedBannerLambda: @Composable LazyItemScope.() -> Unit = { DeletedUserBanner() }

        val userInfoSupportBannerLambda: @Composable LazyItemScope.() -> Unit = { SupportUserBanner() }

    }
}
