package app.location

/**
 * The name CaseLocationTrackerService and its onLocationChanged use for the app's one case
 * location tracker, LocationTracker (the activities' caseLocationTracker).
 */
typealias CaseLocationTracker = LocationTracker
