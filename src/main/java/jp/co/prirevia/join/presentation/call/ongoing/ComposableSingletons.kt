/*
 * Holds, per call-screen view, singleton objects whose fields are prebuilt composable lambdas,
 * each rendering one call composable either with no arguments or with fixed sample data. Each
 * lambda is made once through composableLambdaInstance, with an integer key and a false flag, and
 * stored in a field of its object, so every reader of that field gets the same instance. The PiP
 * lambdas first build a remembered call state and then pass it, with fixed values, to PiPScreen.
 * The other lambdas call an argument-free composable. No state is shared between the objects.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import callrecord.CallRecordUiState
import app.glide.transform.ImageSource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.presentation.call.record.CallRecordUiStatus

// region CallParticipantListView.kt
object `ComposableSingletons$CallParticipantListViewKt` {
    @JvmField
    var `lambda-1`: ComposableLambda = composableLambdaInstance(-1413683043, false, @Composable {
        CallParticipantList()
    })
}
// endregion

// region CallParticipantAvatarsView.kt
object `ComposableSingletons$CallParticipantAvatarsViewKt` {
    @JvmField
    var `lambda-1`: ComposableLambda = composableLambdaInstance(1969532699, false, @Composable {
        CallParticipantAvatars()
    })
}
// endregion

// region CallParticipantDetailsView.kt
object `ComposableSingletons$CallParticipantDetailsViewKt` {
    @JvmField
    var `lambda-1`: ComposableLambda = composableLambdaInstance(1640801035, false, @Composable {
        CallParticipantDetailsForViewModel()
    })
}
// endregion

// region PiPScreen.kt
object `ComposableSingletons$PiPScreenKt` {
    @JvmField
    var `lambda-1`: ComposableLambda = composableLambdaInstance(570583318, false, @Composable {
        // remember keeps this MutableState across recompositions, so the IN_CALL/RECORDING sample
        // state is built only once while this lambda stays in the composition.
        val callState = remember {
            mutableStateOf(
                CallRecordUiState(
                    callStatus = JoinCallStatus.IN_CALL,
                    recordStatus = CallRecordUiStatus.RECORDING
                )
            )
        }
        // Arguments are positional: besides the state, it passes false, two nulls, a person-icon
        // ImageSource, a drawable id and the "Calling..." label.
        PiPScreen(
            callState,
            false,
            null,
            null,
            ImageSource(null, R.drawable.ic_person),
            R.drawable.calls_big,
            "Calling..."
        )
    })

    @JvmField
    var `lambda-2`: ComposableLambda = composableLambdaInstance(858600246, false, @Composable {
        PiPScreenPlaceholder()
    })

    @JvmField
    var `lambda-3`: ComposableLambda = composableLambdaInstance(-763635692, false, @Composable {
        // Same as lambda-1 except that recordStatus is NONE, which gives the variant that is not
        // recording.
        val callState = remember {
            mutableStateOf(
                CallRecordUiState(
                    callStatus = JoinCallStatus.IN_CALL,
                    recordStatus = CallRecordUiStatus.NONE
                )
            )
        }
        PiPScreen(
            callState,
            false,
            null,
            null,
            ImageSource(null, R.drawable.ic_person),
            R.drawable.calls_big,
            "Calling..."
        )
    })
}
// endregion

// region CallParticipantAvatarsViewLandscape.kt
object `ComposableSingletons$CallParticipantAvatarsViewLandscapeKt` {
    @JvmField
    var `lambda-1`: ComposableLambda = composableLambdaInstance(1205584957, false, @Composable {
        CallParticipantAvatarsLandscape()
    })
}
// endregion
