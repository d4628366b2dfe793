/*
 * Maps this app module's layout resources to their binding classes. A static table turns each
 * R.layout id into a private number from 1 to 129. getDataBinder switches on that number, checks
 * the root view's tag string, and constructs the matching BindingImpl from the given component and
 * view. getLayoutId runs the other way, from a tag string back to an R.layout id, through a lazily
 * filled HashMap. convertBrIdToString reads a one-entry table of binding-variable names, and
 * collectDependencies returns twenty-one mapper instances from other modules. Each layout appears
 * in four places here (a constant, a put in the id table, a switch case and a tag entry), and
 * these four must stay in step.
 */
package com.youdao.wisdom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.databinding.ActivityAboutUsBindingImpl;
import com.youdao.wisdom.databinding.ActivityAiAnswerBindingImpl;
import com.youdao.wisdom.databinding.ActivityAppletBaseLayoutBindingImpl;
import com.youdao.wisdom.databinding.ActivityAuthorityManagementBindingImpl;
import com.youdao.wisdom.databinding.ActivityBadgeDetailBindingImpl;
import com.youdao.wisdom.databinding.ActivityBadgeShareBindingImpl;
import com.youdao.wisdom.databinding.ActivityChildInfoBindingImpl;
import com.youdao.wisdom.databinding.ActivityChildListBindingImpl;
import com.youdao.wisdom.databinding.ActivityChildinfoOneBindingImpl;
import com.youdao.wisdom.databinding.ActivityCloudMusicContentBindingImpl;
import com.youdao.wisdom.databinding.ActivityCloudMusicFunctionManagementBindingImpl;
import com.youdao.wisdom.databinding.ActivityCloudMusicTimeSupervisionBindingImpl;
import com.youdao.wisdom.databinding.ActivityCompleteChildProfileBindingImpl;
import com.youdao.wisdom.databinding.ActivityCreateTicketBindingImpl;
import com.youdao.wisdom.databinding.ActivityDevSettingsBindingImpl;
import com.youdao.wisdom.databinding.ActivityDeviceInfoBindingImpl;
import com.youdao.wisdom.databinding.ActivityDeviceListBindingImpl;
import com.youdao.wisdom.databinding.ActivityDeviceUpdateBindingImpl;
import com.youdao.wisdom.databinding.ActivityDeviceUpdateListBindingImpl;
import com.youdao.wisdom.databinding.ActivityIdCardCheckBindingImpl;
import com.youdao.wisdom.databinding.ActivityIdentityChooseBindingImpl;
import com.youdao.wisdom.databinding.ActivityLabelEditBindingImpl;
import com.youdao.wisdom.databinding.ActivityMainBindingImpl;
import com.youdao.wisdom.databinding.ActivityModeSwitchBindingImpl;
import com.youdao.wisdom.databinding.ActivityMultiPdfPreviewBindingImpl;
import com.youdao.wisdom.databinding.ActivityMusicContentLabelEditBindingImpl;
import com.youdao.wisdom.databinding.ActivityParentSupervisionBindingImpl;
import com.youdao.wisdom.databinding.ActivityPointsCenterBindingImpl;
import com.youdao.wisdom.databinding.ActivityProductDetailBindingImpl;
import com.youdao.wisdom.databinding.ActivityQueryResultBindingImpl;
import com.youdao.wisdom.databinding.ActivityQueryTransHistoryBindingImpl;
import com.youdao.wisdom.databinding.ActivityRealtimeQueryResultBindingImpl;
import com.youdao.wisdom.databinding.ActivitySettingsBindingImpl;
import com.youdao.wisdom.databinding.ActivityShareBindingImpl;
import com.youdao.wisdom.databinding.ActivitySplashBindingImpl;
import com.youdao.wisdom.databinding.ActivitySupervisionApplyBindingImpl;
import com.youdao.wisdom.databinding.ActivitySupervisionConfirmBindingImpl;
import com.youdao.wisdom.databinding.ActivityTaskListBindingImpl;
import com.youdao.wisdom.databinding.ActivityUserInfoBindingImpl;
import com.youdao.wisdom.databinding.ActivityWodcardLogGetBindingImpl;
import com.youdao.wisdom.databinding.ActivityWodcardOtaBindingImpl;
import com.youdao.wisdom.databinding.ActivityWordBookBindingImpl;
import com.youdao.wisdom.databinding.ActivityWordCollectBookBindingImpl;
import com.youdao.wisdom.databinding.ActivityWordbookPreviewBindingImpl;
import com.youdao.wisdom.databinding.ActivityWordcardRecoveryBindingImpl;
import com.youdao.wisdom.databinding.ActivityWordcardResetBindingImpl;
import com.youdao.wisdom.databinding.ActivityYdpenInstallControlBindingImpl;
import com.youdao.wisdom.databinding.ActivityYdpenInstallTopicBindingImpl;
import com.youdao.wisdom.databinding.ActivityYdpenInstalledBindingImpl;
import com.youdao.wisdom.databinding.ActivityYunAudioBindBindingImpl;
import com.youdao.wisdom.databinding.ActivtiySupervisionLoginBindingImpl;
import com.youdao.wisdom.databinding.BottomDialogAccountsBindingImpl;
import com.youdao.wisdom.databinding.CustomTabIndicatorBindingImpl;
import com.youdao.wisdom.databinding.DialogChildDisclaimBindingImpl;
import com.youdao.wisdom.databinding.DialogChildListBindingImpl;
import com.youdao.wisdom.databinding.DialogCloudMusicTouristTipBindingImpl;
import com.youdao.wisdom.databinding.DialogDeleteConfirmBindingImpl;
import com.youdao.wisdom.databinding.DialogDeviceInfoBindingImpl;
import com.youdao.wisdom.databinding.DialogIntegralSystemAccountSwitchBindingImpl;
import com.youdao.wisdom.databinding.DialogTicketChooseInfoBindingImpl;
import com.youdao.wisdom.databinding.DialogUpdateAppBindingImpl;
import com.youdao.wisdom.databinding.DialogUpdateSystemBindingImpl;
import com.youdao.wisdom.databinding.DialogUserDisclaimBindingImpl;
import com.youdao.wisdom.databinding.DialogUserIdentityModifyBindingImpl;
import com.youdao.wisdom.databinding.DialogWordcardContinueLearnTaskCommitBindingImpl;
import com.youdao.wisdom.databinding.DialogWordcardLearnTaskRelearnCommitBindingImpl;
import com.youdao.wisdom.databinding.DialogWordcardRecoveryCommitBindingImpl;
import com.youdao.wisdom.databinding.DialogWordcardStorageUnavailableCommitBindingImpl;
import com.youdao.wisdom.databinding.DialogWordcardSynDataFailureBindingImpl;
import com.youdao.wisdom.databinding.DialogWordcardSynDataProgressBindingImpl;
import com.youdao.wisdom.databinding.DialogWordcardSynDataSuccessBindingImpl;
import com.youdao.wisdom.databinding.DialogWordcardTaskDeleteCommitBindingImpl;
import com.youdao.wisdom.databinding.FragmentMainBindingImpl;
import com.youdao.wisdom.databinding.FragmentMineBindingImpl;
import com.youdao.wisdom.databinding.FragmentShareBindingImpl;
import com.youdao.wisdom.databinding.ItemChildBindDeviceBindingImpl;
import com.youdao.wisdom.databinding.ItemChildInfoBindingImpl;
import com.youdao.wisdom.databinding.ItemDeviceListBindingImpl;
import com.youdao.wisdom.databinding.ItemDeviceUpdateListBindingImpl;
import com.youdao.wisdom.databinding.ItemIdentityBindingImpl;
import com.youdao.wisdom.databinding.ItemInteractTaskDeviceTypeBindingImpl;
import com.youdao.wisdom.databinding.ItemLogtagModifyBindingImpl;
import com.youdao.wisdom.databinding.ItemLogtagModifySubTagBindingImpl;
import com.youdao.wisdom.databinding.ItemLogtagModifySubTagSpecialBindingImpl;
import com.youdao.wisdom.databinding.ItemParentSupervisionBindingImpl;
import com.youdao.wisdom.databinding.ItemPointsMallGoodsTypeBindingImpl;
import com.youdao.wisdom.databinding.ItemPointsMallRecyclerViewBindingImpl;
import com.youdao.wisdom.databinding.ItemQueryTransLogDayBindingImpl;
import com.youdao.wisdom.databinding.ItemQueryTransLogTypeBindingImpl;
import com.youdao.wisdom.databinding.ItemQueryTransLogWordBindingImpl;
import com.youdao.wisdom.databinding.ItemRecyclerViewBindingImpl;
import com.youdao.wisdom.databinding.ItemRvAccountsBindingImpl;
import com.youdao.wisdom.databinding.ItemRvAuthorityManagementBindingImpl;
import com.youdao.wisdom.databinding.ItemRvCloudMusicContentDetailLabelBindingImpl;
import com.youdao.wisdom.databinding.ItemRvCloudMusicContentDetailListBindingImpl;
import com.youdao.wisdom.databinding.ItemRvCloudMusicManagementBindingImpl;
import com.youdao.wisdom.databinding.ItemRvDailyCheckInCardBindingImpl;
import com.youdao.wisdom.databinding.ItemRvEquipmentChooseBindingImpl;
import com.youdao.wisdom.databinding.ItemRvGoodsBindingImpl;
import com.youdao.wisdom.databinding.ItemRvLanSwitchBindingImpl;
import com.youdao.wisdom.databinding.ItemRvTaskBindingImpl;
import com.youdao.wisdom.databinding.ItemRvTaskCardBindingImpl;
import com.youdao.wisdom.databinding.ItemRvTicketDeviceInfoBindingImpl;
import com.youdao.wisdom.databinding.ItemRvTicketVendorInfoBindingImpl;
import com.youdao.wisdom.databinding.ItemSupervisionLoginBindingImpl;
import com.youdao.wisdom.databinding.ItemTaskCenterRecyclerViewBindingImpl;
import com.youdao.wisdom.databinding.ItemWordCollectBookDayBindingImpl;
import com.youdao.wisdom.databinding.ItemWordCollectBookWordBindingImpl;
import com.youdao.wisdom.databinding.ItemWordbookDayBindingImpl;
import com.youdao.wisdom.databinding.ItemWordbookWordBindingImpl;
import com.youdao.wisdom.databinding.LayoutAppletPageLoadingBindingImpl;
import com.youdao.wisdom.databinding.LayoutCapsuleBindingImpl;
import com.youdao.wisdom.databinding.LayoutMenuPanelPopBindingImpl;
import com.youdao.wisdom.databinding.LayoutPgcCustomTabBindingImpl;
import com.youdao.wisdom.databinding.LayoutPgcItemCustomTabBindingImpl;
import com.youdao.wisdom.databinding.ToolbarNormalBindingImpl;
import com.youdao.wisdom.databinding.ViewAuthoritySwitchBindingImpl;
import com.youdao.wisdom.databinding.ViewIdentityModifyBindingImpl;
import com.youdao.wisdom.databinding.ViewLanSwitchBindingImpl;
import com.youdao.wisdom.databinding.ViewLogtagModifyBindingImpl;
import com.youdao.wisdom.databinding.ViewMarkReadConfirmBindingImpl;
import com.youdao.wisdom.databinding.ViewNotificationTipBindingImpl;
import com.youdao.wisdom.databinding.ViewQueryTransEmptyBindingImpl;
import com.youdao.wisdom.databinding.ViewSupervisionParentEmptyBindingImpl;
import com.youdao.wisdom.databinding.ViewUnbindSupervisionBindingImpl;
import com.youdao.wisdom.databinding.ViewUnbindYunSupervisionCommitBindingImpl;
import com.youdao.wisdom.databinding.ViewUserLoginBindingImpl;
import com.youdao.wisdom.databinding.ViewUserLoginTipBindingImpl;
import com.youdao.wisdom.databinding.ViewYunAudioUnbindBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields. Every table is static and filled once at class initialisation, so an
 * instance needs no setup call before use and any number of instances share the same lookups. A
 * layout that is not one of its 129 is reported by returning null from the getDataBinder methods,
 * or 0 from getLayoutId, never by an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout numbers run from 1 to 129 with no gaps, one per layout. That leaves 0 free
   * to mean "not found" when the SparseIntArray lookup misses. The numbers follow the layout file
   * names in plain character order, not the order of these constants, whose names drop the
   * underscores. Java rejects two case labels with the same value, so giving a new layout a number
   * that is already used fails to compile instead of silently sharing a case.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * Number 2, because activity_ai_answer sorts right after activity_about_us. At the ninth
   * character, the i of ai comes after the b of about.
   */
  private static final int LAYOUT_ACTIVITYAIANSWER = 2;

  /**
   * applet_base_layout takes 3 ahead of authority_management at 4, since their second letters p
   * and u sort in that order.
   */
  private static final int LAYOUT_ACTIVITYAPPLETBASELAYOUT = 3;

  private static final int LAYOUT_ACTIVITYAUTHORITYMANAGEMENT = 4;

  private static final int LAYOUT_ACTIVITYBADGEDETAIL = 5;

  private static final int LAYOUT_ACTIVITYBADGESHARE = 6;

  /**
   * child_info takes 7. It is the first of three names that share the prefix activity_child, and
   * the underscore after child decides their order.
   */
  private static final int LAYOUT_ACTIVITYCHILDINFO = 7;

  /**
   * Declared ahead of LAYOUT_ACTIVITYCHILDLIST yet numbered after it. The file name
   * activity_child_list sorts before activity_childinfo_one because the underscore (0x5F) comes
   * before the letter i (0x69). That gives child_info 7, child_list 8 and childinfo_one 9.
   */
  private static final int LAYOUT_ACTIVITYCHILDINFOONE = 9;

  /**
   * Holds 8 even though it is declared after 9. Only the value reaches the table and the switch,
   * so the order of these declarations has no effect.
   */
  private static final int LAYOUT_ACTIVITYCHILDLIST = 8;

  private static final int LAYOUT_ACTIVITYCLOUDMUSICCONTENT = 10;

  private static final int LAYOUT_ACTIVITYCLOUDMUSICFUNCTIONMANAGEMENT = 11;

  private static final int LAYOUT_ACTIVITYCLOUDMUSICTIMESUPERVISION = 12;

  private static final int LAYOUT_ACTIVITYCOMPLETECHILDPROFILE = 13;

  private static final int LAYOUT_ACTIVITYCREATETICKET = 14;

  /**
   * Numbered 16 because activity_dev_settings takes 15. Comparing dev_settings with device_info,
   * the fourth characters are an underscore and an i, and the underscore sorts first.
   */
  private static final int LAYOUT_ACTIVITYDEVICEINFO = 16;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 17;

  private static final int LAYOUT_ACTIVITYDEVICEUPDATE = 18;

  /**
   * device_update (18) precedes device_update_list (19) because the shorter name is a prefix of
   * the longer one and so sorts first.
   */
  private static final int LAYOUT_ACTIVITYDEVICEUPDATELIST = 19;

  /**
   * Declared after the four device constants but holds 15. The numbers 15 through 19 are all still
   * used exactly once.
   */
  private static final int LAYOUT_ACTIVITYDEVSETTINGS = 15;

  private static final int LAYOUT_ACTIVITYIDCARDCHECK = 20;

  private static final int LAYOUT_ACTIVITYIDENTITYCHOOSE = 21;

  private static final int LAYOUT_ACTIVITYLABELEDIT = 22;

  private static final int LAYOUT_ACTIVITYMAIN = 23;

  private static final int LAYOUT_ACTIVITYMODESWITCH = 24;

  private static final int LAYOUT_ACTIVITYMULTIPDFPREVIEW = 25;

  private static final int LAYOUT_ACTIVITYMUSICCONTENTLABELEDIT = 26;

  private static final int LAYOUT_ACTIVITYPARENTSUPERVISION = 27;

  private static final int LAYOUT_ACTIVITYPOINTSCENTER = 28;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 29;

  private static final int LAYOUT_ACTIVITYQUERYRESULT = 30;

  private static final int LAYOUT_ACTIVITYQUERYTRANSHISTORY = 31;

  private static final int LAYOUT_ACTIVITYREALTIMEQUERYRESULT = 32;

  private static final int LAYOUT_ACTIVITYSETTINGS = 33;

  private static final int LAYOUT_ACTIVITYSHARE = 34;

  private static final int LAYOUT_ACTIVITYSPLASH = 35;

  private static final int LAYOUT_ACTIVITYSUPERVISIONAPPLY = 36;

  private static final int LAYOUT_ACTIVITYSUPERVISIONCONFIRM = 37;

  private static final int LAYOUT_ACTIVITYTASKLIST = 38;

  private static final int LAYOUT_ACTIVITYUSERINFO = 39;

  private static final int LAYOUT_ACTIVITYWODCARDLOGGET = 40;

  private static final int LAYOUT_ACTIVITYWODCARDOTA = 41;

  /**
   * activity_word_book takes 42. It opens a run where word_book, word_collect_book and
   * wordbook_preview interleave by value, not by declaration.
   */
  private static final int LAYOUT_ACTIVITYWORDBOOK = 42;

  /**
   * activity_word_book (42) and activity_word_collect_book (43) both come before
   * activity_wordbook_preview (44). After "activity_word", the underscore sorts ahead of the
   * letter b.
   */
  private static final int LAYOUT_ACTIVITYWORDBOOKPREVIEW = 44;

  /**
   * wordcard_recovery (45) and wordcard_reset (46) sort by their sixth letters, c before s, and
   * both come after wordbook because b precedes c.
   */
  private static final int LAYOUT_ACTIVITYWORDCARDRECOVERY = 45;

  private static final int LAYOUT_ACTIVITYWORDCARDRESET = 46;

  /**
   * Holds 43 although it is declared after 44, 45 and 46. The constant name loses the underscore
   * that decides where this layout falls.
   */
  private static final int LAYOUT_ACTIVITYWORDCOLLECTBOOK = 43;

  /**
   * The three ydpen layouts take 47 to 49. install_control and install_topic differ at c versus t.
   */
  private static final int LAYOUT_ACTIVITYYDPENINSTALLCONTROL = 47;

  /**
   * Numbered 49, after install_topic at 48. The underscore that follows "install" in the other two
   * names sorts before the e of installed.
   */
  private static final int LAYOUT_ACTIVITYYDPENINSTALLED = 49;

  private static final int LAYOUT_ACTIVITYYDPENINSTALLTOPIC = 48;

  private static final int LAYOUT_ACTIVITYYUNAUDIOBIND = 50;

  /**
   * Follows every activity_ layout, at 51. At the sixth letter its t sorts after the i of
   * activity, so activtiy_supervision_login lands after activity_yun_audio_bind.
   */
  private static final int LAYOUT_ACTIVTIYSUPERVISIONLOGIN = 51;

  /**
   * First layout outside the activity_ group. From here the numbers continue through the bottom_,
   * custom_, dialog_, fragment_, item_, layout_, toolbar_ and view_ prefixes in that order.
   */
  private static final int LAYOUT_BOTTOMDIALOGACCOUNTS = 52;

  private static final int LAYOUT_CUSTOMTABINDICATOR = 53;

  private static final int LAYOUT_DIALOGCHILDDISCLAIM = 54;

  private static final int LAYOUT_DIALOGCHILDLIST = 55;

  private static final int LAYOUT_DIALOGCLOUDMUSICTOURISTTIP = 56;

  private static final int LAYOUT_DIALOGDELETECONFIRM = 57;

  private static final int LAYOUT_DIALOGDEVICEINFO = 58;

  /**
   * integral_system_account_switch takes 59, between device_info at 58 and ticket_choose_info at
   * 60, sorted by the first letter after "dialog_".
   */
  private static final int LAYOUT_DIALOGINTEGRALSYSTEMACCOUNTSWITCH = 59;

  private static final int LAYOUT_DIALOGTICKETCHOOSEINFO = 60;

  private static final int LAYOUT_DIALOGUPDATEAPP = 61;

  private static final int LAYOUT_DIALOGUPDATESYSTEM = 62;

  private static final int LAYOUT_DIALOGUSERDISCLAIM = 63;

  private static final int LAYOUT_DIALOGUSERIDENTITYMODIFY = 64;

  /**
   * The eight dialog_wordcard layouts take 65 to 72 and sort by the word that follows "wordcard_":
   * continue, learn, recovery, storage, syn and task.
   */
  private static final int LAYOUT_DIALOGWORDCARDCONTINUELEARNTASKCOMMIT = 65;

  private static final int LAYOUT_DIALOGWORDCARDLEARNTASKRELEARNCOMMIT = 66;

  private static final int LAYOUT_DIALOGWORDCARDRECOVERYCOMMIT = 67;

  private static final int LAYOUT_DIALOGWORDCARDSTORAGEUNAVAILABLECOMMIT = 68;

  private static final int LAYOUT_DIALOGWORDCARDSYNDATAFAILURE = 69;

  private static final int LAYOUT_DIALOGWORDCARDSYNDATAPROGRESS = 70;

  private static final int LAYOUT_DIALOGWORDCARDSYNDATASUCCESS = 71;

  private static final int LAYOUT_DIALOGWORDCARDTASKDELETECOMMIT = 72;

  /**
   * fragment_main (73) and fragment_mine (74) differ only at their second vowel, a before i.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 73;

  private static final int LAYOUT_FRAGMENTMINE = 74;

  private static final int LAYOUT_FRAGMENTSHARE = 75;

  private static final int LAYOUT_ITEMCHILDBINDDEVICE = 76;

  private static final int LAYOUT_ITEMCHILDINFO = 77;

  private static final int LAYOUT_ITEMDEVICELIST = 78;

  private static final int LAYOUT_ITEMDEVICEUPDATELIST = 79;

  private static final int LAYOUT_ITEMIDENTITY = 80;

  private static final int LAYOUT_ITEMINTERACTTASKDEVICETYPE = 81;

  private static final int LAYOUT_ITEMLOGTAGMODIFY = 82;

  /**
   * sub_tag (83) precedes sub_tag_special (84) because it is a prefix of the longer name.
   */
  private static final int LAYOUT_ITEMLOGTAGMODIFYSUBTAG = 83;

  private static final int LAYOUT_ITEMLOGTAGMODIFYSUBTAGSPECIAL = 84;

  private static final int LAYOUT_ITEMPARENTSUPERVISION = 85;

  private static final int LAYOUT_ITEMPOINTSMALLGOODSTYPE = 86;

  private static final int LAYOUT_ITEMPOINTSMALLRECYCLERVIEW = 87;

  private static final int LAYOUT_ITEMQUERYTRANSLOGDAY = 88;

  private static final int LAYOUT_ITEMQUERYTRANSLOGTYPE = 89;

  private static final int LAYOUT_ITEMQUERYTRANSLOGWORD = 90;

  /**
   * item_recycler_view (91) sorts before every item_rv_ layout, since the e of recycler comes
   * before the v of rv.
   */
  private static final int LAYOUT_ITEMRECYCLERVIEW = 91;

  private static final int LAYOUT_ITEMRVACCOUNTS = 92;

  private static final int LAYOUT_ITEMRVAUTHORITYMANAGEMENT = 93;

  private static final int LAYOUT_ITEMRVCLOUDMUSICCONTENTDETAILLABEL = 94;

  private static final int LAYOUT_ITEMRVCLOUDMUSICCONTENTDETAILLIST = 95;

  private static final int LAYOUT_ITEMRVCLOUDMUSICMANAGEMENT = 96;

  private static final int LAYOUT_ITEMRVDAILYCHECKINCARD = 97;

  private static final int LAYOUT_ITEMRVEQUIPMENTCHOOSE = 98;

  private static final int LAYOUT_ITEMRVGOODS = 99;

  private static final int LAYOUT_ITEMRVLANSWITCH = 100;

  private static final int LAYOUT_ITEMRVTASK = 101;

  private static final int LAYOUT_ITEMRVTASKCARD = 102;

  private static final int LAYOUT_ITEMRVTICKETDEVICEINFO = 103;

  private static final int LAYOUT_ITEMRVTICKETVENDORINFO = 104;

  private static final int LAYOUT_ITEMSUPERVISIONLOGIN = 105;

  private static final int LAYOUT_ITEMTASKCENTERRECYCLERVIEW = 106;

  /**
   * item_word_collect_book_day and _word (107, 108) come before item_wordbook_day and _word (109,
   * 110), again because the underscore after item_word sorts ahead of b.
   */
  private static final int LAYOUT_ITEMWORDBOOKDAY = 109;

  private static final int LAYOUT_ITEMWORDBOOKWORD = 110;

  /**
   * Declared after the wordbook pair yet numbered lower, for the same underscore-first ordering as
   * the activity word book layouts.
   */
  private static final int LAYOUT_ITEMWORDCOLLECTBOOKDAY = 107;

  private static final int LAYOUT_ITEMWORDCOLLECTBOOKWORD = 108;

  private static final int LAYOUT_LAYOUTAPPLETPAGELOADING = 111;

  private static final int LAYOUT_LAYOUTCAPSULE = 112;

  private static final int LAYOUT_LAYOUTMENUPANELPOP = 113;

  private static final int LAYOUT_LAYOUTPGCCUSTOMTAB = 114;

  private static final int LAYOUT_LAYOUTPGCITEMCUSTOMTAB = 115;

  /**
   * toolbar_normal takes 116, between the layout_ group ending at 115 and the view_ group starting
   * at 117.
   */
  private static final int LAYOUT_TOOLBARNORMAL = 116;

  private static final int LAYOUT_VIEWAUTHORITYSWITCH = 117;

  private static final int LAYOUT_VIEWIDENTITYMODIFY = 118;

  private static final int LAYOUT_VIEWLANSWITCH = 119;

  private static final int LAYOUT_VIEWLOGTAGMODIFY = 120;

  private static final int LAYOUT_VIEWMARKREADCONFIRM = 121;

  private static final int LAYOUT_VIEWNOTIFICATIONTIP = 122;

  private static final int LAYOUT_VIEWQUERYTRANSEMPTY = 123;

  private static final int LAYOUT_VIEWSUPERVISIONPARENTEMPTY = 124;

  private static final int LAYOUT_VIEWUNBINDSUPERVISION = 125;

  private static final int LAYOUT_VIEWUNBINDYUNSUPERVISIONCOMMIT = 126;

  private static final int LAYOUT_VIEWUSERLOGIN = 127;

  private static final int LAYOUT_VIEWUSERLOGINTIP = 128;

  /**
   * 129 is the highest number, and it matches the capacity given to both lookup tables. A layout
   * added after it would take 130. The capacities only pre-size the tables and do not cap how many
   * entries they accept.
   */
  private static final int LAYOUT_VIEWYUNAUDIOUNBIND = 129;

  /**
   * Keys are the app's R.layout resource ids and values are the private numbers above.
   * SparseIntArray.get returns 0 for a missing key, which is why every private number is at least
   * 1. The table is filled once by the static block below and afterwards only read, by the two
   * getDataBinder methods.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(129);

  static {
    // Runs once when the class is initialised, before any method of the class can read the table.
    // Each R.layout id should appear in exactly one put. If two puts used the same resource id,
    // the second would overwrite the first and one layout would no longer reach its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_answer, LAYOUT_ACTIVITYAIANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_applet_base_layout, LAYOUT_ACTIVITYAPPLETBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authority_management, LAYOUT_ACTIVITYAUTHORITYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badge_detail, LAYOUT_ACTIVITYBADGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badge_share, LAYOUT_ACTIVITYBADGESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_info, LAYOUT_ACTIVITYCHILDINFO);
    // child_list is put before childinfo_one, matching their numbers 8 and 9. Put order has no
    // effect on lookups, because a SparseIntArray keeps its keys sorted by resource id whatever
    // order they are inserted in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_list, LAYOUT_ACTIVITYCHILDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_childinfo_one, LAYOUT_ACTIVITYCHILDINFOONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_music_content, LAYOUT_ACTIVITYCLOUDMUSICCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_music_function_management, LAYOUT_ACTIVITYCLOUDMUSICFUNCTIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_music_time_supervision, LAYOUT_ACTIVITYCLOUDMUSICTIMESUPERVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_child_profile, LAYOUT_ACTIVITYCOMPLETECHILDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_ticket, LAYOUT_ACTIVITYCREATETICKET);
    // Maps to 15, while the neighbouring device layouts map to 16 through 19. The put sits in
    // file-name order, which is why the value looks out of sequence here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_settings, LAYOUT_ACTIVITYDEVSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_update, LAYOUT_ACTIVITYDEVICEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_update_list, LAYOUT_ACTIVITYDEVICEUPDATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_card_check, LAYOUT_ACTIVITYIDCARDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identity_choose, LAYOUT_ACTIVITYIDENTITYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_edit, LAYOUT_ACTIVITYLABELEDIT);
    // Example trace: getDataBinder given R.layout.activity_main gets 23 here, and the switch then
    // runs the activity_main case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mode_switch, LAYOUT_ACTIVITYMODESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_pdf_preview, LAYOUT_ACTIVITYMULTIPDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_content_label_edit, LAYOUT_ACTIVITYMUSICCONTENTLABELEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parent_supervision, LAYOUT_ACTIVITYPARENTSUPERVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_points_center, LAYOUT_ACTIVITYPOINTSCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_result, LAYOUT_ACTIVITYQUERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_trans_history, LAYOUT_ACTIVITYQUERYTRANSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realtime_query_result, LAYOUT_ACTIVITYREALTIMEQUERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supervision_apply, LAYOUT_ACTIVITYSUPERVISIONAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supervision_confirm, LAYOUT_ACTIVITYSUPERVISIONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_list, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wodcard_log_get, LAYOUT_ACTIVITYWODCARDLOGGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wodcard_ota, LAYOUT_ACTIVITYWODCARDOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_book, LAYOUT_ACTIVITYWORDBOOK);
    // word_collect_book is entered with 43, between word_book at 42 and wordbook_preview at 44,
    // which keeps the table in file-name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_collect_book, LAYOUT_ACTIVITYWORDCOLLECTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wordbook_preview, LAYOUT_ACTIVITYWORDBOOKPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wordcard_recovery, LAYOUT_ACTIVITYWORDCARDRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wordcard_reset, LAYOUT_ACTIVITYWORDCARDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ydpen_install_control, LAYOUT_ACTIVITYYDPENINSTALLCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ydpen_install_topic, LAYOUT_ACTIVITYYDPENINSTALLTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ydpen_installed, LAYOUT_ACTIVITYYDPENINSTALLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yun_audio_bind, LAYOUT_ACTIVITYYUNAUDIOBIND);
    // The resource name is spelled activtiy. The R field, the switch case, the tag string and the
    // error message all use that same spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activtiy_supervision_login, LAYOUT_ACTIVTIYSUPERVISIONLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_accounts, LAYOUT_BOTTOMDIALOGACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_indicator, LAYOUT_CUSTOMTABINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_child_disclaim, LAYOUT_DIALOGCHILDDISCLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_child_list, LAYOUT_DIALOGCHILDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_music_tourist_tip, LAYOUT_DIALOGCLOUDMUSICTOURISTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_confirm, LAYOUT_DIALOGDELETECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_device_info, LAYOUT_DIALOGDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_integral_system_account_switch, LAYOUT_DIALOGINTEGRALSYSTEMACCOUNTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ticket_choose_info, LAYOUT_DIALOGTICKETCHOOSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_app, LAYOUT_DIALOGUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_system, LAYOUT_DIALOGUPDATESYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_disclaim, LAYOUT_DIALOGUSERDISCLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_identity_modify, LAYOUT_DIALOGUSERIDENTITYMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wordcard_continue_learn_task_commit, LAYOUT_DIALOGWORDCARDCONTINUELEARNTASKCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wordcard_learn_task_relearn_commit, LAYOUT_DIALOGWORDCARDLEARNTASKRELEARNCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wordcard_recovery_commit, LAYOUT_DIALOGWORDCARDRECOVERYCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wordcard_storage_unavailable_commit, LAYOUT_DIALOGWORDCARDSTORAGEUNAVAILABLECOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wordcard_syn_data_failure, LAYOUT_DIALOGWORDCARDSYNDATAFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wordcard_syn_data_progress, LAYOUT_DIALOGWORDCARDSYNDATAPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wordcard_syn_data_success, LAYOUT_DIALOGWORDCARDSYNDATASUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wordcard_task_delete_commit, LAYOUT_DIALOGWORDCARDTASKDELETECOMMIT);
    // Fragment layouts go through the same table as activities and dialogs. Nothing here treats a
    // layout differently by its prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_bind_device, LAYOUT_ITEMCHILDBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_info, LAYOUT_ITEMCHILDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_list, LAYOUT_ITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_update_list, LAYOUT_ITEMDEVICEUPDATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_identity, LAYOUT_ITEMIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interact_task_device_type, LAYOUT_ITEMINTERACTTASKDEVICETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logtag_modify, LAYOUT_ITEMLOGTAGMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logtag_modify_sub_tag, LAYOUT_ITEMLOGTAGMODIFYSUBTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logtag_modify_sub_tag_special, LAYOUT_ITEMLOGTAGMODIFYSUBTAGSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_parent_supervision, LAYOUT_ITEMPARENTSUPERVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_points_mall_goods_type, LAYOUT_ITEMPOINTSMALLGOODSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_points_mall_recycler_view, LAYOUT_ITEMPOINTSMALLRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_query_trans_log_day, LAYOUT_ITEMQUERYTRANSLOGDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_query_trans_log_type, LAYOUT_ITEMQUERYTRANSLOGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_query_trans_log_word, LAYOUT_ITEMQUERYTRANSLOGWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_view, LAYOUT_ITEMRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_accounts, LAYOUT_ITEMRVACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_authority_management, LAYOUT_ITEMRVAUTHORITYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_cloud_music_content_detail_label, LAYOUT_ITEMRVCLOUDMUSICCONTENTDETAILLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_cloud_music_content_detail_list, LAYOUT_ITEMRVCLOUDMUSICCONTENTDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_cloud_music_management, LAYOUT_ITEMRVCLOUDMUSICMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_daily_check_in_card, LAYOUT_ITEMRVDAILYCHECKINCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_equipment_choose, LAYOUT_ITEMRVEQUIPMENTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_goods, LAYOUT_ITEMRVGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_lan_switch, LAYOUT_ITEMRVLANSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_task, LAYOUT_ITEMRVTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_task_card, LAYOUT_ITEMRVTASKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_ticket_device_info, LAYOUT_ITEMRVTICKETDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_ticket_vendor_info, LAYOUT_ITEMRVTICKETVENDORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_supervision_login, LAYOUT_ITEMSUPERVISIONLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_center_recycler_view, LAYOUT_ITEMTASKCENTERRECYCLERVIEW);
    // Entered with 107 and 108, ahead of the wordbook entries at 109 and 110.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_word_collect_book_day, LAYOUT_ITEMWORDCOLLECTBOOKDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_word_collect_book_word, LAYOUT_ITEMWORDCOLLECTBOOKWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wordbook_day, LAYOUT_ITEMWORDBOOKDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wordbook_word, LAYOUT_ITEMWORDBOOKWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_applet_page_loading, LAYOUT_LAYOUTAPPLETPAGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_capsule, LAYOUT_LAYOUTCAPSULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_panel_pop, LAYOUT_LAYOUTMENUPANELPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pgc_custom_tab, LAYOUT_LAYOUTPGCCUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pgc_item_custom_tab, LAYOUT_LAYOUTPGCITEMCUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_normal, LAYOUT_TOOLBARNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_authority_switch, LAYOUT_VIEWAUTHORITYSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_identity_modify, LAYOUT_VIEWIDENTITYMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lan_switch, LAYOUT_VIEWLANSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_logtag_modify, LAYOUT_VIEWLOGTAGMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mark_read_confirm, LAYOUT_VIEWMARKREADCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_notification_tip, LAYOUT_VIEWNOTIFICATIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_query_trans_empty, LAYOUT_VIEWQUERYTRANSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_supervision_parent_empty, LAYOUT_VIEWSUPERVISIONPARENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_unbind_supervision, LAYOUT_VIEWUNBINDSUPERVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_unbind_yun_supervision_commit, LAYOUT_VIEWUNBINDYUNSUPERVISIONCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_login, LAYOUT_VIEWUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_login_tip, LAYOUT_VIEWUSERLOGINTIP);
    // Last of the 129 puts. With this entry every private number from 1 to 129 has exactly one
    // resource id mapped to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_yun_audio_unbind, LAYOUT_VIEWYUNAUDIOUNBIND);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The resource id becomes a private
   * number, then the root view's tag is compared with the one string that layout's root must
   * carry, and on a match the layout's BindingImpl is built from the component and the view. An
   * unknown resource id returns null without touching the view. A known id throws RuntimeException
   * if the tag is missing and IllegalArgumentException if it is any other value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0, for example for a layout id of another module. 0 fails the test below, and
    // the method drops to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A view from another module's
      // layout is therefore never inspected, and it may carry any tag or none.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched. This is reported as a
      // RuntimeException rather than a null return, so callers see the failure instead of a
      // missing binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/" plus the layout file name plus "_0". Every
      // case either returns or throws, so none falls through into the next. A private number with
      // no case would leave the switch and reach the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // match and reaches the throw; it cannot cause a ClassCastException. Example: a view
          // tagged "layout/activity_ai_answer_0" passed with the about-us layout id fails here and
          // throws with that tag in the message.
          if ("layout/activity_about_us_0".equals(tag)) {
            // The component and view are passed through unchanged to the
            // ActivityAboutUsBindingImpl constructor.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag by string
          // concatenation, so any tag object is shown by its toString value.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIANSWER: {
          if ("layout/activity_ai_answer_0".equals(tag)) {
            return new ActivityAiAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_answer is invalid. Received: " + tag);
        }
        // Private number 3. The tag must name activity_applet_base_layout in full; a tag carrying
        // only part of the name fails equals and throws.
        case  LAYOUT_ACTIVITYAPPLETBASELAYOUT: {
          if ("layout/activity_applet_base_layout_0".equals(tag)) {
            return new ActivityAppletBaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_applet_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHORITYMANAGEMENT: {
          if ("layout/activity_authority_management_0".equals(tag)) {
            return new ActivityAuthorityManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authority_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBADGEDETAIL: {
          if ("layout/activity_badge_detail_0".equals(tag)) {
            return new ActivityBadgeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_badge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBADGESHARE: {
          if ("layout/activity_badge_share_0".equals(tag)) {
            return new ActivityBadgeShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_badge_share is invalid. Received: " + tag);
        }
        // Reached with 7. The tag "layout/activity_child_info_0" differs from the child_list tag
        // only after "child_", and whole-string equality keeps the two apart.
        case  LAYOUT_ACTIVITYCHILDINFO: {
          if ("layout/activity_child_info_0".equals(tag)) {
            return new ActivityChildInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_info is invalid. Received: " + tag);
        }
        // Comes before the childinfo_one case, following the numeric order 8 then 9 rather than
        // the order of the constant declarations. Case order in a switch has no effect on which
        // case runs.
        case  LAYOUT_ACTIVITYCHILDLIST: {
          if ("layout/activity_child_list_0".equals(tag)) {
            return new ActivityChildListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_list is invalid. Received: " + tag);
        }
        // The tag and the class name keep childinfo as one word, as in the file name
        // activity_childinfo_one. A tag must match that spelling exactly to pass.
        case  LAYOUT_ACTIVITYCHILDINFOONE: {
          if ("layout/activity_childinfo_one_0".equals(tag)) {
            return new ActivityChildinfoOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_childinfo_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDMUSICCONTENT: {
          if ("layout/activity_cloud_music_content_0".equals(tag)) {
            return new ActivityCloudMusicContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_music_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDMUSICFUNCTIONMANAGEMENT: {
          if ("layout/activity_cloud_music_function_management_0".equals(tag)) {
            return new ActivityCloudMusicFunctionManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_music_function_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDMUSICTIMESUPERVISION: {
          if ("layout/activity_cloud_music_time_supervision_0".equals(tag)) {
            return new ActivityCloudMusicTimeSupervisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_music_time_supervision is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETECHILDPROFILE: {
          if ("layout/activity_complete_child_profile_0".equals(tag)) {
            return new ActivityCompleteChildProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_child_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATETICKET: {
          if ("layout/activity_create_ticket_0".equals(tag)) {
            return new ActivityCreateTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_ticket is invalid. Received: " + tag);
        }
        // Placed before the device_info case in line with its value 15. A root tagged
        // "layout/activity_device_info_0" passed with this layout id throws here.
        case  LAYOUT_ACTIVITYDEVSETTINGS: {
          if ("layout/activity_dev_settings_0".equals(tag)) {
            return new ActivityDevSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          if ("layout/activity_device_info_0".equals(tag)) {
            return new ActivityDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELIST: {
          if ("layout/activity_device_list_0".equals(tag)) {
            return new ActivityDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
        }
        // device_update and device_update_list each have their own tag.
        // "layout/activity_device_update_list_0" fails this case because equality covers the whole
        // string, not just its prefix.
        case  LAYOUT_ACTIVITYDEVICEUPDATE: {
          if ("layout/activity_device_update_0".equals(tag)) {
            return new ActivityDeviceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEUPDATELIST: {
          if ("layout/activity_device_update_list_0".equals(tag)) {
            return new ActivityDeviceUpdateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_update_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDCARDCHECK: {
          if ("layout/activity_id_card_check_0".equals(tag)) {
            return new ActivityIdCardCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_id_card_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTITYCHOOSE: {
          if ("layout/activity_identity_choose_0".equals(tag)) {
            return new ActivityIdentityChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identity_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABELEDIT: {
          if ("layout/activity_label_edit_0".equals(tag)) {
            return new ActivityLabelEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_edit is invalid. Received: " + tag);
        }
        // With R.layout.activity_main the table gives 23 and this case runs. A root tagged
        // "layout/activity_main_0" yields an ActivityMainBindingImpl. A root tagged
        // "layout/activity_main_1" throws, because only the _0 suffix is accepted.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODESWITCH: {
          if ("layout/activity_mode_switch_0".equals(tag)) {
            return new ActivityModeSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mode_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPDFPREVIEW: {
          if ("layout/activity_multi_pdf_preview_0".equals(tag)) {
            return new ActivityMultiPdfPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_pdf_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICCONTENTLABELEDIT: {
          if ("layout/activity_music_content_label_edit_0".equals(tag)) {
            return new ActivityMusicContentLabelEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_content_label_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARENTSUPERVISION: {
          if ("layout/activity_parent_supervision_0".equals(tag)) {
            return new ActivityParentSupervisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parent_supervision is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTSCENTER: {
          if ("layout/activity_points_center_0".equals(tag)) {
            return new ActivityPointsCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_points_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        // Private number 30. activity_query_result and activity_realtime_query_result (32) end the
        // same way but differ from the start of the name, so their tags never match each other's
        // case.
        case  LAYOUT_ACTIVITYQUERYRESULT: {
          if ("layout/activity_query_result_0".equals(tag)) {
            return new ActivityQueryResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYTRANSHISTORY: {
          if ("layout/activity_query_trans_history_0".equals(tag)) {
            return new ActivityQueryTransHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_trans_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALTIMEQUERYRESULT: {
          if ("layout/activity_realtime_query_result_0".equals(tag)) {
            return new ActivityRealtimeQueryResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_realtime_query_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERVISIONAPPLY: {
          if ("layout/activity_supervision_apply_0".equals(tag)) {
            return new ActivitySupervisionApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supervision_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERVISIONCONFIRM: {
          if ("layout/activity_supervision_confirm_0".equals(tag)) {
            return new ActivitySupervisionConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supervision_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_task_list_0".equals(tag)) {
            return new ActivityTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWODCARDLOGGET: {
          if ("layout/activity_wodcard_log_get_0".equals(tag)) {
            return new ActivityWodcardLogGetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wodcard_log_get is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWODCARDOTA: {
          if ("layout/activity_wodcard_ota_0".equals(tag)) {
            return new ActivityWodcardOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wodcard_ota is invalid. Received: " + tag);
        }
        // Reached with 42. The next case handles word_collect_book at 43, then wordbook_preview at
        // 44, all by value.
        case  LAYOUT_ACTIVITYWORDBOOK: {
          if ("layout/activity_word_book_0".equals(tag)) {
            return new ActivityWordBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_book is invalid. Received: " + tag);
        }
        // Private number 43, between the word_book case at 42 and the wordbook_preview case at 44.
        case  LAYOUT_ACTIVITYWORDCOLLECTBOOK: {
          if ("layout/activity_word_collect_book_0".equals(tag)) {
            return new ActivityWordCollectBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_collect_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDBOOKPREVIEW: {
          if ("layout/activity_wordbook_preview_0".equals(tag)) {
            return new ActivityWordbookPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wordbook_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDCARDRECOVERY: {
          if ("layout/activity_wordcard_recovery_0".equals(tag)) {
            return new ActivityWordcardRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wordcard_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDCARDRESET: {
          if ("layout/activity_wordcard_reset_0".equals(tag)) {
            return new ActivityWordcardResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wordcard_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYDPENINSTALLCONTROL: {
          if ("layout/activity_ydpen_install_control_0".equals(tag)) {
            return new ActivityYdpenInstallControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ydpen_install_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYDPENINSTALLTOPIC: {
          if ("layout/activity_ydpen_install_topic_0".equals(tag)) {
            return new ActivityYdpenInstallTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ydpen_install_topic is invalid. Received: " + tag);
        }
        // Reached with 49, after install_topic at 48. A root tagged for install_control or
        // install_topic passed with this id throws here.
        case  LAYOUT_ACTIVITYYDPENINSTALLED: {
          if ("layout/activity_ydpen_installed_0".equals(tag)) {
            return new ActivityYdpenInstalledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ydpen_installed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYUNAUDIOBIND: {
          if ("layout/activity_yun_audio_bind_0".equals(tag)) {
            return new ActivityYunAudioBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yun_audio_bind is invalid. Received: " + tag);
        }
        // The tag, the message and the class all use the same spelling as the resource name.
        // Changing the spelling in only one of them would make every binding request for this
        // layout throw.
        case  LAYOUT_ACTIVTIYSUPERVISIONLOGIN: {
          if ("layout/activtiy_supervision_login_0".equals(tag)) {
            return new ActivtiySupervisionLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activtiy_supervision_login is invalid. Received: " + tag);
        }
        // First case outside the activity_ group. All cases from here on have the same shape, and
        // the prefix of a file name plays no part in dispatch.
        case  LAYOUT_BOTTOMDIALOGACCOUNTS: {
          if ("layout/bottom_dialog_accounts_0".equals(tag)) {
            return new BottomDialogAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_dialog_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTABINDICATOR: {
          if ("layout/custom_tab_indicator_0".equals(tag)) {
            return new CustomTabIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_tab_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHILDDISCLAIM: {
          if ("layout/dialog_child_disclaim_0".equals(tag)) {
            return new DialogChildDisclaimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_child_disclaim is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHILDLIST: {
          if ("layout/dialog_child_list_0".equals(tag)) {
            return new DialogChildListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_child_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOUDMUSICTOURISTTIP: {
          if ("layout/dialog_cloud_music_tourist_tip_0".equals(tag)) {
            return new DialogCloudMusicTouristTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cloud_music_tourist_tip is invalid. Received: " + tag);
        }
        // Private number 57. Dialog layouts are bound through the same single-root path as
        // activities, so a dialog root also needs its "_0" tag.
        case  LAYOUT_DIALOGDELETECONFIRM: {
          if ("layout/dialog_delete_confirm_0".equals(tag)) {
            return new DialogDeleteConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEINFO: {
          if ("layout/dialog_device_info_0".equals(tag)) {
            return new DialogDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTEGRALSYSTEMACCOUNTSWITCH: {
          if ("layout/dialog_integral_system_account_switch_0".equals(tag)) {
            return new DialogIntegralSystemAccountSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_integral_system_account_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTICKETCHOOSEINFO: {
          if ("layout/dialog_ticket_choose_info_0".equals(tag)) {
            return new DialogTicketChooseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ticket_choose_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEAPP: {
          if ("layout/dialog_update_app_0".equals(tag)) {
            return new DialogUpdateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATESYSTEM: {
          if ("layout/dialog_update_system_0".equals(tag)) {
            return new DialogUpdateSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_system is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERDISCLAIM: {
          if ("layout/dialog_user_disclaim_0".equals(tag)) {
            return new DialogUserDisclaimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_disclaim is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERIDENTITYMODIFY: {
          if ("layout/dialog_user_identity_modify_0".equals(tag)) {
            return new DialogUserIdentityModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_identity_modify is invalid. Received: " + tag);
        }
        // Reached with 65, the first of eight dialog_wordcard cases. Each has its own full tag
        // string, so a view from one of these dialogs cannot bind as another.
        case  LAYOUT_DIALOGWORDCARDCONTINUELEARNTASKCOMMIT: {
          if ("layout/dialog_wordcard_continue_learn_task_commit_0".equals(tag)) {
            return new DialogWordcardContinueLearnTaskCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wordcard_continue_learn_task_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDCARDLEARNTASKRELEARNCOMMIT: {
          if ("layout/dialog_wordcard_learn_task_relearn_commit_0".equals(tag)) {
            return new DialogWordcardLearnTaskRelearnCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wordcard_learn_task_relearn_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDCARDRECOVERYCOMMIT: {
          if ("layout/dialog_wordcard_recovery_commit_0".equals(tag)) {
            return new DialogWordcardRecoveryCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wordcard_recovery_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDCARDSTORAGEUNAVAILABLECOMMIT: {
          if ("layout/dialog_wordcard_storage_unavailable_commit_0".equals(tag)) {
            return new DialogWordcardStorageUnavailableCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wordcard_storage_unavailable_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDCARDSYNDATAFAILURE: {
          if ("layout/dialog_wordcard_syn_data_failure_0".equals(tag)) {
            return new DialogWordcardSynDataFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wordcard_syn_data_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDCARDSYNDATAPROGRESS: {
          if ("layout/dialog_wordcard_syn_data_progress_0".equals(tag)) {
            return new DialogWordcardSynDataProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wordcard_syn_data_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDCARDSYNDATASUCCESS: {
          if ("layout/dialog_wordcard_syn_data_success_0".equals(tag)) {
            return new DialogWordcardSynDataSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wordcard_syn_data_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDCARDTASKDELETECOMMIT: {
          if ("layout/dialog_wordcard_task_delete_commit_0".equals(tag)) {
            return new DialogWordcardTaskDeleteCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wordcard_task_delete_commit is invalid. Received: " + tag);
        }
        // A view inflated from fragment_main but passed with the fragment_mine id lands in the
        // next case and throws, because its tag "layout/fragment_main_0" differs from
        // "layout/fragment_mine_0". The tag check is what stops a view being bound with the wrong
        // class.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        // Private number 74. Only the letter after "fragment_m" separates this tag from
        // fragment_main's, and equals compares every character.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDBINDDEVICE: {
          if ("layout/item_child_bind_device_0".equals(tag)) {
            return new ItemChildBindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_bind_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDINFO: {
          if ("layout/item_child_info_0".equals(tag)) {
            return new ItemChildInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICELIST: {
          if ("layout/item_device_list_0".equals(tag)) {
            return new ItemDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEUPDATELIST: {
          if ("layout/item_device_update_list_0".equals(tag)) {
            return new ItemDeviceUpdateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_update_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIDENTITY: {
          if ("layout/item_identity_0".equals(tag)) {
            return new ItemIdentityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERACTTASKDEVICETYPE: {
          if ("layout/item_interact_task_device_type_0".equals(tag)) {
            return new ItemInteractTaskDeviceTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interact_task_device_type is invalid. Received: " + tag);
        }
        // item_logtag_modify and view_logtag_modify (120) share the suffix but have different
        // prefixes in their tags, so each accepts only its own view.
        case  LAYOUT_ITEMLOGTAGMODIFY: {
          if ("layout/item_logtag_modify_0".equals(tag)) {
            return new ItemLogtagModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logtag_modify is invalid. Received: " + tag);
        }
        // The match is whole-string equality, not a prefix test.
        // "layout/item_logtag_modify_sub_tag_special_0" never satisfies this case, even though it
        // shares every character up to sub_tag.
        case  LAYOUT_ITEMLOGTAGMODIFYSUBTAG: {
          if ("layout/item_logtag_modify_sub_tag_0".equals(tag)) {
            return new ItemLogtagModifySubTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logtag_modify_sub_tag is invalid. Received: " + tag);
        }
        // Reached with 84. The longer name has its own case and its own BindingImpl class.
        case  LAYOUT_ITEMLOGTAGMODIFYSUBTAGSPECIAL: {
          if ("layout/item_logtag_modify_sub_tag_special_0".equals(tag)) {
            return new ItemLogtagModifySubTagSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logtag_modify_sub_tag_special is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARENTSUPERVISION: {
          if ("layout/item_parent_supervision_0".equals(tag)) {
            return new ItemParentSupervisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parent_supervision is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOINTSMALLGOODSTYPE: {
          if ("layout/item_points_mall_goods_type_0".equals(tag)) {
            return new ItemPointsMallGoodsTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_points_mall_goods_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOINTSMALLRECYCLERVIEW: {
          if ("layout/item_points_mall_recycler_view_0".equals(tag)) {
            return new ItemPointsMallRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_points_mall_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUERYTRANSLOGDAY: {
          if ("layout/item_query_trans_log_day_0".equals(tag)) {
            return new ItemQueryTransLogDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_query_trans_log_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUERYTRANSLOGTYPE: {
          if ("layout/item_query_trans_log_type_0".equals(tag)) {
            return new ItemQueryTransLogTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_query_trans_log_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUERYTRANSLOGWORD: {
          if ("layout/item_query_trans_log_word_0".equals(tag)) {
            return new ItemQueryTransLogWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_query_trans_log_word is invalid. Received: " + tag);
        }
        // Private number 91. item_recycler_view is a different layout from
        // item_points_mall_recycler_view (87) and item_task_center_recycler_view (106), and each
        // checks its own tag.
        case  LAYOUT_ITEMRECYCLERVIEW: {
          if ("layout/item_recycler_view_0".equals(tag)) {
            return new ItemRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVACCOUNTS: {
          if ("layout/item_rv_accounts_0".equals(tag)) {
            return new ItemRvAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVAUTHORITYMANAGEMENT: {
          if ("layout/item_rv_authority_management_0".equals(tag)) {
            return new ItemRvAuthorityManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_authority_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVCLOUDMUSICCONTENTDETAILLABEL: {
          if ("layout/item_rv_cloud_music_content_detail_label_0".equals(tag)) {
            return new ItemRvCloudMusicContentDetailLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_cloud_music_content_detail_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVCLOUDMUSICCONTENTDETAILLIST: {
          if ("layout/item_rv_cloud_music_content_detail_list_0".equals(tag)) {
            return new ItemRvCloudMusicContentDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_cloud_music_content_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVCLOUDMUSICMANAGEMENT: {
          if ("layout/item_rv_cloud_music_management_0".equals(tag)) {
            return new ItemRvCloudMusicManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_cloud_music_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVDAILYCHECKINCARD: {
          if ("layout/item_rv_daily_check_in_card_0".equals(tag)) {
            return new ItemRvDailyCheckInCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_daily_check_in_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVEQUIPMENTCHOOSE: {
          if ("layout/item_rv_equipment_choose_0".equals(tag)) {
            return new ItemRvEquipmentChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_equipment_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVGOODS: {
          if ("layout/item_rv_goods_0".equals(tag)) {
            return new ItemRvGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVLANSWITCH: {
          if ("layout/item_rv_lan_switch_0".equals(tag)) {
            return new ItemRvLanSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_lan_switch is invalid. Received: " + tag);
        }
        // item_rv_task (101) and item_rv_task_card (102) are told apart only by the full tag
        // string. A card root passed with this id throws here.
        case  LAYOUT_ITEMRVTASK: {
          if ("layout/item_rv_task_0".equals(tag)) {
            return new ItemRvTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVTASKCARD: {
          if ("layout/item_rv_task_card_0".equals(tag)) {
            return new ItemRvTaskCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_task_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVTICKETDEVICEINFO: {
          if ("layout/item_rv_ticket_device_info_0".equals(tag)) {
            return new ItemRvTicketDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_ticket_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVTICKETVENDORINFO: {
          if ("layout/item_rv_ticket_vendor_info_0".equals(tag)) {
            return new ItemRvTicketVendorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_ticket_vendor_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERVISIONLOGIN: {
          if ("layout/item_supervision_login_0".equals(tag)) {
            return new ItemSupervisionLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_supervision_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKCENTERRECYCLERVIEW: {
          if ("layout/item_task_center_recycler_view_0".equals(tag)) {
            return new ItemTaskCenterRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_center_recycler_view is invalid. Received: " + tag);
        }
        // Private number 107. This case and the next come before the wordbook cases at 109 and
        // 110, following their values.
        case  LAYOUT_ITEMWORDCOLLECTBOOKDAY: {
          if ("layout/item_word_collect_book_day_0".equals(tag)) {
            return new ItemWordCollectBookDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_collect_book_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORDCOLLECTBOOKWORD: {
          if ("layout/item_word_collect_book_word_0".equals(tag)) {
            return new ItemWordCollectBookWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_collect_book_word is invalid. Received: " + tag);
        }
        // Reached with 109. "layout/item_word_collect_book_day_0" fails here because the two names
        // differ right after "item_word".
        case  LAYOUT_ITEMWORDBOOKDAY: {
          if ("layout/item_wordbook_day_0".equals(tag)) {
            return new ItemWordbookDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wordbook_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORDBOOKWORD: {
          if ("layout/item_wordbook_word_0".equals(tag)) {
            return new ItemWordbookWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wordbook_word is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPLETPAGELOADING: {
          if ("layout/layout_applet_page_loading_0".equals(tag)) {
            return new LayoutAppletPageLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_applet_page_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAPSULE: {
          if ("layout/layout_capsule_0".equals(tag)) {
            return new LayoutCapsuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_capsule is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENUPANELPOP: {
          if ("layout/layout_menu_panel_pop_0".equals(tag)) {
            return new LayoutMenuPanelPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_panel_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPGCCUSTOMTAB: {
          if ("layout/layout_pgc_custom_tab_0".equals(tag)) {
            return new LayoutPgcCustomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pgc_custom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPGCITEMCUSTOMTAB: {
          if ("layout/layout_pgc_item_custom_tab_0".equals(tag)) {
            return new LayoutPgcItemCustomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pgc_item_custom_tab is invalid. Received: " + tag);
        }
        // Private number 116, the only layout with the toolbar_ prefix. It sits between the
        // layout_ and view_ groups.
        case  LAYOUT_TOOLBARNORMAL: {
          if ("layout/toolbar_normal_0".equals(tag)) {
            return new ToolbarNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUTHORITYSWITCH: {
          if ("layout/view_authority_switch_0".equals(tag)) {
            return new ViewAuthoritySwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_authority_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIDENTITYMODIFY: {
          if ("layout/view_identity_modify_0".equals(tag)) {
            return new ViewIdentityModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_identity_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLANSWITCH: {
          if ("layout/view_lan_switch_0".equals(tag)) {
            return new ViewLanSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lan_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOGTAGMODIFY: {
          if ("layout/view_logtag_modify_0".equals(tag)) {
            return new ViewLogtagModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_logtag_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMARKREADCONFIRM: {
          if ("layout/view_mark_read_confirm_0".equals(tag)) {
            return new ViewMarkReadConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mark_read_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOTIFICATIONTIP: {
          if ("layout/view_notification_tip_0".equals(tag)) {
            return new ViewNotificationTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_notification_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUERYTRANSEMPTY: {
          if ("layout/view_query_trans_empty_0".equals(tag)) {
            return new ViewQueryTransEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_query_trans_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSUPERVISIONPARENTEMPTY: {
          if ("layout/view_supervision_parent_empty_0".equals(tag)) {
            return new ViewSupervisionParentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_supervision_parent_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUNBINDSUPERVISION: {
          if ("layout/view_unbind_supervision_0".equals(tag)) {
            return new ViewUnbindSupervisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unbind_supervision is invalid. Received: " + tag);
        }
        // Reached with 126. Its tag is longer than that of view_unbind_supervision at 125, and
        // neither tag can match the other's case.
        case  LAYOUT_VIEWUNBINDYUNSUPERVISIONCOMMIT: {
          if ("layout/view_unbind_yun_supervision_commit_0".equals(tag)) {
            return new ViewUnbindYunSupervisionCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unbind_yun_supervision_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERLOGIN: {
          if ("layout/view_user_login_0".equals(tag)) {
            return new ViewUserLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_login is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERLOGINTIP: {
          if ("layout/view_user_login_tip_0".equals(tag)) {
            return new ViewUserLoginTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_login_tip is invalid. Received: " + tag);
        }
        // Last case, number 129. Every number the table can return, 1 to 129, has its case in this
        // switch.
        case  LAYOUT_VIEWYUNAUDIOUNBIND: {
          if ("layout/view_yun_audio_unbind_0".equals(tag)) {
            return new ViewYunAudioUnbindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_yun_audio_unbind is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from the table, since every case either returns or
    // throws. Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant that takes all root views of one inflated layout and reads only the first one's tag. A
   * null or empty array returns null before the id is even looked up.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so a layout id unknown there is unknown here
    // too and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known id whose first view has no tag throws the same RuntimeException as the single-view
      // path. Tags on views after the first are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Reached for every input that does not throw, including all 129 known ids once the tag check
    // passes, because no layout here has a case in the switch above.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag such as "layout/activity_main_0"
   * back into R.layout.activity_main. Returns 0 for a null tag or for any tag not in the map, 0
   * being the "not this mapper's layout" value.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns at once, without loading InnerLayoutIdLookup. A HashMap lookup with a
    // null key would only miss here, as no null key is ever put.
    if (tag == null) {
      return 0;
    }
    // The first call loads InnerLayoutIdLookup and fills its map. The value comes back boxed, so a
    // miss is null and must be tested before unboxing; unboxing null directly would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable id into its name. Only id 0 is known, giving "_all". Any other
   * id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one fresh instance of each mapper from the modules and libraries this app is built
   * with. Each call builds a new list and new instances. The 21 entries match the initial
   * capacity, so the list is filled without regrowing; another entry would still fit, as the list
   * grows on demand.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    // The base-adapters mapper of the androidx data binding library comes first. The remaining
    // twenty follow in package-name order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The mappers under the aladdin package prefix occupy the next seven places, sorted by the
    // last part of their package names.
    result.add(new com.youdao.aladdin.common.DataBinderMapperImpl());
    result.add(new com.youdao.aladdin.control.DataBinderMapperImpl());
    result.add(new com.youdao.aladdin.homework.DataBinderMapperImpl());
    result.add(new com.youdao.aladdin.im.DataBinderMapperImpl());
    result.add(new com.youdao.aladdin.notebook.DataBinderMapperImpl());
    result.add(new com.youdao.aladdin.report.DataBinderMapperImpl());
    result.add(new com.youdao.aladdin.schedule.DataBinderMapperImpl());
    result.add(new com.youdao.baseapp.DataBinderMapperImpl());
    result.add(new com.youdao.exam.DataBinderMapperImpl());
    result.add(new com.youdao.feedstream.DataBinderMapperImpl());
    result.add(new com.youdao.normalweb.DataBinderMapperImpl());
    result.add(new com.youdao.oralloginsdk.DataBinderMapperImpl());
    result.add(new com.youdao.oralsdk.DataBinderMapperImpl());
    // panda.control and panda.homework come before pandabook, because the dot after panda sorts
    // ahead of the letter b.
    result.add(new com.youdao.panda.control.DataBinderMapperImpl());
    result.add(new com.youdao.panda.homework.DataBinderMapperImpl());
    result.add(new com.youdao.pandabook.DataBinderMapperImpl());
    result.add(new com.youdao.scan.DataBinderMapperImpl());
    result.add(new com.youdao.wisdombase.DataBinderMapperImpl());
    result.add(new com.youdao.ydshare.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable names read by convertBrIdToString. As a nested class, its
   * static block runs on first access rather than when the outer class is initialised.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Index 0 is the only entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource map read only by getLayoutId, and is loaded on that method's first
   * non-null call. Its keys must match, character for character, the literals the switch in
   * getDataBinder compares with. A key spelled differently here than there would let getLayoutId
   * return a layout whose binding then fails its tag check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 129 entries, one per layout, the same count as the SparseIntArray, so both tables cover the
     * same layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(129);

    static {
      // Keys add "layout/" in front of the file name and "_0" after it; values are the fully
      // qualified R.layout ids of this package. Example: "layout/activity_about_us_0" maps to
      // R.layout.activity_about_us, which the outer table then maps to 1.
      sKeys.put("layout/activity_about_us_0", com.youdao.wisdom.R.layout.activity_about_us);
      sKeys.put("layout/activity_ai_answer_0", com.youdao.wisdom.R.layout.activity_ai_answer);
      sKeys.put("layout/activity_applet_base_layout_0", com.youdao.wisdom.R.layout.activity_applet_base_layout);
      sKeys.put("layout/activity_authority_management_0", com.youdao.wisdom.R.layout.activity_authority_management);
      sKeys.put("layout/activity_badge_detail_0", com.youdao.wisdom.R.layout.activity_badge_detail);
      sKeys.put("layout/activity_badge_share_0", com.youdao.wisdom.R.layout.activity_badge_share);
      sKeys.put("layout/activity_child_info_0", com.youdao.wisdom.R.layout.activity_child_info);
      // child_list and childinfo_one are entered in the same order as in the outer table.
      // Insertion order does not affect HashMap lookups, so this order is only for reading.
      sKeys.put("layout/activity_child_list_0", com.youdao.wisdom.R.layout.activity_child_list);
      sKeys.put("layout/activity_childinfo_one_0", com.youdao.wisdom.R.layout.activity_childinfo_one);
      sKeys.put("layout/activity_cloud_music_content_0", com.youdao.wisdom.R.layout.activity_cloud_music_content);
      sKeys.put("layout/activity_cloud_music_function_management_0", com.youdao.wisdom.R.layout.activity_cloud_music_function_management);
      sKeys.put("layout/activity_cloud_music_time_supervision_0", com.youdao.wisdom.R.layout.activity_cloud_music_time_supervision);
      sKeys.put("layout/activity_complete_child_profile_0", com.youdao.wisdom.R.layout.activity_complete_child_profile);
      sKeys.put("layout/activity_create_ticket_0", com.youdao.wisdom.R.layout.activity_create_ticket);
      sKeys.put("layout/activity_dev_settings_0", com.youdao.wisdom.R.layout.activity_dev_settings);
      sKeys.put("layout/activity_device_info_0", com.youdao.wisdom.R.layout.activity_device_info);
      sKeys.put("layout/activity_device_list_0", com.youdao.wisdom.R.layout.activity_device_list);
      sKeys.put("layout/activity_device_update_0", com.youdao.wisdom.R.layout.activity_device_update);
      sKeys.put("layout/activity_device_update_list_0", com.youdao.wisdom.R.layout.activity_device_update_list);
      sKeys.put("layout/activity_id_card_check_0", com.youdao.wisdom.R.layout.activity_id_card_check);
      sKeys.put("layout/activity_identity_choose_0", com.youdao.wisdom.R.layout.activity_identity_choose);
      sKeys.put("layout/activity_label_edit_0", com.youdao.wisdom.R.layout.activity_label_edit);
      // Trace: getLayoutId("layout/activity_main_0") returns R.layout.activity_main. Passed back
      // to getDataBinder, that id becomes 23 and selects the case that checks for this same
      // string.
      sKeys.put("layout/activity_main_0", com.youdao.wisdom.R.layout.activity_main);
      sKeys.put("layout/activity_mode_switch_0", com.youdao.wisdom.R.layout.activity_mode_switch);
      sKeys.put("layout/activity_multi_pdf_preview_0", com.youdao.wisdom.R.layout.activity_multi_pdf_preview);
      sKeys.put("layout/activity_music_content_label_edit_0", com.youdao.wisdom.R.layout.activity_music_content_label_edit);
      sKeys.put("layout/activity_parent_supervision_0", com.youdao.wisdom.R.layout.activity_parent_supervision);
      sKeys.put("layout/activity_points_center_0", com.youdao.wisdom.R.layout.activity_points_center);
      sKeys.put("layout/activity_product_detail_0", com.youdao.wisdom.R.layout.activity_product_detail);
      sKeys.put("layout/activity_query_result_0", com.youdao.wisdom.R.layout.activity_query_result);
      sKeys.put("layout/activity_query_trans_history_0", com.youdao.wisdom.R.layout.activity_query_trans_history);
      sKeys.put("layout/activity_realtime_query_result_0", com.youdao.wisdom.R.layout.activity_realtime_query_result);
      sKeys.put("layout/activity_settings_0", com.youdao.wisdom.R.layout.activity_settings);
      sKeys.put("layout/activity_share_0", com.youdao.wisdom.R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", com.youdao.wisdom.R.layout.activity_splash);
      sKeys.put("layout/activity_supervision_apply_0", com.youdao.wisdom.R.layout.activity_supervision_apply);
      sKeys.put("layout/activity_supervision_confirm_0", com.youdao.wisdom.R.layout.activity_supervision_confirm);
      sKeys.put("layout/activity_task_list_0", com.youdao.wisdom.R.layout.activity_task_list);
      sKeys.put("layout/activity_user_info_0", com.youdao.wisdom.R.layout.activity_user_info);
      sKeys.put("layout/activity_wodcard_log_get_0", com.youdao.wisdom.R.layout.activity_wodcard_log_get);
      sKeys.put("layout/activity_wodcard_ota_0", com.youdao.wisdom.R.layout.activity_wodcard_ota);
      sKeys.put("layout/activity_word_book_0", com.youdao.wisdom.R.layout.activity_word_book);
      sKeys.put("layout/activity_word_collect_book_0", com.youdao.wisdom.R.layout.activity_word_collect_book);
      sKeys.put("layout/activity_wordbook_preview_0", com.youdao.wisdom.R.layout.activity_wordbook_preview);
      sKeys.put("layout/activity_wordcard_recovery_0", com.youdao.wisdom.R.layout.activity_wordcard_recovery);
      sKeys.put("layout/activity_wordcard_reset_0", com.youdao.wisdom.R.layout.activity_wordcard_reset);
      sKeys.put("layout/activity_ydpen_install_control_0", com.youdao.wisdom.R.layout.activity_ydpen_install_control);
      sKeys.put("layout/activity_ydpen_install_topic_0", com.youdao.wisdom.R.layout.activity_ydpen_install_topic);
      sKeys.put("layout/activity_ydpen_installed_0", com.youdao.wisdom.R.layout.activity_ydpen_installed);
      sKeys.put("layout/activity_yun_audio_bind_0", com.youdao.wisdom.R.layout.activity_yun_audio_bind);
      // The key keeps the activtiy spelling of the resource. A key written
      // activity_supervision_login would miss and make getLayoutId return 0 for the real tag.
      sKeys.put("layout/activtiy_supervision_login_0", com.youdao.wisdom.R.layout.activtiy_supervision_login);
      sKeys.put("layout/bottom_dialog_accounts_0", com.youdao.wisdom.R.layout.bottom_dialog_accounts);
      sKeys.put("layout/custom_tab_indicator_0", com.youdao.wisdom.R.layout.custom_tab_indicator);
      sKeys.put("layout/dialog_child_disclaim_0", com.youdao.wisdom.R.layout.dialog_child_disclaim);
      sKeys.put("layout/dialog_child_list_0", com.youdao.wisdom.R.layout.dialog_child_list);
      sKeys.put("layout/dialog_cloud_music_tourist_tip_0", com.youdao.wisdom.R.layout.dialog_cloud_music_tourist_tip);
      sKeys.put("layout/dialog_delete_confirm_0", com.youdao.wisdom.R.layout.dialog_delete_confirm);
      sKeys.put("layout/dialog_device_info_0", com.youdao.wisdom.R.layout.dialog_device_info);
      sKeys.put("layout/dialog_integral_system_account_switch_0", com.youdao.wisdom.R.layout.dialog_integral_system_account_switch);
      sKeys.put("layout/dialog_ticket_choose_info_0", com.youdao.wisdom.R.layout.dialog_ticket_choose_info);
      sKeys.put("layout/dialog_update_app_0", com.youdao.wisdom.R.layout.dialog_update_app);
      sKeys.put("layout/dialog_update_system_0", com.youdao.wisdom.R.layout.dialog_update_system);
      sKeys.put("layout/dialog_user_disclaim_0", com.youdao.wisdom.R.layout.dialog_user_disclaim);
      sKeys.put("layout/dialog_user_identity_modify_0", com.youdao.wisdom.R.layout.dialog_user_identity_modify);
      sKeys.put("layout/dialog_wordcard_continue_learn_task_commit_0", com.youdao.wisdom.R.layout.dialog_wordcard_continue_learn_task_commit);
      sKeys.put("layout/dialog_wordcard_learn_task_relearn_commit_0", com.youdao.wisdom.R.layout.dialog_wordcard_learn_task_relearn_commit);
      sKeys.put("layout/dialog_wordcard_recovery_commit_0", com.youdao.wisdom.R.layout.dialog_wordcard_recovery_commit);
      sKeys.put("layout/dialog_wordcard_storage_unavailable_commit_0", com.youdao.wisdom.R.layout.dialog_wordcard_storage_unavailable_commit);
      sKeys.put("layout/dialog_wordcard_syn_data_failure_0", com.youdao.wisdom.R.layout.dialog_wordcard_syn_data_failure);
      sKeys.put("layout/dialog_wordcard_syn_data_progress_0", com.youdao.wisdom.R.layout.dialog_wordcard_syn_data_progress);
      sKeys.put("layout/dialog_wordcard_syn_data_success_0", com.youdao.wisdom.R.layout.dialog_wordcard_syn_data_success);
      sKeys.put("layout/dialog_wordcard_task_delete_commit_0", com.youdao.wisdom.R.layout.dialog_wordcard_task_delete_commit);
      // The two fragment keys differ in one letter. Because HashMap compares whole strings, each
      // tag returns only its own layout id.
      sKeys.put("layout/fragment_main_0", com.youdao.wisdom.R.layout.fragment_main);
      sKeys.put("layout/fragment_mine_0", com.youdao.wisdom.R.layout.fragment_mine);
      sKeys.put("layout/fragment_share_0", com.youdao.wisdom.R.layout.fragment_share);
      sKeys.put("layout/item_child_bind_device_0", com.youdao.wisdom.R.layout.item_child_bind_device);
      sKeys.put("layout/item_child_info_0", com.youdao.wisdom.R.layout.item_child_info);
      sKeys.put("layout/item_device_list_0", com.youdao.wisdom.R.layout.item_device_list);
      sKeys.put("layout/item_device_update_list_0", com.youdao.wisdom.R.layout.item_device_update_list);
      sKeys.put("layout/item_identity_0", com.youdao.wisdom.R.layout.item_identity);
      sKeys.put("layout/item_interact_task_device_type_0", com.youdao.wisdom.R.layout.item_interact_task_device_type);
      sKeys.put("layout/item_logtag_modify_0", com.youdao.wisdom.R.layout.item_logtag_modify);
      sKeys.put("layout/item_logtag_modify_sub_tag_0", com.youdao.wisdom.R.layout.item_logtag_modify_sub_tag);
      sKeys.put("layout/item_logtag_modify_sub_tag_special_0", com.youdao.wisdom.R.layout.item_logtag_modify_sub_tag_special);
      sKeys.put("layout/item_parent_supervision_0", com.youdao.wisdom.R.layout.item_parent_supervision);
      sKeys.put("layout/item_points_mall_goods_type_0", com.youdao.wisdom.R.layout.item_points_mall_goods_type);
      sKeys.put("layout/item_points_mall_recycler_view_0", com.youdao.wisdom.R.layout.item_points_mall_recycler_view);
      sKeys.put("layout/item_query_trans_log_day_0", com.youdao.wisdom.R.layout.item_query_trans_log_day);
      sKeys.put("layout/item_query_trans_log_type_0", com.youdao.wisdom.R.layout.item_query_trans_log_type);
      sKeys.put("layout/item_query_trans_log_word_0", com.youdao.wisdom.R.layout.item_query_trans_log_word);
      sKeys.put("layout/item_recycler_view_0", com.youdao.wisdom.R.layout.item_recycler_view);
      sKeys.put("layout/item_rv_accounts_0", com.youdao.wisdom.R.layout.item_rv_accounts);
      sKeys.put("layout/item_rv_authority_management_0", com.youdao.wisdom.R.layout.item_rv_authority_management);
      sKeys.put("layout/item_rv_cloud_music_content_detail_label_0", com.youdao.wisdom.R.layout.item_rv_cloud_music_content_detail_label);
      sKeys.put("layout/item_rv_cloud_music_content_detail_list_0", com.youdao.wisdom.R.layout.item_rv_cloud_music_content_detail_list);
      sKeys.put("layout/item_rv_cloud_music_management_0", com.youdao.wisdom.R.layout.item_rv_cloud_music_management);
      sKeys.put("layout/item_rv_daily_check_in_card_0", com.youdao.wisdom.R.layout.item_rv_daily_check_in_card);
      sKeys.put("layout/item_rv_equipment_choose_0", com.youdao.wisdom.R.layout.item_rv_equipment_choose);
      sKeys.put("layout/item_rv_goods_0", com.youdao.wisdom.R.layout.item_rv_goods);
      sKeys.put("layout/item_rv_lan_switch_0", com.youdao.wisdom.R.layout.item_rv_lan_switch);
      sKeys.put("layout/item_rv_task_0", com.youdao.wisdom.R.layout.item_rv_task);
      sKeys.put("layout/item_rv_task_card_0", com.youdao.wisdom.R.layout.item_rv_task_card);
      sKeys.put("layout/item_rv_ticket_device_info_0", com.youdao.wisdom.R.layout.item_rv_ticket_device_info);
      sKeys.put("layout/item_rv_ticket_vendor_info_0", com.youdao.wisdom.R.layout.item_rv_ticket_vendor_info);
      sKeys.put("layout/item_supervision_login_0", com.youdao.wisdom.R.layout.item_supervision_login);
      sKeys.put("layout/item_task_center_recycler_view_0", com.youdao.wisdom.R.layout.item_task_center_recycler_view);
      // The word collect book keys come before the wordbook keys, following the layout numbers 107
      // to 110 rather than any order the map needs.
      sKeys.put("layout/item_word_collect_book_day_0", com.youdao.wisdom.R.layout.item_word_collect_book_day);
      sKeys.put("layout/item_word_collect_book_word_0", com.youdao.wisdom.R.layout.item_word_collect_book_word);
      sKeys.put("layout/item_wordbook_day_0", com.youdao.wisdom.R.layout.item_wordbook_day);
      sKeys.put("layout/item_wordbook_word_0", com.youdao.wisdom.R.layout.item_wordbook_word);
      sKeys.put("layout/layout_applet_page_loading_0", com.youdao.wisdom.R.layout.layout_applet_page_loading);
      sKeys.put("layout/layout_capsule_0", com.youdao.wisdom.R.layout.layout_capsule);
      sKeys.put("layout/layout_menu_panel_pop_0", com.youdao.wisdom.R.layout.layout_menu_panel_pop);
      sKeys.put("layout/layout_pgc_custom_tab_0", com.youdao.wisdom.R.layout.layout_pgc_custom_tab);
      sKeys.put("layout/layout_pgc_item_custom_tab_0", com.youdao.wisdom.R.layout.layout_pgc_item_custom_tab);
      sKeys.put("layout/toolbar_normal_0", com.youdao.wisdom.R.layout.toolbar_normal);
      sKeys.put("layout/view_authority_switch_0", com.youdao.wisdom.R.layout.view_authority_switch);
      sKeys.put("layout/view_identity_modify_0", com.youdao.wisdom.R.layout.view_identity_modify);
      sKeys.put("layout/view_lan_switch_0", com.youdao.wisdom.R.layout.view_lan_switch);
      sKeys.put("layout/view_logtag_modify_0", com.youdao.wisdom.R.layout.view_logtag_modify);
      sKeys.put("layout/view_mark_read_confirm_0", com.youdao.wisdom.R.layout.view_mark_read_confirm);
      sKeys.put("layout/view_notification_tip_0", com.youdao.wisdom.R.layout.view_notification_tip);
      sKeys.put("layout/view_query_trans_empty_0", com.youdao.wisdom.R.layout.view_query_trans_empty);
      sKeys.put("layout/view_supervision_parent_empty_0", com.youdao.wisdom.R.layout.view_supervision_parent_empty);
      sKeys.put("layout/view_unbind_supervision_0", com.youdao.wisdom.R.layout.view_unbind_supervision);
      sKeys.put("layout/view_unbind_yun_supervision_commit_0", com.youdao.wisdom.R.layout.view_unbind_yun_supervision_commit);
      sKeys.put("layout/view_user_login_0", com.youdao.wisdom.R.layout.view_user_login);
      sKeys.put("layout/view_user_login_tip_0", com.youdao.wisdom.R.layout.view_user_login_tip);
      // Last of the 129 keys. Every tag the switch in getDataBinder accepts has a key here, and no
      // key exists without a matching case.
      sKeys.put("layout/view_yun_audio_unbind_0", com.youdao.wisdom.R.layout.view_yun_audio_unbind);
    }
  }
}
