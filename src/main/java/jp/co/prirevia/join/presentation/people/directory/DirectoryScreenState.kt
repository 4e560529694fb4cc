/*
 * Six screen states: two loading phases, ready, and three empty or failure cases.
 */
package jp.co.prirevia.join.presentation.people.directory

enum class DirectoryScreenState {
    LOADING_DIRECTORIES, LOADING_USERS, READY, NO_DIRECTORY, SEARCH_NO_USER, NO_CONNECTION
}
