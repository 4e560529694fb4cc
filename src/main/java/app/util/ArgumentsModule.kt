package app.util

/** The case detail screen's module: its providers read the case, its identifier and the group from the fragment's arguments. */
class ArgumentsModule
