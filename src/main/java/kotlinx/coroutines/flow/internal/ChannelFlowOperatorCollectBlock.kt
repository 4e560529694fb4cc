/*
 * Suspending extension that hands the collector straight to the operator's l and returns Unit.
 */
package kotlinx.coroutines.flow.internal

import yv.d_2

internal suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatchedBlock(
    collector: d_2<T>
): Unit = l(collector)
