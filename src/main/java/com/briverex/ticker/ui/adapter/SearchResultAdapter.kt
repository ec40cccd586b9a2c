/*
 * Binds a two-level search list: section headers show a title, and moment rows show the name, a
 * month-day date, a days-only countdown, a cloud marker and an image. The base section adapter
 * picks header or item layout per entry and calls convertHeader or convert for it.
 */
package com.briverex.ticker.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.ticker.R
import com.briverex.ticker.bean.CountdownFormat
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.setVisibleOrGone

class SearchResultAdapter(data: MutableList<MomentSection>) :
    BaseSectionQuickAdapter<MomentSection, BaseViewHolder>(
        R.layout.item_search_result_header,
        R.layout.item_search_moment,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: MomentSection) {
        val tvTitle = helper.getView<TextView>(R.id.tv_name)
        val tvDate = helper.getView<TextView>(com.example.countdown.R.id.tv_date)
        val tvCountdown = helper.getView<TextView>(com.example.countdown.R.id.tv_days)
        val ivMoment = helper.getView<ImageView>(R.id.iv_moment)
        val imgCloud = helper.getView<ImageView>(R.id.img_cloud)

        // Non-header entries must carry a moment; a null here throws.
        val moment = item.moment!!
        tvTitle.text = moment.name
        tvDate.text = moment.solarDate.toString(context.getString(R.string.format_mm_dd))
        // Overwrites the format on the moment object itself before it is handed to the builder, so
        // search rows always show days only whatever format the moment had.
        moment.countdownFormat = CountdownFormat.getDaysOnly()
        tvCountdown.text = MomentTextBuilder(context)
            .setMoment(moment)
            .setPersistUpdates(false)
            .setTimeSize(32)
            .setShowPrefix(false)
            .setSimplifyPeriod(true)
            .setAppendDayUnit(false)
            .buildText()

        // The cloud icon shows only when the moment has a null or empty uuid, and is gone
        // otherwise.
        imgCloud.setVisibleOrGone(moment.uuid.isNullOrEmpty())

        GlideHelper.withView(ivMoment)
            .asBitmap()
            .load(moment.getMomentImage(context))
            .into(ivMoment)
    }

    override fun convertHeader(helper: BaseViewHolder, item: MomentSection) {
        val tvHeader = helper.getView<TextView>(R.id.tv_search_header)
        tvHeader.text = item.title
        // Year headers get larger 24sp text with a tight 2dp bottom gap; other headers use 14sp
        // with 16dp.
        if (item.isYear) {
            tvHeader.setPadding(0, 0, 0, 2.dpToPx())
            tvHeader.textSize = 24f
        } else {
            tvHeader.textSize = 14f
            tvHeader.setPadding(0, 0, 0, 16.dpToPx())
        }
    }
}
