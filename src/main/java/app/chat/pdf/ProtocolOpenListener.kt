package app.chat.pdf

/** A tap on a protocol message's open label does what a tap on its bubble does. */
typealias ProtocolOpenListener = ProtocolClickListener
