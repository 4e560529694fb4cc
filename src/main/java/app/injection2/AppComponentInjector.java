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
 * Root AndroidInjector for JoinApplication. It holds one Provider per injectable Android class,
 * builds the class-to-provider map from them, and gives the application and its activities
 * dispatchers over that map.
 */
public final class AppComponentInjector implements AndroidInjector {

  /**
   * Field initializers run before the constructor body, so self already refers to this object when
   * it is passed to every provider below. It is the same reference as this, and providers read
   * component through it only when their get() runs.
   */
  public final AppComponentInjector self = this;
  /**
   * Shared by every provider and factory created from this injector. Injected fields are read from
   * its providers.
   */
  public final JoinAppComponent component;
  /**
   * Each provider field is created once in the constructor and reused as the map value for its
   * class on every injectorFactories() call. The fields are not final: reassigning one changes
   * maps built afterwards, but not dispatchers that already hold a map.
   */
  public ServiceProvider8 serviceProvider8;
  public ConfigProvider configProvider;
  public FifthProviderFactory fifthProviderFactory;
  public NotificationGatewayProvider notificationGatewayProvider;
  public CallOngoingServiceSubcomponentFactoryProvider providerOfFactoryG;
  public CaseLocationTrackerSubcomponentFactoryProvider caseLocationTrackerServiceInjectorProvider;
  public ModuleDependencyProvider3 moduleDependencyProvider3;
  public ServiceProvider7 serviceProvider7;
  public GatewayProvider gatewayProvider;
  public ModuleDependencyProvider7 moduleDependencyProvider7;
  public ImageSelectionConfirmationFactoryProvider imageSelectionConfirmationInjectorProvider;
  public RepositoryProvider repositoryProvider;
  public SettingsProvider settingsProvider;
  public NotificationProvider notificationProvider;
  public ImageTransformInjectorFactoryProvider providerOfFactoryA;
  public CaseDetailSubcomponentFactoryProvider providerOfFactoryE;
  public ChatHistoryProvider chatHistoryProvider;
  public ParentProviderFactory parentProviderFactory;
  public FourthSubcomponentProviderFactory fourthSubcomponentProviderFactory;
  public CreateChatInjectorFactoryProvider createChatInjectorProvider;
  public PresenterFactoryProvider presenterFactoryProvider;
  public ServiceProvider4 serviceProvider4;
  public GroupLinksSubcomponentFactoryProvider groupLinksInjectorProvider;
  public HomeActivityInjectorFactoryProvider homeInjectorProvider;
  public MessageProviderFactory messageProviderFactory;
  public NotificationRepositoryProvider notificationRepositoryProvider;
  public DataServiceProvider dataServiceProvider;
  public PasscodeInjectorProvider passcodeInjectorProvider;
  public TokenProvider tokenProvider;
  public ModuleDependencyProvider moduleDependencyProvider;
  public ModuleDependencyProvider8 moduleDependencyProvider8;
  public ShareToChatInjectorFactoryProvider providerOfFactoryB;
  public StreamViewerActivityInjectorFactoryProvider providerOfFactoryF;
  public ChatSessionProvider chatSessionProvider;
  public SecondProviderFactory secondProviderFactory;
  public ServiceProvider5 serviceProvider5;
  public ServiceProvider9 serviceProvider9;
  public CallInviteActivityInjectorFactoryProvider callInviteInjectorProvider;
  public MferViewerSubcomponentFactoryProvider mferViewerInjectorProvider;
  public ReadByActivityFactoryProvider readByActivityFactoryProvider;
  public CameraActivityFactoryProvider cameraInjectorProvider;
  public SecondDependencyProvider secondDependencyProvider;
  public ReportServiceProvider reportServiceProvider;
  public BlockedUsersInjectorProvider blockedUsersInjectorProvider;
  public SessionProvider sessionProvider;
  public ModelProvider modelProvider;
  public EntityProvider entityProvider;
  public ModuleDependencyProvider5 moduleDependencyProvider5;
  public ModuleDependencyProvider4 moduleDependencyProvider4;
  public ModuleDependencyProvider9 moduleDependencyProvider9;
  public EegViewerSubcomponentFactoryProvider providerOfFactoryC;
  public ChatClientProvider chatClientProvider;
  public ThirdProviderFactory thirdProviderFactory;
  public SixthProviderFactory sixthProviderFactory;
  public LocationsActivitySubcomponentFactoryProvider caseLocationsFragmentInjectorProvider;
  public CommonPresenterFactoryProvider commonPresenterFactoryProvider;
  public ServiceProvider6 serviceProvider6;
  public ServiceProvider10 serviceProvider10;
  public SharingActivityFactoryProvider contactPickerInjectorProvider;
  public ForwardActivityFactoryProvider editUserInfoInjectorProvider;
  public ChatsFragmentInjectorFactoryProvider chatsFragmentInjectorProvider;
  public ServiceProvider serviceProvider;
  public SessionRepositoryProvider sessionRepositoryProvider;
  public ThirdDependencyProvider thirdDependencyProvider;
  public SearchFactoryProvider searchFactoryProvider;
  public MediaInjectorProvider mediaInjectorProvider;
  public ServiceProvider2 serviceProvider2;
  public JobProvider jobProvider;
  public ModuleDependencyProvider10 moduleDependencyProvider10;
  public PasswordResetActivityInjectorFactoryProvider providerOfFactoryD;
  public TenantProfileFragmentInjectorFactoryProvider providerOfFactoryH;
  public ForwardFragmentSubcomponentFactoryProvider forwardFragmentInjectorProvider;
  public GroupActivitySubcomponentFactoryProvider groupInjectorProvider;
  public MferActivitySubcomponentFactoryProvider mferInjectorProvider;
  public ProgressProvider progressProvider;
  public FourthProviderFactory fourthProviderFactory;
  public SeventhProviderFactory seventhProviderFactory;
  public ModuleDependencyProvider2 moduleDependencyProvider2;
  public OwnerDependencyProvider ownerDependencyProvider;
  public ChatNotifierProvider chatNotifierProvider;
  public HistoryServiceProvider historyServiceProvider;
  public ModuleDependencyProvider6 moduleDependencyProvider6;
  public QuadaRaFragmentFactoryProvider quadaRaInjectorProvider;
  public ProfileProvider profileProvider;
  public ChangeEmailActivitySubcomponentFactoryProvider changeEmailFragmentInjectorProvider;
  public ExamSubcomponentFactoryProvider examInjectorProvider;
  public ChatSubcomponentProvider chatSubcomponentProvider;
  public UseCaseProvider useCaseProvider;
  public QueryProvider queryProvider;
  public PatientSearchInjectorFactoryProvider examPatientInjectorProvider;
  public ServicePresenterFactoryProvider servicePresenterFactoryProvider;
  public ServiceProvider11 serviceProvider11;
  public ExamDateResultFragmentInjectorFactoryProvider examDateResultInjectorProvider;
  public ExamDetailsInjectorFactoryProvider examDetailsInjectorProvider;
  public PeopleFactoryProvider peopleInjectorProvider;

  /**
   * This constructor calls get() on none of the providers. component is set before any provider is
   * created, so a provider that reads owner.component in get(), as OwnerDependencyProvider does,
   * finds it set.
   */
  public AppComponentInjector(JoinAppComponent component) {

    this.component = component;
    this.serviceProvider8 = new ServiceProvider8(self);
    this.configProvider = new ConfigProvider(self);
    this.fifthProviderFactory = new FifthProviderFactory(self);
    this.notificationGatewayProvider = new NotificationGatewayProvider(self);
    this.providerOfFactoryG = new CallOngoingServiceSubcomponentFactoryProvider(self);
    this.caseLocationTrackerServiceInjectorProvider = new CaseLocationTrackerSubcomponentFactoryProvider(self);
    this.moduleDependencyProvider3 = new ModuleDependencyProvider3(self);
    this.serviceProvider7 = new ServiceProvider7(self);
    this.gatewayProvider = new GatewayProvider(self);
    this.moduleDependencyProvider7 = new ModuleDependencyProvider7(self);
    this.imageSelectionConfirmationInjectorProvider = new ImageSelectionConfirmationFactoryProvider(self);
    this.repositoryProvider = new RepositoryProvider(self);
    this.settingsProvider = new SettingsProvider(self);
    this.notificationProvider = new NotificationProvider(self);
    this.providerOfFactoryA = new ImageTransformInjectorFactoryProvider(self);
    this.providerOfFactoryE = new CaseDetailSubcomponentFactoryProvider(self);
    this.chatHistoryProvider = new ChatHistoryProvider(self);
    this.parentProviderFactory = new ParentProviderFactory(self);
    this.fourthSubcomponentProviderFactory = new FourthSubcomponentProviderFactory(self);
    this.createChatInjectorProvider = new CreateChatInjectorFactoryProvider(self);
    this.presenterFactoryProvider = new PresenterFactoryProvider(self);
    this.serviceProvider4 = new ServiceProvider4(self);
    this.groupLinksInjectorProvider = new GroupLinksSubcomponentFactoryProvider(self);
    this.homeInjectorProvider = new HomeActivityInjectorFactoryProvider(self);
    this.messageProviderFactory = new MessageProviderFactory(self);
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(self);
    this.dataServiceProvider = new DataServiceProvider(self);
    this.passcodeInjectorProvider = new PasscodeInjectorProvider(self);
    this.tokenProvider = new TokenProvider(self);
    this.moduleDependencyProvider = new ModuleDependencyProvider(self);
    this.moduleDependencyProvider8 = new ModuleDependencyProvider8(self);
    this.providerOfFactoryB = new ShareToChatInjectorFactoryProvider(self);
    this.providerOfFactoryF = new StreamViewerActivityInjectorFactoryProvider(self);
    this.chatSessionProvider = new ChatSessionProvider(self);
    this.secondProviderFactory = new SecondProviderFactory(self);
    this.serviceProvider5 = new ServiceProvider5(self);
    this.serviceProvider9 = new ServiceProvider9(self);
    this.callInviteInjectorProvider = new CallInviteActivityInjectorFactoryProvider(self);
    this.mferViewerInjectorProvider = new MferViewerSubcomponentFactoryProvider(self);
    this.readByActivityFactoryProvider = new ReadByActivityFactoryProvider(self);
    this.cameraInjectorProvider = new CameraActivityFactoryProvider(self);
    this.secondDependencyProvider = new SecondDependencyProvider(self);
    this.reportServiceProvider = new ReportServiceProvider(self);
    this.blockedUsersInjectorProvider = new BlockedUsersInjectorProvider(self);
    this.sessionProvider = new SessionProvider(self);
    this.modelProvider = new ModelProvider(self);
    this.entityProvider = new EntityProvider(self);
    this.moduleDependencyProvider5 = new ModuleDependencyProvider5(self);
    this.moduleDependencyProvider4 = new ModuleDependencyProvider4(self);
    this.moduleDependencyProvider9 = new ModuleDependencyProvider9(self);
    this.providerOfFactoryC = new EegViewerSubcomponentFactoryProvider(self);
    this.chatClientProvider = new ChatClientProvider(self);
    this.thirdProviderFactory = new ThirdProviderFactory(self);
    this.sixthProviderFactory = new SixthProviderFactory(self);
    this.caseLocationsFragmentInjectorProvider = new LocationsActivitySubcomponentFactoryProvider(self);
    this.commonPresenterFactoryProvider = new CommonPresenterFactoryProvider(self);
    this.serviceProvider6 = new ServiceProvider6(self);
    this.serviceProvider10 = new ServiceProvider10(self);
    this.contactPickerInjectorProvider = new SharingActivityFactoryProvider(self);
    this.editUserInfoInjectorProvider = new ForwardActivityFactoryProvider(self);
    this.chatsFragmentInjectorProvider = new ChatsFragmentInjectorFactoryProvider(self);
    this.serviceProvider = new ServiceProvider(self);
    this.sessionRepositoryProvider = new SessionRepositoryProvider(self);
    this.thirdDependencyProvider = new ThirdDependencyProvider(self);
    this.searchFactoryProvider = new SearchFactoryProvider(self);
    this.mediaInjectorProvider = new MediaInjectorProvider(self);
    this.serviceProvider2 = new ServiceProvider2(self);
    this.jobProvider = new JobProvider(self);
    this.moduleDependencyProvider10 = new ModuleDependencyProvider10(self);
    this.providerOfFactoryD = new PasswordResetActivityInjectorFactoryProvider(self);
    this.providerOfFactoryH = new TenantProfileFragmentInjectorFactoryProvider(self);
    this.forwardFragmentInjectorProvider = new ForwardFragmentSubcomponentFactoryProvider(self);
    this.groupInjectorProvider = new GroupActivitySubcomponentFactoryProvider(self);
    this.mferInjectorProvider = new MferActivitySubcomponentFactoryProvider(self);
    this.progressProvider = new ProgressProvider(self);
    this.fourthProviderFactory = new FourthProviderFactory(self);
    this.seventhProviderFactory = new SeventhProviderFactory(self);
    this.moduleDependencyProvider2 = new ModuleDependencyProvider2(self);
    this.ownerDependencyProvider = new OwnerDependencyProvider(self);
    this.chatNotifierProvider = new ChatNotifierProvider(self);
    this.historyServiceProvider = new HistoryServiceProvider(self);
    this.moduleDependencyProvider6 = new ModuleDependencyProvider6(self);
    this.quadaRaInjectorProvider = new QuadaRaFragmentFactoryProvider(self);
    this.profileProvider = new ProfileProvider(self);
    this.changeEmailFragmentInjectorProvider = new ChangeEmailActivitySubcomponentFactoryProvider(self);
    this.examInjectorProvider = new ExamSubcomponentFactoryProvider(self);
    this.chatSubcomponentProvider = new ChatSubcomponentProvider(self);
    this.useCaseProvider = new UseCaseProvider(self);
    this.queryProvider = new QueryProvider(self);
    this.examPatientInjectorProvider = new PatientSearchInjectorFactoryProvider(self);
    this.servicePresenterFactoryProvider = new ServicePresenterFactoryProvider(self);
    this.serviceProvider11 = new ServiceProvider11(self);
    this.examDateResultInjectorProvider = new ExamDateResultFragmentInjectorFactoryProvider(self);
    this.examDetailsInjectorProvider = new ExamDetailsInjectorFactoryProvider(self);
    this.peopleInjectorProvider = new PeopleFactoryProvider(self);
  }

  /**
   * Builds a new dispatcher over a newly built class map on each call. Nothing is cached, so every
   * caller gets its own dispatcher and its own 95-entry map. The string-keyed map is always empty,
   * so lookups go by Class key alone.
   */
  public static DispatchingAndroidInjector<Object> dispatchingInjector(
      AppComponentInjector appComponentInjector) {
    return DispatchingAndroidInjector_Factory.newInstance(appComponentInjector.injectorFactories(), ImmutableMap.of());
  }

  /**
   * Injects the application object. Anything other than a JoinApplication fails the cast with
   * ClassCastException before any field is set. Null passes the cast, then fails with
   * NullPointerException at the first field write, after the map has been built.
   */
  @Override
  public final void inject(Object o) {
    JoinApplication instance = (JoinApplication) o;
    Map factories = injectorFactories();
    ImmutableMap stringKeyFactories = ImmutableMap.of();
    // The application keeps this dispatcher with the map built just above. Reassigning a provider
    // field later does not reach it.
    instance.dispatchingInjector = DispatchingAndroidInjector_Factory.newInstance(factories, stringKeyFactories);
    // Both values come from providers held by component and are read after the dispatcher is
    // stored. This class keeps no copy of either.
    instance.appInitializer = component.appEventHandler.get();
    instance.mediaUploadWorkerFactory = component.dicomHelper.get();
  }

  /**
   * Keys are exact Android classes and values are providers of the AndroidInjector.Factory for
   * each class. DispatchingAndroidInjector looks an instance up by its runtime class, so a
   * subclass of a listed class finds no entry. A class not listed here cannot be injected through
   * any dispatcher built from this map. A new map is built on every call.
   */
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    // The capacity hint matches the 95 put calls below. It only sizes the builder, so adding or
    // removing entries still works, but keeping it equal to the count avoids a resize.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(95);
    // Each class may be put only once, since ImmutableMap does not allow two entries with the same
    // key. Field names say nothing about which class a provider serves; the pairing is set only by
    // these put calls.
    builder.put(JoinDataProvider.class, serviceProvider8);
    builder.put(ActionReceiver.class, configProvider);
    builder.put(PushNotificationService.class, fifthProviderFactory);
    builder.put(QuickActionService.class, notificationGatewayProvider);
    builder.put(CallOngoingService.class, providerOfFactoryG);
    builder.put(CaseLocationTrackerService.class, caseLocationTrackerServiceInjectorProvider);
    // Activities follow, then fragments. Entry order has no effect on lookup.
    builder.put(AddContactActivity.class, moduleDependencyProvider3);
    builder.put(AuthenticationActivity.class, serviceProvider7);
    builder.put(BarcodeReaderActivity.class, gatewayProvider);
    builder.put(ImageEditActivity.class, moduleDependencyProvider7);
    builder.put(ImageSelectionConfirmationActivity.class, imageSelectionConfirmationInjectorProvider);
    builder.put(ImageViewerActivity.class, repositoryProvider);
    builder.put(ImageTransformActivity.class, providerOfFactoryA);
    builder.put(CaseDetailActivity.class, providerOfFactoryE);
    builder.put(CaseTimestampRegistrationActivity.class, chatHistoryProvider);
    builder.put(ChangePasscodeActivity.class, parentProviderFactory);
    builder.put(ChangePasswordActivity.class, fourthSubcomponentProviderFactory);
    builder.put(CreateChatActivity.class, createChatInjectorProvider);
    builder.put(DicomBrowserActivity.class, presenterFactoryProvider);
    builder.put(DicomViewerActivity.class, serviceProvider4);
    builder.put(HomeActivity.class, homeInjectorProvider);
    builder.put(CallActivity.class, messageProviderFactory);
    builder.put(SplashActivity.class, notificationRepositoryProvider);
    // Its get() returns a new LegalInjectorFactory built from component and this injector, so each
    // LegalActivity lookup starts from a fresh factory.
    builder.put(LegalActivity.class, ownerDependencyProvider);
    builder.put(NotificationSettingsActivity.class, historyServiceProvider);
    builder.put(ChangeEmailActivity.class, profileProvider);
    builder.put(MultiTargetMessageActivity.class, dataServiceProvider);
    builder.put(PasscodeConfirmationActivity.class, passcodeInjectorProvider);
    builder.put(PdfSelectionConfirmationActivity.class, tokenProvider);
    builder.put(PdfViewerActivity.class, moduleDependencyProvider);
    builder.put(ProfileActivity.class, moduleDependencyProvider4);
    builder.put(TenantsActivity.class, moduleDependencyProvider8);
    builder.put(ShareToChatActivity.class, providerOfFactoryB);
    builder.put(StreamViewerActivity.class, providerOfFactoryF);
    builder.put(TermsOfUseActivity.class, chatSessionProvider);
    builder.put(VideoSelectionConfirmationActivity.class, settingsProvider);
    builder.put(VideoViewerActivity.class, secondProviderFactory);
    builder.put(ForwardActivity.class, serviceProvider5);
    builder.put(CallDetailsActivity.class, serviceProvider9);
    builder.put(CallInviteActivity.class, callInviteInjectorProvider);
    builder.put(ExamActivity.class, examInjectorProvider);
    builder.put(ChatActivity.class, chatSubcomponentProvider);
    builder.put(MferActivity.class, mferInjectorProvider);
    builder.put(UserActivity.class, useCaseProvider);
    builder.put(MferViewerActivity.class, mferViewerInjectorProvider);
    builder.put(ReadByActivity.class, readByActivityFactoryProvider);
    builder.put(CameraActivity.class, cameraInjectorProvider);
    // Each get() yields a new EuLabelPageActivityInjectorFactory for EULabelPageActivity, built
    // from component and this injector.
    builder.put(EULabelPageActivity.class, secondDependencyProvider);
    builder.put(GroupActivity.class, groupInjectorProvider);
    builder.put(GroupCreationActivity.class, reportServiceProvider);
    builder.put(GroupLinksActivity.class, groupLinksInjectorProvider);
    builder.put(BlockedUsersActivity.class, blockedUsersInjectorProvider);
    builder.put(LiveViewActivity.class, sessionProvider);
    builder.put(CaseCreationActivity.class, modelProvider);
    builder.put(GroupSelectionActivity.class, entityProvider);
    builder.put(EvmeRiaActivity.class, moduleDependencyProvider2);
    builder.put(CaseLocationsActivity.class, moduleDependencyProvider5);
    builder.put(EegBrowserActivity.class, moduleDependencyProvider9);
    builder.put(EegViewerActivity.class, providerOfFactoryC);
    // Fragments, including dialog fragments, from here on. Each key has its own provider object;
    // none is shared between two classes.
    builder.put(AccountCreationFragment.class, chatClientProvider);
    builder.put(MediaSelectorFragment.class, notificationProvider);
    builder.put(CallsFragment.class, thirdProviderFactory);
    builder.put(CaseDetailFragment.class, sixthProviderFactory);
    builder.put(CaseLocationsFragment.class, caseLocationsFragmentInjectorProvider);
    builder.put(CaseTimestampRegistrationFragment.class, commonPresenterFactoryProvider);
    builder.put(TalneNoFragment.class, serviceProvider6);
    builder.put(CasesFragment.class, serviceProvider10);
    builder.put(ContactPickerFragment.class, contactPickerInjectorProvider);
    builder.put(EditUserInfoDialogFragment.class, editUserInfoInjectorProvider);
    builder.put(ChatsFragment.class, chatsFragmentInjectorProvider);
    builder.put(EnterpriseLoginFragment.class, serviceProvider);
    builder.put(EmailChangeConfirmationFragment.class, sessionRepositoryProvider);
    // Each get() yields a new EmailVerificationSubcomponentFactory for EmailVerificationFragment,
    // built from component and this injector.
    builder.put(EmailVerificationFragment.class, thirdDependencyProvider);
    builder.put(GroupPickerDialogFragment.class, searchFactoryProvider);
    builder.put(FullScreenImageFragment.class, mediaInjectorProvider);
    builder.put(LoginFragment.class, serviceProvider2);
    builder.put(NotificationSettingsFragment.class, jobProvider);
    builder.put(NotificationSoundsFragment.class, moduleDependencyProvider6);
    builder.put(ChangeEmailFragment.class, changeEmailFragmentInjectorProvider);
    builder.put(PasscodePromptFragment.class, moduleDependencyProvider10);
    builder.put(PasswordResetFragment.class, providerOfFactoryD);
    builder.put(RequestToJoinTenantDialogFragment.class, providerOfFactoryH);
    builder.put(ForwardFragment.class, forwardFragmentInjectorProvider);
    builder.put(MferMonitorFragment.class, progressProvider);
    builder.put(MferDatesFragment.class, fourthProviderFactory);
    builder.put(MferTimeFragment.class, seventhProviderFactory);
    builder.put(SessionLockDialogFragment.class, chatNotifierProvider);
    builder.put(QuadaRaFragment.class, quadaRaInjectorProvider);
    builder.put(ExamsFragment.class, queryProvider);
    builder.put(ExamPatientFragment.class, examPatientInjectorProvider);
    builder.put(ExamPatientListFragment.class, servicePresenterFactoryProvider);
    builder.put(ExamDateSearchFragment.class, serviceProvider11);
    builder.put(ExamDateResultFragment.class, examDateResultInjectorProvider);
    builder.put(ExamDetailsFragment.class, examDetailsInjectorProvider);
    builder.put(PeopleFragment.class, peopleInjectorProvider);
    return builder.build();
  }
}
