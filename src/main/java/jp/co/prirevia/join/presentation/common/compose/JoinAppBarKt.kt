/*
 * Builds the app's top bar in two layers: AppBar draws a flat Surface with an optional status-bar
 * spacer above a fixed-height row, and JoinAppBar fills that row with a navigation slot, a title
 * or search field, and either a search button or caller actions. JoinAppBar keeps two remembered
 * states, whether search is expanded and the current query. The search icon sets the expanded
 * state. The back arrow or system back runs reset, which clears the query, notifies both listeners
 * and then collapses. Default colors and elevation depend on whether the Material palette is light
 * and on the chosen theme.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.theme.AppColors.placeholderText as placeholderDefault
import app.theme.AppColors.hintGray as placeholderOnWhite
import app.theme.AppColors
import app.theme.AppColors.mutedGray
import app.theme.AppColors.white
import jp.co.prirevia.join.R
import jp.co.prirevia.join.theme.themedSurface
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Height of the content row only; any status-bar inset is added above it.
 */
val AppBarHeight = 56.dp

// insets reduced by the 4.dp horizontal content padding of the app bar row
val NavigationIconSpacerModifier = Modifier.width(16.dp - 4.dp)

/**
 * Reserves 72dp minus the row's 4dp padding, so 68dp, over the full row height so the navigation
 * icon can be centered vertically.
 */
val NavigationIconRowModifier = Modifier.fillMaxHeight().width(72.dp - 4.dp)

/**
 * Generic shell with a rectangular shape. The content lambda runs in RowScope, so callers can use
 * weight on their children.
 */
@Composable
fun AppBar(
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    modifier: Modifier = Modifier,
    addStatusBarPaddingToTop: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {

    // With the flag set, the total bar height becomes the status-bar top inset plus 56dp, and the
    // Surface color also covers the status bar. Otherwise the spacer below is 0dp and takes no
    // space.
    val extraHeight = if (addStatusBarPaddingToTop) WindowInsets.statusBars.asPaddingValues().calculateTopPadding() else 0.dp
    Surface(
        modifier = modifier, shape = RectangleShape, color = backgroundColor, contentColor = contentColor, elevation = elevation
    ) {

        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start

        ) {
            Spacer(Modifier.height(extraHeight))
            // Padding comes before height, but the padding is horizontal only, so the row stays
            // exactly AppBarHeight tall.
            Row(
                Modifier.fillMaxWidth().padding(AppBarDefaults.ContentPadding).height(AppBarHeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}

/**
 * @param navigationIcon when this param set, that be align as the state of search bar
 * @param backgroundColor changes when the colors are light and theme is [JoinAppBarTheme.White]
 * @param contentColor changes when the colors are light and theme is [JoinAppBarTheme.White]
 * @param titleColor changes when the colors are light and theme is [JoinAppBarTheme.White]
 * @param searchEnable if is false , search action does not be executed regardless of the existence of listener
 * @param onSearchClicked called with the query on the keyboard search action, and with an empty string on reset
 * @param onQueryChanged when param be set, search function and search [IconButton] be enable
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JoinAppBar(
    title: String,
    modifier: Modifier = Modifier,
    theme: JoinAppBarTheme = JoinAppBarTheme.Default,
    subTitle: String? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},

    backgroundColor: Color = (if (!MaterialTheme.colors.isLight || theme != JoinAppBarTheme.White) MaterialTheme.colors.themedSurface else white),
    contentColor: Color = if (!MaterialTheme.colors.isLight || theme != JoinAppBarTheme.White) contentColorFor(
        backgroundColor
    ) else mutedGray,
    titleColor: Color = if (!MaterialTheme.colors.isLight || theme != JoinAppBarTheme.White) contentColor else AppColors.primaryBlue,

    addStatusBarPaddingToTop: Boolean = false,
    elevation: Dp = if (!MaterialTheme.colors.isLight || theme != JoinAppBarTheme.Default) 0.dp else AppBarDefaults.TopAppBarElevation,

    searchEnable: Boolean = true,
    onQueryChanged: ((String) -> Unit)? = null,
    onSearchClicked: ((String?) -> Unit)? = null
) {
    // The defaults switch away from the themed surface only for a light palette with the White
    // theme, giving white, mutedGray and primaryBlue. Elevation is nonzero only for a light
    // palette with the Default theme. Every other case gives 0dp.
    AppBar(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        modifier = modifier,
        addStatusBarPaddingToTop = addStatusBarPaddingToTop
    ) {
        // Both states are remembered inside the AppBar content lambda, so they persist across
        // recompositions of this bar but are lost when it leaves composition.
        val isSearchBarExpanded = remember { mutableStateOf(false) }
        // A TextFieldValue is kept rather than a String so cursor and selection survive edits.
        // Each copy call below replaces only the text.
        val query = remember { mutableStateOf(TextFieldValue(text = "")) }
        val coroutineScope = rememberCoroutineScope()

        // without a query listener the search bar stays collapsed and empty
        if (onQueryChanged == null) {
            // This runs on every composition while no listener is given. If the listener is
            // removed while searching, the bar is forced back to its collapsed, empty state.
            query.value = query.value.copy(text = "")
            isSearchBarExpanded.value = false
        }

        // The explicit Unit makes this a () -> Unit lambda instead of one returning the launched
        // Job, so it fits IconButton's onClick and BackHandler. The order is: clear text, send ""
        // to onQueryChanged, send "" to onSearchClicked, and only after 10ms collapse. Both
        // listeners therefore run while the field is still shown.
        val reset = {
            coroutineScope.launch {
                query.value = query.value.copy(text = "")
                onQueryChanged?.invoke("")
                onSearchClicked?.invoke("")
                delay(10L)
                isSearchBarExpanded.value = false
            }

            Unit
        }

        // System back is intercepted only while the search field is visible. At any other time it
        // falls through to the normal back handling.
        BackHandler(enabled = isSearchBarExpanded.value && searchEnable) {
            reset()
        }

        // Forces full content alpha for every icon and text in the row.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {

            // navigation
            if (null == navigationIcon) {
                // A 12dp spacer plus the 4dp row padding puts the title 16dp from the edge.
                Spacer(modifier = NavigationIconSpacerModifier)
            } else {
                // While searching, the caller's icon is swapped for a back arrow that runs reset.
                // Without a navigationIcon, there is no on-screen way to collapse, only system
                // back.
                Row(
                    modifier = NavigationIconRowModifier,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        when {
                            (isSearchBarExpanded.value && searchEnable) -> {
                                IconButton(onClick = reset) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_back_24dp),
                                        contentDescription = stringResource(R.string.back)
                                    )
                                }
                            }
                            else -> navigationIcon.invoke()
                        }
                    }
                )
            }

            // MiddleContent
            Row(modifier = Modifier.fillMaxHeight().weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // This area takes all width left by weight(1f). The field needs both expanded and
                // searchEnable, so if searchEnable turns false while expanded, the title returns
                // but the expanded flag stays true.
                when {
                    (isSearchBarExpanded.value && searchEnable) -> {
                        // These are remembered only while this branch is composed, so each
                        // expansion gets a fresh requester and focus flag.
                        val focusRequester = remember { FocusRequester() }
                        val keyboardController = LocalSoftwareKeyboardController.current
                        val focus = remember { mutableStateOf(false) }

                        // Every edit stores the full value, then passes only its text to
                        // onQueryChanged.
                        TextField(
                            value = query.value,
                            onValueChange = {
                                query.value = it
                                onQueryChanged?.invoke(query.value.text)
                            },
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .onFocusChanged {
                                    // The flag filters out repeated callbacks with the same focus
                                    // value. The keyboard is hidden only on a change from focused
                                    // to unfocused.
                                    if (focus.value != it.isFocused) {
                                        focus.value = it.isFocused
                                        if (!it.isFocused) {
                                            keyboardController?.hide()
                                        }
                                    }
                                },
                            placeholder = { Text(text = stringResource(R.string.search)) },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = {
                                onSearchClicked?.invoke(query.value.text)
                                keyboardController?.hide()
                            }),
                            singleLine = true,
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = if (MaterialTheme.colors.isLight && theme == JoinAppBarTheme.White) AppColors.primaryBlue else contentColor,
                                cursorColor = contentColor,
                                backgroundColor = backgroundColor,
                                placeholderColor = if (MaterialTheme.colors.isLight && theme == JoinAppBarTheme.White) placeholderOnWhite else placeholderDefault
                            )
                        )

                        // The constant key makes this run once each time the branch enters
                        // composition. If the bar collapses within the 300ms wait, the coroutine
                        // is cancelled and neither the keyboard nor focus is requested.
                        LaunchedEffect("") {
                            delay(300L)
                            keyboardController?.show()
                            focusRequester.requestFocus()
                        }
                    }
                    else -> {
                        // This collapsed view shows the title in bold 18sp, with titleColor
                        // applied to both lines.
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text(
                                text = title,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.brownFontFamily,
                                color = titleColor
                            )

                            // The subtitle is skipped only for null. An empty string still adds a
                            // Text line.
                            if (null != subTitle) {
                                Text(
                                    text = subTitle,
                                    style = MaterialTheme.typography.subtitle2,
                                    fontFamily = AppFonts.brownFontFamily,
                                    color = titleColor
                                )
                            }
                        }
                    }
                }
            }

            // SearchAction
            if (null != onQueryChanged && searchEnable) {
                // The search button appears only with a query listener and searchEnable, and it
                // fades out while expanded. In this branch the caller's actions are never shown.
                AnimatedVisibility(isSearchBarExpanded.value.not(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Setting the flag recomposes the middle row into the text field branch, which
                    // then focuses itself after 300ms.
                    IconButton(onClick = { isSearchBarExpanded.value = true }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_search_24dp),
                            contentDescription = stringResource(R.string.search)
                        )
                    }
                }
            } else {

                // Caller actions are right-aligned at full height and appear only when searching
                // is unavailable, meaning no query listener or searchEnable is false.
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    content = actions
                )
            }
        }
    }
}
