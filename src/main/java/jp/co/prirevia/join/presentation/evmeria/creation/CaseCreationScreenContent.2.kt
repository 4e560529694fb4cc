package jp.co.prirevia.join.presentation.evmeria.creation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.people.components.CommonTitle

/**
 * Reads closeButtonLambda only when invoked, so declaring it further down is fine at file
 * initialization.
 */
private val caseCreationTitleLambda: @Composable (() -> Unit) = {
    JoinAppBar(
        title = stringResource(id = R.string.join_cases_case_creation_title),
        navigationIcon = closeButtonLambda
    )
}

private val closeButtonLambda: @Composable () -> Unit = {
    IconButton(onClick = {}, content = trailingIconLambda)
}

private val trailingIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

/**
 * Internal, unlike the other bars here, so other files in the module can use it as a top bar.
 */
internal val createCaseTitleLambda: @Composable () -> Unit = {
    JoinAppBar(
        title = stringResource(id = R.string.create_case),
        navigationIcon = backButtonLambda
    )
}

private val backButtonLambda: @Composable () -> Unit = {
    IconButton(onClick = {}, content = navIconLambda)
}

private val navIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

/**
 * The LazyItemScope receiver lets it run only inside a lazy list item; top padding spaces it from
 * the item above.
 */
private val caseInfoTitleLambda: @Composable LazyItemScope.() -> Unit = {
    CommonTitle(
        stringResource(id = R.string.join_cases_case_info_title),
        modifier = Modifier
            .padding(top = 8.dp)
    )
}
