package app.theme

import material.ShapeSet
import shape.ShapeFactory

/**
 * シェイプ定義
 */
object AppShapes {
    /**
     * Corner sizes grow from small to large: 4, 6, then 16.
     */
    val shapes = ShapeSet(
        small = ShapeFactory.create(4),
        medium = ShapeFactory.create(6),
        large = ShapeFactory.create(16)
    )
}
