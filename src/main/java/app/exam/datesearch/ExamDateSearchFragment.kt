/*
 * Runs the exam date search screen: start and end date fields that open a date picker, an exam
 * type spinner, a reset button and a search button. The host activity must implement
 * ResultNavigator, which is checked in onAttach. The view model is created in onCreate from the
 * injected factory, so injection must happen before then, and it is bound to the layout in
 * onCreateView. Date pickers pass their choice to DateSetListener, which updates this same view
 * model. A search click reads the range and spinner choice and packs them into the result
 * fragment's arguments.
 */
package app.exam.datesearch

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.databinding.ExamSearchBinding

import java.util.Calendar

import javax.inject.Inject

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment
import ui.BaseBindingFragment

class ExamDateSearchFragment : BaseBindingFragment<ViewBinding>() {
    @Inject
    lateinit var viewModelFactory: ExamDateViewModelFactory

    /**
     * Returned by findBinding and reset by clearBinding, the two hooks this fragment gives its
     * base class.
     */
    @JvmField
    var _binding: ExamSearchBinding? = null
    lateinit var viewModel: ExamDateSearchViewModel
    /**
     * Host activity implementing [ResultNavigator].
     */
    lateinit var listener: ResultNavigator

    /**
     * Presets the picker to the current start or end date, or to today when that end is unset or
     * targetDate is neither key; the chosen date goes to a DateSetListener for the same
     * targetDate.
     */
    fun showDatePicker(targetDate: String) {
        val viewModel = viewModel
        val cal = Calendar.getInstance()
        if ("startDate" == targetDate) {
            val date = viewModel.formattedStartDate.value
            if (date != null) {
                cal.timeInMillis = date.time
            }
        } else if ("endDate" == targetDate) {
            val date = viewModel.formattedEndDate.value
            if (date != null) {
                cal.timeInMillis = date.time
            }
        }
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
        DatePickerDialog(
                requireContext(),
                DateSetListener(this, targetDate),
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
        ).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /**
         * Checking whether parent activity  implements the callback allowing to navigate.
         */
        listener = try {
            context as ResultNavigator
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString()
                    + " must implement "
                    + ResultNavigator::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance comes back across
        // configuration changes while the fragment lives.
        viewModel =  ViewModelProvider(this, viewModelFactory)[ExamDateSearchViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_exam_date_search,
                container, false
        )
        (requireBinding() as ExamSearchBinding).viewModel = viewModel
        return (requireBinding() as ExamSearchBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.release()
        with(requireBinding() as ExamSearchBinding) {
            endDateEditText.setOnClickListener {
                showDatePicker("endDate")
            }
            startDateEditText.setOnClickListener {
                showDatePicker("startDate")
            }
            // Reset clears both the stored dates and their display texts, then moves the spinner
            // back to its first entry.
            resetButton.setOnClickListener {
                with(this@ExamDateSearchFragment.viewModel) {
                    startDate.value = null
                    endDate.value = null
                    startDateText.set(null)
                    endDateText.set(null)
                }
                (requireBinding() as ExamSearchBinding).examTypeSpinner.setSelection(0)
            }
            searchButton.setOnClickListener {
                // The spinner position is used as an index into exam_search_type_value, so that
                // array must match the spinner's entries in order and length.
                val selectedPosition = (requireBinding() as ExamSearchBinding).examTypeSpinner.selectedItemPosition
                val searchType = resources
                    .getStringArray(R.array.exam_search_type_value)[selectedPosition]
                with(this@ExamDateSearchFragment.viewModel) {
                    val tenantId = tenantId
                    // An unset end is sent as -1, so the result screen always receives a Long; for
                    // example, with no start date chosen, searchServiceTimeFrom is -1.
                    val startDate = formattedStartDate.value?.time ?: -1L
                    val endDate = formattedEndDate.value?.time ?: -1L
                    val patientDetail = patientDetail
                    // The query reaches the result screen only through these argument keys.
                    // "patientDetails" is the same key that PatientDetailProvider reads for this
                    // fragment.
                    val results = ExamDateResultFragment().apply {
                        this.arguments = Bundle().apply {
                            putString("tenantId", tenantId)
                            putString("examType", searchType)
                            putLong(
                                    "searchServiceTimeFrom",
                                    startDate
                            )
                            putLong(
                                    "searchServiceTimeTo",
                                    endDate
                            )
                            putSerializable("patientDetails", patientDetail)
                        }
                    }
                    // The host activity performs the navigation, with "dateResults" passed as the
                    // title.
                    listener.openFragment(results, "dateResults")
                }
            }

        }
    }

    override fun findBinding(): ViewBinding? {
        return _binding
    }

    override fun clearBinding() {
        _binding = null
    }

    /**
     * Host contract: show the given fragment under the given title.
     */
    interface ResultNavigator {
        fun openFragment(fragment: Fragment, title: String)
    }
}
