package app.cases.ui

/**
 * The case list screen's module, under the name its injector gives it (its providers read the group and the
 * protocols from the fragment's arguments). ByteEscaper.kt beside it, a byte-escaping snippet nothing calls, stays out.
 */
class ByteEscaper
