/*
 * Shows a list of Moment items in one of seven row layouts, chosen from each item's archived flag,
 * expanded flag and type, and binds each row through data binding. getDefItemViewType picks the
 * layout id and convert fills the matching binding: countdown text, circular progress, palette
 * colour extraction, swatch text colours, and a one-time swipe hint plus highlight on a
 * first-position birthday row. The attach and detach callbacks keep the shared
 * showingStoppableViews list matched to the countdown views on screen. onPause and onResume
 * forward to every view in that list, so the host should call them with its own lifecycle.
 */
package com.briverex.ticker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rtugeek.percentprogressbar.CircularPercentProgressBar
import com.briverex.ticker.BR
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.BirthdayItemBinding
import com.briverex.ticker.databinding.ItemBirthdayExpandBinding
import com.briverex.ticker.databinding.MomentArchivedItemBinding
import com.briverex.ticker.databinding.ItemMomentBinding
import com.briverex.ticker.databinding.ItemMomentExpandBinding
import com.briverex.ticker.databinding.ItemMomentProgressBinding
import com.briverex.ticker.databinding.ItemMomentProgressExpandBinding
import com.briverex.ticker.databinding.ItemTimeProgressViewBinding
import com.briverex.ticker.db.repository.ImageSwatchRepository
import com.briverex.ticker.ui.StateEasySwipeLayout
import com.briverex.ticker.ui.text.Pausable
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.PrefKeys
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.getTargetDateTime
import com.briverex.ticker.util.startVectorAnimation
import com.briverex.ticker.util.target.PaletteTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MomentsListAdapter : BaseMultiItemQuickAdapter<Moment,
        BaseDataBindingHolder<ViewDataBinding>>(), DraggableModule, Runnable, Pausable {

    /**
     * View-type ids returned by getDefItemViewType, each paired with a layout in init; the values
     * are distinct but not contiguous.
     */
    companion object {
        const val TYPE_MOMENT = 0
        const val TYPE_MOMENT_EXPEND = 2
        const val TYPE_MOMENT_PROGRESS = 3
        const val TYPE_MOMENT_PROGRESS_EXPEND = 4
        const val TYPE_MOMENT_BIRTHDAY = 6
        const val TYPE_MOMENT_BIRTHDAY_EXPEND = 7
        const val TYPE_MOMENT_ARCHIVED = 5
    }

    /**
     * Loaded on first use, and this one Animation instance is shared by every birthday row that
     * starts it.
     */
    private val mBreathingAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.breathing_light)
    }

    /**
     * Persisted flag, true until the swipe hint has played in full once, so the hint shows at most
     * once across launches.
     */
    private var mTipDelete by PreferenceDelegate("bamaiSah0Mae", true)

    /**
     * The running delete hint, if any, so only one plays at a time.
     */
    private var mTipJob: Job? = null

    /**
     * The library inflates the layout registered here for whichever id getDefItemViewType returns,
     * so every returned id needs an entry.
     */
    init {
        addItemType(TYPE_MOMENT, R.layout.item_moment)
        addItemType(TYPE_MOMENT_EXPEND, R.layout.item_moment_expand)
        addItemType(TYPE_MOMENT_BIRTHDAY, R.layout.item_birthday)
        addItemType(TYPE_MOMENT_PROGRESS, R.layout.item_moment_progress)
        addItemType(TYPE_MOMENT_PROGRESS_EXPEND, R.layout.item_moment_progress_expand)
        addItemType(TYPE_MOMENT_BIRTHDAY_EXPEND, R.layout.item_birthday_expand)
        addItemType(TYPE_MOMENT_ARCHIVED, R.layout.item_moment_archived)
        addChildClickViewIds(
                R.id.img_delete,
                R.id.img_top,
                R.id.card_moment,
                com.example.countdown.R.id.tv_days,
                R.id.card_archived_moment,
                R.id.progress_circular,
                R.id.iv_collapse,
                R.id.img_archive,
                R.id.img_un_archive,
                R.id.iv_share
        )
    }

    /**
     * 8 dp in pixels, computed once and used as the countdown margin in all three expanded
     * layouts.
     */
    private val dp8: Int by lazy { 8.dpToPx() }

    /**
     * Archived wins over everything, so an archived, expanded birthday gets TYPE_MOMENT_ARCHIVED;
     * otherwise the expanded flag picks the expand variant, and any type other than TIME_PROGRESS
     * or BIRTHDAY falls to the plain moment layout.
     */
    override fun getDefItemViewType(position: Int): Int {
        val moment = data[position]
        if (moment.isArchived) {
            return TYPE_MOMENT_ARCHIVED
        }
        if (moment.isExpanded) {
            if (moment.type == MomentType.TIME_PROGRESS) {
                return TYPE_MOMENT_PROGRESS_EXPEND
            }
            if (moment.type == MomentType.BIRTHDAY) {
                return TYPE_MOMENT_BIRTHDAY_EXPEND
            }
            return TYPE_MOMENT_EXPEND
        }
        if (moment.type == MomentType.TIME_PROGRESS) {
            return TYPE_MOMENT_PROGRESS
        }
        if (moment.type == MomentType.BIRTHDAY) {
            return TYPE_MOMENT_BIRTHDAY
        }
        return TYPE_MOMENT
    }

    /**
     * start and end are the two dates, swapped when startDate.isAfter(eventDate) holds. The percentage
     * is the passed part over the whole span, times 100 and rounded: 3 of 10 gives 30. When
     * end.isAfterNow is false the bar is set to 100.
     */
    private fun setProgress(item: Moment, progressCircular: CircularPercentProgressBar) {
        val startDate = item.startDate.toDateTimeAtStartOfDay()
        val eventDate = item.getTargetDateTime()
        val now = org.joda.time.DateTime.now()

        val start = if (startDate.isAfter(eventDate)) eventDate else startDate
        val end = if (startDate.isAfter(eventDate)) startDate else eventDate
        // When now is before start, the passed duration is negative, so the result drops below
        // zero; for example start in 2 days on a 10-day span gives -20.
        val progress = if (end.isAfterNow) {
            val totalD = org.joda.time.Duration(start, end)
            val passedD = org.joda.time.Duration(start, now)
            (passedD.millis.toFloat() / totalD.millis * 100f).roundToInt()
        } else {
            100
        }

        progressCircular.progress = progress
    }

    /**
     * Only views of rows currently attached are in the list, so off-screen rows are not touched.
     */
    override fun onPause() {
        showingStoppableViews.forEach { p ->
            p.onPause()
        }
    }

    override fun onResume() {
        showingStoppableViews.forEach { p ->
            p.onResume()
        }
    }

    /**
     * Countdown views of attached rows, added in onViewAttachedToWindow and removed in
     * onViewDetachedFromWindow through toggleStoppable.
     */
    private val showingStoppableViews = mutableListOf<Pausable>()

    /**
     * Picks the Pausable countdown view for the holder's type; archived and collapsed progress
     * rows have none, so nothing happens for them. remove true pauses the view and drops it from
     * the list, false resumes it and adds it.
     */
    private fun toggleStoppable(holder: BaseDataBindingHolder<ViewDataBinding>, remove: Boolean) {
        var v: Pausable? = null
        if (holder.itemViewType == TYPE_MOMENT) {
            val binding = holder.dataBinding as ItemMomentBinding
            v = binding.tvDays
        }
        if (holder.itemViewType == TYPE_MOMENT_BIRTHDAY) {
            val binding = holder.dataBinding as BirthdayItemBinding
            v = binding.tvDays
        }
        if (holder.itemViewType == TYPE_MOMENT_EXPEND) {
            val binding = holder.dataBinding as ItemMomentExpandBinding
            v = binding.countdownView
        }
        if (holder.itemViewType == TYPE_MOMENT_PROGRESS_EXPEND) {
            val binding = holder.dataBinding as ItemMomentProgressExpandBinding
            v = binding.countdownView
        }
        if (holder.itemViewType == TYPE_MOMENT_BIRTHDAY_EXPEND) {
            val binding = holder.dataBinding as ItemBirthdayExpandBinding
            v = binding.countdownView
        }
        if (v != null) {
            if (remove) {
                v.onPause()
                showingStoppableViews.remove(v)
            } else {
                v.onResume()
                showingStoppableViews.add(v)
            }
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Moment) {
        holder.dataBinding?.also { binding ->
            binding.setVariable(BR.moment, item)

            val image = item.getMomentImage(context)

            // A colour of -1 marks an item with no extracted colour yet, so the bitmap is loaded
            // into a PaletteTarget bound to that item only in that case.
            if (item.imagePrimaryColor == -1) {
                GlideHelper.withContext(context)
                        .asBitmap()
                        .load(image)
                        .into(PaletteTarget(item))
            }

            // Looked up by id because not every layout contains them; the swipe listener is set
            // only where a swipe layout exists, and any state change restarts the archive icon's
            // vector animation.
            val imageArchive = binding.root.findViewById<ImageView>(R.id.img_archive)
            val swipeLayout = binding.root.findViewById<StateEasySwipeLayout>(R.id.swipe_layout)
            swipeLayout?.setOnStateChangeListener { state ->
                imageArchive.startVectorAnimation()
            }

            if (holder.itemViewType == TYPE_MOMENT) {
                (binding as ItemMomentBinding).tvDays.moment = item
            } else if (holder.itemViewType == TYPE_MOMENT_BIRTHDAY) {
               (binding as BirthdayItemBinding).apply {
                   this.tvDays.moment = item
                   // Rows are recycled, so a view that breathed at position 0 may be reused lower
                   // down; animations are cleared first and started again only for position 0.
                   this.root.findViewById<View>(R.id.linear_info).clearAnimation()
                   this.tvDays.clearAnimation()
                   if (holder.layoutPosition == 0) {
                       // mTipJob being non-null keeps a second hint from starting while one is
                       // pending; the coroutine sets it back to null when it ends.
                       if (mTipDelete && mTipJob == null) {
                           // Open the swipe menu once for a moment to hint at the delete action
                           mTipJob = GlobalScope.launch(Dispatchers.Main) {
                               delay(1000)
                               // Checked again after the one-second wait because the row may have
                               // moved or been detached; if so the flag stays true and a later
                               // bind can retry the hint.
                               if (holder.layoutPosition == 0 && this@apply.root.isAttachedToWindow) {
                                   this@apply.swipeLayout.handlerSwipeMenu(com.guanaj.easyswipemenulibrary.State.RIGHTOPEN)
                                   delay(2000)
                                   this@apply.swipeLayout.resetStatus()
                                   // Cleared only after the menu has actually opened and closed.
                                   mTipDelete = false
                               }
                               mTipJob = null
                           }
                       }

                       // The stored preference decides which view breathes; any other value leaves
                       // both still.
                       when (PrefKeys.getHighlightBirthday(context)) {
                           "yo9equeDa" -> {
                               this.root.findViewById<View>(R.id.linear_info).startAnimation(mBreathingAnim)
                           }
                           "AhNg8ohn" -> {
                               this.tvDays.startAnimation(mBreathingAnim)
                           }
                       }
                   }
               }
            } else if (holder.itemViewType == TYPE_MOMENT_ARCHIVED) {
                (binding as MomentArchivedItemBinding).tvArchivedDays.moment = item
            } else if (holder.itemViewType == TYPE_MOMENT_PROGRESS) {
                val progressCircular = (binding as ItemMomentProgressBinding).progressCircular
                // Collapsed progress rows show only the percentage computed from the item's dates.
                setProgress(item, progressCircular)
            } else if (holder.itemViewType == TYPE_MOMENT_EXPEND) {
                item.run {
                    val shareView = (binding as ItemMomentExpandBinding).ivShare
                    // The share icon animation restarts on every bind of an expanded row.
                    shareView.startVectorAnimation()
                    binding.countdownView.setMargin(dp8)
                }
            } else if (holder.itemViewType == TYPE_MOMENT_PROGRESS_EXPEND) {
                (binding as ItemMomentProgressExpandBinding).run {
                    val shareView = ivShare
                    shareView.startVectorAnimation()
                    this.countdownView.setMargin(dp8)
                    // getDefItemViewType picks this layout only for TIME_PROGRESS items.
                    if (item.type == MomentType.TIME_PROGRESS) {
                        setProgress(item, progressCircular)
                    }
                }
            } else if (holder.itemViewType == TYPE_MOMENT_BIRTHDAY_EXPEND) {
                (binding as ItemBirthdayExpandBinding).run {
                    val shareView = shareIcon
                    shareView.startVectorAnimation()
                    countdownView.setMargin(dp8)
                    mediaBackground.url = image
                    // Text colours come from the swatch stored for the same image; with no swatch
                    // the colours already on the recycled views stay as they are.
                    val iss = ImageSwatchRepository.find(image)
                    if (iss != null) {
                        nameText.setTextColor(iss.primaryTextColor)
                        dateText.setTextColor(iss.primaryTextColor)
                        noteText.setTextColor(iss.secondaryTextColor)
                        countdownView.setTextColor(iss.primaryTextColor)
                    }
                }
            }
        }
    }

    /**
     * First asks the library for a holder and, when that has a binding, returns a new holder built
     * from the binding's root; exceptions there are ignored and the fallback below runs. In the
     * fallback, a view without a binding is replaced by a freshly inflated
     * ItemTimeProgressViewBinding root.
     */
    override fun createBaseViewHolder(view: View): BaseDataBindingHolder<ViewDataBinding> {
        try {
            val holder = super.createBaseViewHolder(view)
            if (holder.dataBinding != null) {
                holder.dataBinding.apply {
                    return BaseDataBindingHolder(this!!.root)
                }
            }
        } catch (e: Exception) {}

        // Views without a binding get a fallback layout so the holder always has one
        val holder: BaseDataBindingHolder<ViewDataBinding>
        if (DataBindingUtil.findBinding<ViewDataBinding>(view) != null) {
            holder = super.createBaseViewHolder(view)
        } else {
            val itemBinding = ItemTimeProgressViewBinding.inflate(LayoutInflater.from(context), null, false)
            holder = BaseDataBindingHolder(itemBinding.root)
        }
        return holder
    }

    /**
     * Delegates to the library's default draggable module.
     */
    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return super.addDraggableModule(baseQuickAdapter)
    }

    override fun onViewDetachedFromWindow(holder: BaseDataBindingHolder<ViewDataBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Pauses this row's countdown and drops it, so onPause and onResume reach only visible
        // rows.
        toggleStoppable(holder, true)
    }

    override fun onViewAttachedToWindow(holder: BaseDataBindingHolder<ViewDataBinding>) {
        super.onViewAttachedToWindow(holder)
        // Resumes this row's countdown and adds it to the shared list.
        toggleStoppable(holder, false)
        if (holder.itemViewType == BaseQuickAdapter.HEADER_VIEW) {
            holder.dataBinding
        }
    }

    override fun run() {
    }
}
