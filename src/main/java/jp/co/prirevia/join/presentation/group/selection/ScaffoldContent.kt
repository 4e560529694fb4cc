/*
 * Provides a composable that lays out a Scaffold, with topBarContent as its top bar and
 * groupListContent as its body.
 */
package jp.co.prirevia.join.presentation.group.selection

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

@get:Composable
internal val scaffoldContent: @Composable() () -> Unit
    get() {
        return {
            Scaffold(topBar = topBarContent, content = groupListContent)
        }
    }
