package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * シェイプ定義
 */
object AppShapes {
    /**
     * Corner sizes grow from small to large: 4, 6, then 16.
     */
    val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(6.dp),
        large = RoundedCornerShape(16.dp)
    )

    /** The rounded badge behind a case's sequential id in the chat's case messages. */
    val badge = RoundedCornerShape(4.dp)
}
