/*
 * Sends app analytics events, mostly through MobclickAgent.onEvent, by turning domain objects
 * (moments, labels, widgets, media, premium plans, users) into flat String-to-String parameter
 * maps under fixed event names. Most methods build a new HashMap per call, so no state is shared
 * between calls and they can run in any order. Share events and the start of a payment also go to
 * the GDT action SDK (ActionUtils.onShare and GDTAction.logAction). A null user becomes an empty
 * userId and userCreateAt rather than a missing key.
 */
package com.briverex.ticker.util

import android.content.Context
import android.os.Build
import com.qq.gdt.action.ActionUtils
import com.qq.gdt.action.GDTAction
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.PremiumPlan
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.util.helpers.formatLunarOrSolar
import com.briverex.ticker.util.helpers.formatTargetDate
import com.briverex.ticker.util.helpers.toParamMap
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Stateless singleton; its only fields are constant strings, and the one method that reports
 * nothing, isDouyinChannel, reads the channel from AnalyticsConfig.
 */
object AnalyticsReporter {
    /**
     * Event names passed to MobclickAgent; several other events (ARCHIVE_MOMENT, CLICK_PAYMENT,
     * SEARCH and others) are written inline in their methods instead of being declared here.
     */
    private const val EVENT_ADD_MOMENT = "ADD_MOMENT"
    private const val EVENT_ADD_LABEL = "ADD_LABEL"
    private const val EVENT_USE_WIDGET = "USE_WIDGET"
    private const val EVENT_CLONE_EVENT = "CLONE_EVENT"
    private const val EVENT_EDIT_WIDGET = "EDIT_WIDGET"
    private const val EVENT_EDIT_MOMENT = "EDIT_MOMENT"
    private const val EVENT_EDIT_LABEL = "EDIT_LABEL"
    private const val EVENT_DELETE_LABEL = "DELETE_LABEL"
    private const val EVENT_DELETE_EVENT = "DELETE_EVENT"
    private const val EVENT_USE_LABEL = "USE_LABEL"
    private const val EVENT_CHANGE_SORT_TYPE = "CHANGE_SORT_TYPE"
    private const val EVENT_CHANGE_COUNTDOWN_FORMAT_TYPE = "CHANGE_COUNTDOWN_FORMAT_TYPE"
    private const val EVENT_MOMENT_EXCHANGE = "MOMENT_EXCHANGE"
    private const val EVENT_DATE_CALCULATOR_SHOW = "DATE_CALCULATOR_SHOW"
    private const val EVENT_DATE_CALCULATOR_PICK = "DATE_CALCULATOR_PICK"
    private const val EVENT_SHARE = "SHARE"
    private const val EVENT_PAID = "PAID"
    private const val EVENT_START_PAYMENT = "START_PAYMENT"
    private const val EVENT_FOLD_NOTIFICATION = "FOLD_NOTIFICATION"
    private const val EVENT_DETAIL_SETTINGS = "DETAIL_SETTINGS"
    private const val EVENT_SET_ALERT = "SET_ALERT"
    private const val EVENT_STICK_TOP = "STICK_TOP"
    private const val EVENT_USE_MEDIA = "USE_MEDIA"
    private const val EVENT_ADD_MEDIA = "ADD_MEDIA"
    private const val EVENT_WX_NOT_INSTALLED = "WX_NOT_INSTALLED"

    /**
     * Public action strings for callers; reportWidgetUsed defaults its action to lowercase "add",
     * so that default and this value report as different strings.
     */
    val addAction = "ADD"
    val removeAction = "REMOVE"

    /**
     * Shared body of the two moment-share methods: it adds the moment's fields under
     * "moment"-prefixed keys to the caller's map, which already holds "type", then sends one SHARE
     * event. Prefixing keeps these keys apart from the wrappers' own "type", "url" and
     * "webPageType" keys.
     */
    private fun reportMomentShare(
        context: Context,
        params: HashMap<String, String>,
        moment: Moment
    ) {
        params["momentName"] = moment.name
        params["momentNote"] = moment.note
        params["momentDateType"] = moment.dateType.toString()
        params["momentType"] = moment.type.name
        params["momentTargetTime"] = moment.formatTargetDate()
        MobclickAgent.onEvent(context, EVENT_SHARE, params)
        // Every share path, including reportAppShare, also reports to the GDT SDK, tagged with the
        // Umeng channel read from AnalyticsConfig.
        ActionUtils.onShare(AnalyticsConfig.getChannel(context), true)
    }

    /**
     * Image share reports type MOMENT_IMAGE plus the moment fields added by reportMomentShare.
     */
    fun reportMomentImageShare(context: Context, moment: Moment) {
        val params = HashMap<String, String>()
        params["type"] = "MOMENT_IMAGE"
        reportMomentShare(context, params, moment)
    }

    /**
     * Web share adds the page type and URL before the moment fields, all in the same SHARE event.
     */
    fun reportMomentWebShare(context: Context, url: String, webPageType: String, moment: Moment) {
        val params = HashMap<String, String>()
        params["type"] = "MOMENT_WEB"
        params["webPageType"] = webPageType
        params["url"] = url
        reportMomentShare(context, params, moment)
    }

    /**
     * Reports to two sinks: a START_PAYMENT event to MobclickAgent with the same seven plan and
     * user keys as reportUnifiedPaymentOrder and reportPaymentClick, then an INITIATE_CHECKOUT
     * action to GDT. A key added to one of these three methods must be added to the other two to
     * keep them comparable.
     */
    fun reportPaymentStart(context: Context, plan: PremiumPlan, user: User?) {
        val params = HashMap<String, String>()
        params["price"] = plan.price
        params["fee"] = plan.fee.toString()
        params["planId"] = plan.id.toString()
        params["duration"] = plan.duration
        // A signed-out user gives "" rather than dropping the key, so the map always has the same
        // set of keys.
        params["userId"] = user?.id?.toString() ?: ""
        // Formats createAt as a day only; for example a user created at 2020-03-05 14:30 reports
        // "2020-03-05".
        params["userCreateAt"] = user?.createAt?.toString("yyyy-MM-dd") ?: ""
        params["originalPrice"] = plan.originalPrice.toString()
        MobclickAgent.onEvent(context, EVENT_START_PAYMENT, params)

        // The JSON object is created outside the try block so it is still in scope for logAction
        // after a JSONException.
        val contentData = JSONObject()
        try {
            // org.json putOpt skips the entry when the value is null, so a null plan.content
            // leaves content_name out instead of throwing.
            contentData.putOpt("content_type", plan.durationType.toString())
            contentData.putOpt("content_name", plan.content)
            contentData.putOpt("content_id", plan.id.toString())
            contentData.putOpt("value", plan.fee.toString())
            contentData.putOpt("is_success", true)
            com.qq.gdt.action.i.k.a(contentData.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs whether or not the try block finished, so after a JSONException GDT receives only
        // the fields put before the failure.
        GDTAction.logAction("INITIATE_CHECKOUT", contentData)
    }

    fun reportStickTop(context: Context) {
        MobclickAgent.onEvent(context, EVENT_STICK_TOP)
    }

    /**
     * Same seven keys as reportPaymentStart, sent only to MobclickAgent under a separate event
     * name.
     */
    fun reportUnifiedPaymentOrder(
        context: Context,
        plan: PremiumPlan,
        user: User?
    ) {
        val params = HashMap<String, String>()
        params["price"] = plan.price
        params["fee"] = plan.fee.toString()
        params["planId"] = plan.id.toString()
        params["duration"] = plan.duration
        params["userId"] = user?.id?.toString() ?: ""
        params["userCreateAt"] = user?.createAt?.toString("yyyy-MM-dd") ?: ""
        params["originalPrice"] = plan.originalPrice.toString()
        MobclickAgent.onEvent(context, "UNIFIED_PAYMENT_ORDER", params)
    }

    fun reportLabelUsed(context: Context, label: Label) {
        val params = HashMap<String, String>()
        params["name"] = label.name
        MobclickAgent.onEvent(context, EVENT_USE_LABEL, params)
    }

    fun reportMediaUsed(context: Context, media: Media, user: User?) {
        val params = HashMap<String, String>()
        params["url"] = media.url
        params["title"] = media.title ?: ""
        params["type"] = media.type.name
        params["userId"] = user?.id?.toString() ?: ""
        MobclickAgent.onEvent(context, EVENT_USE_MEDIA, params)
    }

    /**
     * Merges two maps into one event: TYPE and ACTION are written first, then every caller entry
     * is copied over them. A caller map that holds a "TYPE" or "ACTION" key therefore replaces
     * those values.
     */
    fun reportWidgetUsed(
        context: Context,
        type: String,
        action: String = "add",
        params: HashMap<String, String>? = null
    ) {
        val _params = HashMap<String, String>()
        _params["TYPE"] = type
        _params["ACTION"] = action
        // Copies by key lookup; the non-null assertion holds because each key comes from the same
        // map, whose values are declared non-null.
        if (params != null) {
            params.keys.forEach {
                _params[it] = params[it]!!
            }
        }
        MobclickAgent.onEvent(context, EVENT_USE_WIDGET, _params)
    }

    fun reportWxNotInstalled(context: Context) {
        MobclickAgent.onEvent(context, EVENT_WX_NOT_INSTALLED)
    }

    /**
     * True only when the Umeng channel string equals "DOU_YIN" exactly; the comparison is
     * case-sensitive.
     */
    fun isDouyinChannel(context: Context): Boolean {
        return AnalyticsConfig.getChannel(context) == "DOU_YIN"
    }

    fun reportLabelAdded(context: Context, name: String) {
        val params = HashMap<String, String>()
        params["name"] = name
        MobclickAgent.onEvent(context, EVENT_ADD_LABEL, params)
    }

    fun reportMediaAdded(context: Context, mediaType: MediaType, user: User?) {
        val params = HashMap<String, String>()
        params["type"] = mediaType.name
        params["userId"] = user?.id?.toString() ?: ""
        MobclickAgent.onEvent(context, EVENT_ADD_MEDIA, params)
    }

    /**
     * Sends the moment's six descriptive fields; reportMomentDeleted sends the same six plus
     * userId, so keep the two in step.
     */
    fun reportMomentAdded(context: Context, moment: Moment) {
        val params = HashMap<String, String>()
        params["name"] = moment.name
        params["note"] = moment.note
        params["expiryAction"] = moment.expiryAction.toString()
        params["dateType"] = moment.dateType.toString()
        params["type"] = moment.type.name
        params["targetDate"] = moment.formatTargetDate()
        MobclickAgent.onEvent(context, EVENT_ADD_MOMENT, params)
    }

    /**
     * Sends a subset of the add-event fields (no note or expiryAction) under an inline event name.
     */
    fun reportMomentArchived(context: Context, moment: Moment) {
        val params = HashMap<String, String>()
        params["name"] = moment.name
        params["dateType"] = moment.dateType.toString()
        params["type"] = moment.type.name
        params["targetDate"] = moment.formatTargetDate()
        MobclickAgent.onEvent(context, "ARCHIVE_MOMENT", params)
    }

    /**
     * Reports the format value already stored on the moment, so callers should update it before
     * calling.
     */
    fun reportCountdownFormatChanged(context: Context, moment: Moment) {
        val params = HashMap<String, String>()
        params["name"] = moment.name
        params["formatType"] = moment.countdownFormat.toString()
        MobclickAgent.onEvent(context, EVENT_CHANGE_COUNTDOWN_FORMAT_TYPE, params)
    }

    fun reportSortTypeChanged(context: Context, type: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        MobclickAgent.onEvent(context, EVENT_CHANGE_SORT_TYPE, params)
    }

    /**
     * Takes no Context and uses the top activity from ActivityUtils instead, so it can be called
     * from code that holds no Context.
     */
    fun reportOutLinkAdClick() {
        MobclickAgent.onEvent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "CLICK_OUT_LINK_AD")
    }

    /**
     * Same seven keys as reportPaymentStart, sent under CLICK_PAYMENT.
     */
    fun reportPaymentClick(
        context: Context,
        plan: PremiumPlan,
        user: User?
    ) {
        val params = HashMap<String, String>()
        params["price"] = plan.price
        params["fee"] = plan.fee.toString()
        params["planId"] = plan.id.toString()
        params["duration"] = plan.duration
        params["userId"] = user?.id?.toString() ?: ""
        params["userCreateAt"] = user?.createAt?.toString("yyyy-MM-dd") ?: ""
        params["originalPrice"] = plan.originalPrice.toString()
        MobclickAgent.onEvent(context, "CLICK_PAYMENT", params)
    }

    fun reportMomentCloned(context: Context, moment: Moment) {
        val params = HashMap<String, String>()
        params["name"] = moment.name
        MobclickAgent.onEvent(context, EVENT_CLONE_EVENT, params)
    }

    /**
     * dateType is sent as a raw integer, and the date goes through formatLunarOrSolar, so the
     * reported text follows that helper's own rules.
     */
    fun reportDateCalculatorPick(context: Context, dateType: Int, solarDate: org.joda.time.LocalDate) {
        val params = HashMap<String, String>()
        params["dateType"] = dateType.toString()
        params["solarDate"] = solarDate.formatLunarOrSolar()
        MobclickAgent.onEvent(context, EVENT_DATE_CALCULATOR_PICK, params)
    }

    fun reportLabelDeleted(context: Context, label: Label) {
        val params = HashMap<String, String>()
        params["name"] = label.name
        MobclickAgent.onEvent(context, EVENT_DELETE_LABEL, params)
    }

    /**
     * The only moment event that carries userId; a null user gives "".
     */
    fun reportMomentDeleted(
        context: Context,
        moment: Moment,
        user: User?
    ) {
        val params = HashMap<String, String>()
        params["name"] = moment.name
        params["note"] = moment.note
        params["expiryAction"] = moment.expiryAction.toString()
        params["dateType"] = moment.dateType.toString()
        params["type"] = moment.type.name
        params["targetDate"] = moment.formatTargetDate()
        params["userId"] = user?.id?.toString() ?: ""
        MobclickAgent.onEvent(context, EVENT_DELETE_EVENT, params)
    }

    /**
     * Sends a single entry whose key is chosen by the caller, so each setting shows up as its own
     * parameter name under DETAIL_SETTINGS.
     */
    fun reportDetailSettings(context: Context, key: String, value: String) {
        val params = HashMap<String, String>()
        params[key] = value
        MobclickAgent.onEvent(context, EVENT_DETAIL_SETTINGS, params)
    }

    fun reportLabelEdited(context: Context, oldName: String, newName: String) {
        val params = HashMap<String, String>()
        params["newName"] = newName
        params["oldName"] = oldName
        MobclickAgent.onEvent(context, EVENT_EDIT_LABEL, params)
    }

    /**
     * Unlike the add and delete events, this one sends no targetDate.
     */
    fun reportMomentEdited(context: Context, moment: Moment) {
        val params = HashMap<String, String>()
        params["name"] = moment.name
        params["note"] = moment.note
        params["expiryAction"] = moment.expiryAction.toString()
        params["dateType"] = moment.dateType.toString()
        params["type"] = moment.type.name
        MobclickAgent.onEvent(context, EVENT_EDIT_MOMENT, params)
    }

    /**
     * Flattens widget appearance into strings; the moment name comes from realMoment, not from the
     * widget.
     */
    fun reportWidgetEdited(context: Context, widget: Widget) {
        val params = HashMap<String, String>()
        params["type"] = widget.type.name
        params["layoutType"] = widget.layoutType.toString()
        params["isBgTransparent"] = widget.isBgTransparent.toString()
        params["name"] = widget.realMoment.name
        params["bgRadius"] = widget.bgRadius.toString()
        params["blurRadius"] = widget.blurRadius.toString()
        // Masking with 0xFFFFFFFF stops sign extension of a negative Int color, so it prints as
        // eight hex digits. For example, textColor -1 becomes 0xFFFFFFFF and prints "#FFFFFFFF",
        // and -16777216 prints "#FF000000".
        params["textColor"] = String.format("#%08X", 0xFFFFFFFF and widget.textColor.toLong())
        params["bgAdditionalHeight"] = widget.bgAdditionalHeight.toString()
        MobclickAgent.onEvent(context, EVENT_EDIT_WIDGET, params)
    }

    /**
     * The parameter map comes entirely from the toParamMap helper, so the keys follow that helper.
     */
    fun reportNotificationEnabled(context: Context, moment: Moment) {
        MobclickAgent.onEvent(context, "ENABLED_NOTIFICATION", moment.toParamMap())
    }

    fun reportNotificationFolded(context: Context, fold: Boolean) {
        val params = HashMap<String, String>()
        params["fold"] = fold.toString()
        MobclickAgent.onEvent(context, EVENT_FOLD_NOTIFICATION, params)
    }

    fun reportMomentExchange(context: Context, type: String) {
        val params = HashMap<String, String>()
        params["type"] = type
        MobclickAgent.onEvent(context, EVENT_MOMENT_EXCHANGE, params)
    }

    /**
     * Requires a non-null user, unlike the payment-start methods, and adds device and OS details
     * from android.os.Build. The brand is upper-cased with the default locale.
     */
    fun reportPaid(context: Context, user: User) {
        val params = HashMap<String, String>()
        params["brand"] = Build.BRAND.uppercase(Locale.getDefault())
        params["device"] = Build.DEVICE
        params["model"] = Build.MODEL
        params["display"] = Build.DISPLAY
        params["product"] = Build.PRODUCT
        params["sdk"] = Build.VERSION.SDK_INT.toString()
        params["release"] = Build.VERSION.RELEASE
        params["userId"] = user.id.toString()
        params["userCreateAt"] = user.createAt.toString("yyyy-MM-dd")
        val now = org.joda.time.DateTime.now()
        // Joda daysBetween counts whole days and drops the rest; an account created 3 days and 20
        // hours ago reports "3".
        params["days"] = org.joda.time.Days.daysBetween(user.createAt, now).days.toString()
        MobclickAgent.onEvent(context, EVENT_PAID, params)
    }

    fun reportSearch(context: Context, keyword: String) {
        val params = HashMap<String, String>()
        params["keyword"] = keyword
        MobclickAgent.onEvent(context, "SEARCH", params)
    }

    /**
     * A null alert is reported with a fixed placeholder string as its content, so "no alert" still
     * sends a SET_ALERT event.
     */
    fun reportAlertSet(context: Context, alert: Alert?) {
        val params = HashMap<String, String>()
        params["content"] = alert?.content ?: "不提醒"
        MobclickAgent.onEvent(context, EVENT_SET_ALERT, params)
    }

    /**
     * Uses the same SHARE event as the moment shares, with type APP and no moment keys, and also
     * reports the share to GDT.
     */
    fun reportAppShare(context: Context) {
        val params = HashMap<String, String>()
        params["type"] = "APP"
        MobclickAgent.onEvent(context, EVENT_SHARE, params)
        ActionUtils.onShare(AnalyticsConfig.getChannel(context), true)
    }
}
