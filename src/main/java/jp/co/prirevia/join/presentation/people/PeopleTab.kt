/*
 * Each tab pairs a string resource for its title with its navigation route name.
 */
package jp.co.prirevia.join.presentation.people

import jp.co.prirevia.join.R

enum class PeopleTab(val title: Int, val route: String) {
    CONTACTS(R.string.contacts, "contacts"),
    GROUPS(R.string.groups, "groups"),
    DIRECTORIES(R.string.join_directory_title, "directories"),
}
