/*
 * Injects the application object and builds the table that maps 95 classes to the providers of
 * their injector factories. The constructor stores the shared JoinAppComponent and then creates
 * one provider per table entry, handing each one this object so it can later reach both the
 * component and this table. injectorFactories rebuilds the table from the provider fields on every
 * call. Both inject and the static dispatchingInjector wrap a fresh copy of that table in a
 * DispatchingAndroidInjector. Child injectors such as BarcodeReaderInjector call
 * dispatchingInjector with this parent, so they rely on the constructor having filled every field
 * first.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.editname.EditUserInfoDialogFragment;
import app.dialog.models.EmailChangeConfirmationFragment;
import enterprise.login.EnterpriseLoginFragment;
import app.inject.session.PasscodePromptFragment;
import jp.co.prirevia.join.activities.chat.ChatActivity;
import jp.co.prirevia.join.activities.chat.forward.ForwardActivity;
import jp.co.prirevia.join.activities.chat.forward.ForwardFragment;
import jp.co.prirevia.join.application.JoinApplication;
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationService;
import jp.co.prirevia.join.infrastructure.service.provider.JoinDataProvider;
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity;
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationFragment;
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationFragment;
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment;
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetFragment;
import jp.co.prirevia.join.presentation.barcode.BarcodeReaderActivity;
import jp.co.prirevia.join.presentation.media.ImageSelectionConfirmationActivity;
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity;
import jp.co.prirevia.join.presentation.media.imageviewer.ImageViewerActivity;
import jp.co.prirevia.join.presentation.media.video.VideoSelectionConfirmationActivity;
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment;
import jp.co.prirevia.join.presentation.blocked_user.BlockedUsersActivity;
import jp.co.prirevia.join.presentation.call.details.CallDetailsActivity;
import jp.co.prirevia.join.presentation.call.history.CallsFragment;
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity;
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity;
import jp.co.prirevia.join.presentation.call.ongoing.CallOngoingService;
import jp.co.prirevia.join.presentation.camera.CameraActivity;
import jp.co.prirevia.join.presentation.cases.browser.CasesFragment;
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity;
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment;
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment;
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity;
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment;
import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoFragment;
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity;
import jp.co.prirevia.join.presentation.chat.create.CreateChatActivity;
import jp.co.prirevia.join.presentation.chat.room.readby.ReadByActivity;
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity;
import jp.co.prirevia.join.presentation.evmeria.creation.CaseCreationActivity;
import jp.co.prirevia.join.presentation.evmeria.tracking.location.CaseLocationsActivity;
import jp.co.prirevia.join.presentation.contact.AddContactActivity;
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity;
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity;
import jp.co.prirevia.join.presentation.eeg.browser.EegBrowserActivity;
import jp.co.prirevia.join.presentation.eeg.viewer.EegViewerActivity;
import jp.co.prirevia.join.presentation.eu_label.EULabelPageActivity;
import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity;
import jp.co.prirevia.join.presentation.group.info.GroupActivity;
import jp.co.prirevia.join.presentation.home.quadara.QuadaRaFragment;
import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity;
import jp.co.prirevia.join.presentation.group.info.stream.StreamViewerActivity;
import jp.co.prirevia.join.presentation.group.picker.GroupPickerDialogFragment;
import jp.co.prirevia.join.presentation.group.selection.GroupSelectionActivity;
import jp.co.prirevia.join.presentation.home.HomeActivity;
import jp.co.prirevia.join.presentation.home.chats.ChatsFragment;
import jp.co.prirevia.join.presentation.legal.LegalActivity;
import jp.co.prirevia.join.presentation.legal.TermsOfUseActivity;
import jp.co.prirevia.join.presentation.liveview.LiveViewActivity;
import jp.co.prirevia.join.presentation.media.FullScreenImageFragment;
import jp.co.prirevia.join.presentation.media.PdfSelectionConfirmationActivity;
import jp.co.prirevia.join.presentation.media.PdfViewerActivity;
import jp.co.prirevia.join.presentation.media.VideoViewerActivity;
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity;
import app.exam.datesearch.ExamDateSearchFragment;
import jp.co.prirevia.join.presentation.exam.ExamActivity;
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment;
import jp.co.prirevia.join.presentation.exam.details.ExamDetailsFragment;
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment;
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment;
import jp.co.prirevia.join.presentation.home.exams.ExamsFragment;
import jp.co.prirevia.join.presentation.user_contact.UserActivity;
import jp.co.prirevia.join.presentation.mfer.MferActivity;
import jp.co.prirevia.join.presentation.mfer.MferViewerActivity;
import jp.co.prirevia.join.presentation.mfer.dates.MferDatesFragment;
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment;
import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment;
import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationActivity;
import jp.co.prirevia.join.presentation.profile.ProfileActivity;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActivity;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailFragment;
import jp.co.prirevia.join.presentation.profile.changepasscode.ChangePasscodeActivity;
import jp.co.prirevia.join.presentation.profile.changepassword.ChangePasswordActivity;
import jp.co.prirevia.join.presentation.profile.notifications.NotificationSettingsActivity;
import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment;
import jp.co.prirevia.join.presentation.sharing.ContactPickerFragment;
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment;
import jp.co.prirevia.join.presentation.profile.sessionlock.SessionLockDialogFragment;
import jp.co.prirevia.join.presentation.profile.tenant.RequestToJoinTenantDialogFragment;
import jp.co.prirevia.join.presentation.profile.tenant.TenantsActivity;
import jp.co.prirevia.join.presentation.people.PeopleFragment;
import jp.co.prirevia.join.presentation.sharing.ShareToChatActivity;
import jp.co.prirevia.join.presentation.splash.SplashActivity;
import jp.co.prirevia.join.receivers.ActionReceiver;
import jp.co.prirevia.join.service.QuickActionService;
import jp.co.prirevia.join.service.evmeria.CaseLocationTrackerService;

/**
 * AndroidInjector is implemented without a type argument, so inject takes any Object and narrows
 * it by a cast; the cast accepts only a JoinApplication, and every other class in the table is
 * injected through its own factory instead.
 */
public final class AppComponentInjector implements AndroidInjector {

  /**
   * A field initializer runs before the constructor body, so self already equals this when the
   * constructor passes it to each provider; the shown dependency providers pass owner.self on to
   * the factories they build.
   */
  public final AppComponentInjector self = this;
  /**
   * The component's providers supply the values injected here and in the child injectors, which
   * read it either as owner.component or through the component argument their factories receive.
   */
  public final JoinAppComponent component;
  /**
   * These 95 fields are the values that injectorFactories puts in its map, one per key class. They
   * are public and not final, so a value replaced after construction shows up in the next map that
   * is built, but not in maps built earlier.
   */
  public ServiceProvider8 joinDataProviderInjectorProvider;
  public ConfigProvider actionReceiverInjectorProvider;
  public FifthProviderFactory pushNotificationServiceInjectorProvider;
  public NotificationGatewayProvider quickActionServiceInjectorProvider;
  public CallOngoingServiceSubcomponentFactoryProvider callOngoingServiceInjectorProvider;
  public CaseLocationTrackerSubcomponentFactoryProvider caseLocationTrackerServiceInjectorProvider;
  public ModuleDependencyProvider3 addContactActivityInjectorProvider;
  public ServiceProvider7 authenticationActivityInjectorProvider;
  public GatewayProvider barcodeReaderActivityInjectorProvider;
  public ModuleDependencyProvider7 imageEditActivityInjectorProvider;
  public ImageSelectionConfirmationFactoryProvider imageSelectionConfirmationInjectorProvider;
  public RepositoryProvider imageViewerActivityInjectorProvider;
  public SettingsProvider videoSelectionConfirmationActivityInjectorProvider;
  public NotificationProvider mediaSelectorFragmentInjectorProvider;
  public ImageTransformInjectorFactoryProvider imageTransformActivityInjectorProvider;
  public CaseDetailSubcomponentFactoryProvider caseDetailActivityInjectorProvider;
  public ChatHistoryProvider caseTimestampRegistrationActivityInjectorProvider;
  public ParentProviderFactory changePasscodeActivityInjectorProvider;
  public FourthSubcomponentProviderFactory changePasswordActivityInjectorProvider;
  public CreateChatInjectorFactoryProvider createChatInjectorProvider;
  public PresenterFactoryProvider dicomBrowserActivityInjectorProvider;
  public ServiceProvider4 dicomViewerActivityInjectorProvider;
  public GroupLinksSubcomponentFactoryProvider groupLinksInjectorProvider;
  public HomeActivityInjectorFactoryProvider homeInjectorProvider;
  public MessageProviderFactory callActivityInjectorProvider;
  public NotificationRepositoryProvider splashActivityInjectorProvider;
  public DataServiceProvider multiTargetMessageActivityInjectorProvider;
  public PasscodeInjectorProvider passcodeInjectorProvider;
  public TokenProvider pdfSelectionConfirmationActivityInjectorProvider;
  public ModuleDependencyProvider pdfViewerActivityInjectorProvider;
  public ModuleDependencyProvider8 tenantsActivityInjectorProvider;
  public ShareToChatInjectorFactoryProvider shareToChatActivityInjectorProvider;
  public StreamViewerActivityInjectorFactoryProvider streamViewerActivityInjectorProvider;
  public ChatSessionProvider termsOfUseActivityInjectorProvider;
  public SecondProviderFactory videoViewerActivityInjectorProvider;
  public ServiceProvider5 forwardActivityInjectorProvider;
  public ServiceProvider9 callDetailsActivityInjectorProvider;
  public CallInviteActivityInjectorFactoryProvider callInviteInjectorProvider;
  public MferViewerSubcomponentFactoryProvider mferViewerInjectorProvider;
  public ReadByActivityFactoryProvider readByActivityInjectorProvider;
  public CameraActivityFactoryProvider cameraInjectorProvider;
  /**
   * The shown SecondDependencyProvider builds a new EuLabelPageActivityInjectorFactory on each get
   * call; that factory serves the EULabelPageActivity key.
   */
  public SecondDependencyProvider euLabelPageActivityInjectorProvider;
  public ReportServiceProvider groupCreationActivityInjectorProvider;
  public BlockedUsersInjectorProvider blockedUsersInjectorProvider;
  public SessionProvider liveViewActivityInjectorProvider;
  public ModelProvider caseCreationActivityInjectorProvider;
  public EntityProvider groupSelectionActivityInjectorProvider;
  public ModuleDependencyProvider5 caseLocationsActivityInjectorProvider;
  public ModuleDependencyProvider4 profileActivityInjectorProvider;
  public ModuleDependencyProvider9 eegBrowserActivityInjectorProvider;
  public EegViewerSubcomponentFactoryProvider eegViewerActivityInjectorProvider;
  public ChatClientProvider accountCreationFragmentInjectorProvider;
  public ThirdProviderFactory callsFragmentInjectorProvider;
  public SixthProviderFactory caseDetailFragmentInjectorProvider;
  public LocationsActivitySubcomponentFactoryProvider caseLocationsFragmentInjectorProvider;
  public CommonPresenterFactoryProvider caseTimestampRegistrationFragmentInjectorProvider;
  public ServiceProvider6 talneNoFragmentInjectorProvider;
  public ServiceProvider10 casesFragmentInjectorProvider;
  public SharingActivityFactoryProvider contactPickerInjectorProvider;
  public ForwardActivityFactoryProvider editUserInfoInjectorProvider;
  public ChatsFragmentInjectorFactoryProvider chatsFragmentInjectorProvider;
  public ServiceProvider enterpriseLoginFragmentInjectorProvider;
  public SessionRepositoryProvider emailChangeConfirmationFragmentInjectorProvider;
  /**
   * The shown ThirdDependencyProvider returns a new EmailVerificationSubcomponentFactory on each
   * get call; that factory is registered under EmailVerificationFragment.
   */
  public ThirdDependencyProvider emailVerificationFragmentInjectorProvider;
  public SearchFactoryProvider groupPickerDialogFragmentInjectorProvider;
  public MediaInjectorProvider fullScreenImageFragmentInjectorProvider;
  public ServiceProvider2 loginFragmentInjectorProvider;
  public JobProvider notificationSettingsFragmentInjectorProvider;
  public ModuleDependencyProvider10 passcodePromptFragmentInjectorProvider;
  public PasswordResetActivityInjectorFactoryProvider passwordResetFragmentInjectorProvider;
  public TenantProfileFragmentInjectorFactoryProvider requestToJoinTenantDialogFragmentInjectorProvider;
  public ForwardFragmentSubcomponentFactoryProvider forwardFragmentInjectorProvider;
  public GroupActivitySubcomponentFactoryProvider groupInjectorProvider;
  public MferActivitySubcomponentFactoryProvider mferInjectorProvider;
  public ProgressProvider mferMonitorFragmentInjectorProvider;
  public FourthProviderFactory mferDatesFragmentInjectorProvider;
  public SeventhProviderFactory mferTimeFragmentInjectorProvider;
  public ModuleDependencyProvider2 evmeRiaActivityInjectorProvider;
  /**
   * The shown OwnerDependencyProvider returns a new LegalInjectorFactory, built from component and
   * self, each time it is asked; it is registered under LegalActivity.
   */
  public OwnerDependencyProvider legalActivityInjectorProvider;
  public ChatNotifierProvider sessionLockDialogFragmentInjectorProvider;
  public HistoryServiceProvider notificationSettingsActivityInjectorProvider;
  public ModuleDependencyProvider6 notificationSoundsFragmentInjectorProvider;
  public QuadaRaFragmentFactoryProvider quadaRaInjectorProvider;
  public ProfileProvider changeEmailActivityInjectorProvider;
  public ChangeEmailActivitySubcomponentFactoryProvider changeEmailFragmentInjectorProvider;
  public ExamSubcomponentFactoryProvider examInjectorProvider;
  public ChatSubcomponentProvider chatActivityInjectorProvider;
  public UseCaseProvider userActivityInjectorProvider;
  public QueryProvider examsFragmentInjectorProvider;
  public PatientSearchInjectorFactoryProvider examPatientInjectorProvider;
  public ServicePresenterFactoryProvider examPatientListFragmentInjectorProvider;
  public ServiceProvider11 examDateSearchFragmentInjectorProvider;
  public ExamDateResultFragmentInjectorFactoryProvider examDateResultInjectorProvider;
  public ExamDetailsInjectorFactoryProvider examDetailsInjectorProvider;
  public PeopleFactoryProvider peopleInjectorProvider;

  /**
   * All 95 providers are created here at once. The shown dependency providers only keep this
   * object and build a factory when get is called, so creating them does little work.
   */
  public AppComponentInjector(JoinAppComponent component) {

    // The component is assigned before any provider exists, so a provider that reads
    // owner.component at any later point finds this component rather than null.
    this.component = component;
    // Each provider gets self rather than just the component. This lets the factories it makes
    // reach this parent's injectorFactories table, which is how BarcodeReaderInjector builds its
    // own dispatcher.
    this.joinDataProviderInjectorProvider = new ServiceProvider8(self);
    this.actionReceiverInjectorProvider = new ConfigProvider(self);
    this.pushNotificationServiceInjectorProvider = new FifthProviderFactory(self);
    this.quickActionServiceInjectorProvider = new NotificationGatewayProvider(self);
    this.callOngoingServiceInjectorProvider = new CallOngoingServiceSubcomponentFactoryProvider(self);
    this.caseLocationTrackerServiceInjectorProvider = new CaseLocationTrackerSubcomponentFactoryProvider(self);
    this.addContactActivityInjectorProvider = new ModuleDependencyProvider3(self);
    this.authenticationActivityInjectorProvider = new ServiceProvider7(self);
    this.barcodeReaderActivityInjectorProvider = new GatewayProvider(self);
    this.imageEditActivityInjectorProvider = new ModuleDependencyProvider7(self);
    this.imageSelectionConfirmationInjectorProvider = new ImageSelectionConfirmationFactoryProvider(self);
    this.imageViewerActivityInjectorProvider = new RepositoryProvider(self);
    this.videoSelectionConfirmationActivityInjectorProvider = new SettingsProvider(self);
    this.mediaSelectorFragmentInjectorProvider = new NotificationProvider(self);
    this.imageTransformActivityInjectorProvider = new ImageTransformInjectorFactoryProvider(self);
    this.caseDetailActivityInjectorProvider = new CaseDetailSubcomponentFactoryProvider(self);
    this.caseTimestampRegistrationActivityInjectorProvider = new ChatHistoryProvider(self);
    this.changePasscodeActivityInjectorProvider = new ParentProviderFactory(self);
    this.changePasswordActivityInjectorProvider = new FourthSubcomponentProviderFactory(self);
    this.createChatInjectorProvider = new CreateChatInjectorFactoryProvider(self);
    this.dicomBrowserActivityInjectorProvider = new PresenterFactoryProvider(self);
    this.dicomViewerActivityInjectorProvider = new ServiceProvider4(self);
    this.groupLinksInjectorProvider = new GroupLinksSubcomponentFactoryProvider(self);
    this.homeInjectorProvider = new HomeActivityInjectorFactoryProvider(self);
    this.callActivityInjectorProvider = new MessageProviderFactory(self);
    this.splashActivityInjectorProvider = new NotificationRepositoryProvider(self);
    this.multiTargetMessageActivityInjectorProvider = new DataServiceProvider(self);
    this.passcodeInjectorProvider = new PasscodeInjectorProvider(self);
    this.pdfSelectionConfirmationActivityInjectorProvider = new TokenProvider(self);
    this.pdfViewerActivityInjectorProvider = new ModuleDependencyProvider(self);
    this.tenantsActivityInjectorProvider = new ModuleDependencyProvider8(self);
    this.shareToChatActivityInjectorProvider = new ShareToChatInjectorFactoryProvider(self);
    this.streamViewerActivityInjectorProvider = new StreamViewerActivityInjectorFactoryProvider(self);
    this.termsOfUseActivityInjectorProvider = new ChatSessionProvider(self);
    this.videoViewerActivityInjectorProvider = new SecondProviderFactory(self);
    this.forwardActivityInjectorProvider = new ServiceProvider5(self);
    this.callDetailsActivityInjectorProvider = new ServiceProvider9(self);
    this.callInviteInjectorProvider = new CallInviteActivityInjectorFactoryProvider(self);
    this.mferViewerInjectorProvider = new MferViewerSubcomponentFactoryProvider(self);
    this.readByActivityInjectorProvider = new ReadByActivityFactoryProvider(self);
    this.cameraInjectorProvider = new CameraActivityFactoryProvider(self);
    this.euLabelPageActivityInjectorProvider = new SecondDependencyProvider(self);
    this.groupCreationActivityInjectorProvider = new ReportServiceProvider(self);
    this.blockedUsersInjectorProvider = new BlockedUsersInjectorProvider(self);
    this.liveViewActivityInjectorProvider = new SessionProvider(self);
    this.caseCreationActivityInjectorProvider = new ModelProvider(self);
    this.groupSelectionActivityInjectorProvider = new EntityProvider(self);
    this.caseLocationsActivityInjectorProvider = new ModuleDependencyProvider5(self);
    this.profileActivityInjectorProvider = new ModuleDependencyProvider4(self);
    this.eegBrowserActivityInjectorProvider = new ModuleDependencyProvider9(self);
    this.eegViewerActivityInjectorProvider = new EegViewerSubcomponentFactoryProvider(self);
    this.accountCreationFragmentInjectorProvider = new ChatClientProvider(self);
    this.callsFragmentInjectorProvider = new ThirdProviderFactory(self);
    this.caseDetailFragmentInjectorProvider = new SixthProviderFactory(self);
    this.caseLocationsFragmentInjectorProvider = new LocationsActivitySubcomponentFactoryProvider(self);
    this.caseTimestampRegistrationFragmentInjectorProvider = new CommonPresenterFactoryProvider(self);
    this.talneNoFragmentInjectorProvider = new ServiceProvider6(self);
    this.casesFragmentInjectorProvider = new ServiceProvider10(self);
    this.contactPickerInjectorProvider = new SharingActivityFactoryProvider(self);
    this.editUserInfoInjectorProvider = new ForwardActivityFactoryProvider(self);
    this.chatsFragmentInjectorProvider = new ChatsFragmentInjectorFactoryProvider(self);
    this.enterpriseLoginFragmentInjectorProvider = new ServiceProvider(self);
    this.emailChangeConfirmationFragmentInjectorProvider = new SessionRepositoryProvider(self);
    this.emailVerificationFragmentInjectorProvider = new ThirdDependencyProvider(self);
    this.groupPickerDialogFragmentInjectorProvider = new SearchFactoryProvider(self);
    this.fullScreenImageFragmentInjectorProvider = new MediaInjectorProvider(self);
    this.loginFragmentInjectorProvider = new ServiceProvider2(self);
    this.notificationSettingsFragmentInjectorProvider = new JobProvider(self);
    this.passcodePromptFragmentInjectorProvider = new ModuleDependencyProvider10(self);
    this.passwordResetFragmentInjectorProvider = new PasswordResetActivityInjectorFactoryProvider(self);
    this.requestToJoinTenantDialogFragmentInjectorProvider = new TenantProfileFragmentInjectorFactoryProvider(self);
    this.forwardFragmentInjectorProvider = new ForwardFragmentSubcomponentFactoryProvider(self);
    this.groupInjectorProvider = new GroupActivitySubcomponentFactoryProvider(self);
    this.mferInjectorProvider = new MferActivitySubcomponentFactoryProvider(self);
    this.mferMonitorFragmentInjectorProvider = new ProgressProvider(self);
    this.mferDatesFragmentInjectorProvider = new FourthProviderFactory(self);
    this.mferTimeFragmentInjectorProvider = new SeventhProviderFactory(self);
    this.evmeRiaActivityInjectorProvider = new ModuleDependencyProvider2(self);
    this.legalActivityInjectorProvider = new OwnerDependencyProvider(self);
    this.sessionLockDialogFragmentInjectorProvider = new ChatNotifierProvider(self);
    this.notificationSettingsActivityInjectorProvider = new HistoryServiceProvider(self);
    this.notificationSoundsFragmentInjectorProvider = new ModuleDependencyProvider6(self);
    this.quadaRaInjectorProvider = new QuadaRaFragmentFactoryProvider(self);
    this.changeEmailActivityInjectorProvider = new ProfileProvider(self);
    this.changeEmailFragmentInjectorProvider = new ChangeEmailActivitySubcomponentFactoryProvider(self);
    this.examInjectorProvider = new ExamSubcomponentFactoryProvider(self);
    this.chatActivityInjectorProvider = new ChatSubcomponentProvider(self);
    this.userActivityInjectorProvider = new UseCaseProvider(self);
    this.examsFragmentInjectorProvider = new QueryProvider(self);
    this.examPatientInjectorProvider = new PatientSearchInjectorFactoryProvider(self);
    this.examPatientListFragmentInjectorProvider = new ServicePresenterFactoryProvider(self);
    this.examDateSearchFragmentInjectorProvider = new ServiceProvider11(self);
    this.examDateResultInjectorProvider = new ExamDateResultFragmentInjectorFactoryProvider(self);
    this.examDetailsInjectorProvider = new ExamDetailsInjectorFactoryProvider(self);
    this.peopleInjectorProvider = new PeopleFactoryProvider(self);
  }

  /**
   * Each call builds a new DispatchingAndroidInjector over a freshly built 95-entry map; nothing
   * is cached between calls. When that dispatcher is asked to inject an object whose class has no
   * entry, Dagger's inject throws IllegalArgumentException.
   */
  public static DispatchingAndroidInjector<Object> dispatchingInjector(
      AppComponentInjector appComponentInjector) {
    // The string-keyed map passed here is empty, so every entry the dispatcher can use comes from
    // injectorFactories.
    return DispatchingAndroidInjector_Factory.newInstance(appComponentInjector.injectorFactories(), ImmutableMap.of());
  }

  @Override
  public final void inject(Object o) {
    // Passing anything other than a JoinApplication, or one of its subclasses, fails here with
    // ClassCastException before any field is set.
    JoinApplication instance = (JoinApplication) o;
    // These are the same steps as in dispatchingInjector, written inline, so each call to inject
    // builds its own map and dispatcher.
    Map factories = injectorFactories();
    ImmutableMap stringKeyFactories = ImmutableMap.of();
    instance.dispatchingInjector = DispatchingAndroidInjector_Factory.newInstance(factories, stringKeyFactories);
    // The dispatcher is assigned before the component providers run. If appEventHandler.get
    // throws, the application keeps its new dispatcher while appInitializer and
    // mediaUploadWorkerFactory stay unset.
    instance.appInitializer = component.appEventHandler.get();
    instance.mediaUploadWorkerFactory = component.mediaWorkerFactory.get();
  }

  /**
   * Returns a new map from each key class to the provider that yields its AndroidInjector.Factory.
   * The builder is raw, so nothing at compile time checks that each value really provides a
   * factory. A wrong value would surface only when the dispatcher casts it during a lookup.
   */
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    // The expected size of 95 equals the number of put calls below. It is only a sizing hint, so
    // adding an entry without raising it still works, at the cost of a possible resize.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(95);
    // Each class may be put only once, since ImmutableMap does not allow two entries with the same
    // key.
    builder.put(JoinDataProvider.class, joinDataProviderInjectorProvider);
    builder.put(ActionReceiver.class, actionReceiverInjectorProvider);
    builder.put(PushNotificationService.class, pushNotificationServiceInjectorProvider);
    builder.put(QuickActionService.class, quickActionServiceInjectorProvider);
    builder.put(CallOngoingService.class, callOngoingServiceInjectorProvider);
    builder.put(CaseLocationTrackerService.class, caseLocationTrackerServiceInjectorProvider);
    // Keys from here through EegViewerActivity are the classes named with Activity. The five keys
    // before this one are JoinDataProvider, ActionReceiver and three classes named with Service.
    builder.put(AddContactActivity.class, addContactActivityInjectorProvider);
    builder.put(AuthenticationActivity.class, authenticationActivityInjectorProvider);
    builder.put(BarcodeReaderActivity.class, barcodeReaderActivityInjectorProvider);
    builder.put(ImageEditActivity.class, imageEditActivityInjectorProvider);
    builder.put(ImageSelectionConfirmationActivity.class, imageSelectionConfirmationInjectorProvider);
    builder.put(ImageViewerActivity.class, imageViewerActivityInjectorProvider);
    builder.put(ImageTransformActivity.class, imageTransformActivityInjectorProvider);
    builder.put(CaseDetailActivity.class, caseDetailActivityInjectorProvider);
    builder.put(CaseTimestampRegistrationActivity.class, caseTimestampRegistrationActivityInjectorProvider);
    builder.put(ChangePasscodeActivity.class, changePasscodeActivityInjectorProvider);
    builder.put(ChangePasswordActivity.class, changePasswordActivityInjectorProvider);
    builder.put(CreateChatActivity.class, createChatInjectorProvider);
    builder.put(DicomBrowserActivity.class, dicomBrowserActivityInjectorProvider);
    builder.put(DicomViewerActivity.class, dicomViewerActivityInjectorProvider);
    builder.put(HomeActivity.class, homeInjectorProvider);
    builder.put(CallActivity.class, callActivityInjectorProvider);
    builder.put(SplashActivity.class, splashActivityInjectorProvider);
    builder.put(LegalActivity.class, legalActivityInjectorProvider);
    builder.put(NotificationSettingsActivity.class, notificationSettingsActivityInjectorProvider);
    builder.put(ChangeEmailActivity.class, changeEmailActivityInjectorProvider);
    builder.put(MultiTargetMessageActivity.class, multiTargetMessageActivityInjectorProvider);
    // Keys and providers are paired only by these put calls, not by matching names; here
    // PasscodeConfirmationActivity gets passcodeInjectorProvider. Moving an argument between lines
    // changes which injector a class receives.
    builder.put(PasscodeConfirmationActivity.class, passcodeInjectorProvider);
    builder.put(PdfSelectionConfirmationActivity.class, pdfSelectionConfirmationActivityInjectorProvider);
    builder.put(PdfViewerActivity.class, pdfViewerActivityInjectorProvider);
    builder.put(ProfileActivity.class, profileActivityInjectorProvider);
    builder.put(TenantsActivity.class, tenantsActivityInjectorProvider);
    builder.put(ShareToChatActivity.class, shareToChatActivityInjectorProvider);
    builder.put(StreamViewerActivity.class, streamViewerActivityInjectorProvider);
    builder.put(TermsOfUseActivity.class, termsOfUseActivityInjectorProvider);
    builder.put(VideoSelectionConfirmationActivity.class, videoSelectionConfirmationActivityInjectorProvider);
    builder.put(VideoViewerActivity.class, videoViewerActivityInjectorProvider);
    builder.put(ForwardActivity.class, forwardActivityInjectorProvider);
    builder.put(CallDetailsActivity.class, callDetailsActivityInjectorProvider);
    builder.put(CallInviteActivity.class, callInviteInjectorProvider);
    builder.put(ExamActivity.class, examInjectorProvider);
    builder.put(ChatActivity.class, chatActivityInjectorProvider);
    builder.put(MferActivity.class, mferInjectorProvider);
    builder.put(UserActivity.class, userActivityInjectorProvider);
    builder.put(MferViewerActivity.class, mferViewerInjectorProvider);
    builder.put(ReadByActivity.class, readByActivityInjectorProvider);
    builder.put(CameraActivity.class, cameraInjectorProvider);
    builder.put(EULabelPageActivity.class, euLabelPageActivityInjectorProvider);
    builder.put(GroupActivity.class, groupInjectorProvider);
    builder.put(GroupCreationActivity.class, groupCreationActivityInjectorProvider);
    builder.put(GroupLinksActivity.class, groupLinksInjectorProvider);
    builder.put(BlockedUsersActivity.class, blockedUsersInjectorProvider);
    builder.put(LiveViewActivity.class, liveViewActivityInjectorProvider);
    builder.put(CaseCreationActivity.class, caseCreationActivityInjectorProvider);
    builder.put(GroupSelectionActivity.class, groupSelectionActivityInjectorProvider);
    builder.put(EvmeRiaActivity.class, evmeRiaActivityInjectorProvider);
    builder.put(CaseLocationsActivity.class, caseLocationsActivityInjectorProvider);
    builder.put(EegBrowserActivity.class, eegBrowserActivityInjectorProvider);
    builder.put(EegViewerActivity.class, eegViewerActivityInjectorProvider);
    // From AccountCreationFragment to the end, the keys are the classes named with Fragment or
    // DialogFragment.
    builder.put(AccountCreationFragment.class, accountCreationFragmentInjectorProvider);
    builder.put(MediaSelectorFragment.class, mediaSelectorFragmentInjectorProvider);
    builder.put(CallsFragment.class, callsFragmentInjectorProvider);
    builder.put(CaseDetailFragment.class, caseDetailFragmentInjectorProvider);
    builder.put(CaseLocationsFragment.class, caseLocationsFragmentInjectorProvider);
    builder.put(CaseTimestampRegistrationFragment.class, caseTimestampRegistrationFragmentInjectorProvider);
    builder.put(TalneNoFragment.class, talneNoFragmentInjectorProvider);
    builder.put(CasesFragment.class, casesFragmentInjectorProvider);
    builder.put(ContactPickerFragment.class, contactPickerInjectorProvider);
    builder.put(EditUserInfoDialogFragment.class, editUserInfoInjectorProvider);
    builder.put(ChatsFragment.class, chatsFragmentInjectorProvider);
    builder.put(EnterpriseLoginFragment.class, enterpriseLoginFragmentInjectorProvider);
    builder.put(EmailChangeConfirmationFragment.class, emailChangeConfirmationFragmentInjectorProvider);
    builder.put(EmailVerificationFragment.class, emailVerificationFragmentInjectorProvider);
    builder.put(GroupPickerDialogFragment.class, groupPickerDialogFragmentInjectorProvider);
    builder.put(FullScreenImageFragment.class, fullScreenImageFragmentInjectorProvider);
    builder.put(LoginFragment.class, loginFragmentInjectorProvider);
    builder.put(NotificationSettingsFragment.class, notificationSettingsFragmentInjectorProvider);
    builder.put(NotificationSoundsFragment.class, notificationSoundsFragmentInjectorProvider);
    builder.put(ChangeEmailFragment.class, changeEmailFragmentInjectorProvider);
    builder.put(PasscodePromptFragment.class, passcodePromptFragmentInjectorProvider);
    builder.put(PasswordResetFragment.class, passwordResetFragmentInjectorProvider);
    builder.put(RequestToJoinTenantDialogFragment.class, requestToJoinTenantDialogFragmentInjectorProvider);
    builder.put(ForwardFragment.class, forwardFragmentInjectorProvider);
    builder.put(MferMonitorFragment.class, mferMonitorFragmentInjectorProvider);
    builder.put(MferDatesFragment.class, mferDatesFragmentInjectorProvider);
    builder.put(MferTimeFragment.class, mferTimeFragmentInjectorProvider);
    builder.put(SessionLockDialogFragment.class, sessionLockDialogFragmentInjectorProvider);
    builder.put(QuadaRaFragment.class, quadaRaInjectorProvider);
    builder.put(ExamsFragment.class, examsFragmentInjectorProvider);
    builder.put(ExamPatientFragment.class, examPatientInjectorProvider);
    builder.put(ExamPatientListFragment.class, examPatientListFragmentInjectorProvider);
    builder.put(ExamDateSearchFragment.class, examDateSearchFragmentInjectorProvider);
    builder.put(ExamDateResultFragment.class, examDateResultInjectorProvider);
    builder.put(ExamDetailsFragment.class, examDetailsInjectorProvider);
    builder.put(PeopleFragment.class, peopleInjectorProvider);
    // If any key repeats, build throws IllegalArgumentException, so a duplicate fails on every
    // call rather than at lookup time. The returned map cannot be modified, and ImmutableMap keeps
    // the order of the put calls.
    return builder.build();
  }
}
