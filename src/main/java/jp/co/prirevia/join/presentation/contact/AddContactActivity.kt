/*
 * Screen for searching users and then either opening a tapped user's profile or adding that user
 * as a contact. start() stores a boolean extra in the intent, and onItemClick reads it back to
 * choose between the two. onCreate wires the data-binding layout, the view model, the result
 * adapter and the search view, then subscribes to the view model's results and events. A search
 * runs on every resume.
 */
package jp.co.prirevia.join.presentation.contact

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cases.adapter.ClickableBindingAdapter
import app.contact.presentation.AddContactCompletionObserver
import app.contact.presentation.AddContactListAdapter
import app.contact.presentation.AddContactViewModelFactory
import app.contact.presentation.ContactIdentifierResultObserver
import app.contact.presentation.ToastMessageObserver
import app.databinding.AddContactBindingBase
import app.messages.ChatSelectionListener
import app.messages.LiveDataUtils.distinctLiveData
import user.User
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import javax.inject.Inject

class AddContactActivity : BaseActivity(), ChatSelectionListener.ConfirmListener,
    ClickableBindingAdapter.ItemListener<User> {
    @Inject lateinit var viewModelFactory: AddContactViewModelFactory
    private lateinit var binding: AddContactBindingBase
    private lateinit var viewModel: AddContactViewModel
    private lateinit var adapter: AddContactListAdapter

    override fun onItemClick(item: User) {
        val extras = intent.extras
        // If the intent has no extras, the elvis default of true opens the profile. If extras
        // exist but lack this key, Bundle.getBoolean returns false, so the user is added as a
        // contact instead.
        val openUserActivity = extras?.getBoolean(ACTION_OPEN_USER_ACTIVITY)
            ?: true
        if (openUserActivity) {
            startActivity(UserActivity.createIntent(this@AddContactActivity, userId = item.id))
        } else {
            viewModel.addUserAsContact(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_contact)
        // ViewModelProvider keeps the same view model across configuration changes, so the factory
        // is only used when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddContactViewModel::class.java)
        binding.viewModel = viewModel

        setActionBarSubtitle(null)
        setHomeButtonEnabled(true)

        adapter = AddContactListAdapter(this).apply {
            listener = this@AddContactActivity
        }

        binding.resultList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AddContactActivity)
            adapter = this@AddContactActivity.adapter
        }

        binding.searchView.apply {
            // The safe cast means that a missing search service just skips the searchable info;
            // requestFocus still runs.
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as? SearchManager
            searchManager?.let {
                val searchableInfo = searchManager.getSearchableInfo(componentName)
                setSearchableInfo(searchableInfo)
            }
            requestFocus()
        }

        // This activity is both the lifecycle owner and the observer, and its showMessage override
        // displays what arrives.
        viewModel.messenger.observe(this, this)
        // Null lists are ignored, so the adapter keeps its current items.
        viewModel.searchResults.distinctLiveData().observe(this) { users ->
            if (users != null) {
                adapter.setItems(users)
            }
        }
        viewModel.clearSearchEvent.observe(this, AddContactCompletionObserver(this))
        viewModel.contactAddedEvent.observe(this, ContactIdentifierResultObserver(this))
        viewModel.errorEvent.observe(this, ToastMessageObserver(this))

        viewModel.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button enabled in onCreate simply finishes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Because the search runs here and not in onCreate, it repeats every time the screen
        // returns to the foreground.
        viewModel.search()
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    override fun onItemLongClick(item: User) {
    }

    companion object {
        private const val ACTION_OPEN_USER_ACTIVITY = "action_open_user_activity"

        /**
         * Passing true opens UserActivity for a tapped result; passing false adds the tapped user
         * as a contact.
         */
        fun start(context: Context, openUserActivity: Boolean) {
            Intent(context, AddContactActivity::class.java).run {
                putExtra(ACTION_OPEN_USER_ACTIVITY, openUserActivity)
                context.startActivity(this)
            }
        }
    }
}
