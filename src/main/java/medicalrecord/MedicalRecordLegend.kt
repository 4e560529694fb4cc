/*
 * Four column texts carried by DisplayItem.LegendItem, all non-null.
 */
package medicalrecord

data class MedicalRecordLegend(
    val column1: String,
    val column2: String,
    val column3: String,
    val column4: String
)
