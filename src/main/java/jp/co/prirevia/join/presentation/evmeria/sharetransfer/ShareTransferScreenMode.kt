/*
 * Names the two modes of the share and transfer screen.
 */
package jp.co.prirevia.join.presentation.evmeria.sharetransfer

enum class ShareTransferScreenMode {
    SHARE, TRANSFER
}
