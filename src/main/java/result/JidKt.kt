/*
 * Splits a JID at every "@" and keeps the first piece, so "alice@host" yields "alice" and text
 * without "@" comes back whole.
 */
package result

/**
 * 完全なjidから@より前の部分だけを抽出する。jidがnullの場合は空文字列を返す
 */
fun getLocalPart(jid: String?): String {
    return if (jid != null) {
        val array = jid.split("@")
        array[0]
    } else {
        ""
    }
}
