package app.theme

import material.IndicationStyle

/**
 * Holds one shared IndicationStyle, created once with default arguments.
 */
object AppIndication {
    val indication = IndicationStyle()
}
