/*
 * Runs the REST clients, wired as the app wires them, against an in-process JoinRestServer that
 * setUp starts and tearDown stops. setUp adds one user, builds the public client and a private
 * client on top of it, and registers a matching Android account with a password, a passcode and
 * email and region user data. Tests that need authentication attach that account as an
 * AccountSession. The private client then finds the REST base URL through the region list and
 * creates its session on its own. Every suspending call goes through call, which runs it on
 * Dispatchers.IO while pumping the Robolectric main looper until it finishes.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.application.addAccountAsRegistered
import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.util3.NetworkMonitor
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.authentication.RestAuthenticationService
import jp.co.prirevia.join.infrastructure.service.region.JoinApiRegionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import jp.co.prirevia.join.network.data.contact.ContactRemoteDataSourceImpl
import jp.co.prirevia.join.network.data.tenant.TenantRemoteDataSourceImpl
import dicom.DicomSearchParameters
import jp.co.prirevia.join.data.repository.dicom.DicomRepositoryImpl
import jp.co.prirevia.join.domain.model.patient.Gender
import jp.co.prirevia.join.network.data.dicom.DicomRemoteDataSourceImpl
import kotlinx.coroutines.flow.first
import result.Result2
import standin.rest.JoinRestServer
import jp.co.prirevia.join.infrastructure.service.directory.DirectoryRemoteDataSourceImpl
import jp.co.prirevia.join.network.data.eeg.EegRemoteDataSourceImpl
import jp.co.prirevia.join.infrastructure.service.stream.StreamRemoteDataSourceImpl

/** The REST clients against the back-end stand-in, as the app wires them. */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class JoinRestClientsTest {
    /**
     * JUnit creates a new instance for each test, so each test also gets its own server with its
     * own users and sessions.
     */
    private val server = JoinRestServer()
    private lateinit var publicClient: JoinRestPublicApiClient
    private lateinit var privateClient: JoinRestPrivateApiClient
    private lateinit var accountManager: AccountManager
    private lateinit var account: Account
    /**
     * The context is lazy, so it is fetched only when first used inside a test, once Robolectric
     * has set up the application.
     */
    private val context by lazy { ApplicationProvider.getApplicationContext<android.content.Context>() }

    @Before
    fun setUp() {
        server.start()
        server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val monitor = NetworkMonitor(context)
        publicClient = JoinRestPublicApiClient(monitor)
        // The private client gets the public client along with a JoinApiClient aimed at the
        // server's base URL.
        privateClient = JoinRestPrivateApiClient("en", publicClient, JoinApiClient("en", server.baseUrl, monitor), Logger(), monitor)
        accountManager = AccountManager.get(context)
        account = Account("ann", "jp.co.prirevia.join")
        accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
        accountManager.setUserData(account, "email", "ann@example.org")
        accountManager.setUserData(account, "region", "1")
    }

    @After
    fun tearDown() = server.stop()

    /** Runs a client call off the main thread while the main looper keeps running. */
    private fun <T> call(block: suspend () -> T): T {
        // GlobalScope needs an opt-in, which this annotation suppresses for the one call.
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // Each pass advances the main looper by 10 ms, so any work the call posts to the main
        // thread gets to run. Waiting without pumping would hang on such work.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        // getCompleted returns the result, or rethrows the exception if the block failed.
        return result.getCompleted()
    }

    @Test
    fun signInCreatesASessionOnTheRegionsRestApi() {
        // The region list is fetched with a null argument, and a preferred region must be present
        // in it.
        val region = call { JoinApiRegionService(JoinApiClient("en", server.baseUrl, NetworkMonitor(context))).getRegions(null) }
            .value!!.preferredRegion!!
        val result = call { RestAuthenticationService(publicClient).createSession("ann@example.org", "secret-pass", region, "en") }

        val session = result.value!!
        val user = server.userByEmail("ann@example.org")!!
        assertEquals(user.id, session.apiUserId)
        // The server holds exactly one session for the user, and it is the one returned here.
        assertEquals(listOf(session.identifier), server.sessionsOf(user.id).map { it.id })
    }

    @Test
    fun authenticatedCallCarriesTheSessionFoundThroughTheRegion() {
        privateClient.account = AccountSession(account, accountManager)

        val profile = call { privateClient.getProfile() }

        assertEquals("ann@example.org", profile.value?.email)
        // The REST URL came from the config server's regions; the session was created and stored.
        assertEquals(server.baseUrl, accountManager.getUserData(account, "join_rest_api_base_url"))
        val sessionId = accountManager.getUserData(account, "join_rest_api_session_identifier")
        assertEquals(listOf(sessionId), server.sessionsOf(server.userByEmail("ann@example.org")!!.id).map { it.id })
    }

    @Test
    fun errorStatusesBecomeApiErrors() {
        // Signing in through the public client with a wrong password returns no value, an
        // UNAUTHORISED error and exactly one field error code.
        val wrongPassword = call { publicClient.createSession(server.baseUrl, "ann@example.org", "wrong", "en") }
        assertNull(wrongPassword.value)
        assertEquals(ApiError.Category.UNAUTHORISED, wrongPassword.error?.category)
        assertEquals("USER_ID_PASSWORD_NOT_MATCHING", wrongPassword.error?.fieldErrors?.single()?.code)

        // A client error is returned as it is; a session the server no longer knows is also
        // reported to the listener as a credentials change.
        privateClient.account = AccountSession(account, accountManager)
        val changes = mutableListOf<Pair<String, String>>()
        privateClient.listener = object : JoinRestPrivateApiClient.SessionListener {
            override fun onCredentialsChanged(sessionId: String, errorMessage: String) {
                changes += sessionId to errorMessage
            }
        }
        // An unknown user gives status 404, mapped to CLIENT_ERROR, and the listener is not
        // called.
        val missingUser = call { privateClient.getUser("no-such-user") }
        assertEquals(ApiError.Category.CLIENT_ERROR, missingUser.error?.category)
        assertEquals(404, missingUser.error?.statusCode)
        assertEquals(emptyList<Pair<String, String>>(), changes)

        val sessionId = accountManager.getUserData(account, "join_rest_api_session_identifier")
        // The session is deleted on the server, so the next call must find it missing.
        assertTrue(call { privateClient.deleteSession(sessionId) }.isSuccess())

        val afterSignOut = call { privateClient.getProfile() }
        assertEquals(ApiError.Category.UNAUTHORISED, afterSignOut.error?.category)
        // The listener is told once, with the deleted session's id and AUTH_SESSION_NOT_FOUND,
        // while the call itself fails as UNAUTHORISED.
        assertEquals(listOf(sessionId to "AUTH_SESSION_NOT_FOUND"), changes)
    }

    @Test
    fun joiningATenantTellsWhyTheServerRefused() {
        privateClient.account = AccountSession(account, accountManager)
        val tenants = TenantRemoteDataSourceImpl(privateClient)

        // An unknown code and the server's own tenant code each map to their own Result2.Error
        // code. A lookup by tenant id succeeds.
        assertEquals(Result2.Error(57), call { tenants.fetchTenant("NO-SUCH-CODE") })
        assertEquals(Result2.Error(59), call { tenants.fetchTenant(server.tenantCode) })
        assertEquals("tenant-1", (call { tenants.getTenant("tenant-1") } as Result2.Success).data.tenantId)
    }

    @Test
    fun contactChangesTellWhyTheServerRefused() {
        privateClient.account = AccountSession(account, accountManager)
        val bob = server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
        val contacts = ContactRemoteDataSourceImpl(privateClient)

        assertEquals(bob.id, (call { contacts.fetchItem(bob.id) } as Result2.Success).data.user.id)
        // Repeating the same fetch is refused with its own code, because the first call changed
        // the server's state.
        assertEquals(Result2.Error(39), call { contacts.fetchItem(bob.id) })
        assertEquals(Result2.Success(true), call { contacts.hasItem(bob.id) })
        // The same happens with hasItem: the first call succeeds and the repeat is refused with a
        // different code.
        assertEquals(Result2.Error(38), call { contacts.hasItem(bob.id) })
    }

    @Test
    fun dicomListLoadsTheTenantsStudiesPageByPage() {
        privateClient.account = AccountSession(account, accountManager)
        // Twelve studies, one per day at day × 86400 seconds, so a higher day means a newer study.
        val ids = (1..12).map { day ->
            server.addStudy("tenant-1", "CT", "P-$day", "Patient $day", "F", day * 86400L, "CHEST", byteArrayOf(day.toByte()))
        }
        val dicoms = DicomRepositoryImpl(DicomRemoteDataSourceImpl(privateClient))
        val search = DicomSearchParameters("tenant-1", null, null, null)

        // The first load, with false, returns a page of the 10 newest studies, days 12 down to 3.
        call { dicoms.storeImage(search, false) }
        assertEquals(ids.reversed().take(10), call { dicoms.observeCache().first() }.dicoms.map { it.studyId })
        // Loading with true appends the remaining two, after which hasMore is false.
        call { dicoms.storeImage(search, true) }
        val all = call { dicoms.observeCache().first() }
        assertEquals(ids.reversed(), all.dicoms.map { it.studyId })
        assertEquals(false, all.hasMore)
        // The newest study (day 12) was stored with gender F, which maps to FEMALE.
        assertEquals(Gender.FEMALE, all.dicoms.first().patientGender)
        // A new search by patient starts over; the viewer URL is the study's.
        call { dicoms.storeImage(search.copy(patientId = "P-5"), false) }
        assertEquals(listOf(ids[4]), call { dicoms.observeCache().first() }.dicoms.map { it.studyId })
        // The viewer URL for the study starts with the server's base URL.
        assertTrue((call { dicoms.fetchImageUrl("tenant-1", ids[4]) } as Result2.Success).data.startsWith(server.baseUrl))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the device's decoder, which yields no bitmap for bytes that are no image
    fun aStudysThumbnailThatIsNoImageLoadsAsAnError() {
        privateClient.account = AccountSession(account, accountManager)
        val id = server.addStudy("tenant-1", "CT", "P-1", "Patient 1", "F", 86400L, "CHEST", byteArrayOf(1))
        val dicoms = DicomRepositoryImpl(DicomRemoteDataSourceImpl(privateClient))

        // The thumbnail is a single byte that is no image, so it loads as an error.
        assertTrue(call { dicoms.loadBitmap("tenant-1", id) } is Result2.Error)
    }

    @Test
    fun directoryListsTheTenantsPeopleByName() {
        privateClient.account = AccountSession(account, accountManager)
        server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
        server.addUser("Carl Surgeon", "carl@example.org", "carl-pass")
        val directory = DirectoryRemoteDataSourceImpl(privateClient)

        // The tenant has exactly one location, and its people are searched through it.
        val staff = (call { directory.getLocationItems() } as Result2.Success).data.single()
        val found = call { directory.getPagedApiItems(staff.id, "carl", null, 100) } as Result2.Success
        // The search for carl returns only the one user whose name contains it.
        assertEquals(listOf("Carl Surgeon"), found.data.data.map { it.name })
    }

    @Test
    fun eegExamsComeFromTheTenantsArchive() {
        privateClient.account = AccountSession(account, accountManager)
        val first = server.addEeg("tenant-1", "P-1", "Patient One", "male", "2026-01-01T10:00:00Z", "<p>one</p>".toByteArray())
        val second = server.addEeg("tenant-1", "P-2", "Patient Two", "female", "2026-02-01T10:00:00Z", "<p>two</p>".toByteArray())
        val eegs = EegRemoteDataSourceImpl(privateClient)

        val all = call { eegs.searchCases("tenant-1", null, null, null, 10) } as Result2.Success
        // The exams come newest first, so the second one (dated later) is listed before the first.
        assertEquals(listOf(second, first), all.data.data.map { it.id })
        val one = call { eegs.searchCases("tenant-1", "P-1", null, null, 10) } as Result2.Success
        // Filtering by patient P-1 returns just that exam, with its gender string male mapped to
        // MALE.
        assertEquals(listOf(Gender.MALE), one.data.data.map { it.patientGender })
        assertTrue((call { eegs.fetchCase("tenant-1", second) } as Result2.Success).data.url!!.startsWith(server.baseUrl))
        // A tenant with no archive for this user yields a fixed Result2.Error code.
        assertEquals(Result2.Error(89), call { eegs.searchCases("tenant-2", null, null, null, 10) })
    }

    @Test
    fun groupChatStreamsAreListedAndOpenedByUrl() {
        privateClient.account = AccountSession(account, accountManager)
        call { privateClient.createGroup("Stroke team", "ER") }
        // Creating a group gives the user exactly one group chat, and single fails if there is not
        // exactly one.
        val chatId = call { privateClient.getChats() }.value!!.single { it.type == "group" }.id
        val camera = server.addStream(chatId, "ER camera", "rtsp://camera.local/er", byteArrayOf(1))
        // This second stream has no URL, so fetching its URL fails.
        server.addStream(chatId, "Offline camera", null, byteArrayOf(2))
        val streams = StreamRemoteDataSourceImpl(privateClient)

        val listed = call { streams.fetchStreams(chatId) } as Result2.Success
        // The streams are listed in the order they were added.
        assertEquals(listOf("ER camera", "Offline camera"), listed.data.map { it.description })
        assertEquals(Result2.Success("rtsp://camera.local/er"), call { streams.fetchStreamUrl(chatId, camera) })
        assertTrue(call { streams.fetchStreamUrl(chatId, listed.data[1].id) } is Result2.Error)
    }
}
