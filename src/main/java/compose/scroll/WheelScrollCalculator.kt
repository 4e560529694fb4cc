package compose.scroll

import i2.m_2
import i2.r_2

object WheelScrollCalculator : WheelScrollStrategy {
    override fun j3.e_2.calculateMouseWheelScroll(event: m_2): Long {
        // sum the deltas of all changes, then scale by the negated wheel step
        val changes: List<r_2> = event.a
        var scrollIncrement = x1.e_2.c
        for (i in 0 until changes.size) {
            scrollIncrement = x1.e_2.h(scrollIncrement, changes[i].i)
        }

        return x1.e_2.i(scrollIncrement, -Y(64))
    }
}
