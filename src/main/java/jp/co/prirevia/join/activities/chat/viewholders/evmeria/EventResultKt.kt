/*
 * True only for an EventErrorResult whose code is 71; every other state, success included, gives
 * false.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

internal val EventResult.isErrorCode71: Boolean
    get() {
        return this is EventResult.EventErrorResult && errorCode == 71
    }
