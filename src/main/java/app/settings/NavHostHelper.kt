/*
 * Offers two helpers. One returns the text after a character's first position plus an offset; for
 * example "a/b" with '/' and 1 gives "b". The other resolves a string resource and shows it
 * through the NavHostState snackbar.
 */
package app.settings

import android.content.Context
import jp.co.prirevia.join.presentation.common.compose.NavHostState

/**
 * 共通処理を提供
 */
internal object NavHostHelper {

    /**
     * 指定した文字の位置にオフセットを足した位置から後ろの文字列を取り出す
     */
    fun String.substringAfterIndexOf(char: Int, offset: Int) =
        substring(this.indexOf(char.toChar()) + offset)

    /**
     * 文字列リソースを取得してNavHostStateに渡す
     */
    fun setNavHostTitle(
        context: Context,
        titleResId: Int,
        navHostName: String,
        navHostState: NavHostState,
    ) {
        val title = context.getString(titleResId)
        navHostState.showSnackbar(title)
    }
}
