/*
 * Maps Android layout resource ids and view tags to the data binding classes that wrap each
 * inflated layout, and maps binding variable ids back to their names. A caller passes a layout id
 * to getDataBinder, which converts it through INTERNAL_LAYOUT_ID_LOOKUP into a consecutive
 * internal id from 1 to 72. It then checks the root view's tag and hands the work to bindGroupOne
 * or bindGroupTwo according to that id's range. getLayoutId runs the other way, turning a tag
 * string into a layout id through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All three tables are static, filled once by static initializers and afterwards
 * only read by the methods of this class.
 */
package com.briverex.ticker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.databinding.ActivityAddMomentBindingImpl;
import com.briverex.ticker.databinding.ActivityAlertBindingImpl;
import com.briverex.ticker.databinding.DecorationCalendarLinkBindingImpl;
import com.briverex.ticker.databinding.MomentItemBinding;
import com.briverex.ticker.databinding.MomentShareBinding;
import com.briverex.ticker.databinding.SelectItemBinding;
import com.briverex.ticker.databinding.LoadMoreBinding;
import com.briverex.ticker.databinding.PlusMinusDaysBindingImpl;
import com.briverex.ticker.databinding.RecyclerBindingImpl;
import com.briverex.ticker.databinding.CommonListBindingImpl;
import com.briverex.ticker.databinding.PremiumPlanBindingImpl;
import com.briverex.ticker.databinding.ListItemBindingImpl;
import com.briverex.ticker.databinding.DialogEditNickBindingImpl;
import com.briverex.ticker.databinding.MomentDetailBinding;
import com.briverex.ticker.databinding.PreviewLabelBinding;
import com.briverex.ticker.databinding.ProjectItemBinding;
import com.briverex.ticker.databinding.WidgetBinding;
import com.briverex.ticker.databinding.AccountBindBinding;
import com.briverex.ticker.databinding.LoginBinding;
import com.briverex.ticker.databinding.UrlCopyBinding;
import com.briverex.ticker.databinding.MomentFunctionsBinding2;
import com.briverex.ticker.databinding.ImageOnlyBinding;
import com.briverex.ticker.databinding.TextContentBinding;
import com.briverex.ticker.databinding.WidgetMomentBindingImpl;
import com.briverex.ticker.databinding.ActivityDetailBindingImpl;
import com.briverex.ticker.databinding.AddTypeFragmentBindingImpl;
import com.briverex.ticker.databinding.HomeFragmentBindingImpl;
import com.briverex.ticker.databinding.ImportContactsCardBindingImpl;
import com.briverex.ticker.databinding.ItemIconNameBindingImpl;
import com.briverex.ticker.databinding.WidgetCountdownBindingImpl;
import com.briverex.ticker.databinding.ForgotPasswordBinding;
import com.briverex.ticker.databinding.PickImageBinding;
import com.briverex.ticker.databinding.ShareMomentBinding;
import com.briverex.ticker.databinding.TagItemBinding;
import com.briverex.ticker.databinding.ProgressCardBinding;
import com.briverex.ticker.databinding.WidgetMomentBinding;
import com.briverex.ticker.databinding.LoginBinding2;
import com.briverex.ticker.databinding.SelectMomentBinding;
import com.briverex.ticker.databinding.PremiumBinding;
import com.briverex.ticker.databinding.MediaItemBinding;
import com.briverex.ticker.databinding.SingleFrameBinding;
import com.briverex.ticker.databinding.WidgetItemBindingImpl;
import com.briverex.ticker.databinding.PremiumActivityBindingImpl;
import com.briverex.ticker.databinding.DialogPremiumFunctionBindingImpl;
import com.briverex.ticker.databinding.InputFieldBinding;
import com.briverex.ticker.databinding.ArchivedMomentItemBinding;
import com.briverex.ticker.databinding.DialogCardBinding;
import com.briverex.ticker.databinding.UserProfileBinding;
import com.briverex.ticker.databinding.WheelDialogBinding;
import com.briverex.ticker.databinding.EditDialogBinding;
import com.briverex.ticker.databinding.ItemMomentBindingImpl;
import com.briverex.ticker.databinding.WidgetBindingImpl;
import com.briverex.ticker.databinding.AccountRegisterBinding;
import com.briverex.ticker.databinding.PlayerBinding;
import com.briverex.ticker.databinding.InputFieldBinding2;
import com.briverex.ticker.databinding.MomentItemBinding2;
import com.briverex.ticker.databinding.TitleBarBindingImpl;
import com.briverex.ticker.databinding.ActivityShareMomentBindingImpl;
import com.briverex.ticker.databinding.MomentDetailBinding2;
import com.briverex.ticker.databinding.InputFieldBinding3;
import com.briverex.ticker.databinding.MomentItemBinding3;
import com.briverex.ticker.databinding.CountdownItemBinding;
import com.briverex.ticker.databinding.UpdatePasswordBindingImpl;
import com.briverex.ticker.databinding.FragmentBgPictureBindingImpl;
import com.briverex.ticker.databinding.AnniversaryBinding;
import com.briverex.ticker.databinding.MomentItemBinding4;
import com.briverex.ticker.databinding.TipWidgetBinding;
import com.briverex.ticker.databinding.ColorPickerBinding;
import com.briverex.ticker.databinding.PlayerBinding2;
import com.briverex.ticker.databinding.MomentCardBinding;
import com.briverex.ticker.databinding.MomentItemBinding5;
import com.briverex.ticker.databinding.ClosedStateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances have no fields of their own: every method reads the static tables, so any two
 * instances give the same answers. Adding a layout means editing four places by hand and keeping
 * them in step. These are a new LAYOUT_ constant, its entry in INTERNAL_LAYOUT_ID_LOOKUP, a case
 * in whichever bind method covers its number under the range split in getDataBinder, and its tag
 * key in InnerLayoutIdLookup. If the tag string in a case differed from the key in
 * InnerLayoutIdLookup, getLayoutId and getDataBinder would disagree about the same layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "unknown layout". For example, a layout id that was never put reads
   * back as 0, fails the > 0 test and yields null, so no real layout may ever be given 0.
   */
  private static final int LAYOUT_ACTIVITYADD = 1;

  private static final int LAYOUT_ACTIVITYALERT = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 3;

  private static final int LAYOUT_ACTIVITYCODELOGIN = 4;

  private static final int LAYOUT_ACTIVITYDETAIL = 5;

  private static final int LAYOUT_ACTIVITYFORGOT = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYPREMIUM = 8;

  private static final int LAYOUT_ACTIVITYPROFILE = 9;

  private static final int LAYOUT_ACTIVITYREGISTER = 10;

  private static final int LAYOUT_ACTIVITYSHAREMOMENT = 11;

  private static final int LAYOUT_ACTIVITYUPDATEPASSWORD = 12;

  /**
   * The constant names are the layout file names with the underscores removed and upper-cased. For
   * example, activity_widget_time_progress_mini_settings becomes
   * ACTIVITYWIDGETTIMEPROGRESSMINISETTINGS. The numbers follow the alphabetical order of those
   * file names.
   */
  private static final int LAYOUT_ACTIVITYWIDGETTIMEPROGRESSMINISETTINGS = 13;

  private static final int LAYOUT_DECORATIONCALENDARLINK = 14;

  private static final int LAYOUT_DIALOGDATECALCULATOR = 15;

  private static final int LAYOUT_DIALOGEDITNICK = 16;

  private static final int LAYOUT_DIALOGICS = 17;

  private static final int LAYOUT_DIALOGMOMENTTYPE = 18;

  private static final int LAYOUT_DIALOGPICKIMAGE = 19;

  private static final int LAYOUT_DIALOGPICKMOMENT = 20;

  private static final int LAYOUT_DIALOGPREMIUMFUNCTION = 21;

  private static final int LAYOUT_DIALOGREMINDER = 22;

  private static final int LAYOUT_DIALOGTUTORIAL = 23;

  /**
   * Ids 24 to 33 cover the fragment_* layouts. All of them are below 51, so bindGroupOne builds
   * their bindings.
   */
  private static final int LAYOUT_FRAGMENTANNIVERSARY = 24;

  private static final int LAYOUT_FRAGMENTBGPICTURE = 25;

  private static final int LAYOUT_FRAGMENTBGVIDEO = 26;

  private static final int LAYOUT_FRAGMENTBIRTHDAY = 27;

  private static final int LAYOUT_FRAGMENTFONTS = 28;

  private static final int LAYOUT_FRAGMENTMOMENT = 29;

  private static final int LAYOUT_FRAGMENTMOMENTFUNCTIONS = 30;

  private static final int LAYOUT_FRAGMENTMOMENTLIST = 31;

  private static final int LAYOUT_FRAGMENTSHAREMOMENT = 32;

  private static final int LAYOUT_FRAGMENTTOPMENU = 33;

  /**
   * Ids 34 to 37 cover the include_layout_account_* layouts. They sit in the first group with the
   * activities and dialogs, and they get the same tag check as those layouts.
   */
  private static final int LAYOUT_INCLUDELAYOUTACCOUNTINPUT = 34;

  private static final int LAYOUT_INCLUDELAYOUTACCOUNTINPUTCODE = 35;

  private static final int LAYOUT_INCLUDELAYOUTACCOUNTLOGINPASSWORD = 36;

  private static final int LAYOUT_INCLUDELAYOUTACCOUNTPASSWORD = 37;

  /**
   * The item_* layouts start here at 38 and run to 61. They straddle the two groups: 38 to 50 go
   * to bindGroupOne and 51 to 61 go to bindGroupTwo.
   */
  private static final int LAYOUT_ITEMANNIVERSARY = 38;

  private static final int LAYOUT_ITEMBIRTHDAY = 39;

  private static final int LAYOUT_ITEMBIRTHDAYEXPAND = 40;

  private static final int LAYOUT_ITEMDISCOVERYHEADER = 41;

  private static final int LAYOUT_ITEMFONT = 42;

  private static final int LAYOUT_ITEMIMAGE = 43;

  private static final int LAYOUT_ITEMIMPORTFROMCONTACTSCARD = 44;

  private static final int LAYOUT_ITEMLABEL = 45;

  private static final int LAYOUT_ITEMMEDIA = 46;

  private static final int LAYOUT_ITEMMOMENT = 47;

  private static final int LAYOUT_ITEMMOMENTARCHIVED = 48;

  private static final int LAYOUT_ITEMMOMENTEXPAND = 49;

  /**
   * 50 is the last id for which (internalId - 1) / 50 is 0, so LAYOUT_ITEMMOMENTPROGRESS is the
   * final case that bindGroupOne handles.
   */
  private static final int LAYOUT_ITEMMOMENTPROGRESS = 50;

  /**
   * 51 is the first id in group 1, because (51 - 1) / 50 = 1. This constant and every later one
   * are therefore bound by bindGroupTwo, not bindGroupOne.
   */
  private static final int LAYOUT_ITEMMOMENTPROGRESSEXPAND = 51;

  private static final int LAYOUT_ITEMOVERLAPMOMENT = 52;

  private static final int LAYOUT_ITEMPICKMOMENT = 53;

  private static final int LAYOUT_ITEMPREMIUMPLAN = 54;

  private static final int LAYOUT_ITEMSEARCHMOMENT = 55;

  private static final int LAYOUT_ITEMSEARCHRESULTHEADER = 56;

  private static final int LAYOUT_ITEMSHAREITEM = 57;

  private static final int LAYOUT_ITEMTIMEPROGRESS = 58;

  private static final int LAYOUT_ITEMTIMEPROGRESSVIEW = 59;

  private static final int LAYOUT_ITEMWELCOMECARD = 60;

  private static final int LAYOUT_ITEMWIDGETMINI = 61;

  /**
   * The remaining ids 62 to 72 cover the appbar, overlap_*, view_* and widget_* layouts, and all
   * of them are handled in bindGroupTwo.
   */
  private static final int LAYOUT_LAYOUTACCOUNTAPPBAR = 62;

  private static final int LAYOUT_OVERLAPCOUNTDOWNVIEW = 63;

  private static final int LAYOUT_OVERLAPSETTINGS = 64;

  private static final int LAYOUT_OVERLAPWINDOW = 65;

  private static final int LAYOUT_VIEWLOADMORE = 66;

  private static final int LAYOUT_VIEWMOMENTFUNCTIONBUTTON = 67;

  private static final int LAYOUT_WIDGETBANNER = 68;

  private static final int LAYOUT_WIDGETBLUR = 69;

  private static final int LAYOUT_WIDGETMINI = 70;

  private static final int LAYOUT_WIDGETMINITRANSPARENT = 71;

  /**
   * 72 is the highest internal id, and it equals the starting capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys, each of which holds one entry per
   * constant. Because (72 - 1) / 50 = 1, this id still lands in the second group.
   */
  private static final int LAYOUT_WIDGETNORMAL = 72;

  /**
   * Translates each R.layout resource id into the small consecutive internal id that the switch
   * statements use. The capacity of 72 is only a starting size: SparseIntArray grows if more
   * entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Java runs static initializers in textual order, so the field declared above already exists
    // when this block starts putting entries. Each resource id must appear here only once, because
    // a second put with the same key replaces the earlier internal id instead of adding a row.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add, LAYOUT_ACTIVITYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert, LAYOUT_ACTIVITYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_login, LAYOUT_ACTIVITYCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot, LAYOUT_ACTIVITYFORGOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_moment, LAYOUT_ACTIVITYSHAREMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_password, LAYOUT_ACTIVITYUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_time_progress_mini_settings, LAYOUT_ACTIVITYWIDGETTIMEPROGRESSMINISETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_calendar_link, LAYOUT_DECORATIONCALENDARLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_calculator, LAYOUT_DIALOGDATECALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_nick, LAYOUT_DIALOGEDITNICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ics, LAYOUT_DIALOGICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_moment_type, LAYOUT_DIALOGMOMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pick_image, LAYOUT_DIALOGPICKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pick_moment, LAYOUT_DIALOGPICKMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium_function, LAYOUT_DIALOGPREMIUMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reminder, LAYOUT_DIALOGREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial, LAYOUT_DIALOGTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anniversary, LAYOUT_FRAGMENTANNIVERSARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bg_picture, LAYOUT_FRAGMENTBGPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bg_video, LAYOUT_FRAGMENTBGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_birthday, LAYOUT_FRAGMENTBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonts, LAYOUT_FRAGMENTFONTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moment, LAYOUT_FRAGMENTMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moment_functions, LAYOUT_FRAGMENTMOMENTFUNCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moment_list, LAYOUT_FRAGMENTMOMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_moment, LAYOUT_FRAGMENTSHAREMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_menu, LAYOUT_FRAGMENTTOPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_account_input, LAYOUT_INCLUDELAYOUTACCOUNTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_account_input_code, LAYOUT_INCLUDELAYOUTACCOUNTINPUTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_account_login_password, LAYOUT_INCLUDELAYOUTACCOUNTLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_account_password, LAYOUT_INCLUDELAYOUTACCOUNTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anniversary, LAYOUT_ITEMANNIVERSARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_birthday, LAYOUT_ITEMBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_birthday_expand, LAYOUT_ITEMBIRTHDAYEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discovery_header, LAYOUT_ITEMDISCOVERYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font, LAYOUT_ITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_import_from_contacts_card, LAYOUT_ITEMIMPORTFROMCONTACTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label, LAYOUT_ITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media, LAYOUT_ITEMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment, LAYOUT_ITEMMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_archived, LAYOUT_ITEMMOMENTARCHIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_expand, LAYOUT_ITEMMOMENTEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_progress, LAYOUT_ITEMMOMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_progress_expand, LAYOUT_ITEMMOMENTPROGRESSEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overlap_moment, LAYOUT_ITEMOVERLAPMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pick_moment, LAYOUT_ITEMPICKMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_plan, LAYOUT_ITEMPREMIUMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_moment, LAYOUT_ITEMSEARCHMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_header, LAYOUT_ITEMSEARCHRESULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_item, LAYOUT_ITEMSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_progress, LAYOUT_ITEMTIMEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_progress_view, LAYOUT_ITEMTIMEPROGRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welcome_card, LAYOUT_ITEMWELCOMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_mini, LAYOUT_ITEMWIDGETMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_appbar, LAYOUT_LAYOUTACCOUNTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlap_countdown_view, LAYOUT_OVERLAPCOUNTDOWNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlap_settings, LAYOUT_OVERLAPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlap_window, LAYOUT_OVERLAPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_load_more, LAYOUT_VIEWLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_moment_function_button, LAYOUT_VIEWMOMENTFUNCTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_banner, LAYOUT_WIDGETBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_blur, LAYOUT_WIDGETBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_mini, LAYOUT_WIDGETMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_mini_transparent, LAYOUT_WIDGETMINITRANSPARENT);
    // After this last put the table holds 72 entries, one for each LAYOUT_ constant. Any layout id
    // that is not put here makes both getDataBinder overloads return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_normal, LAYOUT_WIDGETNORMAL);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts the view only when its tag
   * equals that layout's expected "layout/<name>_0" string. Any other tag makes the case throw
   * IllegalArgumentException, naming the layout and the tag actually found. The component argument
   * is passed unchanged to the binding constructor and is not read here.
   */
  private final ViewDataBinding bindGroupOne(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Only the internal id chooses the case, and the tag is checked after that choice. A view
    // whose tag belongs to a different layout therefore still reaches the case for the layout the
    // caller asked for, and is rejected there.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADD:
        // The literal is the receiver, so this is String.equals, which is false for any tag that
        // is not a String with exactly these characters, and also false for a null tag. For
        // example, a tag of "layout/activity_alert_0" sent with the activity_add layout id fails
        // this test and falls through to the throw below.
        if ("layout/activity_add_0".equals(tag)) {
          // The binding constructor receives the already inflated root view. Each call creates a
          // new binding object, and this class keeps no reference to it.
          return new ActivityAddMomentBindingImpl(component, view);
        }
        // Throwing here instead of returning null stops the caller as soon as a layout and its tag
        // disagree. The message joins the received tag by string concatenation, so a tag that is
        // not a String shows its toString text.
        throw new IllegalArgumentException("The tag for activity_add is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYALERT:
        if ("layout/activity_alert_0".equals(tag)) {
          return new ActivityAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alert is invalid. Received: " + tag);
      // Binding class names do not always echo the layout name: here activity_bind_phone is
      // wrapped by AccountBindBinding. Renaming either side means changing the import, this
      // constructor call and the tag string together.
      case  LAYOUT_ACTIVITYBINDPHONE:
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new AccountBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCODELOGIN:
        if ("layout/activity_code_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYDETAIL:
        if ("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      // Like the cases around it, this case builds ForgotPasswordBinding only for its exact tag,
      // and it repeats the same two-step pattern: construct on a match, otherwise throw.
      case  LAYOUT_ACTIVITYFORGOT:
        if ("layout/activity_forgot_0".equals(tag)) {
          return new ForgotPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYLOGIN:
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPREMIUM:
        if ("layout/activity_premium_0".equals(tag)) {
          return new PremiumActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPROFILE:
        if ("layout/activity_profile_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREGISTER:
        if ("layout/activity_register_0".equals(tag)) {
          return new AccountRegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSHAREMOMENT:
        if ("layout/activity_share_moment_0".equals(tag)) {
          return new ActivityShareMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_moment is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUPDATEPASSWORD:
        if ("layout/activity_update_password_0".equals(tag)) {
          return new UpdatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYWIDGETTIMEPROGRESSMINISETTINGS:
        if ("layout/activity_widget_time_progress_mini_settings_0".equals(tag)) {
          return new ColorPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_widget_time_progress_mini_settings is invalid. Received: " + tag);
      case  LAYOUT_DECORATIONCALENDARLINK:
        if ("layout/decoration_calendar_link_0".equals(tag)) {
          return new DecorationCalendarLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for decoration_calendar_link is invalid. Received: " + tag);
      case  LAYOUT_DIALOGDATECALCULATOR:
        if ("layout/dialog_date_calculator_0".equals(tag)) {
          return new PlusMinusDaysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_date_calculator is invalid. Received: " + tag);
      // The dialog_* cases, ids 15 to 23, use the same tag test. Each dialog layout is paired with
      // its own binding class, and no two cases construct the same class.
      case  LAYOUT_DIALOGEDITNICK:
        if ("layout/dialog_edit_nick_0".equals(tag)) {
          return new DialogEditNickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_nick is invalid. Received: " + tag);
      case  LAYOUT_DIALOGICS:
        if ("layout/dialog_ics_0".equals(tag)) {
          return new UrlCopyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ics is invalid. Received: " + tag);
      case  LAYOUT_DIALOGMOMENTTYPE:
        if ("layout/dialog_moment_type_0".equals(tag)) {
          return new AddTypeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moment_type is invalid. Received: " + tag);
      case  LAYOUT_DIALOGPICKIMAGE:
        if ("layout/dialog_pick_image_0".equals(tag)) {
          return new PickImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pick_image is invalid. Received: " + tag);
      case  LAYOUT_DIALOGPICKMOMENT:
        if ("layout/dialog_pick_moment_0".equals(tag)) {
          return new SelectMomentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pick_moment is invalid. Received: " + tag);
      case  LAYOUT_DIALOGPREMIUMFUNCTION:
        if ("layout/dialog_premium_function_0".equals(tag)) {
          return new DialogPremiumFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_premium_function is invalid. Received: " + tag);
      case  LAYOUT_DIALOGREMINDER:
        if ("layout/dialog_reminder_0".equals(tag)) {
          return new WheelDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reminder is invalid. Received: " + tag);
      case  LAYOUT_DIALOGTUTORIAL:
        if ("layout/dialog_tutorial_0".equals(tag)) {
          return new PlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
      // The fragment_* cases run from here to LAYOUT_FRAGMENTTOPMENU. Their checks and exceptions
      // match the activity cases above; only the tag text and the binding class change.
      case  LAYOUT_FRAGMENTANNIVERSARY:
        if ("layout/fragment_anniversary_0".equals(tag)) {
          return new MomentDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anniversary is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTBGPICTURE:
        if ("layout/fragment_bg_picture_0".equals(tag)) {
          return new FragmentBgPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bg_picture is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTBGVIDEO:
        if ("layout/fragment_bg_video_0".equals(tag)) {
          return new PlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bg_video is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTBIRTHDAY:
        if ("layout/fragment_birthday_0".equals(tag)) {
          return new MomentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTFONTS:
        if ("layout/fragment_fonts_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fonts is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTMOMENT:
        if ("layout/fragment_moment_0".equals(tag)) {
          return new MomentDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moment is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTMOMENTFUNCTIONS:
        if ("layout/fragment_moment_functions_0".equals(tag)) {
          return new MomentFunctionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moment_functions is invalid. Received: " + tag);
      // fragment_moment_list is bound by HomeFragmentBindingImpl. The name differs from the
      // layout, so searches by layout name will not find this class.
      case  LAYOUT_FRAGMENTMOMENTLIST:
        if ("layout/fragment_moment_list_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moment_list is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTSHAREMOMENT:
        if ("layout/fragment_share_moment_0".equals(tag)) {
          return new ShareMomentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_moment is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTTOPMENU:
        if ("layout/fragment_top_menu_0".equals(tag)) {
          return new PremiumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_menu is invalid. Received: " + tag);
      // The four include_layout_account_* cases, ids 34 to 37, each build a separate binding
      // class, so an included account layout is bound by the class listed here for its own tag.
      case  LAYOUT_INCLUDELAYOUTACCOUNTINPUT:
        if ("layout/include_layout_account_input_0".equals(tag)) {
          return new InputFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_account_input is invalid. Received: " + tag);
      case  LAYOUT_INCLUDELAYOUTACCOUNTINPUTCODE:
        if ("layout/include_layout_account_input_code_0".equals(tag)) {
          return new EditDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_account_input_code is invalid. Received: " + tag);
      case  LAYOUT_INCLUDELAYOUTACCOUNTLOGINPASSWORD:
        if ("layout/include_layout_account_login_password_0".equals(tag)) {
          return new InputFieldBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_account_login_password is invalid. Received: " + tag);
      case  LAYOUT_INCLUDELAYOUTACCOUNTPASSWORD:
        if ("layout/include_layout_account_password_0".equals(tag)) {
          return new InputFieldBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_account_password is invalid. Received: " + tag);
      // The item_* cases start at id 38. This method handles them only up to id 50; the rest of
      // the item layouts continue in bindGroupTwo.
      case  LAYOUT_ITEMANNIVERSARY:
        if ("layout/item_anniversary_0".equals(tag)) {
          return new AnniversaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anniversary is invalid. Received: " + tag);
      case  LAYOUT_ITEMBIRTHDAY:
        if ("layout/item_birthday_0".equals(tag)) {
          return new MomentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_birthday is invalid. Received: " + tag);
      case  LAYOUT_ITEMBIRTHDAYEXPAND:
        if ("layout/item_birthday_expand_0".equals(tag)) {
          return new MomentShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_birthday_expand is invalid. Received: " + tag);
      case  LAYOUT_ITEMDISCOVERYHEADER:
        if ("layout/item_discovery_header_0".equals(tag)) {
          return new CommonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discovery_header is invalid. Received: " + tag);
      case  LAYOUT_ITEMFONT:
        if ("layout/item_font_0".equals(tag)) {
          return new PreviewLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
      case  LAYOUT_ITEMIMAGE:
        if ("layout/item_image_0".equals(tag)) {
          return new ImageOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      case  LAYOUT_ITEMIMPORTFROMCONTACTSCARD:
        if ("layout/item_import_from_contacts_card_0".equals(tag)) {
          return new ImportContactsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_import_from_contacts_card is invalid. Received: " + tag);
      case  LAYOUT_ITEMLABEL:
        if ("layout/item_label_0".equals(tag)) {
          return new TagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
      case  LAYOUT_ITEMMEDIA:
        if ("layout/item_media_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
      // item_moment, id 47, is bound by ItemMomentBindingImpl. The archived, expand and progress
      // variants that follow are distinct layouts with their own ids and classes.
      case  LAYOUT_ITEMMOMENT:
        if ("layout/item_moment_0".equals(tag)) {
          return new ItemMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
      case  LAYOUT_ITEMMOMENTARCHIVED:
        if ("layout/item_moment_archived_0".equals(tag)) {
          return new ArchivedMomentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_archived is invalid. Received: " + tag);
      case  LAYOUT_ITEMMOMENTEXPAND:
        if ("layout/item_moment_expand_0".equals(tag)) {
          return new MomentItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_expand is invalid. Received: " + tag);
      // Id 50 is the last one this method accepts. The next item layout,
      // item_moment_progress_expand, has id 51 and is handled by bindGroupTwo, even though the two
      // layouts are alphabetical neighbours.
      case  LAYOUT_ITEMMOMENTPROGRESS:
        if ("layout/item_moment_progress_0".equals(tag)) {
          return new MomentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_progress is invalid. Received: " + tag);
    }
    // Reached only when internalId matches no case above, which means it lies outside 1 to 50.
    // getDataBinder sends only ids 1 to 50 here, so on that path this null never occurs for an id
    // in the table.
    return null;
  }

  /**
   * Follows the same contract as bindGroupOne, but for internal ids 51 to 72. An exact tag match
   * builds the binding, any other tag throws IllegalArgumentException, and an id without a case
   * returns null.
   */
  private final ViewDataBinding bindGroupTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder would also send any new constant from 73 to 100 here. Such a constant needs a
    // case in this switch, or it falls through to the null return.
    switch(internalId) {
      // Trace for id 51: getDataBinder computes (51 - 1) / 50 = 1 and calls this method. The
      // view's tag must then be "layout/item_moment_progress_expand_0" for MomentItemBinding4 to
      // be built.
      case  LAYOUT_ITEMMOMENTPROGRESSEXPAND:
        if ("layout/item_moment_progress_expand_0".equals(tag)) {
          return new MomentItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_progress_expand is invalid. Received: " + tag);
      case  LAYOUT_ITEMOVERLAPMOMENT:
        if ("layout/item_overlap_moment_0".equals(tag)) {
          return new MomentItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_overlap_moment is invalid. Received: " + tag);
      case  LAYOUT_ITEMPICKMOMENT:
        if ("layout/item_pick_moment_0".equals(tag)) {
          return new SelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_moment is invalid. Received: " + tag);
      // item_premium_plan, id 54, is bound by PremiumPlanBindingImpl. A tag from any other layout
      // reaching this case is rejected by the throw below.
      case  LAYOUT_ITEMPREMIUMPLAN:
        if ("layout/item_premium_plan_0".equals(tag)) {
          return new PremiumPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_plan is invalid. Received: " + tag);
      case  LAYOUT_ITEMSEARCHMOMENT:
        if ("layout/item_search_moment_0".equals(tag)) {
          return new ProjectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_moment is invalid. Received: " + tag);
      case  LAYOUT_ITEMSEARCHRESULTHEADER:
        if ("layout/item_search_result_header_0".equals(tag)) {
          return new TextContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_header is invalid. Received: " + tag);
      case  LAYOUT_ITEMSHAREITEM:
        if ("layout/item_share_item_0".equals(tag)) {
          return new ItemIconNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_item is invalid. Received: " + tag);
      case  LAYOUT_ITEMTIMEPROGRESS:
        if ("layout/item_time_progress_0".equals(tag)) {
          return new ProgressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_progress is invalid. Received: " + tag);
      // item_time_progress and item_time_progress_view are separate layouts, ids 58 and 59, with
      // different tags. Each one only passes its own check.
      case  LAYOUT_ITEMTIMEPROGRESSVIEW:
        if ("layout/item_time_progress_view_0".equals(tag)) {
          return new SingleFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_progress_view is invalid. Received: " + tag);
      case  LAYOUT_ITEMWELCOMECARD:
        if ("layout/item_welcome_card_0".equals(tag)) {
          return new DialogCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_welcome_card is invalid. Received: " + tag);
      // item_widget_mini, id 61, and widget_mini, id 70, are separate layouts bound by different
      // classes. Their tag strings differ, so a view of one is never accepted by the other's case.
      case  LAYOUT_ITEMWIDGETMINI:
        if ("layout/item_widget_mini_0".equals(tag)) {
          return new WidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_widget_mini is invalid. Received: " + tag);
      case  LAYOUT_LAYOUTACCOUNTAPPBAR:
        if ("layout/layout_account_appbar_0".equals(tag)) {
          return new TitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_appbar is invalid. Received: " + tag);
      // The overlap_* cases, ids 63 to 65, each check their own tag before building
      // CountdownItemBinding, TipWidgetBinding or ClosedStateBinding.
      case  LAYOUT_OVERLAPCOUNTDOWNVIEW:
        if ("layout/overlap_countdown_view_0".equals(tag)) {
          return new CountdownItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for overlap_countdown_view is invalid. Received: " + tag);
      case  LAYOUT_OVERLAPSETTINGS:
        if ("layout/overlap_settings_0".equals(tag)) {
          return new TipWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for overlap_settings is invalid. Received: " + tag);
      case  LAYOUT_OVERLAPWINDOW:
        if ("layout/overlap_window_0".equals(tag)) {
          return new ClosedStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for overlap_window is invalid. Received: " + tag);
      // view_load_more and view_moment_function_button, ids 66 and 67, follow the same
      // construct-or-throw pattern.
      case  LAYOUT_VIEWLOADMORE:
        if ("layout/view_load_more_0".equals(tag)) {
          return new LoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_load_more is invalid. Received: " + tag);
      case  LAYOUT_VIEWMOMENTFUNCTIONBUTTON:
        if ("layout/view_moment_function_button_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_moment_function_button is invalid. Received: " + tag);
      // The widget_* cases, ids 68 to 72, close the table. Each widget layout has its own binding
      // class, and all of them are checked by tag in the same way as the other cases.
      case  LAYOUT_WIDGETBANNER:
        if ("layout/widget_banner_0".equals(tag)) {
          return new WidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_banner is invalid. Received: " + tag);
      case  LAYOUT_WIDGETBLUR:
        if ("layout/widget_blur_0".equals(tag)) {
          return new WidgetMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_blur is invalid. Received: " + tag);
      case  LAYOUT_WIDGETMINI:
        if ("layout/widget_mini_0".equals(tag)) {
          return new WidgetCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_mini is invalid. Received: " + tag);
      case  LAYOUT_WIDGETMINITRANSPARENT:
        if ("layout/widget_mini_transparent_0".equals(tag)) {
          return new WidgetMomentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_mini_transparent is invalid. Received: " + tag);
      // Id 72 is the highest internal id, and (72 - 1) / 50 = 1 keeps it in this method.
      case  LAYOUT_WIDGETNORMAL:
        if ("layout/widget_normal_0".equals(tag)) {
          return new WidgetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_normal is invalid. Received: " + tag);
    }
    // As in bindGroupOne, this line is reached only for an id with no case here. getDataBinder
    // sends only ids 51 to 100 to this method, and of those, 51 to 72 all have cases.
    return null;
  }

  /**
   * Returns a new list of three newly created mappers on each call. The data binding library
   * consults these dependencies for layout ids and variable ids that this class's tables do not
   * contain. Layouts belonging to those mappers are therefore bound through them rather than here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below; the list still grows if another mapper is
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.briverex.ticker.db.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single root view. The steps run in a fixed order: translate the layout id,
   * return null for an unknown id, require a non-null tag, then pick a bind method by range. It
   * returns null only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, or for a group
   * number with no case. A known id with a wrong or missing tag ends in an exception instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layoutId not put in the static block, including 0, reads back as 0 here, and the next
    // test turns that into a null return.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the id is known, so an unknown layout returns null even when
      // its view has no tag.
      Object tag = view.getTag();
      // A missing tag throws RuntimeException, while a wrong tag makes the bind methods throw
      // IllegalArgumentException. A caller that catches only IllegalArgumentException will not
      // catch the missing-tag case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50, each handled by its own method.
      switch((internalId - 1) / 50) {
        // Case 0 covers internal ids 1 to 50. For example, id 50 gives (50 - 1) / 50 = 49 / 50 = 0
        // under integer division.
        case 0: {
          return bindGroupOne(component, view, internalId, tag);
        }
        // Case 1 covers ids 51 to 100, of which 51 to 72 exist. For example, id 72 gives 71 / 50 =
        // 1.
        case 1: {
          return bindGroupTwo(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout id, or for a group number with no case above. None of the
    // current ids 1 to 72 produce such a group number.
    return null;
  }

  /**
   * Works as the inverse of the tag check in the bind methods: it turns a tag string such as
   * "layout/item_moment_0" into the R.layout id registered for it. It returns 0 for a null tag or
   * for any string not in InnerLayoutIdLookup, which matches the 0 that means "absent" in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early avoids touching InnerLayoutIdLookup, so a null tag never runs that nested
    // class's static initializer.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys loads that nested class and fills its map, and
    // later calls reuse the map. A tag that differs in any character, including the trailing "_0",
    // is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so a missing key gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout given as several root views. It returns null when the array is null or
   * empty. It throws RuntimeException when the layout is in INTERNAL_LAYOUT_ID_LOOKUP but views[0]
   * has no tag. In every other case it returns null, and it constructs no binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length tests run before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is examined; the tags of views[1] onward are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a binding variable id back to its name through InnerBrLookup. SparseArray.get returns
   * null for an id not in the table, so any id below 0 or above 41 yields null. For example, 23
   * gives "moment" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Keeps the variable-name table in its own nested class, so the table is built the first time
   * convertBrIdToString reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 42 matches the ids 0 through 41 that are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // In the data binding library, id 0 ("_all") stands for all properties at once rather than
      // one variable. Ids 1 to 41 each name a single variable and are numbered in alphabetical
      // order of those names.
      sKeys.put(0, "_all");
      sKeys.put(1, "backgroundColor");
      sKeys.put(2, "btnText");
      sKeys.put(3, "checkable");
      sKeys.put(4, "checked");
      sKeys.put(5, "content");
      sKeys.put(6, "date");
      sKeys.put(7, "detailSettings");
      sKeys.put(8, "detailViewModel");
      sKeys.put(9, "enable");
      sKeys.put(10, "expiryAction");
      sKeys.put(11, "foregroundColor");
      sKeys.put(12, "hint");
      sKeys.put(13, "icon");
      sKeys.put(14, "iconTint");
      sKeys.put(15, "image");
      sKeys.put(16, "isAddButton");
      sKeys.put(17, "isChecked");
      sKeys.put(18, "isEditMode");
      sKeys.put(19, "layoutType");
      sKeys.put(20, "leftIcon");
      sKeys.put(21, "lineColor");
      sKeys.put(22, "media");
      sKeys.put(23, "moment");
      sKeys.put(24, "name");
      sKeys.put(25, "note");
      sKeys.put(26, "periodType");
      sKeys.put(27, "plan");
      sKeys.put(28, "portrait");
      sKeys.put(29, "realMoment");
      sKeys.put(30, "showLeftIcon");
      sKeys.put(31, "solarDate");
      sKeys.put(32, "sourceSolarDate");
      sKeys.put(33, "startDate");
      sKeys.put(34, "time");
      sKeys.put(35, "title");
      sKeys.put(36, "type");
      sKeys.put(37, "unionDate");
      sKeys.put(38, "useDefaultPic");
      sKeys.put(39, "value");
      sKeys.put(40, "vm");
      // 41 is the highest id, and the numbering has no gaps, so every id from 0 to 41 has a name.
      sKeys.put(41, "widget");
    }
  }

  /**
   * Holds the tag-to-layout-id map used by getLayoutId. Its keys are the same strings the bind
   * methods compare against view tags, and its values are the same R.layout ids used as keys in
   * INTERNAL_LAYOUT_ID_LOOKUP. All three tables must therefore list the same 72 layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings. An initial capacity of 72 rounds up to 128
     * buckets, and the default resize threshold of 96 is above the 72 entries, so filling the map
     * causes no resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // The values here are written fully qualified, while the outer static block uses the short
      // R. Both refer to the R class of this package, so the ids match.
      sKeys.put("layout/activity_add_0", com.briverex.ticker.R.layout.activity_add);
      sKeys.put("layout/activity_alert_0", com.briverex.ticker.R.layout.activity_alert);
      sKeys.put("layout/activity_bind_phone_0", com.briverex.ticker.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_code_login_0", com.briverex.ticker.R.layout.activity_code_login);
      sKeys.put("layout/activity_detail_0", com.briverex.ticker.R.layout.activity_detail);
      sKeys.put("layout/activity_forgot_0", com.briverex.ticker.R.layout.activity_forgot);
      sKeys.put("layout/activity_login_0", com.briverex.ticker.R.layout.activity_login);
      sKeys.put("layout/activity_premium_0", com.briverex.ticker.R.layout.activity_premium);
      sKeys.put("layout/activity_profile_0", com.briverex.ticker.R.layout.activity_profile);
      sKeys.put("layout/activity_register_0", com.briverex.ticker.R.layout.activity_register);
      sKeys.put("layout/activity_share_moment_0", com.briverex.ticker.R.layout.activity_share_moment);
      sKeys.put("layout/activity_update_password_0", com.briverex.ticker.R.layout.activity_update_password);
      sKeys.put("layout/activity_widget_time_progress_mini_settings_0", com.briverex.ticker.R.layout.activity_widget_time_progress_mini_settings);
      sKeys.put("layout/decoration_calendar_link_0", com.briverex.ticker.R.layout.decoration_calendar_link);
      sKeys.put("layout/dialog_date_calculator_0", com.briverex.ticker.R.layout.dialog_date_calculator);
      sKeys.put("layout/dialog_edit_nick_0", com.briverex.ticker.R.layout.dialog_edit_nick);
      sKeys.put("layout/dialog_ics_0", com.briverex.ticker.R.layout.dialog_ics);
      sKeys.put("layout/dialog_moment_type_0", com.briverex.ticker.R.layout.dialog_moment_type);
      sKeys.put("layout/dialog_pick_image_0", com.briverex.ticker.R.layout.dialog_pick_image);
      sKeys.put("layout/dialog_pick_moment_0", com.briverex.ticker.R.layout.dialog_pick_moment);
      sKeys.put("layout/dialog_premium_function_0", com.briverex.ticker.R.layout.dialog_premium_function);
      sKeys.put("layout/dialog_reminder_0", com.briverex.ticker.R.layout.dialog_reminder);
      sKeys.put("layout/dialog_tutorial_0", com.briverex.ticker.R.layout.dialog_tutorial);
      sKeys.put("layout/fragment_anniversary_0", com.briverex.ticker.R.layout.fragment_anniversary);
      sKeys.put("layout/fragment_bg_picture_0", com.briverex.ticker.R.layout.fragment_bg_picture);
      sKeys.put("layout/fragment_bg_video_0", com.briverex.ticker.R.layout.fragment_bg_video);
      sKeys.put("layout/fragment_birthday_0", com.briverex.ticker.R.layout.fragment_birthday);
      sKeys.put("layout/fragment_fonts_0", com.briverex.ticker.R.layout.fragment_fonts);
      sKeys.put("layout/fragment_moment_0", com.briverex.ticker.R.layout.fragment_moment);
      sKeys.put("layout/fragment_moment_functions_0", com.briverex.ticker.R.layout.fragment_moment_functions);
      sKeys.put("layout/fragment_moment_list_0", com.briverex.ticker.R.layout.fragment_moment_list);
      sKeys.put("layout/fragment_share_moment_0", com.briverex.ticker.R.layout.fragment_share_moment);
      sKeys.put("layout/fragment_top_menu_0", com.briverex.ticker.R.layout.fragment_top_menu);
      sKeys.put("layout/include_layout_account_input_0", com.briverex.ticker.R.layout.include_layout_account_input);
      sKeys.put("layout/include_layout_account_input_code_0", com.briverex.ticker.R.layout.include_layout_account_input_code);
      sKeys.put("layout/include_layout_account_login_password_0", com.briverex.ticker.R.layout.include_layout_account_login_password);
      sKeys.put("layout/include_layout_account_password_0", com.briverex.ticker.R.layout.include_layout_account_password);
      sKeys.put("layout/item_anniversary_0", com.briverex.ticker.R.layout.item_anniversary);
      sKeys.put("layout/item_birthday_0", com.briverex.ticker.R.layout.item_birthday);
      sKeys.put("layout/item_birthday_expand_0", com.briverex.ticker.R.layout.item_birthday_expand);
      sKeys.put("layout/item_discovery_header_0", com.briverex.ticker.R.layout.item_discovery_header);
      sKeys.put("layout/item_font_0", com.briverex.ticker.R.layout.item_font);
      sKeys.put("layout/item_image_0", com.briverex.ticker.R.layout.item_image);
      sKeys.put("layout/item_import_from_contacts_card_0", com.briverex.ticker.R.layout.item_import_from_contacts_card);
      sKeys.put("layout/item_label_0", com.briverex.ticker.R.layout.item_label);
      sKeys.put("layout/item_media_0", com.briverex.ticker.R.layout.item_media);
      sKeys.put("layout/item_moment_0", com.briverex.ticker.R.layout.item_moment);
      sKeys.put("layout/item_moment_archived_0", com.briverex.ticker.R.layout.item_moment_archived);
      sKeys.put("layout/item_moment_expand_0", com.briverex.ticker.R.layout.item_moment_expand);
      sKeys.put("layout/item_moment_progress_0", com.briverex.ticker.R.layout.item_moment_progress);
      sKeys.put("layout/item_moment_progress_expand_0", com.briverex.ticker.R.layout.item_moment_progress_expand);
      sKeys.put("layout/item_overlap_moment_0", com.briverex.ticker.R.layout.item_overlap_moment);
      sKeys.put("layout/item_pick_moment_0", com.briverex.ticker.R.layout.item_pick_moment);
      sKeys.put("layout/item_premium_plan_0", com.briverex.ticker.R.layout.item_premium_plan);
      sKeys.put("layout/item_search_moment_0", com.briverex.ticker.R.layout.item_search_moment);
      sKeys.put("layout/item_search_result_header_0", com.briverex.ticker.R.layout.item_search_result_header);
      sKeys.put("layout/item_share_item_0", com.briverex.ticker.R.layout.item_share_item);
      sKeys.put("layout/item_time_progress_0", com.briverex.ticker.R.layout.item_time_progress);
      sKeys.put("layout/item_time_progress_view_0", com.briverex.ticker.R.layout.item_time_progress_view);
      sKeys.put("layout/item_welcome_card_0", com.briverex.ticker.R.layout.item_welcome_card);
      sKeys.put("layout/item_widget_mini_0", com.briverex.ticker.R.layout.item_widget_mini);
      sKeys.put("layout/layout_account_appbar_0", com.briverex.ticker.R.layout.layout_account_appbar);
      sKeys.put("layout/overlap_countdown_view_0", com.briverex.ticker.R.layout.overlap_countdown_view);
      sKeys.put("layout/overlap_settings_0", com.briverex.ticker.R.layout.overlap_settings);
      sKeys.put("layout/overlap_window_0", com.briverex.ticker.R.layout.overlap_window);
      sKeys.put("layout/view_load_more_0", com.briverex.ticker.R.layout.view_load_more);
      sKeys.put("layout/view_moment_function_button_0", com.briverex.ticker.R.layout.view_moment_function_button);
      sKeys.put("layout/widget_banner_0", com.briverex.ticker.R.layout.widget_banner);
      sKeys.put("layout/widget_blur_0", com.briverex.ticker.R.layout.widget_blur);
      sKeys.put("layout/widget_mini_0", com.briverex.ticker.R.layout.widget_mini);
      sKeys.put("layout/widget_mini_transparent_0", com.briverex.ticker.R.layout.widget_mini_transparent);
      // This is the last entry, so the map holds 72 keys. They are put in the same alphabetical
      // order as the LAYOUT_ constants, but a HashMap keeps no order of its own.
      sKeys.put("layout/widget_normal_0", com.briverex.ticker.R.layout.widget_normal);
    }
  }
}
