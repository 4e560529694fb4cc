/*
 * Shows a list of users who have read a chat message, with a toolbar whose home button closes the
 * screen. ReadByAdapter is placed inside a SectionHeaderAdapter, which becomes the RecyclerView's
 * adapter. The view model comes from the injected factory, and each readByList update is submitted
 * to the inner adapter. The observer is registered before loadReadUsers is called, so the loaded
 * list reaches the adapter.
 */
package jp.co.prirevia.join.presentation.chat.room.readby

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerToolbarBinding
import app.inject.message.ReadByAdapter
import app.inject.message.ReadByViewModel
import app.inject.message.ReadByViewModelFactory
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import app.ui.sections.SectionHeaderAdapter
import javax.inject.Inject

class ReadByActivity : BaseActivity() {

    /**
     * The factory must be set before onCreate reaches the ViewModelProvider call, or reading it
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ReadByViewModelFactory

    lateinit var viewModel: ReadByViewModel
    lateinit var binding: RecyclerToolbarBinding

    lateinit var readByAdapter: ReadByAdapter
    lateinit var sectionAdapter: SectionHeaderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set custom view
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read_by)
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)

        // A row only opens UserActivity when its user id is non-empty. Rows with an empty id do
        // nothing when tapped.
        readByAdapter = ReadByAdapter(this) { user ->
            if (user.id.isNotEmpty()) startActivity(UserActivity.createIntent(this, user.id))
        }
        sectionAdapter = SectionHeaderAdapter(this)
        sectionAdapter.addSection(readByAdapter)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = sectionAdapter

        viewModel = ViewModelProvider(this, viewModelFactory).get(ReadByViewModel::class.java)
        viewModel.readByList.observe(this) { readByAdapter.submitList(it) }
        viewModel.release()
        // If the "read_by" extra is missing, the message id defaults to 0.
        val messageId = intent.getIntExtra("read_by", 0)
        // The deleted-user label is read from resources here and passed to the view model with the
        // message id.
        val deletedUser = getString(R.string.join_deleted_user)

        viewModel.loadReadUsers(messageId, deletedUser)

        binding.viewModel = viewModel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button simply finishes this activity and returns to the previous
            // screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
