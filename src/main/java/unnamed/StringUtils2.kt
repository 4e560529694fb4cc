/*
 * Static string helpers for joining text around a float and for printf-style formatting.
 */
package unnamed

object StringUtils2 {
    @JvmStatic
    fun concatWithFloat(s1: String, f: Float, s2: String): String {
        return s1 + f + s2
    }
    @JvmStatic
    fun format(args: Array<Any?>, size: Int, template: String, format: String): String {
        // copyOf(size) keeps only the first size arguments, padding with nulls when size is larger
        // than the array.
        return java.lang.String.format(template, *args.copyOf(size))
    }
}
