/*
 * Holds its own list of moments and binds each one to a card showing an image, a date, a name and
 * a countdown. setMoments replaces the whole list, and rotateToNext moves the top card to the end;
 * the activity uses rotateToNext to cycle the stack after a swipe. Countdowns start only for the
 * top two positions when their views attach, and pause when views are recycled.
 */
package com.briverex.ticker.ui.lockscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.formatDate

class LockScreenAdapter() : RecyclerView.Adapter<LockScreenViewHolder>() {

    private var moments = arrayListOf<Moment>()

    override fun onBindViewHolder(holder: LockScreenViewHolder, position: Int) {
        val moment = moments[position]
        GlideHelper.withView(holder.imageView)
            .asBitmap()
            .load(moment.getMomentImage(holder.imageView.context))
            .into(holder.imageView)
        holder.dateView.text = moment.formatDate(true)
        holder.nameView.text = moment.name
        // The moment is given to the countdown first; margins and text sizes are then converted
        // from dp on each bind.
        holder.countdownView.moment = moment
        holder.countdownView.apply {
            setMargin(6.dpToPx())
            setTextSizes(28f, 14f)
            setUnitsMargin(4.dpToPx())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockScreenViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_lock_screen_moment, parent, false)
        return LockScreenViewHolder(view)
    }

    /**
     * Only layout positions 0 and 1 start counting; deeper cards attach already paused.
     */
    override fun onViewAttachedToWindow(holder: LockScreenViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.layoutPosition == 0 || holder.layoutPosition == 1)
            holder.countdownView.onResume()
        else
            holder.countdownView.onPause()
    }

    override fun onViewRecycled(holder: LockScreenViewHolder) {
        super.onViewRecycled(holder)
        holder.countdownView.onPause()
    }

    /**
     * Clears and refills this adapter's own list, then rebinds every card.
     */
    fun setMoments(data: List<Moment>) {
        moments.clear()
        moments.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Needs a non-empty list, because removeAt(0) throws on an empty one. [A, B, C] becomes [B, C,
     * A] and B is returned; a single item returns itself. The separate remove and insert notices
     * let the RecyclerView animate the move.
     */
    fun rotateToNext(): Moment {
        val top = moments.removeAt(0)
        notifyItemRemoved(0)
        moments.add(top)
        notifyItemInserted(moments.size - 1)

        return moments[0]
    }

    override fun getItemCount(): Int = moments.size

}
