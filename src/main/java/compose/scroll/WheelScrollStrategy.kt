/*
 * Declares a mouse-wheel scroll calculation on a receiver that returns a packed Long.
 */
package compose.scroll

import i2.m_2

interface WheelScrollStrategy {
    fun j3.e_2.calculateMouseWheelScroll(event: m_2): Long
}
