package app.group.links

/**
 * The links screen's module: RegionServiceFactory provides the group identifier from the screen's
 * intent through it.
 */
class GroupLinksModule
