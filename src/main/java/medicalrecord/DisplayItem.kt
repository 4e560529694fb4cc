package medicalrecord

import patient2.PatientVisit

/**
 * Sealed base class representing a display item with explicit ordering.
 * The primaryOrder defines which category is shown first,
 * and secondaryOrder orders items within the same category.
 */
sealed class DisplayItem(
    val secondaryOrder: Int,
    val primaryOrder: Int
) :
    Comparable<DisplayItem> {


    /**
     * Arguments are (secondaryOrder, primaryOrder), so position orders detail rows among
     * themselves and 2 is the category.
     */
    class DetailItem(
        val medicalRecordDetailItem: PatientVisit,
        position: Int
    ) : DisplayItem(position, 2)


    class LegendItem(
        val legends: MedicalRecordLegend
    ) : DisplayItem(1, 1)


    /**
     * Int.MAX_VALUE keeps the button after anything else in category 3.
     */
    class SendButtonItem(
        val onSendClicked: () -> Unit
    ) : DisplayItem(Int.MAX_VALUE, 3)


    class ExamDetailsItem(
        val examDetails: ExamDetails
    ) : DisplayItem(0, 0)

    /**
     * First compare by primaryOrder, then by secondaryOrder.
     */
    override fun compareTo(other: DisplayItem): Int {
        /**
         * Sorted order is exam details, legend, detail rows by position, then the send button.
         */
        return if (primaryOrder != other.primaryOrder) {
            primaryOrder.compareTo(other.primaryOrder)
        } else {
            secondaryOrder.compareTo(other.secondaryOrder)
        }
    }
}
