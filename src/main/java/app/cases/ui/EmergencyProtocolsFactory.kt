package app.cases.ui

import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.browser.CasesFragment

// Provides the list of emergency protocols passed via fragment arguments
class EmergencyProtocolsFactory(
    val module: ByteEscaper,
    private val fragmentProvider: Provider<CasesFragment>
) : Factory<List<*>?> {
    override fun get(): List<*>? {
        // Retrieve argument bundled with the fragment
        val args = fragmentProvider.get().arguments
        // A missing bundle, a missing key, or a value that is not a List all give null; element
        // types are not checked.
        val attr = args?.getSerializable("emergency_protocols")
        // Return it if it is a list, else null
        return when (attr) {
            is List<*> -> attr
            else -> null
        }
    }
}
