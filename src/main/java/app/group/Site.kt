/*
 * Link entry: an id with display text and a URL.
 */
package app.group

data class Site(val id: String, val text: String, val url: String)
