/*
 * Runs the authentication activity end to end under Robolectric, against a JoinRestServer that
 * setUp starts and tearDown stops for each test. openLoginForm builds the splash activity from the
 * launcher intent, then builds the host from the intent the splash started, so every test begins
 * on the login form the way a real launch does. The private helpers walk the window's view tree to
 * find shown text, buttons and inputs. Each step waits with waitFor for the next screen to appear
 * before acting on it. Tests add users to the server first and read its outbox to get the codes it
 * mails.
 */
package jp.co.prirevia.join.presentation.authentication

import jp.co.prirevia.join.presentation.tap
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.databinding.LoginFragmentBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.JoinRestServer

/**
 * The sign-in host as a new user meets it: the app started from the launcher without an account, the
 * splash opens the host, which shows the login form with the preferred region; from there the user
 * types and taps through signing in, signing up and resetting the password against the REST stand-in.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class AuthenticationActivityTest {

    /**
     * A new server is assigned in each setUp, so a test only sees the users it adds itself.
     */
    private lateinit var server: JoinRestServer

    @Before
    fun setUp() {
        server = startRestStandIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // opening the user session starts the XMPP service (as XmppServiceTest resets it)
        app.messages.sync.XmppServiceConnector.instance = null
        // The XMPP connector is reset first and the server stopped after it, so the next test
        // starts from a new connector and a new server.
        server.stop()
    }

    /**
     * Returns the host only after its login fragment's view is shown; assertTrue fails the test if
     * waitFor gives up first.
     */
    private fun openLoginForm(): AuthenticationActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent makes the splash start as it does from the launcher, and its next
        // started activity is the intent used to build the host.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val host = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The login fragment can attach after setup() returns, so the test waits for its view
        // rather than reading it at once.
        assertTrue(waitFor { host.getLoginFragment()?.view?.isShown == true })
        return host
    }

    /** The shown view with [text]: a button, or any text (a title, a snackbar's message). */
    private fun Activity.shownText(text: String, button: Boolean = true): View? {
        // Searches depth first from the given view and returns the first match. A match must be a
        // TextView that is shown and whose text equals the given text exactly. With button = true
        // it must also be a Button, so a title "Log in" is skipped while a "Log in" button is
        // found.
        fun find(view: View): View? = if (view is TextView && (view is Button || !button) && view.isShown && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(window.decorView)
    }

    /** The shown button [text], once enabled (a form enables its button on the frame after the typing). */
    private fun Activity.button(text: String): View = shownText(text)!!.also { button -> assertTrue("$text stays disabled", waitFor { button.isEnabled }) }

    /**
     * Returns null both when no view has the id and when the view is hidden, so waiting for a
     * non-null result means that screen is the one showing now.
     */
    private fun Activity.shownInput(id: Int): EditText? = findViewById<EditText>(id)?.takeIf { it.isShown }

    /**
     * Writes the credentials straight into the login binding's inputs, then taps the button once
     * the form has enabled it.
     */
    private fun AuthenticationActivity.signIn(email: String, password: String) {
        val login = getLoginFragment()!!.findBinding() as LoginFragmentBinding
        login.emailInput.setText(email)
        login.passwordInput.setText(password)
        button("Log in").tap()
    }

    @Test
    fun signingInWithAPasscodeOpensHome() {
        // The account must exist on the server for the sign-in to succeed.
        server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        // Granted before the host is built, so the whole flow runs with notifications already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val host = openLoginForm()
        // The region list comes from the server; the form starts with its preferred region
        // selected, which is named "Local".
        assertEquals("Local", host.viewModel.navigationController.loginRegions.value!!.value.selectedRegion.regionName)
        // the logo shows above the form
        host.layOutWindow()
        val logo = host.findViewById<ImageView>(R.id.join_logo)
        assertTrue(logo.isShown && logo.drawable != null && logo.width > 0 && logo.height > 0)

        host.signIn("ann@example.org", "secret-pass")
        // After a successful sign-in the form asks for a new passcode, which is entered twice and
        // must match.
        assertTrue(waitFor { host.shownInput(R.id.passcode_input) != null })
        host.window.decorView.fieldLabelled("Enter a new passcode").setText("1234")
        host.window.decorView.fieldLabelled("Enter the new passcode again").setText("1234")
        host.button("Set passcode").tap()

        // Robolectric's nextStartedActivity takes the intent off its queue, so the polled value is
        // kept in this variable and not read a second time.
        var started: Intent? = null
        assertTrue(waitFor { started = shadowOf(host).nextStartedActivity; started != null })
        assertEquals(HomeActivity::class.java.name, started!!.component!!.className)
        // The host finishes itself once Home has started.
        assertTrue(host.isFinishing)
    }

    @Test
    fun signingUpVerifiesTheEmailWithTheMailedCode() {
        val host = openLoginForm()
        host.button("Create account").tap()
        // The name input only appears once the account-creation form has replaced the login form.
        assertTrue(waitFor { host.shownInput(R.id.name_input) != null })
        // each field found by the label it shows
        val form = host.getAccountCreationFragment()!!.requireView()
        // fieldLabelled also resolves non-text fields: the "Region" label leads to the region
        // selector.
        assertEquals(R.id.region_selector, form.fieldLabelled("Region").id)
        // the form's two parts under their headings
        assertTrue(host.shownText("Personal information", button = false) != null && host.shownText("Organization", button = false) != null)
        form.fieldLabelled("Name").setText("Bob Nurse")
        form.fieldLabelled("Email").setText("bob@example.org")
        form.fieldLabelled("Password").setText("bobs-password-2026")
        form.fieldLabelled("Confirm password").setText("bobs-password-2026")
        // The server's own tenant code and password are used, so the organization check passes.
        form.fieldLabelled("Organization code").setText(server.tenantCode)
        form.fieldLabelled("Organization password").setText(server.tenantPassword)
        // Tapping each label ticks its agreement. Submit enables only after every field and both
        // agreements are set, hence the wait before tapping it.
        form.findViewById<View>(R.id.terms_label).tap()
        form.findViewById<View>(R.id.privacy_policy_label).tap()
        assertTrue(waitFor { form.findViewById<View>(R.id.submit_button).isEnabled })
        form.findViewById<View>(R.id.submit_button).tap()

        assertTrue(waitFor { host.shownInput(R.id.verification_code_input) != null })
        // single fails if the server mailed Bob no code or more than one.
        val mail = server.outbox.single { it.to == "bob@example.org" }
        host.shownInput(R.id.verification_code_input)!!.setText(mail.code)
        host.button("Verify").tap()
        // verified, the new account signs in and goes on to its passcode, as a signed-in account does
        assertTrue(waitFor { host.shownInput(R.id.passcode_input) != null })
    }

    @Test
    fun signingInBeforeTheEmailIsConfirmedOpensItsVerification() {
        // Marking the user unconfirmed makes the sign-in lead to e-mail verification instead of
        // the passcode.
        server.addUser("Bob Nurse", "bob@example.org", "bobs-password-2026").confirmed = false
        val host = openLoginForm()
        host.signIn("bob@example.org", "bobs-password-2026")

        assertTrue(waitFor { host.shownInput(R.id.verification_code_input) != null })
        host.button("Send the code again").tap()
        assertTrue(waitFor { host.shownText("A new verification code has been sent.", button = false) != null })
        host.shownInput(R.id.verification_code_input)!!.setText(server.outbox.single { it.to == "bob@example.org" }.code)
        host.button("Verify").tap()
        assertTrue(waitFor { host.shownInput(R.id.passcode_input) != null })
    }

    @Test
    fun thePasswordResetMailsTheLinkAndReturnsToTheLoginForm() {
        server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val host = openLoginForm()
        // Opens the reset form; its e-mail input showing is the sign that the form is ready.
        host.button("Forgot your password?").tap()
        assertTrue(waitFor { host.shownInput(R.id.email_input) != null })
        host.window.decorView.fieldLabelled("Email").setText("ann@example.org")
        host.button("Send").tap()

        // A sent reset returns the host to the login form.
        assertTrue(waitFor { host.getLoginFragment()?.view?.isShown == true })
        assertEquals("password_reset", server.outbox.single { it.to == "ann@example.org" }.kind)
        // The host's view model queues the "sent" message as a resource id, which is checked
        // without reading the snackbar.
        assertEquals(R.string.join_reset_password_email_sent_android, host.viewModel.messageQueue.value!!.messageResId)
    }
}
