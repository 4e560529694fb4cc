/*
 * Holds the case detail form as data-binding observables plus visibility flags, and turns them
 * into an EmgCase. Views bind to the ObservableFields and ObservableBooleans. toEmgCase reads the
 * current values, together with groupId and onsetDate, which are set directly. updateOnsetSpan
 * styles rawOnset according to ageVisible, so it must be called again whenever rawOnset or
 * ageVisible changes, or the shown onset text goes stale.
 */
package app.cases.detail

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bootstrap.StringResourceProvider
import androidx.core.content.ContextCompat
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.cases.PatientType
import jp.co.prirevia.join.presentation.cases.Sex
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.joindatabase.model.EmgCase
import java.text.DateFormat
import java.util.Date

class CaseFormState(private val resourceManager: StringResourceProvider) {

    /**
     * Copied into the built case unchanged; the form never edits it.
     */
    var groupId: String? = null
    /**
     * Source text for onsetField; until it is set, updateOnsetSpan does nothing.
     */
    var rawOnset: String? = null
    /**
     * Onset instant, converted to whole seconds by toEmgCase.
     */
    var onsetDate: Date? = null

    // Field data.
    val ageField = ObservableField<String>()
    val protocolField = ObservableField<EmergencyProtocol>()
    val onsetField = ObservableField<Spannable>()
    val nihssField = ObservableField<String>()
    val onsetTextField = ObservableField<String>()
    val ageInput = ObservableField<String>()
    val patientIdField = ObservableField<String>()
    val sexField = ObservableField<Sex>()
    val patientTypeField = ObservableField<PatientType>()
    val weightField = ObservableField<String>()
    val tenantField = ObservableField<Tenant>()
    val minuteField =ObservableField<Int>()
    val hourField = ObservableField<Int>()

    val ageVisible = ObservableBoolean(false)
    val contactVisible = ObservableBoolean(true)
    val nihssVisible = ObservableBoolean(false)
    val weightVisible = ObservableBoolean(true)
    val onsetVisible = ObservableBoolean(false)
    val sexVisible = ObservableBoolean(false)
    val patientTypeVisible = ObservableBoolean(false)
    val tenantVisible = ObservableBoolean(false)

    /**
     * Medium-length date with short time in the default locale.
     */
    val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    /**
     * Builds a new EmgCase on each call; later edits to the form do not reach earlier results.
     */
    fun toEmgCase(): EmgCase {
        val ec = EmgCase()
        // Empty or unset text inputs become "" after trimming, while patientId stays null when
        // unset.
        ec.age = ageInput.get()?.trim() ?: ""
        ec.contact = ageField.get()?.trim() ?: ""
        ec.emgType = protocolField.get()?.identifier?.toLong()
        ec.groupId = groupId
        ec.nihss = nihssField.get()?.trim() ?: ""
        // Truncates milliseconds to seconds, e.g. 90500 ms gives 90; null when no onset is chosen.
        ec.onSet = onsetDate?.time?.div(1000)
        ec.patientId = patientIdField.get()?.trim()
        ec.patientType = patientTypeField.get()?.identifier?.toLong()
        ec.sex = sexField.get()?.identifier?.toLong()
        // Tenant id and name both come from the same tenantField value, so they are null together.
        ec.tenantId = tenantField.get()?.tenantId
        ec.tenantName = tenantField.get()?.tenantName
        ec.weight = weightField.get()?.trim() ?: ""
        return ec
    }

    fun updateOnsetSpan() {
        rawOnset?.let { raw ->
            val span = SpannableStringBuilder(raw)
            // Only when ageVisible is false is the whole text underlined and coloured red_dark;
            // otherwise it is shown plain.
            if (!ageVisible.get()) {
                span.setSpan(UnderlineSpan(), 0, raw.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val textColor = ContextCompat.getColor(resourceManager.context, R.color.red_dark)
                span.setSpan(ForegroundColorSpan(textColor), 0, raw.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            onsetField.set(span)
        }
    }

}
