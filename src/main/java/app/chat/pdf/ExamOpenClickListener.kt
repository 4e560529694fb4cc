package app.chat.pdf

/** A tap on an exam message's open label does what a tap on its bubble does. */
typealias ExamOpenClickListener = ExamClickListener
