/*
 * Runs three steps in a fixed order: it passes composer, owner and content to ComposerUpdater.set,
 * calls composer.j(), then checks that anchor is non-null before wrapping parentComposer in a new
 * ComposerHandle.
 */
package unnamed

import androidx.compose.runtime.a_2
import androidx.compose.ui.platform.t1_2
import compose.ComposerHandle
import compose.ComposerUpdater
import kotlin.jvm.internal.Intrinsics

object ComposeViewFactory {
    @JvmStatic
    fun create(
        composer: a_2,
        owner: t1_2,
        content: Function2<*, *, *>,
        anchor: a_2?,
        label: String,
        parentComposer: a_2
    ): ComposerHandle<Any?> {
        ComposerUpdater.set(composer, owner, content)
        composer.j()
        // A null anchor throws here, after the first two steps have already run, and label is used
        // as the parameter name in the message.
        Intrinsics.checkNotNullParameter(anchor, label)
        return ComposerHandle(parentComposer)
    }
}
