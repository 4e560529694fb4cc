package app.inject2

/** One entry of the media selector's category menu: its name and how many items it holds. */
class MediaCategory(val name: String, val count: Int)
