/*
 * Shows a patient search form whose spinner lists tenant names taken from ExamPatientViewModel.
 * The host must implement Listener, and the fragment checks this in onAttach. onCreate builds the
 * empty adapter and gets the view model from the injected factory. onCreateView inflates and binds
 * the layout, and onViewCreated then connects the LiveData streams to the adapter and to the
 * listeners. The binding lives in a nullable field that findBinding exposes and clearBinding
 * resets.
 */
package jp.co.prirevia.join.presentation.exam.patient.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ExamPatientSearchBinding
import app.presentation.exam.ExamPatientViewModelFactory
import app.presentation.exam.SearchFocusListener
import app.presentation.exam.SearchResultsListener
import androidx.viewbinding.ViewBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import ui.BaseBindingFragment
import javax.inject.Inject

class ExamPatientFragment: BaseBindingFragment<ViewBinding>() {
    @Inject
    internal lateinit var viewModelFactory: ExamPatientViewModelFactory
    /**
     * Set in onAttach from the host context. A host that does not implement Listener fails at once
     * with a message naming the interface.
     */
    internal lateinit var listener: Listener
    private lateinit var viewModel: ExamPatientViewModel
    internal var binding: ExamPatientSearchBinding? = null
    private lateinit var tenantsAdapter: ArrayAdapter<String>

    companion object {
        const val initialValue: Int = 0
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        try {
            listener = context as Listener
        }catch(e:ClassCastException){
            throw ClassCastException("$context must implement ${Listener::class.java.name}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created empty here so that it already exists when the tenants observer
        // first fills it. Each name is shown in the text1 view of the dropdown layout.
        tenantsAdapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item,
                android.R.id.text1)
        // The view model is scoped to this fragment. viewModelFactory must already be injected
        // when this runs, or the lateinit access throws.
        viewModel = ViewModelProvider(this, viewModelFactory)[ExamPatientViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exam_patient, container, false)
        (requireBinding() as ExamPatientSearchBinding).viewModel = viewModel
        return (requireBinding() as ExamPatientSearchBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.tenants.observe(viewLifecycleOwner) { tenants ->
            tenantsAdapter.setNotifyOnChange(false)
            tenantsAdapter.clear()
            tenantsAdapter.setNotifyOnChange(true)
            tenantsAdapter.addAll(tenants.map(Tenant::tenantName))
        }
        viewModel.closeEvents.observe(viewLifecycleOwner, SearchFocusListener(this))
        viewModel.navigation.observe(viewLifecycleOwner, SearchResultsListener(this))
        viewModel.release()

        (requireBinding() as ExamPatientSearchBinding).genderSpinner.apply {
            adapter = tenantsAdapter
        }
    }

    interface Listener{
        fun openFragment(fragment: Fragment, tag: String)
    }

    override fun findBinding(): ViewBinding? {
        return binding
    }

    /**
     * After this, findBinding returns null until onCreateView inflates the layout again.
     */
    override fun clearBinding() {
        binding = null
    }

}
