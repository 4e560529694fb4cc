package app.locations

/** The case locations screen's module (the case's identifier is read from the screen's arguments). */
class CaseLocationsModule
