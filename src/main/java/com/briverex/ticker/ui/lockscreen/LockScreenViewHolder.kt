package com.briverex.ticker.ui.lockscreen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.ui.text.CountdownView

/**
 * One card of the lock screen stack (item_lock_screen_moment): the moment's picture, name, date
 * and its live countdown, which the activity pauses and resumes as cards show.
 */
class LockScreenViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.iv_image)
    val nameView: TextView = view.findViewById(R.id.tv_name)
    val dateView: TextView = view.findViewById(R.id.tv_date)
    val countdownView: CountdownView = view.findViewById(R.id.countdown_view)
}
