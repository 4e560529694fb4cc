/*
 * Holds an optional string resource id plus format arguments passed to getString.
 */
package app.binding

class TextResource(val resId: Int?, vararg val params: Any)
