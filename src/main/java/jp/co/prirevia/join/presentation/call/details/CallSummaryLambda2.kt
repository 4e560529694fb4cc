/*
 * Holds a call detail and change bits, and replays CallSummary with them whenever invoked; the
 * incoming changed argument is ignored.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

import app.mivalia.CallDetail

class CallSummaryLambda2(@JvmField val callDetail: CallDetail, @JvmField val changedBits: Int) :
    Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The stored bits get their lowest bit set (5 becomes 5, 4 becomes 5) before i1.v0_2.a.
        CallSummary(
            callDetail,
            composer,
            i1.v0_2.a(changedBits or 1)
        )
    }
}
