/*
 * Shows medical records found by a search that runs over a bound XMPP service connection. onCreate
 * binds the connection and creates the view model; once the connection reports a binder, a query
 * map is built from the view model's tenant, patient, message and date state and the search is
 * launched in the view model's coroutine scope. The view then observes the view model's LiveData
 * to refill the list and to show progress, messages and errors. Tapping a record opens
 * ExamDetailsFragment through the host activity, which must implement DateResultListener, and the
 * connection is unbound in onDestroy.
 */
package jp.co.prirevia.join.presentation.exam.date.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.databinding.ExamListBinding
import app.examdate.result.ErrorToastObserver
import app.examdate.result.MedicalRecordAdapter
import app.examdate.result.MedicalRecordSearchViewModel
import app.examdate.result.MedicalRecordSearchViewModelFactory
import app.examdate.result.ProgressHideObserver
import app.examdate.result.ProgressShowObserver
import app.examdate.result.ToastMessageObserver
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.exam.details.ExamDetailsFragment
import kotlinx.coroutines.launch
import app.sync.XmppServiceConnection
import ui.BaseBindingFragment
import binding.XmppBinderApi as XmppBinder
import java.util.HashMap
import javax.inject.Inject

class ExamDateResultFragment : BaseBindingFragment<ViewBinding>(), XmppServiceConnection.ConnectionListener2 {

    /**
     * Set in onCreateView and nulled through clearBinding; findBinding exposes it to the base
     * class.
     */
    internal var binding: ExamListBinding? = null

    @Inject
    lateinit var viewModelFactory: MedicalRecordSearchViewModelFactory
    /**
     * Created in onCreate, so it exists before onBinderReady, the adapter's click callback or any
     * view work uses it.
     */
    lateinit var viewModel: MedicalRecordSearchViewModel
    lateinit var xmppServiceConnection: XmppServiceConnection

    /**
     * The callback receives the tapped record as it; nothing opens while viewModel.message is
     * null, otherwise that message is passed as the exam type together with the tenant, the
     * patient details and the record itself.
     */
    private val datesAdapter = MedicalRecordAdapter {
        viewModel.message?.let { examType ->
            listener.openFragment(
                ExamDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putString("tenantId", this@ExamDateResultFragment.viewModel.tenantId)
                        putSerializable("patientDetails", this@ExamDateResultFragment.viewModel.patientDetail)
                        putString("examType", examType)
                        putSerializable("ExamInfo", it)
                    }
                },
                "details"
            )
        }
    }

    private lateinit var listener: DateResultListener

    /**
     * A null binder is ignored, so no search starts.
     */
    override fun onBinderReady(binder: XmppBinder?) {
        binder?.let {
            val patientId = viewModel.patientDetail.patientId.orEmpty()
            // A key is added only when its value is present, e.g. tenant "A", an empty patient id,
            // message "B" and no dates give {tenantid=A, type=B}.
            val searchQuery = HashMap<String, String>().apply {
                if (viewModel.tenantId.isNotEmpty()) {
                    put("tenantid", viewModel.tenantId)
                }
                if (patientId.isNotEmpty()) {
                    put("patientid", patientId)
                }
                viewModel.message?.takeIf { it.isNotEmpty() }?.let {
                    put("type", it)
                }
                // A null date value leaves its key out; present dates are formatted with the view
                // model's dateFormat.
                viewModel.formattedStartDate.value?.let { date ->
                    put("servicestarttimefrom", viewModel.dateFormat.format(date))
                }
                viewModel.formattedEndDate.value?.let { date ->
                    put("servicestarttimeto", viewModel.dateFormat.format(date))
                }
            }
            // completedEvents is observed by ProgressShowObserver in onViewCreated and is set just
            // before the search is launched.
            viewModel.completedEvents.value = Unit
            // Running in the view model's scope keeps the search independent of this fragment's
            // view lifecycle.
            viewModel.launch {
                viewModel.searchMedicalRecords(binder, searchQuery)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement DateResultListener fails here with a message naming
            // the context and the required interface.
            listener = context as DateResultListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " + DateResultListener::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding here and unbinding in onDestroy ties the connection to the fragment's whole
        // lifetime, not to its view.
        xmppServiceConnection = XmppServiceConnection(requireContext(), this)
        xmppServiceConnection.bind()
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[MedicalRecordSearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_exam_date_result,
            container,
            false
        )
        binding!!.run {
            // Gives the layout's binding expressions access to the view model.
            setExamViewModel(viewModel)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        xmppServiceConnection.unbind()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to the view's lifecycle, so they are added for every view created
        // for this view model, and release() follows straight after.
        run {
            viewModel.run {
                // Each emission replaces the adapter's list wholesale, and notifyDataSetChanged
                // redraws every row.
                medicalRecords.observe(viewLifecycleOwner) {
                    datesAdapter.medicalRecords.apply {
                        clear()
                        addAll(it)
                    }
                    datesAdapter.notifyDataSetChanged()
                }
                completedEvents.observe(viewLifecycleOwner, ProgressShowObserver(this@ExamDateResultFragment))
                cancelEvents.observe(viewLifecycleOwner, ProgressHideObserver(this@ExamDateResultFragment))
                progress.observe(viewLifecycleOwner, ToastMessageObserver(this@ExamDateResultFragment))
                errorEvents.observe(
                    viewLifecycleOwner,
                    ErrorToastObserver(this@ExamDateResultFragment)
                )
                release()
            }
        }

        binding!!.run {
            examRecyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = datesAdapter
            }
            // The header text depends on the examType argument matching one of two string
            // resources; a missing argument or any other value gives empty text.
            val examType = arguments?.getString("examType").orEmpty()
            headerBinding.optionalValue.text = when (examType) {
                resources.getString(R.string.OML) -> getString(R.string.select_oml)
                resources.getString(R.string.OMP) -> getString(R.string.select_omp)
                else -> ""
            }
        }
    }


    override fun findBinding(): ViewBinding? {
        return binding
    }

    override fun clearBinding() {
        binding = null
    }

    /**
     * Implemented by the host activity; the fragment pushes the details step through it.
     */
    interface DateResultListener {
        fun openFragment(fragment: Fragment, tag: String)
    }

    companion object {
        const val defaultIndex = 0
    }
}
