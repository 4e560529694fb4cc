package app.relations

import kotlin.jvm.internal.Intrinsics

/** Checks four values in turn, each against the parameter name that follows it. */
fun checkAllNotNull(
    value1: String?, name1: String?,
    value2: String?, name2: String?,
    value3: String?, name3: String?,
    value4: String?, name4: String?
) {
    // Checks run in order, so the first null value's name is reported and later values go
    // unchecked.
    Intrinsics.checkNotNullParameter(value1, name1)
    Intrinsics.checkNotNullParameter(value2, name2)
    Intrinsics.checkNotNullParameter(value3, name3)
    Intrinsics.checkNotNullParameter(value4, name4)
}
