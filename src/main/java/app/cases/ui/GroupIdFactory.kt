package app.cases.ui

import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.browser.CasesFragment

// Provides the groupId passed via fragment arguments
class GroupIdFactory(
    val module: ByteEscaper,
    private val fragmentProvider: Provider<CasesFragment>
) : Factory<String?> {
    override fun get(): String?
    {
        // Access the fragment's arguments
        val args = fragmentProvider.get().arguments
        // Extract the "group_jid" string argument if present
        // Null when the fragment has no arguments or no "group_jid" entry.
        return args?.getString("group_jid")
    }
}
