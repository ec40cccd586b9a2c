/*
 * Builds and pushes the RemoteViews for each home-screen widget kind the app offers, showing one
 * moment's name, date, countdown text and a background image or generated bitmap. Entry points
 * such as addOrUpdateWidget, initWidget, update, updateAllWidget and setNextMoment all end in
 * updateWidget, which loads the stored Widget record, picks a moment and dispatches on the widget
 * type to one private layout builder. Each builder fills its RemoteViews, wires click
 * PendingIntents (next moment through AppService, or a settings, configure or list activity) and
 * ends with AppWidgetManager.updateAppWidget. Widget records live in WidgetService and
 * WidgetRepository under the same integer id the launcher assigns, so a record must exist before
 * updateWidget renders anything.
 */
package com.briverex.ticker.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.activity.WidgetSettingsActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.dao.WidgetRepository
import com.briverex.ticker.db.MomentService
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.service.AppService
import com.briverex.ticker.service.core.CoreActions
import com.briverex.ticker.ui.BitmapBuilder
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.ScreenUtil
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.alphaOf
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.formatDate
import com.briverex.ticker.util.helpers.getAnniversaryText
import com.briverex.ticker.util.helpers.getTargetDateTime
import com.briverex.ticker.util.helpers.withAlpha
import com.briverex.ticker.util.transformation.AlphaTransformation
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.transformation.RoundedCornersTransformation

/**
 * Holds no state of its own; persistent state lives in the widget and moment stores and in default
 * shared preferences.
 */
object WidgetTools {

    /**
     * The widget id is passed as a Long "id" extra and doubles as the request code. PendingIntents
     * are matched by request code and intent, not by extras, so distinct codes keep
     * FLAG_UPDATE_CURRENT from overwriting another widget's extras.
     */
    private fun getWidgetSettingIntent(context: Context, widgetId: Long): PendingIntent {
        val intent = Intent(context, WidgetSettingsActivity::class.java)
        intent.putExtra("id", widgetId)
        return PendingIntent.getActivity(context, widgetId.toInt(), intent,
                                         PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Opens MainActivity with request code 0 and no extras.
     */
    private fun mainActivityIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The action string selects which widget family AppService advances. The id goes under both
     * EXTRA_APPWIDGET_ID and "id", and ShareIntentHelper receives the widget id as the request
     * code, so each widget gets its own service PendingIntent.
     */
    private fun nextMomentIntent(context: Context, widgetId: Int, action: String): PendingIntent {
        val nextMoment = Intent()
            .setAction(action)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            .setClass(context, AppService::class.java)
            .putExtra("id", widgetId)
            .putExtra("from", "widget")
            .putExtra("EXTRA_SHOW_FOREGROUND", true)

        return ShareIntentHelper.getServicePendingIntent(context, widgetId, nextMoment,
                                                           PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun updateBannerWidget(context: Context, moment: Moment, widgetId: Int,
                                   appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.widget_banner)
        // Glide loads the image asynchronously and AppWidgetTarget pushes the bitmap into
        // img_moment when the load finishes. The updateAppWidget call at the end can therefore
        // show the placeholder before the real picture arrives.
        GlideHelper
            .withContext(context)
            .asBitmap()
            .load(moment.getMomentImage(context))
            .override(250, 250)
            .centerCrop()
            .error(R.drawable.default_picture)
            .placeholder(R.drawable.default_picture)
            .transform(BlurTransformation(5), RoundedCornersTransformation(250))
            .into(AppWidgetTarget(context, R.id.img_moment, views, widgetId))

        // Countdown text with a 12-size prefix and unit and a 24-size number. The result is a
        // styled char sequence that setTextViewText accepts directly.
        val tvDay = MomentTextBuilder(context)
            .setMoment(moment)
            .setPrefixSize(12)
            .setTimeUnitSize(12)
            .setTimeSize(24)
            .setSimplifyPeriod(true)
            .buildText()

        views.setTextViewText(R.id.tv_name, moment.name)
        views.setTextViewText(R.id.tv_days, tvDay)
        views.setTextViewText(R.id.tv_date, moment.formatDate())

        // A value of -1 skips the call, so the vertical line keeps the colour set in its layout.
        if (moment.imagePrimaryColor != -1) {
            views.setInt(R.id.vertical_line, "setBackgroundColor", moment.imagePrimaryColor)
        }

        // TextUtils.isEmpty treats both null and "" as empty, so a missing note hides the row
        // instead of leaving a blank line.
        if (TextUtils.isEmpty(moment.note)) {
            views.setViewVisibility(R.id.tv_note, View.GONE)
        } else {
            views.setViewVisibility(R.id.tv_note, View.VISIBLE)
            views.setTextViewText(R.id.tv_note, moment.note)
        }

        // Tapping the text advances the widget only when more than one active moment exists. With
        // one or none, these views get no click intent of their own.
        if (MomentRepository.countActive() > 1) {
            val pending = nextMomentIntent(context, widgetId, "ACTION_NORMAL_WIDGET_NEXT_MOMENT")

            views.setOnClickPendingIntent(R.id.tv_days, pending)
            views.setOnClickPendingIntent(R.id.tv_date, pending)
            views.setOnClickPendingIntent(R.id.tv_name, pending)
            views.setOnClickPendingIntent(R.id.tv_note, pending)
        }

        // The root opens the settings screen. The Int id is widened back to Long to match the "id"
        // extra type the settings activity receives.
        views.setOnClickPendingIntent(R.id.root, getWidgetSettingIntent(context,
                                                                        widgetId.toLong()))
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * Renders the blur layout at the size stored in the widget record. The alpha of bgColor is
     * reused as the image's alpha, so one colour setting controls both tint and transparency.
     */
    private fun updateBlurWidget(context: Context, targetMoment: Moment, widget: Widget,
                                 appWidgetManager: AppWidgetManager) {
        LogUtils.i("updateBlurWidget")
        val widgetId = widget.id.toInt()
        val views = RemoteViews(context.packageName, R.layout.widget_blur)
        val glide = GlideHelper
            .withContext(context)
            .asBitmap()
            .load(targetMoment.getMomentImage(context))
            .override(widget.width, widget.height)
            .centerCrop()
            .error(R.drawable.default_picture)
            .placeholder(R.drawable.default_picture)

        // A blur radius of 0 leaves out the blur step. Both branches apply rounding with radius 15
        // and the bgColor alpha, in the order the transforms are listed.
        if (widget.blurRadius == 0) {
            glide.transform(RoundedCornersTransformation(15, 0),
                            AlphaTransformation(widget.bgColor.alphaOf()))
                .into(AppWidgetTarget(context, R.id.img_moment, views, widgetId))
        } else {
            glide.transform(BlurTransformation(widget.blurRadius),
                            RoundedCornersTransformation(15, 0),
                            AlphaTransformation(widget.bgColor.alphaOf()))
                .into(AppWidgetTarget(context, R.id.img_moment, views, widgetId))
        }

        views.setTextViewText(R.id.tv_days, MomentTextBuilder(context)
            .setMoment(targetMoment)
            .setTimeUnitSize(12)
            .setPrefixSize(12)
            .setTimeSize(24)
            .setSimplifyPeriod(true)
            .buildText())
        views.setTextViewText(R.id.tv_date, targetMoment.formatDate())
        views.setTextViewText(R.id.tv_name, targetMoment.name)
        // One stored text colour is applied to all four text views, so they stay readable against
        // the chosen background.
        views.setTextColor(R.id.tv_days, widget.textColor)
        views.setTextColor(R.id.tv_name, widget.textColor)
        views.setTextColor(R.id.tv_date, widget.textColor)
        views.setTextColor(R.id.tv_note, widget.textColor)

        if (TextUtils.isEmpty(targetMoment.note)) {
            views.setViewVisibility(R.id.tv_note, View.GONE)
        } else {
            views.setViewVisibility(R.id.tv_note, View.VISIBLE)
            views.setTextViewText(R.id.tv_note, targetMoment.note)
        }

        // Same rule as the banner layout: the text views advance the moment only when at least two
        // active moments exist.
        if (MomentRepository.countActive() > 1) {
            val pending = nextMomentIntent(context, widgetId, "ACTION_NORMAL_WIDGET_NEXT_MOMENT")
            views.setOnClickPendingIntent(R.id.tv_days, pending)
            views.setOnClickPendingIntent(R.id.tv_date, pending)
            views.setOnClickPendingIntent(R.id.tv_name, pending)
            views.setOnClickPendingIntent(R.id.tv_note, pending)
        }

        // widget.id is already a Long, so it is passed without conversion.
        views.setOnClickPendingIntent(R.id.root, getWidgetSettingIntent(context, widget.id))
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * Looks the record up again by id. The non-null assertion below throws if WidgetRepository has
     * no entry for this id.
     */
    private fun updateImageWidget(context: Context, moment: Moment, widgetId: Int,
                                  appWidgetManager: AppWidgetManager) {
        val widget = WidgetRepository.findById(widgetId)
        val views = RemoteViews(context.packageName, R.layout.widget_image)

        // Glide is bound to the application context from Utils.getApp(). The requested height adds
        // bgAdditionalHeight to the stored height.
        val glide = GlideHelper
            .withContext(Utils.getApp())
            .asBitmap()
            .load(moment.getMomentImage(context))
            .override(widget!!.width, widget.height + widget.bgAdditionalHeight)
            .error(R.drawable.default_picture)
            .placeholder(R.drawable.default_picture)

        // Any radius of 0 or less counts as no blur. The when expression returns the configured
        // request, so a single into() call serves both branches. bgRadius is in dp and is
        // converted to pixels.
        when {
            widget.blurRadius <= 0 -> glide.transform(
                    RoundedCornersTransformation(widget.bgRadius.dpToPx(), 0),
                    AlphaTransformation(widget.bgAlpha))
            else -> glide.transform(
                    BlurTransformation(widget.blurRadius),
                    RoundedCornersTransformation(widget.bgRadius.dpToPx(), 0),
                    AlphaTransformation(widget.bgAlpha))
        }.into(AppWidgetTarget(context, R.id.img_moment, views, widgetId))

        // Uses larger sizes than the other layouts (36 for the number, 14 for the prefix and
        // unit). The prefix shows only while the moment's target date-time is still in the future.
        val days = MomentTextBuilder(context)
            .setMoment(moment)
            .setTimeSize(36)
            .setTimeUnitSize(14)
            .setPrefixSize(14)
            .setShowPrefix(moment.getTargetDateTime().isAfterNow())
            .setSimplifyPeriod(true)
            .setShortUnitLabels(true)
            .buildText()

        views.setTextViewText(R.id.tv_title, moment.name)
        // For anniversaries the year text goes on a new line before the first " | ". A subtitle "A
        // | B" with year text Y becomes "A\nY | B". Without a separator, indexOf gives -1, so
        // "\nY" is appended at the end.
        val subtitle = StringBuilder(moment.formatDate())
        if (moment.isAnniversary) {
            val yearText = moment.getAnniversaryText(true)
            val separator = subtitle
                .indexOf(" | ")
                .let { if (it == -1) subtitle.length else it }
            subtitle.insert(separator, "\n$yearText")
        }
        views.setTextViewText(R.id.tv_subtitle, subtitle)
        views.setTextViewText(R.id.tv_days, days)
        views.setTextColor(R.id.tv_title, widget.textColor)
        views.setTextColor(R.id.tv_subtitle, widget.textColor)
        views.setTextColor(R.id.tv_days, widget.textColor)

        // Next-moment intent for the image family, built inline. Its action is
        // ACTION_IMAGE_WIDGET_NEXT_MOMENT, it carries no foreground extra, and only
        // FLAG_UPDATE_CURRENT is passed. It is attached only when more than one active moment
        // exists.
        if (MomentRepository.countActive() > 1) {
            val nextMomentIntent = Intent(context, AppService::class.java)
                .setAction("ACTION_IMAGE_WIDGET_NEXT_MOMENT")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra("id", widgetId)
                .putExtra("from", "widget")
            val pending = ShareIntentHelper.getServicePendingIntent(context, widgetId,
                                                                      nextMomentIntent,
                                                                      PendingIntent.FLAG_UPDATE_CURRENT)
            views.setOnClickPendingIntent(R.id.tv_days, pending)
            views.setOnClickPendingIntent(R.id.tv_title, pending)
            views.setOnClickPendingIntent(R.id.tv_subtitle, pending)
        }

        // Tapping the picture opens ImageWidgetConfigure for this widget, using the widget id as
        // the request code.
        val configIntent = Intent(context, ImageWidgetConfigure::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        views.setOnClickPendingIntent(R.id.img_moment,
                                      PendingIntent.getActivity(context, widgetId, configIntent,
                                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * List layout. The rows come from ListWidgetService through setRemoteAdapter, and its intent
     * carries the widget id so the service knows which widget it feeds. The title bar takes the
     * theme's primary colour.
     */
    private fun updateListWidget(context: Context, widget: Widget,
                                 widgetManager: AppWidgetManager) {
        val widgetId = widget.id!!.toInt()
        val views = RemoteViews(context.packageName, R.layout.widget_list)
        views.setInt(
                R.id.tv_title,
                "setBackgroundColor",
                CoreActions.ThemeColors.PRIMARY_COLOR)

        val listWidgetIntent = Intent(context, ListWidgetService::class.java)
        listWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)

        views.setRemoteAdapter(R.id.list_widget_moment, listWidgetIntent)

        // Tapping the title opens MainActivity with request code 0.
        val temp = Intent(context, MainActivity::class.java)
        val intervalPending =
            PendingIntent.getActivity(context, 0, temp, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        views.setOnClickPendingIntent(R.id.tv_title, intervalPending)

        // Template for clicks on list items
        val itemClickIntent = Intent(context, MomentActivity::class.java)
        itemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        itemClickIntent.action = "ACTION_LIST_WIDGET_ITEM_CLICK"
        // This template must be mutable. The collection merges each row's fill-in intent into it
        // when a row is tapped, and an immutable PendingIntent would not accept those extras.
        val clickPI = PendingIntent.getActivity(context, 0, itemClickIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        views.setPendingIntentTemplate(R.id.list_widget_moment, clickPI)

        // run scopes the tag button's intent and pending names, so the sort button below can
        // declare its own vals with the same names.
        run {
            val intent = Intent(context, ListWidgetLabelActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "ACTION_LIST_WIDGET_TAG_CLICK"
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            intent.putExtra(
                "from", "widget")
            val pending =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            views.setOnClickPendingIntent(R.id.list_widget_btn_tag, pending)
        }

        //点击栏目，排列小组件内容
        val intent = Intent(context, AppService::class.java)
        // The sort button sends ACTION_LIST_WIDGET_SORT_CLICK to AppService with request code 0.
        intent.action =
            "ACTION_LIST_WIDGET_SORT_CLICK"
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        intent.putExtra(
            "from", "widget")
        val pending =
            PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        views.setOnClickPendingIntent(R.id.list_widget_btn_sort, pending)

        // updateAppWidget installs the layout and adapter. notifyAppWidgetViewDataChanged then
        // makes the collection query ListWidgetService again, so the rows reflect new data or a
        // new sort order.
        widgetManager.updateAppWidget(widgetId, views)
        widgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.list_widget_moment)
    }

    /**
     * Mini layout. The transparent variant only recolours the text. The opaque variant paints
     * white and dark text over three generated background bitmaps (title strip, centre, bottom
     * strip).
     */
    private fun updateMiniWidget(context: Context, moment: Moment, widget: Widget,
                                 widgetManager: AppWidgetManager) {
        val views = if (widget.isBgTransparent) {
            RemoteViews(context.packageName, R.layout.widget_mini_transparent)
        } else {
            RemoteViews(context.packageName, R.layout.widget_mini)
        }
        val widgetId = widget.id!!.toInt()
        // Both text views get transparent backgrounds, so only the generated bitmaps or the
        // launcher show through.
        views.setInt(
                R.id.tvTitle,
                "setBackgroundColor",
                Color.TRANSPARENT)
        views.setInt(
                R.id.tv_days,
                "setBackgroundColor",
                Color.TRANSPARENT)

        if (widget.isBgTransparent) {
            views.setTextColor(R.id.tvTitle, widget.textColor)
            views.setTextColor(R.id.tv_days, widget.textColor)
        } else {
            views.setTextColor(R.id.tvTitle, Color.WHITE)
            val darkColor = ContextCompat.getColor(context, R.color.black_space_shuttle_2)
            views.setTextColor(R.id.tv_days, darkColor)

            views.setViewVisibility(R.id.imgCenterBg, View.VISIBLE)
            views.setViewVisibility(R.id.imgTitleBg, View.VISIBLE)
            views.setViewVisibility(R.id.imgBottomBg, View.VISIBLE)

            //Create bitmap
            val titleWidth = widget.width
            // The title strip height is titleSize plus 15 dp, converted to pixels. For titleSize
            // 14 that is 29 dp, or 58 px at density 2.
            val titleHeight = ScreenUtil.dp2px(widget.titleSize + 15.0f)

            val builderTitle = BitmapBuilder(titleWidth, titleHeight)

            // The corner radius scales with width and is capped at the strip height. For ratio 0.2
            // and width 300 the radius is 60, which is cut to 58 when the strip is 58 px tall.
            var radius = widget.bgRadiusRatio * widget.width
            if (radius > builderTitle.getHeight()) {
                radius = builderTitle.getHeight().toFloat()
            }

            // The base radius is zeroed. Only the two top corners are rounded on the title bitmap,
            // and only the two bottom corners on the bottom bitmap below.
            builderTitle.setRadius(0f)
            builderTitle.setTopLeftRadius(radius)
            builderTitle.setTopRightRadius(radius)
            builderTitle.setColor(widget.bgColor)

            // The bottom strip reuses the title strip's size. It and the 200×200 centre fill are
            // white with the alpha taken from bgColor, while the title strip uses bgColor itself.
            val builderRight = BitmapBuilder(titleWidth, builderTitle.getHeight())
            builderRight.setRadius(0f)
            builderRight.setBottomLeftRadius(radius)
            builderRight.setBottomRightRadius(radius)
            builderRight.setColor(Color.WHITE.withAlpha(widget.bgColor.alphaOf()))

            val builderCenter = BitmapBuilder(200, 200)
            builderCenter.setRadius(0f)
            builderCenter.setColor(Color.WHITE.withAlpha(widget.bgColor.alphaOf()))

            views.setImageViewBitmap(R.id.imgTitleBg, builderTitle.build())
            views.setImageViewBitmap(R.id.imgCenterBg, builderCenter.build())
            views.setImageViewBitmap(R.id.imgBottomBg, builderRight.build())
        }

        // Sizes are in sp. The bottom-corner text uses the title size even though no text is set
        // on it here.
        views.setTextViewTextSize(R.id.tvTitle, TypedValue.COMPLEX_UNIT_SP,
                                  widget.titleSize.toFloat())
        views.setTextViewTextSize(R.id.tvBottomCorner, TypedValue.COMPLEX_UNIT_SP,
                                  widget.titleSize.toFloat())
        views.setTextViewTextSize(R.id.tv_days, TypedValue.COMPLEX_UNIT_SP,
                                  widget.descriptionSize.toFloat())

        views.setTextViewText(R.id.tvTitle, moment.name)

        // The number uses descriptionSize and the prefix and unit use half of it, by integer
        // division (15 gives 7). The prefix itself is hidden.
        val days = MomentTextBuilder(context)
            .setMoment(moment)
            .setShortUnitLabels(true)
            .setSimplifyPeriod(true)
            .setShowPrefix(false)
            .setPrefixSize(widget.descriptionSize / 2)
            .setTimeUnitSize(widget.descriptionSize / 2)
            .setTimeSize(widget.descriptionSize)
            .buildText()
        views.setTextViewText(R.id.tv_days, days)

        // ListView
        val listWidgetIntent = Intent(context, ListWidgetService::class.java)
        // The collection under the mini layout is fed by the same ListWidgetService as the list
        // widget, keyed by this widget's id.
        listWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)

        views.setRemoteAdapter(R.id.list_widget_moment, listWidgetIntent)

        //Button Next Moment
        val pending = nextMomentIntent(context, widgetId, "ACTION_MINI_WIDGET_NEXT_MOMENT")

        // The title opens settings and the number advances the moment. Unlike the other layouts,
        // the next-moment click here is set whatever the number of active moments.
        views.setOnClickPendingIntent(R.id.tvTitle, getWidgetSettingIntent(context, widget.id!!))
        views.setOnClickPendingIntent(R.id.tv_days, pending)

        widgetManager.updateAppWidget(widgetId, views)
        widgetManager.notifyAppWidgetViewDataChanged(widget.id!!.toInt(), R.id.list_widget_moment)
    }

    /**
     * layoutType 1 renders the blur layout and 2 the banner layout. Any other value draws the
     * default card: a rounded bitmap in bgColor at the widget's size, behind styled text.
     */
    private fun updateNormalWidget(context: Context, moment: Moment, widget: Widget,
                                   widgetManager: AppWidgetManager) {

        when (widget.layoutType) {
            1 -> updateBlurWidget(context, moment, widget, widgetManager)
            2 -> updateBannerWidget(context, moment, widget.id!!.toInt(),
                                    widgetManager)
            else -> {
                val widgetId = widget.id!!.toInt()
                val views = RemoteViews(context.packageName,
                                        R.layout.widget_normal)

                val builder = BitmapBuilder(widget.width, widget.height)
                builder.setRadius(widget.bgRadius.toFloat())
                builder.setColor(widget.bgColor)
                val bitmap = builder.build()

                views.setImageViewBitmap(R.id.img_moment,
                                         bitmap)

                // With no active moments the card shows the app name and version, both at title
                // size, instead of countdown text.
                val day = if (MomentRepository.countActive() > 0) {
                    MomentTextBuilder(context)
                        .setMoment(moment)
                        .setShowName(true)
                        .setPrefixSize(widget.titleSize)
                        .setTimeSize(widget.titleSize)
                        .setTimeUnitSize(widget.titleSize)
                        .setNameSize(widget.titleSize)
                        .setSimplifyPeriod(true)
                        .buildText()
                        .also {
                            //Append description
                            if (!TextUtils.isEmpty(moment.note)) {
                                // The note goes on its own line. Its AbsoluteSizeSpan uses
                                // descriptionSize in dp (dip = true), independent of the title
                                // size used above.
                                it.append(
                                    "\n")
                                it.append(moment.note,
                                          AbsoluteSizeSpan(widget.descriptionSize, true),
                                          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                } else {
                    val text =
                        "${context.getString(R.string.app_name)}\n${context.getString(R.string.version_name)}"
                    // The size span covers the whole text, both lines.
                    SpannableStringBuilder(text).also {
                        val span =
                            AbsoluteSizeSpan(widget.titleSize, true); it.setSpan(span, 0, it.length,
                                                                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                views.setTextViewText(R.id.tv_name, day)
                views.setTextColor(R.id.tv_name, widget.textColor)
                // The text advances the moment and the background opens settings.
                views.setOnClickPendingIntent(R.id.tv_name, nextMomentIntent(context, widgetId,
                                                                             "ACTION_NORMAL_WIDGET_NEXT_MOMENT"))
                views.setOnClickPendingIntent(R.id.img_moment, getWidgetSettingIntent(context,
                                                                                      widget.id!!))
                widgetManager.updateAppWidget(widgetId, views)
            }
        }
    }


    /**
     * For each id, a record is created only when none is stored yet. It gets the provider's
     * minimum size, the given type, a black background, radius 20 for REAL_TIME and IMAGE, and the
     * first active moment. Every id, new or existing, is then rendered.
     */
    fun addOrUpdateWidget(context: Context, appWidgetManager: AppWidgetManager,
                          appWidgetIds: IntArray,
                          type: WidgetType) {

        for (i in appWidgetIds) {
            if (WidgetService.get(i) == null) {
                val widget = Widget().also {
                    // getAppWidgetInfo can return null for an id that is not bound. In that case
                    // width and height keep the Widget defaults.
                    appWidgetManager.getAppWidgetInfo(i)?.let { info ->
                        it.width = info.minWidth
                        it.height = info.minHeight
                        LogUtils.i("widget.width:${it.width} - widget.height:${it.height}")
                    }
                    it.id = i.toLong()
                    it.type = type
                    it.bgColor = Color.BLACK
                    if (type == WidgetType.REAL_TIME || type == WidgetType.IMAGE) {
                        it.bgRadius = 20
                    }
                    it.setMoment(MomentRepository.findFirstActive())
                }

                WidgetRepository.saveWidget(widget)
                LogUtils.i("Add widget: $widget")
            }
            WidgetTools.updateWidget(context, i, appWidgetManager)
        }
    }

    /**
     * Collects the live ids of the five providers in this order: normal, mini, list, image,
     * real-time. The result may include ids without a stored record, which updateWidget skips.
     */
    fun getAllAppWidgetIds(context: Context): List<Int> {
        val list = mutableListOf<Int>()
        val instance = AppWidgetManager.getInstance(context)

        val miniIds = instance.getAppWidgetIds(ComponentName(context, MiniWidgetProvider::class.java))
        val normalIds =
            instance.getAppWidgetIds(ComponentName(context, NormalWidgetProvider::class.java))
        val imageIds =
            instance.getAppWidgetIds(ComponentName(context, ImageWidgetProvider::class.java))
        val listIds = instance.getAppWidgetIds(ComponentName(context, ListWidgetProvider::class.java))
        val realtimeIds = instance.getAppWidgetIds(
            ComponentName(context, RealTimeWidgetProvider::class.java))

        normalIds.forEach { list.add(it) }
        miniIds.forEach { list.add(it) }
        listIds.forEach { list.add(it) }
        imageIds.forEach { list.add(it) }

        list.addAll(realtimeIds.toList())

        return list
    }

    /**
     * Public counterpart of the private launcher intent, using FLAG_UPDATE_CURRENT.
     */
    fun getMainActivityIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Meant for a widget configure activity. An id equal to INVALID_APPWIDGET_ID finishes the
     * activity without setting a result.
     */
    fun initWidget(activity: Activity, type: WidgetType, finishActivity: Boolean = true) {
        val bundle = activity.intent.extras
        val appWidgetId = bundle?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                         AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: -1

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            activity.finish()
            return
        }

        AnalyticsReporter.reportWidgetUsed(activity, type.name)

        // NORMAL and MINI open the settings screen with action 500 before showing anything. The
        // other types are rendered immediately.
        when (type) {
            WidgetType.NORMAL, WidgetType.MINI -> {
                val intent = Intent(activity, WidgetSettingsActivity::class.java)
                intent.putExtra("action", 500)
                intent.putExtra("id", appWidgetId.toLong())
                activity.startActivity(intent)
            }
            else -> {
                update(activity, appWidgetId)
            }
        }

        // RESULT_OK carrying the widget id tells the launcher that configuration succeeded and the
        // widget should be kept.
        val intent = Intent()
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        activity.setResult(Activity.RESULT_OK, intent)
        if (finishActivity) {
            activity.finish()
        }
    }

    /**
     * 移除无效小部件（已经删除的小部件）
     */
    fun removeInvalidWidgets(c: Context) {
        // Subtracts the launcher's live ids from the stored ids. Whatever remains belongs to
        // removed widgets and is deleted. For example, stored ids [3, 5, 8] and live ids [3, 8]
        // remove record 5.
        val validIds = getAllAppWidgetIds(c)
        val list = WidgetService.getWidgetIds()
        validIds.forEach { id ->
            if (list.contains(id)) {
                list.remove(id)
            }
        }

        list.forEach {
            LogUtils.i("Remove invalid widget,Id:$it")
            WidgetService.remove(it.toLong())
        }
    }

    /**
     * Advances a widget to the next moment in MomentService order, wrapping around. LIST and
     * REFRESH widgets are ignored, and the non-null assertion throws if the intent has no extras.
     */
    fun setNextMoment(intent: Intent, c: Context) {
        val instance = AppWidgetManager.getInstance(c)
        val extras = intent.extras!!
        val widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
        val widget = WidgetService.get(widgetId)
        if (widget != null) {
            if (widget.type == WidgetType.LIST || widget.type == WidgetType.REFRESH) return
            val oldMoment = widget.moment.target
            val moments: List<Moment> = MomentService.getMoments()
            if (moments.isEmpty()) {
                widget.setMoment(null)
            } else {
                if (oldMoment == null) {
                    widget.setMoment(moments[0])
                } else {
                    // For moments [A, B, C] with C current, (2 + 1) % 3 = 0 selects A. If the old
                    // moment is not in the list, indexOf gives -1, so index 0 (the first moment)
                    // is chosen.
                    val oldIndex = moments.indexOf(oldMoment)
                    val nextIndex = (oldIndex + 1) % moments.size
                    widget.setMoment(moments[nextIndex])
                }
            }
            // The new selection is saved before rendering, because updateWidget reads the moment
            // back from the stored record.
            WidgetService.put(widget)
            updateWidget(c, widgetId, instance)
        }
    }

    /**
     * Convenience wrapper that fetches the AppWidgetManager itself.
     */
    fun update(context: Context, appWidgetId: Int) {
        val widgetManager = AppWidgetManager.getInstance(context)
        updateWidget(context, appWidgetId, widgetManager)
    }

    /**
     * Re-renders every live widget. Ids without a stored record are skipped inside updateWidget.
     */
    fun updateAllWidget(context: Context) {
        getAllAppWidgetIds(context).forEach {
            update(context, it)
        }
    }

    fun updateListWidgetSort(context: Context) {
        val key = "cohhoRae6shi"
        val pm = PreferenceManager.getDefaultSharedPreferences(context)
        // Cycles the stored sort index 0 → 1 → 2 → 0 under a fixed preference key, so a stored 2
        // becomes 0. apply() updates the in-memory value at once, so the read below already sees
        // the new index.
        pm.edit().putInt(key, (pm.getInt(key, 0) + 1).let { if (it > 2) 0 else it }).apply()
        val strings = context.resources.getStringArray(R.array.sort)
        // The toast shows the entry of R.array.sort at the new index, so the array needs at least
        // three entries. All widgets are then re-rendered.
        Toast.makeText(context, strings[pm.getInt(key, 0)], Toast.LENGTH_SHORT).show()
        updateAllWidget(context)
    }

    /**
     * Returns silently when no record exists. With no active moments, a placeholder Moment
     * carrying the app name and version is shown. Without a linked moment, the first active one is
     * used, and the assertion throws if that lookup returns null. Types without a branch below
     * render nothing.
     */
    fun updateWidget(context: Context, widgetId: Int, widgetManager: AppWidgetManager) {
        val widget = WidgetService.get(widgetId) ?: return
        val moment: Moment =
            if (MomentRepository.countActive() < 1) Moment().also {
                it.name = context.getString(R.string.app_name)
                it.note = context.getString(R.string.version_name)
            } else if (widget.moment == null || widget.moment.target == null) {
                MomentRepository.findFirstActive()!!
            } else {
                widget.moment.target!!
            }
        when (widget.type) {
            WidgetType.NORMAL -> updateNormalWidget(context, moment, widget, widgetManager)
            WidgetType.MINI -> updateMiniWidget(context, moment, widget, widgetManager)
            WidgetType.LIST -> updateListWidget(context, widget, widgetManager)
            WidgetType.IMAGE -> updateImageWidget(context, moment, widgetId, widgetManager)
            WidgetType.BANNER -> updateBannerWidget(context, moment, widgetId, widgetManager)
            WidgetType.BLUR -> updateBlurWidget(context, moment, widget, widgetManager)
            else -> {
            }
        }
    }
}
