/*
 * Keeps one composable lambda per People tab screen for use as navigation destinations. Each
 * lambda only calls its screen, with no arguments.
 */
package jp.co.prirevia.join.presentation.people.components

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.presentation.people.contacts.composables.ContactsScreen
import jp.co.prirevia.join.presentation.people.directory.DirectoryScreen
import jp.co.prirevia.join.presentation.people.groups.GroupsScreen

/**
 * NavHost連携処理
 */
internal val contactsScreenLambda: @Composable () -> Unit = { ContactsScreen() }

internal val groupsScreenLambda: @Composable () -> Unit = { GroupsScreen() }

internal val directoryScreenLambda: @Composable () -> Unit = { DirectoryScreen() }
