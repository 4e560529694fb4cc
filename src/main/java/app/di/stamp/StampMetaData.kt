/*
 * One stamp entry in a bundle's JSON, mapped by Gson keys.
 */
package app.di.stamp

data class StampMetaData(
    @com.google.gson.annotations.SerializedName("stamp-id")
    val stampId: String,
    @com.google.gson.annotations.SerializedName("filename")
    val filename: String,
)
