/*
 * Carries a sort order and event type between Android components as a Parcelable; the order is
 * written as its enum name, then the type, and the creator reads both back in that same order.
 */
package jp.co.prirevia.join.presentation.evmeria.sortfilterevent

import android.os.Parcel
import android.os.Parcelable
import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase

data class EventSortFilter(
    val sortBy: EventsUseCase.SortOrder = EventsUseCase.SortOrder.ASC,
    val type: String = "allEvents"
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sortBy.name)
        out.writeString(type)
    }

    class EventSortFilterCreator : Parcelable.Creator<EventSortFilter> {

        /**
         * valueOf throws if the stored name matches no SortOrder constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            EventSortFilter(EventsUseCase.SortOrder.valueOf(parcel.readString()!!), parcel.readString()!!)

        override fun newArray(size: Int): Array<EventSortFilter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventSortFilter> = EventSortFilterCreator()
    }
}
