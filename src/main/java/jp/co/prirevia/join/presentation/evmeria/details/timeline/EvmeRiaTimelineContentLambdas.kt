/*
 * Thin composable wrappers that hand the timeline's placeholder, loading and loading-error items
 * to shared composables; the LazyItemScope parameters are accepted but not read.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import jp.co.prirevia.join.presentation.common.compose.LoadingItem

@Composable
internal fun timelinePlaceHolderLambda(brush: Brush): Unit = EventPlaceHolder(brush);

@Composable
internal fun timelineLoadingItemLambda(scope: LazyItemScope): Unit = LoadingItem();

@Composable
internal fun timelineLoadingErrorLambda(scope: LazyItemScope): Unit = TimelineLoadingErrorPlaceHolder(1000);
