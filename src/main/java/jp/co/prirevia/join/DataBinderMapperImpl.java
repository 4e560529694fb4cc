/*
 * Turns the root view of an inflated app layout into its generated data-binding object. A static
 * SparseIntArray maps each R.layout id to a local code from 1 to 105. getDataBinder looks that
 * code up and reads the root's tag. It then sorts codes into groups of fifty and, inside the
 * matching switch, compares the tag with one exact folder-and-index string before it builds the
 * binding. Codes 101 to 105 go to createBindingForCodes101To105. collectDependencies names the
 * library's base adapter mapper as the one further mapper.
 */
package jp.co.prirevia.join;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityGroupLinksBinding;
/* out: its binding is not in the build (see the class comment)
import app.databinding.ListViewSectionBinding;
*/
import app.databinding.ActivitySplashBinding;
import app.databinding.FragmentExamGenericListBinding;
import app.databinding.AccountCreationBinding;
import app.databinding.ImageTransformControlsLayoutBinding;
import app.databinding.PatientDetailBinding;
import app.databinding.AddContactBinding;
/* out: its binding is not in the build (see the class comment)
import app.databinding.HomeBinding2;
*/
import app.databinding.TenantBinding;
import app.databinding.GlideImageBinding;
import app.databinding.PlayerViewFragmentBinding;
import app.databinding.ExamPatientSearchBinding2;
import app.databinding.CaseDetailBindingImpl;
import app.databinding.FabMenuFragmentBinding;
import app.databinding.GlideImageItemBinding;
import app.databinding.ToolbarFragmentBinding;
import app.databinding.EditImageBinding;
import app.databinding.MediaSelectorItemBinding;
import app.databinding.TitleTextBinding;
import app.databinding.SwipeRefreshListBinding;
import app.databinding.CaseLocationsBinding2;
import app.databinding.PhotoEditBinding;
import app.databinding.ProfileItemBinding;
import app.databinding.CameraPreviewBinding;
import app.databinding.ActivityFragmentBinding;
import app.databinding.EmergencyEventBinding;
import app.databinding.ChatControlsBinding2;
/* out: its binding is not in the build (see the class comment)
import app.databinding.AvatarHeaderBinding;
*/
import app.databinding.VideoPlayerBinding2;
import app.databinding.GroupPickerItemBinding;
import app.databinding.ColoredImageBinding;
import app.databinding.CallOngoingBinding;
import app.databinding.ImageCropBinding2;
import app.databinding.MferHeaderBinding;
import app.databinding.AvatarHeaderBinding2;
import app.databinding.VideoCallBinding;
import app.databinding.VideoPlayerBinding3;
import app.databinding.TalneNoBinding2;
import app.databinding.LoginFragmentBinding;
import app.databinding.MediaItemBinding;
import app.databinding.PhotoBinding;
import app.databinding.SeekBarControlBinding;
import app.databinding.MediaStatusItemBinding;
import app.databinding.CameraBinding;
import app.databinding.BrushSliderBinding;
import app.databinding.ChangeEmailBinding2;
import app.databinding.MediaSelectorBinding;
import app.databinding.StreamThumbnailBinding;
import app.databinding.WebLegalBinding;
import app.databinding.TenantPermissionBinding;
import app.databinding.MediaProgressBinding;
import app.databinding.CallParticipantsBinding;
import app.databinding.PasscodeBinding;
import app.databinding.SharingBinding;
import app.databinding.MferBinding;
import app.databinding.StampImageBinding;
import app.databinding.WebViewBinding2;
import app.databinding.OngoingCallBinding;
import app.databinding.TextSizeBinding;
import app.databinding.ControlsBinding2;
import app.databinding.ChangePasswordFormBinding;
import app.databinding.EditUserInfoBindingImpl;
import app.databinding.TenantListBindingImpl;
import app.databinding.StampBindingImpl;
import app.databinding.MultiTargetMessageBindingImpl;
import app.databinding.SimpleLayoutBindingImpl;
import app.databinding.CallOngoingBinding3;
import app.databinding.ChatRoomBinding2;
import app.databinding.ReplyBinding;
import app.databinding.GlideImageTextBinding;
import app.databinding.NotificationSoundsBinding2;
import app.databinding.ConfirmationCodeBinding;
import app.databinding.EmergencyCaseBinding;
import app.databinding.CallOngoingBinding4;
import app.databinding.PasscodeBinding3;
import app.databinding.ImageItemBinding;
import app.databinding.AddItemBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.CountBinding;
import app.databinding.EmailVerificationBinding2;
import app.databinding.PasscodeSettingBinding2;
import app.databinding.CallRecorderBinding;
import app.databinding.ProfileBindingImpl;
import app.databinding.ProfileImageBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.BannerFragmentBinding;
import app.databinding.TextBinding;
import app.databinding.CasesBinding;
import app.databinding.PasswordResetBinding;
import app.databinding.ListToolbarBinding;
import app.databinding.AudioRecordContentBinding;
import app.databinding.ListToolbarBinding;
import app.databinding.TimestampViewerBinding;
import app.databinding.ToolbarWhiteBinding;
import app.databinding.ToolbarFragmentBinding2;
import app.databinding.CanvasControlsBinding;
import app.databinding.ExamFragmentBinding;
import app.databinding.RequestToJoinBinding;
import app.databinding.ImageTitleBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ShareToChatBinding2;
import app.databinding.BannerBinding2;
import app.databinding.ActivityFragmentBindingImpl;
import app.databinding.ContactListBindingImpl;
import app.databinding.ExamSearchBindingImpl;
import app.databinding.SessionTimeoutSpinnerBinding;
import app.databinding.SingleTextBindingImpl;
import app.databinding.ResultDetailBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a layout resource id, plus the tag on the inflated root view, into the matching binding
 * object. This happens in two steps. First the resource id is mapped to a small local code. Then
 * the local code and the exact tag string pick the binding class. A layout this class does not
 * know yields null rather than an exception. A known layout with a missing or unexpected tag
 * throws.
 * <p>
 * The imports and cases of the bindings that are not in the build (HomeBinding2 of activity_home,
 * AvatarHeaderBinding of view_join_avatar_header, ListViewSectionBinding) stand inside comments
 * marked "out: its binding is not in the build". Their layouts stay in the lookup, so such a layout
 * yields null. ListViewSectionBinding, found nowhere, has no layout either: its lookup line is out
 * too. activity_profile's binding is ProfileBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 105 without gaps, and each belongs to one layout. 0 is never a code,
   * because SparseIntArray.get answers 0 for a key it does not hold, and getDataBinder reads 0 as
   * an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYADDCONTACT = 1;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 2;

  private static final int LAYOUT_ACTIVITYBARCODEREADER = 3;

  private static final int LAYOUT_ACTIVITYCALL = 4;

  private static final int LAYOUT_ACTIVITYCAMERA = 5;

  private static final int LAYOUT_ACTIVITYCHANGEPASSCODE = 6;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYCHAT = 8;

  private static final int LAYOUT_ACTIVITYEXAM = 9;

  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 10;

  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINERDIALOG = 11;

  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINERWHITE = 12;

  private static final int LAYOUT_ACTIVITYGROUPLINKS = 13;

  /**
   * Code 14 keeps a lookup entry but has no switch case. An activity_home root therefore passes
   * the null-tag check and then gets null from the group-0 switch, not an exception.
   */
  private static final int LAYOUT_ACTIVITYHOME = 14;

  private static final int LAYOUT_ACTIVITYIMAGEEDIT = 15;

  private static final int LAYOUT_ACTIVITYIMAGESELECTIONCONFIRMATION = 16;

  private static final int LAYOUT_ACTIVITYIMAGETRANSFORM = 17;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWER = 18;

  private static final int LAYOUT_ACTIVITYLEGAL = 19;

  private static final int LAYOUT_ACTIVITYMFERVIEWER = 20;

  private static final int LAYOUT_ACTIVITYMULTITARGETMESSAGE = 21;

  private static final int LAYOUT_ACTIVITYPASSCODECONFIRMATION = 22;

  private static final int LAYOUT_ACTIVITYPROFILE = 23;

  private static final int LAYOUT_ACTIVITYREADBY = 24;

  private static final int LAYOUT_ACTIVITYSHARETOCHAT = 25;

  private static final int LAYOUT_ACTIVITYSINGLEFRAGMENT = 26;

  private static final int LAYOUT_ACTIVITYSPLASH = 27;

  private static final int LAYOUT_ACTIVITYSTREAMVIEWER = 28;

  private static final int LAYOUT_ACTIVITYTENANTS = 29;

  private static final int LAYOUT_ACTIVITYVIDEOSELECTIONCONFIRMATION = 30;

  private static final int LAYOUT_ACTIVITYVIDEOVIEWER = 31;

  private static final int LAYOUT_BRUSHCONTROLLERSLAYOUT = 32;

  private static final int LAYOUT_CALLPARTICIPANTSBOTTOMSHEET = 33;

  private static final int LAYOUT_COLORSELECTORLAYOUT = 34;

  private static final int LAYOUT_DIALOGLISTITEMGROUP = 35;

  private static final int LAYOUT_DIALOGREADBY = 36;

  private static final int LAYOUT_DROPDOWNMENUITEM = 37;

  private static final int LAYOUT_EDITIMAGEMAINCONTROLLERSLAYOUT = 38;

  private static final int LAYOUT_FORWARDFRAGMENT = 39;

  private static final int LAYOUT_FRAGMENTACCOUNTCREATION = 40;

  private static final int LAYOUT_FRAGMENTCASEDETAIL = 41;

  private static final int LAYOUT_FRAGMENTCASELOCATIONS = 42;

  private static final int LAYOUT_FRAGMENTCASETIMESTAMPREGISTRATION = 43;

  private static final int LAYOUT_FRAGMENTCASETIMESTAMPS = 44;

  private static final int LAYOUT_FRAGMENTCHANGEEMAILFORM = 45;

  private static final int LAYOUT_FRAGMENTCONTACTPICKER = 46;

  private static final int LAYOUT_FRAGMENTEDITUSERINFO = 47;

  private static final int LAYOUT_FRAGMENTEMAILCHANGECONFIRMATION = 48;

  private static final int LAYOUT_FRAGMENTEMAILVERIFICATION = 49;

  /**
   * Code 50 is the last code in group 0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTEMERGENCYCASES = 50;

  /**
   * Code 51 opens group 1, since (51 - 1) / 50 = 1. Every code from here through 100 is matched by
   * the second switch in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTEXAMDATERESULT = 51;

  private static final int LAYOUT_FRAGMENTEXAMDATESEARCH = 52;

  private static final int LAYOUT_FRAGMENTEXAMGENERICLIST = 53;

  private static final int LAYOUT_FRAGMENTEXAMPATIENT = 54;

  private static final int LAYOUT_FRAGMENTFULLSCREENIMAGE = 55;

  private static final int LAYOUT_FRAGMENTGROUPPICKER = 56;

  private static final int LAYOUT_FRAGMENTLOGIN = 57;

  private static final int LAYOUT_FRAGMENTMEDIASELECTOR = 58;

  private static final int LAYOUT_FRAGMENTMFERGENERIC = 59;

  private static final int LAYOUT_FRAGMENTMFERMONITOR = 60;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSOUNDS = 61;

  private static final int LAYOUT_FRAGMENTPASSCODESETTING = 62;

  private static final int LAYOUT_FRAGMENTPASSWORDRESET = 63;

  private static final int LAYOUT_FRAGMENTREQUESTTOJOINTENANT = 64;

  private static final int LAYOUT_FRAGMENTSESSIONLOCK = 65;

  private static final int LAYOUT_IMAGETRANSFORMCONTROLSLAYOUT = 66;

  private static final int LAYOUT_ITEMSTARTCALL = 67;

  private static final int LAYOUT_JOINPROFILESETTINGSITEM = 68;

  private static final int LAYOUT_LISTITEMADDCONTACT = 69;

  private static final int LAYOUT_LISTITEMCHECKABLEUSER = 70;

  private static final int LAYOUT_LISTITEMGROUPLINK = 71;

  private static final int LAYOUT_LISTITEMSTAMP = 72;

  private static final int LAYOUT_LISTITEMSTAMPBUNDLE = 73;

  private static final int LAYOUT_LISTVIEWCASE = 74;

  private static final int LAYOUT_LISTVIEWITEMCHAT = 75;

  private static final int LAYOUT_LISTVIEWITEMCONTACT = 76;

  private static final int LAYOUT_LISTVIEWITEMEMERGENCYCASEEVENT = 77;

  private static final int LAYOUT_LISTVIEWITEMGROUP = 78;

  private static final int LAYOUT_LISTVIEWITEMSECTIONTITLE = 79;

  /**
   * No lookup entry maps a layout id to code 80 and no case handles it, so this code is never
   * produced by the table.
   */
  private static final int LAYOUT_LISTVIEWSECTION = 80;

  private static final int LAYOUT_LISTVIEWTENANT = 81;

  private static final int LAYOUT_MEDIASELECTORITEM = 82;

  private static final int LAYOUT_MESSAGECONTROLSVIEW = 83;

  private static final int LAYOUT_MFERHEADER = 84;

  private static final int LAYOUT_SEEKBARWITHINCREASEDECREASEBUTTON = 85;

  private static final int LAYOUT_TENANTITEM = 86;

  private static final int LAYOUT_TEXTCONTROLLERSLAYOUT = 87;

  private static final int LAYOUT_VIDEOCALLCONTROLSLAYOUT = 88;

  private static final int LAYOUT_VIDEOCALLTOPPANELLAYOUT = 89;

  private static final int LAYOUT_VIEWAUDIORECORDING = 90;

  private static final int LAYOUT_VIEWBANNER = 91;

  private static final int LAYOUT_VIEWEMERGENCYCASE = 92;

  private static final int LAYOUT_VIEWEXAMHEADER = 93;

  private static final int LAYOUT_VIEWITEMCONTACT = 94;

  private static final int LAYOUT_VIEWITEMREADBY = 95;

  private static final int LAYOUT_VIEWITEMSECTIONTITLE = 96;

  /**
   * Code 97 keeps its lookup entry while its case is out. A view_join_avatar_header root with a
   * tag gets null from group 1, but a root with a null tag still throws RuntimeException.
   */
  private static final int LAYOUT_VIEWJOINAVATARHEADER = 97;

  private static final int LAYOUT_VIEWJOINPROFILEAVATARHEADER = 98;

  private static final int LAYOUT_VIEWMEDIALISTITEM = 99;

  private static final int LAYOUT_VIEWMEDIASTATUSCONTAINER = 100;

  /**
   * Code 101 opens group 2, since (101 - 1) / 50 = 2. Codes 101 to 105 are matched in
   * createBindingForCodes101To105, not inline.
   */
  private static final int LAYOUT_VIEWMESSAGEINPUTCONTROLLER = 101;

  private static final int LAYOUT_VIEWREPLYCONTROLLER = 102;

  private static final int LAYOUT_VIEWTENANTFOOTER = 103;

  private static final int LAYOUT_VIEWTOOLBAR = 104;

  /**
   * Code 105 is the highest code, and (105 - 1) / 50 = 2, so no code yields a group above 2.
   */
  private static final int LAYOUT_VIEWTOOLBARWHITE = 105;

  /**
   * Keyed by R.layout id and valued by local code. The capacity of 105 equals the code count,
   * while the static block puts 104 pairs because list_view_section has no entry. Reading a key
   * that was never put returns 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  static {
    // The order of the puts does not matter. A repeated key would replace the earlier value with
    // put, but every layout name below appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_add_contact, LAYOUT_ACTIVITYADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_barcode_reader, LAYOUT_ACTIVITYBARCODEREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_change_passcode, LAYOUT_ACTIVITYCHANGEPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_exam, LAYOUT_ACTIVITYEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_fragment_container_dialog, LAYOUT_ACTIVITYFRAGMENTCONTAINERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_fragment_container_white, LAYOUT_ACTIVITYFRAGMENTCONTAINERWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_group_links, LAYOUT_ACTIVITYGROUPLINKS);
    // Keeping activity_home in the table makes its id known here, so it takes the known-layout
    // path even though no binding is built for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_image_edit, LAYOUT_ACTIVITYIMAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_image_selection_confirmation, LAYOUT_ACTIVITYIMAGESELECTIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_image_transform, LAYOUT_ACTIVITYIMAGETRANSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_image_viewer, LAYOUT_ACTIVITYIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_legal, LAYOUT_ACTIVITYLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_mfer_viewer, LAYOUT_ACTIVITYMFERVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_multi_target_message, LAYOUT_ACTIVITYMULTITARGETMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_passcode_confirmation, LAYOUT_ACTIVITYPASSCODECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_read_by, LAYOUT_ACTIVITYREADBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_share_to_chat, LAYOUT_ACTIVITYSHARETOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_single_fragment, LAYOUT_ACTIVITYSINGLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_stream_viewer, LAYOUT_ACTIVITYSTREAMVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_tenants, LAYOUT_ACTIVITYTENANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_video_selection_confirmation, LAYOUT_ACTIVITYVIDEOSELECTIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.activity_video_viewer, LAYOUT_ACTIVITYVIDEOVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.brush_controllers_layout, LAYOUT_BRUSHCONTROLLERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.call_participants_bottom_sheet, LAYOUT_CALLPARTICIPANTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.color_selector_layout, LAYOUT_COLORSELECTORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.dialog_list_item_group, LAYOUT_DIALOGLISTITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.dialog_read_by, LAYOUT_DIALOGREADBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.dropdown_menu_item, LAYOUT_DROPDOWNMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.edit_image_main_controllers_layout, LAYOUT_EDITIMAGEMAINCONTROLLERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.forward_fragment, LAYOUT_FORWARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_account_creation, LAYOUT_FRAGMENTACCOUNTCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_case_detail, LAYOUT_FRAGMENTCASEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_case_locations, LAYOUT_FRAGMENTCASELOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_case_timestamp_registration, LAYOUT_FRAGMENTCASETIMESTAMPREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_case_timestamps, LAYOUT_FRAGMENTCASETIMESTAMPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_change_email_form, LAYOUT_FRAGMENTCHANGEEMAILFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_contact_picker, LAYOUT_FRAGMENTCONTACTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_edit_user_info, LAYOUT_FRAGMENTEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_email_change_confirmation, LAYOUT_FRAGMENTEMAILCHANGECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_email_verification, LAYOUT_FRAGMENTEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_emergency_cases, LAYOUT_FRAGMENTEMERGENCYCASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_exam_date_result, LAYOUT_FRAGMENTEXAMDATERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_exam_date_search, LAYOUT_FRAGMENTEXAMDATESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_exam_generic_list, LAYOUT_FRAGMENTEXAMGENERICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_exam_patient, LAYOUT_FRAGMENTEXAMPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_full_screen_image, LAYOUT_FRAGMENTFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_group_picker, LAYOUT_FRAGMENTGROUPPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_media_selector, LAYOUT_FRAGMENTMEDIASELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_mfer_generic, LAYOUT_FRAGMENTMFERGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_mfer_monitor, LAYOUT_FRAGMENTMFERMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_notification_sounds, LAYOUT_FRAGMENTNOTIFICATIONSOUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_passcode_setting, LAYOUT_FRAGMENTPASSCODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_password_reset, LAYOUT_FRAGMENTPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_request_to_join_tenant, LAYOUT_FRAGMENTREQUESTTOJOINTENANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.fragment_session_lock, LAYOUT_FRAGMENTSESSIONLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.image_transform_controls_layout, LAYOUT_IMAGETRANSFORMCONTROLSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.item_start_call, LAYOUT_ITEMSTARTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.join_profile_settings_item, LAYOUT_JOINPROFILESETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_item_add_contact, LAYOUT_LISTITEMADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_item_checkable_user, LAYOUT_LISTITEMCHECKABLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_item_group_link, LAYOUT_LISTITEMGROUPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_item_stamp, LAYOUT_LISTITEMSTAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_item_stamp_bundle, LAYOUT_LISTITEMSTAMPBUNDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_view_case, LAYOUT_LISTVIEWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_view_item_chat, LAYOUT_LISTVIEWITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_view_item_contact, LAYOUT_LISTVIEWITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_view_item_emergency_case_event, LAYOUT_LISTVIEWITEMEMERGENCYCASEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_view_item_group, LAYOUT_LISTVIEWITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_view_item_section_title, LAYOUT_LISTVIEWITEMSECTIONTITLE);
    /* out: its binding is not in the build (see the class comment)
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_view_section, LAYOUT_LISTVIEWSECTION);
    */
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.list_view_tenant, LAYOUT_LISTVIEWTENANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.media_selector_item, LAYOUT_MEDIASELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.message_controls_view, LAYOUT_MESSAGECONTROLSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.mfer_header, LAYOUT_MFERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.seek_bar_with_increase_decrease_button, LAYOUT_SEEKBARWITHINCREASEDECREASEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.tenant_item, LAYOUT_TENANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.text_controllers_layout, LAYOUT_TEXTCONTROLLERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.video_call_controls_layout, LAYOUT_VIDEOCALLCONTROLSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.video_call_top_panel_layout, LAYOUT_VIDEOCALLTOPPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_audio_recording, LAYOUT_VIEWAUDIORECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_banner, LAYOUT_VIEWBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_emergency_case, LAYOUT_VIEWEMERGENCYCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_exam_header, LAYOUT_VIEWEXAMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_item_contact, LAYOUT_VIEWITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_item_read_by, LAYOUT_VIEWITEMREADBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_item_section_title, LAYOUT_VIEWITEMSECTIONTITLE);
    // This entry makes view_join_avatar_header a known layout. Its root therefore gets the
    // null-tag check before it falls to null, unlike a layout absent from the table, which returns
    // null without any tag read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_join_avatar_header, LAYOUT_VIEWJOINAVATARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_join_profile_avatar_header, LAYOUT_VIEWJOINPROFILEAVATARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_media_list_item, LAYOUT_VIEWMEDIALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_media_status_container, LAYOUT_VIEWMEDIASTATUSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_message_input_controller, LAYOUT_VIEWMESSAGEINPUTCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_reply_controller, LAYOUT_VIEWREPLYCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_tenant_footer, LAYOUT_VIEWTENANTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.prirevia.join.R.layout.view_toolbar_white, LAYOUT_VIEWTOOLBARWHITE);
  }

  /**
   * Builds a fresh one-element list on every call, holding a new instance of the data-binding
   * library's base adapter mapper. Nothing is cached between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only DataBindingUtil.bind(View) asks for a layout by its tag, and the app never calls it, so no
   * tag is known here: 0 means "not this mapper's".
   */
  @Override
  public final int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Variable names are only used in messages; this mapper keeps none.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Resolves a layout with a single root. An unknown id returns null without reading the tag. A
   * known id with a null tag throws RuntimeException. A non-matching tag throws
   * IllegalArgumentException from its case. A known id whose case is out returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Any id the static block never put, such as a layout from a library, reads as 0 here. The > 0
    // test then sends it straight to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a foreign root with no tag never triggers the
      // exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag stops here, before any group is chosen, with a
        // RuntimeException instead of the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50, the first id being 1
      int groupIndex = (localizedLayoutId - 1) / 50;
      // For example, activity_camera has code 5, and (5 - 1) / 50 = 0 gives group 0.
      // fragment_login has code 57, and (57 - 1) / 50 = 1 gives group 1. view_toolbar has code
      // 104, and (104 - 1) / 50 = 2 gives group 2.
      if(groupIndex == 0) {
        // The case labels are compile-time constants matched by value, so the order of the cases
        // inside this switch does not affect which one runs.
        switch(localizedLayoutId) {
          // Code 1 opens group 0. Its tag must equal the default-folder, index-0 string exactly.
          // Calling equals on the literal also returns false for a tag that is not a String, so
          // such a tag reaches the throw.
          case  LAYOUT_ACTIVITYADDCONTACT: {
            if ("layout/activity_add_contact_0".equals(tag)) {
              return new AddContactBinding(bindingComponent, view);
            }
            // The message appends the tag's toString, so a tag of Integer 7 reads "Received: 7".
            // Every case in this class reports a mismatch in this same form.
            throw new IllegalArgumentException("The tag for activity_add_contact is invalid. Received: " + tag);
          }
          // Code 2. The layout name is part of the tag string, so a root from another layout that
          // is passed in with this id fails the comparison and throws.
          case  LAYOUT_ACTIVITYAUTHENTICATION: {
            if ("layout/activity_authentication_0".equals(tag)) {
              return new ToolbarFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
          }
          // Code 3 has one folder variant only. A landscape-folder tag on this layout matches
          // nothing and reaches the throw.
          case  LAYOUT_ACTIVITYBARCODEREADER: {
            if ("layout/activity_barcode_reader_0".equals(tag)) {
              return new CameraPreviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_barcode_reader is invalid. Received: " + tag);
          }
          // Code 4 has two variants. The landscape-folder tag gives VideoCallBinding and the
          // default-folder tag gives CallOngoingBinding. The two strings differ, so checking
          // landscape first does not change the result.
          case  LAYOUT_ACTIVITYCALL: {
            if ("layout-land/activity_call_0".equals(tag)) {
              return new VideoCallBinding(bindingComponent, view);
            }
            if ("layout/activity_call_0".equals(tag)) {
              return new CallOngoingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
          }
          // Code 5. The new CameraBinding receives the same component and view that were handed to
          // getDataBinder.
          case  LAYOUT_ACTIVITYCAMERA: {
            if ("layout/activity_camera_0".equals(tag)) {
              return new CameraBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
          }
          // Code 7 stands before codes 8 and 6 here. The switch matches by value, so this order
          // changes nothing.
          case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
            if ("layout/activity_change_password_0".equals(tag)) {
              return new ChangePasswordFormBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
          }
          // Code 8. A mismatched tag for activity_chat throws IllegalArgumentException, distinct
          // from the RuntimeException raised for a missing tag.
          case  LAYOUT_ACTIVITYCHAT: {
            if ("layout/activity_chat_0".equals(tag)) {
              return new ChatRoomBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
          }
          // Code 6 yields PasscodeBinding, while code 22 yields PasscodeBinding3. The layout id
          // alone chooses between them before any tag is compared.
          case  LAYOUT_ACTIVITYCHANGEPASSCODE: {
            if ("layout/activity_change_passcode_0".equals(tag)) {
              return new PasscodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_passcode is invalid. Received: " + tag);
          }
          // Code 9. An activity_exam root with the exact default-folder tag becomes a
          // FragmentContainerBinding.
          case  LAYOUT_ACTIVITYEXAM: {
            if ("layout/activity_exam_0".equals(tag)) {
              return new FragmentContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_exam is invalid. Received: " + tag);
          }
          // Code 10 is the first of three fragment-container layouts, 10, 11 and 12, and each has
          // its own binding class and its own tag string.
          case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
            if ("layout/activity_fragment_container_0".equals(tag)) {
              return new BannerFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
          }
          // Code 11. The dialog variant is a separate layout resource with its own id, not a
          // folder qualifier, so it has its own case and is not a second tag check inside code 10.
          case  LAYOUT_ACTIVITYFRAGMENTCONTAINERDIALOG: {
            if ("layout/activity_fragment_container_dialog_0".equals(tag)) {
              return new ToolbarFragmentBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_fragment_container_dialog is invalid. Received: " + tag);
          }
          // Code 12. The white variant likewise reaches BannerBinding2 through its own layout id
          // and tag.
          case  LAYOUT_ACTIVITYFRAGMENTCONTAINERWHITE: {
            if ("layout/activity_fragment_container_white_0".equals(tag)) {
              return new BannerBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_fragment_container_white is invalid. Received: " + tag);
          }
          // Code 13 is the last case before code 14. Code 14 has no case and falls through to the
          // null after this switch.
          case  LAYOUT_ACTIVITYGROUPLINKS: {
            if ("layout/activity_group_links_0".equals(tag)) {
              return new ActivityGroupLinksBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_group_links is invalid. Received: " + tag);
          }
          /* out: its binding is not in the build (see the class comment)
          case  LAYOUT_ACTIVITYHOME: {
            if ("layout/activity_home_0".equals(tag)) {
              return new HomeBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
          }
          */
          case  LAYOUT_ACTIVITYIMAGEEDIT: {
            // Code 15 follows that gap. Only the exact activity_image_edit tag produces
            // EditImageBinding.
            if ("layout/activity_image_edit_0".equals(tag)) {
              return new EditImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_image_edit is invalid. Received: " + tag);
          }
          // Code 16 yields ActivityFragmentBinding. Code 26 yields the different class
          // ActivityFragmentBindingImpl.
          case  LAYOUT_ACTIVITYIMAGESELECTIONCONFIRMATION: {
            if ("layout/activity_image_selection_confirmation_0".equals(tag)) {
              return new ActivityFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_image_selection_confirmation is invalid. Received: " + tag);
          }
          // Code 17 yields ImageCropBinding2 for the transform screen. Its controls layout has its
          // own code, 66, in group 1.
          case  LAYOUT_ACTIVITYIMAGETRANSFORM: {
            if ("layout/activity_image_transform_0".equals(tag)) {
              return new ImageCropBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_image_transform is invalid. Received: " + tag);
          }
          // Code 18. The image viewer root must carry the default-folder, index-0 tag, since no
          // landscape variant is accepted here.
          case  LAYOUT_ACTIVITYIMAGEVIEWER: {
            if ("layout/activity_image_viewer_0".equals(tag)) {
              return new PhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_image_viewer is invalid. Received: " + tag);
          }
          // Code 19. activity_legal yields WebLegalBinding, and any other tag names activity_legal
          // in the thrown message.
          case  LAYOUT_ACTIVITYLEGAL: {
            if ("layout/activity_legal_0".equals(tag)) {
              return new WebLegalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_legal is invalid. Received: " + tag);
          }
          // Code 20 yields WebViewBinding2. The related mfer layouts at codes 59, 60 and 84 are
          // separate cases in group 1.
          case  LAYOUT_ACTIVITYMFERVIEWER: {
            if ("layout/activity_mfer_viewer_0".equals(tag)) {
              return new WebViewBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_mfer_viewer is invalid. Received: " + tag);
          }
          // Code 21 builds MultiTargetMessageBindingImpl directly from the component and view.
          case  LAYOUT_ACTIVITYMULTITARGETMESSAGE: {
            if ("layout/activity_multi_target_message_0".equals(tag)) {
              return new MultiTargetMessageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_multi_target_message is invalid. Received: " + tag);
          }
          // Code 22 yields PasscodeBinding3 only when the tag matches exactly.
          case  LAYOUT_ACTIVITYPASSCODECONFIRMATION: {
            if ("layout/activity_passcode_confirmation_0".equals(tag)) {
              return new PasscodeBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_passcode_confirmation is invalid. Received: " + tag);
          }
          // Code 23 follows the same rule as every case here: the exact tag builds the binding,
          // and any other tag throws IllegalArgumentException.
          case  LAYOUT_ACTIVITYPROFILE: {
            if ("layout/activity_profile_0".equals(tag)) {
              return new ProfileBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
          }
          // Code 24. activity_read_by yields ListToolbarBinding, while the dialog form, code 36,
          // yields CountBinding.
          case  LAYOUT_ACTIVITYREADBY: {
            if ("layout/activity_read_by_0".equals(tag)) {
              return new ListToolbarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_read_by is invalid. Received: " + tag);
          }
          // Code 25 yields ShareToChatBinding2 for the share-to-chat screen.
          case  LAYOUT_ACTIVITYSHARETOCHAT: {
            if ("layout/activity_share_to_chat_0".equals(tag)) {
              return new ShareToChatBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_share_to_chat is invalid. Received: " + tag);
          }
          // Code 26. activity_single_fragment yields ActivityFragmentBindingImpl.
          case  LAYOUT_ACTIVITYSINGLEFRAGMENT: {
            if ("layout/activity_single_fragment_0".equals(tag)) {
              return new ActivityFragmentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_single_fragment is invalid. Received: " + tag);
          }
          // Code 27. The splash layout yields ActivitySplashBinding.
          case  LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          // Code 28 yields PlayerViewFragmentBinding for the stream viewer.
          case  LAYOUT_ACTIVITYSTREAMVIEWER: {
            if ("layout/activity_stream_viewer_0".equals(tag)) {
              return new PlayerViewFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_stream_viewer is invalid. Received: " + tag);
          }
          // Code 29. activity_tenants yields SwipeRefreshListBinding.
          case  LAYOUT_ACTIVITYTENANTS: {
            if ("layout/activity_tenants_0".equals(tag)) {
              return new SwipeRefreshListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_tenants is invalid. Received: " + tag);
          }
          // Codes 30 and 31 both yield video player bindings, VideoPlayerBinding2 here and
          // VideoPlayerBinding3 next, and the layout id decides which one.
          case  LAYOUT_ACTIVITYVIDEOSELECTIONCONFIRMATION: {
            if ("layout/activity_video_selection_confirmation_0".equals(tag)) {
              return new VideoPlayerBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_video_selection_confirmation is invalid. Received: " + tag);
          }
          // Code 31. A wrong tag on this root names activity_video_viewer in the thrown message.
          case  LAYOUT_ACTIVITYVIDEOVIEWER: {
            if ("layout/activity_video_viewer_0".equals(tag)) {
              return new VideoPlayerBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_video_viewer is invalid. Received: " + tag);
          }
          // Code 32 is the first of the editing-control layouts, which sit at codes 32, 34, 38, 66
          // and 87 across groups 0 and 1.
          case  LAYOUT_BRUSHCONTROLLERSLAYOUT: {
            if ("layout/brush_controllers_layout_0".equals(tag)) {
              return new BrushSliderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for brush_controllers_layout is invalid. Received: " + tag);
          }
          // Code 33 has two variants. The landscape-folder tag gives OngoingCallBinding and the
          // default-folder tag gives CallParticipantsBinding. A tag from any other folder throws.
          case  LAYOUT_CALLPARTICIPANTSBOTTOMSHEET: {
            if ("layout-land/call_participants_bottom_sheet_0".equals(tag)) {
              return new OngoingCallBinding(bindingComponent, view);
            }
            if ("layout/call_participants_bottom_sheet_0".equals(tag)) {
              return new CallParticipantsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for call_participants_bottom_sheet is invalid. Received: " + tag);
          }
          // Code 34. The color selector yields SimpleLayoutBindingImpl.
          case  LAYOUT_COLORSELECTORLAYOUT: {
            if ("layout/color_selector_layout_0".equals(tag)) {
              return new SimpleLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for color_selector_layout is invalid. Received: " + tag);
          }
          // Code 35 yields GlideImageTextBinding for the dialog group item.
          case  LAYOUT_DIALOGLISTITEMGROUP: {
            if ("layout/dialog_list_item_group_0".equals(tag)) {
              return new GlideImageTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_list_item_group is invalid. Received: " + tag);
          }
          // Code 36. dialog_read_by yields CountBinding.
          case  LAYOUT_DIALOGREADBY: {
            if ("layout/dialog_read_by_0".equals(tag)) {
              return new CountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_read_by is invalid. Received: " + tag);
          }
          // Code 37. Dropdown menu items become TextBinding.
          case  LAYOUT_DROPDOWNMENUITEM: {
            if ("layout/dropdown_menu_item_0".equals(tag)) {
              return new TextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dropdown_menu_item is invalid. Received: " + tag);
          }
          // Code 38 maps the main edit controllers to CanvasControlsBinding.
          case  LAYOUT_EDITIMAGEMAINCONTROLLERSLAYOUT: {
            if ("layout/edit_image_main_controllers_layout_0".equals(tag)) {
              return new CanvasControlsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for edit_image_main_controllers_layout is invalid. Received: " + tag);
          }
          // Code 39. forward_fragment yields ContactListBindingImpl.
          case  LAYOUT_FORWARDFRAGMENT: {
            if ("layout/forward_fragment_0".equals(tag)) {
              return new ContactListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for forward_fragment is invalid. Received: " + tag);
          }
          // Code 40 yields AccountCreationBinding.
          case  LAYOUT_FRAGMENTACCOUNTCREATION: {
            if ("layout/fragment_account_creation_0".equals(tag)) {
              return new AccountCreationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_account_creation is invalid. Received: " + tag);
          }
          // Code 41 starts the case layouts at codes 41 to 44, each with its own binding class.
          case  LAYOUT_FRAGMENTCASEDETAIL: {
            if ("layout/fragment_case_detail_0".equals(tag)) {
              return new CaseDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_case_detail is invalid. Received: " + tag);
          }
          // Code 42 yields CaseLocationsBinding2.
          case  LAYOUT_FRAGMENTCASELOCATIONS: {
            if ("layout/fragment_case_locations_0".equals(tag)) {
              return new CaseLocationsBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_case_locations is invalid. Received: " + tag);
          }
          // Code 43 yields EmergencyEventBinding for timestamp registration.
          case  LAYOUT_FRAGMENTCASETIMESTAMPREGISTRATION: {
            if ("layout/fragment_case_timestamp_registration_0".equals(tag)) {
              return new EmergencyEventBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_case_timestamp_registration is invalid. Received: " + tag);
          }
          // Code 44 yields TalneNoBinding2.
          case  LAYOUT_FRAGMENTCASETIMESTAMPS: {
            if ("layout/fragment_case_timestamps_0".equals(tag)) {
              return new TalneNoBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_case_timestamps is invalid. Received: " + tag);
          }
          // Codes 45 and 48 cover the email change form and its confirmation with separate
          // bindings.
          case  LAYOUT_FRAGMENTCHANGEEMAILFORM: {
            if ("layout/fragment_change_email_form_0".equals(tag)) {
              return new ChangeEmailBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_change_email_form is invalid. Received: " + tag);
          }
          // Code 46. The contact picker yields SharingBinding.
          case  LAYOUT_FRAGMENTCONTACTPICKER: {
            if ("layout/fragment_contact_picker_0".equals(tag)) {
              return new SharingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_contact_picker is invalid. Received: " + tag);
          }
          // Code 47 builds EditUserInfoBindingImpl.
          case  LAYOUT_FRAGMENTEDITUSERINFO: {
            if ("layout/fragment_edit_user_info_0".equals(tag)) {
              return new EditUserInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_user_info is invalid. Received: " + tag);
          }
          // Code 48 yields ConfirmationCodeBinding.
          case  LAYOUT_FRAGMENTEMAILCHANGECONFIRMATION: {
            if ("layout/fragment_email_change_confirmation_0".equals(tag)) {
              return new ConfirmationCodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_email_change_confirmation is invalid. Received: " + tag);
          }
          // Code 49 yields EmailVerificationBinding2.
          case  LAYOUT_FRAGMENTEMAILVERIFICATION: {
            if ("layout/fragment_email_verification_0".equals(tag)) {
              return new EmailVerificationBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_email_verification is invalid. Received: " + tag);
          }
          // Code 50 is the last code of group 0 and yields CasesBinding.
          case  LAYOUT_FRAGMENTEMERGENCYCASES: {
            if ("layout/fragment_emergency_cases_0".equals(tag)) {
              return new CasesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_emergency_cases is invalid. Received: " + tag);
          }
        }
        // Among the codes the lookup produces for group 0, only code 14, activity_home, reaches
        // this return, because every other code from 1 to 50 has a case that returns or throws.
        return null;
      }
      if(groupIndex == 1) {
        // Codes 51 to 100 arrive here. Codes 64 and 65 appear out of numeric order, which has no
        // effect on matching.
        switch(localizedLayoutId) {

          // Code 51 is the first case of group 1. fragment_exam_date_result yields
          // ExamFragmentBinding.
          case  LAYOUT_FRAGMENTEXAMDATERESULT: {
            if ("layout/fragment_exam_date_result_0".equals(tag)) {
              return new ExamFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_exam_date_result is invalid. Received: " + tag);
          }
          // Code 52 yields ExamSearchBindingImpl.
          case  LAYOUT_FRAGMENTEXAMDATESEARCH: {
            if ("layout/fragment_exam_date_search_0".equals(tag)) {
              return new ExamSearchBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_exam_date_search is invalid. Received: " + tag);
          }
          // Code 53 yields FragmentExamGenericListBinding.
          case  LAYOUT_FRAGMENTEXAMGENERICLIST: {
            if ("layout/fragment_exam_generic_list_0".equals(tag)) {
              return new FragmentExamGenericListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_exam_generic_list is invalid. Received: " + tag);
          }
          // Code 54 yields ExamPatientSearchBinding2.
          case  LAYOUT_FRAGMENTEXAMPATIENT: {
            if ("layout/fragment_exam_patient_0".equals(tag)) {
              return new ExamPatientSearchBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_exam_patient is invalid. Received: " + tag);
          }
          // Code 55. The full-screen image yields PhotoEditBinding.
          case  LAYOUT_FRAGMENTFULLSCREENIMAGE: {
            if ("layout/fragment_full_screen_image_0".equals(tag)) {
              return new PhotoEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_full_screen_image is invalid. Received: " + tag);
          }
          // Code 56 yields GroupPickerItemBinding for the group picker fragment.
          case  LAYOUT_FRAGMENTGROUPPICKER: {
            if ("layout/fragment_group_picker_0".equals(tag)) {
              return new GroupPickerItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_group_picker is invalid. Received: " + tag);
          }
          // Code 57, traced above as group 1, yields LoginFragmentBinding.
          case  LAYOUT_FRAGMENTLOGIN: {
            if ("layout/fragment_login_0".equals(tag)) {
              return new LoginFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
          }
          // Code 58 yields MediaSelectorBinding. Its item layout is code 82.
          case  LAYOUT_FRAGMENTMEDIASELECTOR: {
            if ("layout/fragment_media_selector_0".equals(tag)) {
              return new MediaSelectorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_media_selector is invalid. Received: " + tag);
          }
          // Code 59 yields MferBinding.
          case  LAYOUT_FRAGMENTMFERGENERIC: {
            if ("layout/fragment_mfer_generic_0".equals(tag)) {
              return new MferBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_mfer_generic is invalid. Received: " + tag);
          }
          // Code 60 yields TenantListBindingImpl.
          case  LAYOUT_FRAGMENTMFERMONITOR: {
            if ("layout/fragment_mfer_monitor_0".equals(tag)) {
              return new TenantListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_mfer_monitor is invalid. Received: " + tag);
          }
          // Code 61 yields NotificationSoundsBinding2.
          case  LAYOUT_FRAGMENTNOTIFICATIONSOUNDS: {
            if ("layout/fragment_notification_sounds_0".equals(tag)) {
              return new NotificationSoundsBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_notification_sounds is invalid. Received: " + tag);
          }
          // Code 62 yields PasscodeSettingBinding2.
          case  LAYOUT_FRAGMENTPASSCODESETTING: {
            if ("layout/fragment_passcode_setting_0".equals(tag)) {
              return new PasscodeSettingBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_passcode_setting is invalid. Received: " + tag);
          }
          // Code 63 yields PasswordResetBinding.
          case  LAYOUT_FRAGMENTPASSWORDRESET: {
            if ("layout/fragment_password_reset_0".equals(tag)) {
              return new PasswordResetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_password_reset is invalid. Received: " + tag);
          }
          // Code 65 comes before code 64 here, which does not change which case runs.
          case  LAYOUT_FRAGMENTSESSIONLOCK: {
            if ("layout/fragment_session_lock_0".equals(tag)) {
              return new SessionTimeoutSpinnerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_lock is invalid. Received: " + tag);
          }
          // Code 64 yields RequestToJoinBinding.
          case  LAYOUT_FRAGMENTREQUESTTOJOINTENANT: {
            if ("layout/fragment_request_to_join_tenant_0".equals(tag)) {
              return new RequestToJoinBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_request_to_join_tenant is invalid. Received: " + tag);
          }
          // Code 66 yields ImageTransformControlsLayoutBinding.
          case  LAYOUT_IMAGETRANSFORMCONTROLSLAYOUT: {
            if ("layout/image_transform_controls_layout_0".equals(tag)) {
              return new ImageTransformControlsLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for image_transform_controls_layout is invalid. Received: " + tag);
          }
          // Code 67 yields FabMenuFragmentBinding for item_start_call.
          case  LAYOUT_ITEMSTARTCALL: {
            if ("layout/item_start_call_0".equals(tag)) {
              return new FabMenuFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_start_call is invalid. Received: " + tag);
          }
          // Code 68 yields ProfileItemBinding.
          case  LAYOUT_JOINPROFILESETTINGSITEM: {
            if ("layout/join_profile_settings_item_0".equals(tag)) {
              return new ProfileItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for join_profile_settings_item is invalid. Received: " + tag);
          }
          // Code 69. list_item_add_contact yields ColoredImageBinding, while the activity with a
          // similar name is code 1.
          case  LAYOUT_LISTITEMADDCONTACT: {
            if ("layout/list_item_add_contact_0".equals(tag)) {
              return new ColoredImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_add_contact is invalid. Received: " + tag);
          }
          // Code 70 yields MediaItemBinding.
          case  LAYOUT_LISTITEMCHECKABLEUSER: {
            if ("layout/list_item_checkable_user_0".equals(tag)) {
              return new MediaItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_checkable_user is invalid. Received: " + tag);
          }
          // Code 71 yields StreamThumbnailBinding.
          case  LAYOUT_LISTITEMGROUPLINK: {
            if ("layout/list_item_group_link_0".equals(tag)) {
              return new StreamThumbnailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_group_link is invalid. Received: " + tag);
          }
          // Codes 72 and 73 split single stamps and stamp bundles between StampImageBinding and
          // StampBindingImpl.
          case  LAYOUT_LISTITEMSTAMP: {
            if ("layout/list_item_stamp_0".equals(tag)) {
              return new StampImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_stamp is invalid. Received: " + tag);
          }
          // Code 73. The bundle tag must end in _0, like every tag accepted in this class.
          case  LAYOUT_LISTITEMSTAMPBUNDLE: {
            if ("layout/list_item_stamp_bundle_0".equals(tag)) {
              return new StampBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_stamp_bundle is invalid. Received: " + tag);
          }
          // Code 74 yields EmergencyCaseBinding.
          case  LAYOUT_LISTVIEWCASE: {
            if ("layout/list_view_case_0".equals(tag)) {
              return new EmergencyCaseBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_view_case is invalid. Received: " + tag);
          }
          // Code 75 yields ImageItemBinding for chat list items.
          case  LAYOUT_LISTVIEWITEMCHAT: {
            if ("layout/list_view_item_chat_0".equals(tag)) {
              return new ImageItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_view_item_chat is invalid. Received: " + tag);
          }
          // Code 76 yields ProfileImageBinding, while view_item_contact at code 94 yields
          // GlideImageBinding.
          case  LAYOUT_LISTVIEWITEMCONTACT: {
            if ("layout/list_view_item_contact_0".equals(tag)) {
              return new ProfileImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_view_item_contact is invalid. Received: " + tag);
          }
          // Code 77 yields TimestampViewerBinding.
          case  LAYOUT_LISTVIEWITEMEMERGENCYCASEEVENT: {
            if ("layout/list_view_item_emergency_case_event_0".equals(tag)) {
              return new TimestampViewerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_view_item_emergency_case_event is invalid. Received: " + tag);
          }
          // Code 78 yields ImageTitleBinding.
          case  LAYOUT_LISTVIEWITEMGROUP: {
            if ("layout/list_view_item_group_0".equals(tag)) {
              return new ImageTitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_view_item_group is invalid. Received: " + tag);
          }
          // Code 79 yields SingleTextBindingImpl. Code 80, which follows it, has no case.
          case  LAYOUT_LISTVIEWITEMSECTIONTITLE: {
            if ("layout/list_view_item_section_title_0".equals(tag)) {
              return new SingleTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_view_item_section_title is invalid. Received: " + tag);
          }
          /* out: its binding is not in the build (see the class comment)
          case  LAYOUT_LISTVIEWSECTION: {
            if ("layout/list_view_section_0".equals(tag)) {
              return new ListViewSectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_view_section is invalid. Received: " + tag);
          }
          */
          case  LAYOUT_LISTVIEWTENANT: {
            // Code 81 yields TenantBinding for list_view_tenant.
            if ("layout/list_view_tenant_0".equals(tag)) {
              return new TenantBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_view_tenant is invalid. Received: " + tag);
          }
          // Code 82 yields MediaSelectorItemBinding.
          case  LAYOUT_MEDIASELECTORITEM: {
            if ("layout/media_selector_item_0".equals(tag)) {
              return new MediaSelectorItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for media_selector_item is invalid. Received: " + tag);
          }
          // Code 83 yields ChatControlsBinding2. The message input controller at code 101 is a
          // separate layout handled in group 2.
          case  LAYOUT_MESSAGECONTROLSVIEW: {
            if ("layout/message_controls_view_0".equals(tag)) {
              return new ChatControlsBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for message_controls_view is invalid. Received: " + tag);
          }
          // Code 84 yields MferHeaderBinding.
          case  LAYOUT_MFERHEADER: {
            if ("layout/mfer_header_0".equals(tag)) {
              return new MferHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for mfer_header is invalid. Received: " + tag);
          }
          // Code 85 yields SeekBarControlBinding.
          case  LAYOUT_SEEKBARWITHINCREASEDECREASEBUTTON: {
            if ("layout/seek_bar_with_increase_decrease_button_0".equals(tag)) {
              return new SeekBarControlBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for seek_bar_with_increase_decrease_button is invalid. Received: " + tag);
          }
          // Code 86. tenant_item yields TenantPermissionBinding.
          case  LAYOUT_TENANTITEM: {
            if ("layout/tenant_item_0".equals(tag)) {
              return new TenantPermissionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for tenant_item is invalid. Received: " + tag);
          }
          // Code 87 yields TextSizeBinding.
          case  LAYOUT_TEXTCONTROLLERSLAYOUT: {
            if ("layout/text_controllers_layout_0".equals(tag)) {
              return new TextSizeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for text_controllers_layout is invalid. Received: " + tag);
          }
          // Code 88 has two variants. The default-folder tag gives CallOngoingBinding3 and the
          // landscape tag gives CallOngoingBinding4. The strings differ, so the order of the
          // checks changes nothing.
          case  LAYOUT_VIDEOCALLCONTROLSLAYOUT: {
            if ("layout/video_call_controls_layout_0".equals(tag)) {
              return new CallOngoingBinding3(bindingComponent, view);
            }
            if ("layout-land/video_call_controls_layout_0".equals(tag)) {
              return new CallOngoingBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for video_call_controls_layout is invalid. Received: " + tag);
          }
          // Code 89 yields CallRecorderBinding for the top panel.
          case  LAYOUT_VIDEOCALLTOPPANELLAYOUT: {
            if ("layout/video_call_top_panel_layout_0".equals(tag)) {
              return new CallRecorderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for video_call_top_panel_layout is invalid. Received: " + tag);
          }
          // Code 90 yields AudioRecordContentBinding.
          case  LAYOUT_VIEWAUDIORECORDING: {
            if ("layout/view_audio_recording_0".equals(tag)) {
              return new AudioRecordContentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_audio_recording is invalid. Received: " + tag);
          }
          // Code 91. view_banner yields ConfirmDialogBinding.
          case  LAYOUT_VIEWBANNER: {
            if ("layout/view_banner_0".equals(tag)) {
              return new ConfirmDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
          }
          // Code 92 yields ResultDetailBindingImpl.
          case  LAYOUT_VIEWEMERGENCYCASE: {
            if ("layout/view_emergency_case_0".equals(tag)) {
              return new ResultDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_emergency_case is invalid. Received: " + tag);
          }

          // Code 93 yields PatientDetailBinding for the exam header.
          case  LAYOUT_VIEWEXAMHEADER: {
            if ("layout/view_exam_header_0".equals(tag)) {
              return new PatientDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_exam_header is invalid. Received: " + tag);
          }
          // Code 94 yields GlideImageBinding.
          case  LAYOUT_VIEWITEMCONTACT: {
            if ("layout/view_item_contact_0".equals(tag)) {
              return new GlideImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_item_contact is invalid. Received: " + tag);
          }
          // Code 95 yields GlideImageItemBinding.
          case  LAYOUT_VIEWITEMREADBY: {
            if ("layout/view_item_read_by_0".equals(tag)) {
              return new GlideImageItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_item_read_by is invalid. Received: " + tag);
          }
          // Code 96 yields TitleTextBinding, while the similar list_view_item_section_title is
          // code 79.
          case  LAYOUT_VIEWITEMSECTIONTITLE: {
            if ("layout/view_item_section_title_0".equals(tag)) {
              return new TitleTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_item_section_title is invalid. Received: " + tag);
          }
          /* out: its binding is not in the build (see the class comment)
          case  LAYOUT_VIEWJOINAVATARHEADER: {
            if ("layout/view_join_avatar_header_0".equals(tag)) {
              return new AvatarHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_join_avatar_header is invalid. Received: " + tag);
          }
          */
          case  LAYOUT_VIEWJOINPROFILEAVATARHEADER: {
            // Code 98 yields AvatarHeaderBinding2. Code 97, before it, has no case.
            if ("layout/view_join_profile_avatar_header_0".equals(tag)) {
              return new AvatarHeaderBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_join_profile_avatar_header is invalid. Received: " + tag);
          }
          // Code 99 yields MediaStatusItemBinding.
          case  LAYOUT_VIEWMEDIALISTITEM: {
            if ("layout/view_media_list_item_0".equals(tag)) {
              return new MediaStatusItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_media_list_item is invalid. Received: " + tag);
          }
          // Code 100 is the last code of group 1, since (100 - 1) / 50 = 1.
          case  LAYOUT_VIEWMEDIASTATUSCONTAINER: {
            if ("layout/view_media_status_container_0".equals(tag)) {
              return new MediaProgressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_media_status_container is invalid. Received: " + tag);
          }
        }
        // Through the lookup, only code 97, view_join_avatar_header, reaches this return. Code 80
        // would land here too, but no layout id maps to it.
        return null;
      }
      if(groupIndex == 2) {
        // Group 2 is the last possible group, so every code from the lookup has a branch. The
        // helper either returns a binding or throws for each of codes 101 to 105.
        return createBindingForCodes101To105(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids the table does not hold. Null tells the caller that this mapper does
    // not own the layout.
    return null;
  }

  /**
   * Variant for layouts with several roots. An empty array returns null at once. For a known
   * layout it checks only that the first root has a tag. No layout here is mapped to a binding
   * with several roots, so every path that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first, so views[0] below is never read from an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined, and the later roots are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that passes the checks above ends here, for known and unknown layouts alike.
    return null;
  }

  /**
   * Builds the binding for codes 101 to 105 with the same exact-tag rule as the inline switches.
   * getDataBinder passes a tag it has already checked for null. If this method is called with a
   * null tag, no literal equals it, so a known code throws IllegalArgumentException ending in
   * "Received: null".
   */
  public final ViewDataBinding createBindingForCodes101To105(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // Code 101 yields ControlsBinding2 for the message input controller.
        case  LAYOUT_VIEWMESSAGEINPUTCONTROLLER: {
          if ("layout/view_message_input_controller_0".equals(tag)) {
            return new ControlsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_message_input_controller is invalid. Received: " + tag);
        }
        // Code 102 yields ReplyBinding.
        case  LAYOUT_VIEWREPLYCONTROLLER: {
          if ("layout/view_reply_controller_0".equals(tag)) {
            return new ReplyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_reply_controller is invalid. Received: " + tag);
        }
        // Code 103 yields AddItemBinding for the tenant footer.
        case  LAYOUT_VIEWTENANTFOOTER: {
          if ("layout/view_tenant_footer_0".equals(tag)) {
            return new AddItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_tenant_footer is invalid. Received: " + tag);
        }
        // Code 104, traced above as group 2, yields ToolbarBinding2. The white toolbar is code
        // 105.
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ToolbarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
        // Code 105, the highest code, yields ToolbarWhiteBinding.
        case  LAYOUT_VIEWTOOLBARWHITE: {
          if ("layout/view_toolbar_white_0".equals(tag)) {
            return new ToolbarWhiteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar_white is invalid. Received: " + tag);
        }
    }
    // Reached only for a code the five cases lack. getDataBinder never passes such a code, because
    // it calls this method for group 2 alone.
    return null;
  }
}
