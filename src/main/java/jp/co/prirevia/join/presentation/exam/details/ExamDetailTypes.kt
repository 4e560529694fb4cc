/*
 * Exam kinds; the detail table picks its column headers from these.
 */
package jp.co.prirevia.join.presentation.exam.details

enum class ExamDetailTypes {
    OML, OMP, OTHER
}
