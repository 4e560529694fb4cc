/*
 * Exposes one DateFormat that implementers supply for formatting dates.
 */
package jp.co.prirevia.join.presentation.cases

import java.text.DateFormat

interface DateFormatProvider {

  val dateFormat: DateFormat
}
