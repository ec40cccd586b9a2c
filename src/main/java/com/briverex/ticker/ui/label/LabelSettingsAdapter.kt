/*
 * Backs the label list. In selection mode it shows six preset filters followed by user labels,
 * each with a moment count and a check mark when selected; in edit mode the presets are removed
 * and rows offer delete and rename. Presets live in the companion as shared Label objects whose
 * names are set from string resources whenever an adapter is created. Selection taps update
 * selectedLabels and report to the PickerListener, while delete only reports upward, leaving
 * removeLabel or setLabels to change the rows.
 */
package com.briverex.ticker.ui.label

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Label
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.ItemLabelBinding
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.helpers.makeVisible
import kotlin.math.abs

class LabelSettingsAdapter(
        val context: TickerActivity,
        val listener: LabelPickerSheet.PickerListener? = null
) : RecyclerView.Adapter<LabelSettingsAdapter.LabelViewHolder>() {
    class LabelViewHolder(val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Preset ids are zero or negative, so they never clash with user labels, which
         * onBindViewHolder treats as ids above zero; each preset id's absolute value is also its
         * index in iconResIds and its position in PRESET_LABELS.
         */
        const val ALL_ID = 0L
        const val COUNTDOWN_ID = -1L
        const val COUNT_ID = -2L
        const val BIRTHDAY_ID = -3L
        const val ANNIVERSARY_ID = -4L
        const val PROGRESS_ID = -5L
        var ALL_LABEL = Label("全部", ALL_ID)

        var COUNTDOWN_LABEL = Label("倒计时", COUNTDOWN_ID)
        var COUNT_LABEL = Label("正计时", COUNT_ID)
        var BIRTHDAY_LABEL = Label("生日", BIRTHDAY_ID)
        var PROGRESS_LABEL = Label("时间进度", PROGRESS_ID)
        var MEMORIAL_LABEL = Label("纪念日", ANNIVERSARY_ID)


        var PRESET_LABELS = arrayListOf(ALL_LABEL, COUNTDOWN_LABEL, COUNT_LABEL, BIRTHDAY_LABEL,
                MEMORIAL_LABEL, PROGRESS_LABEL)
    }

    val labels = mutableListOf<Label>()

    /**
     * Presets sit at the front of labels exactly when not in edit mode; the setter removes or
     * reinserts the six of them at positions 0 to 5 and refreshes the rows that follow. The early
     * return stops a repeated value from adding or removing them twice.
     */
    var isEditMode = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            if (value) {
                labels.removeAll(PRESET_LABELS)
                notifyItemRangeRemoved(0, PRESET_LABELS.size)
                notifyItemRangeChanged(0, labels.size)
            } else {
                labels.addAll(0, PRESET_LABELS)
                notifyItemRangeInserted(0, PRESET_LABELS.size)
                notifyItemRangeChanged(0, labels.size)
            }
        }

    /**
     * Replaces the built-in names with localized strings before the presets are copied into this
     * adapter's rows.
     */
    init {
        // 初始化搜索类型
        ALL_LABEL.name = context.getString(R.string.all)
        COUNT_LABEL.name = context.getString(R.string.counting)
        COUNT_LABEL.name = context.getString(R.string.counting)
        COUNTDOWN_LABEL.name = context.getString(R.string.countdown)
        MEMORIAL_LABEL.name = context.getString(R.string.memorial_day)
        BIRTHDAY_LABEL.name = context.getString(R.string.birthday)
        PROGRESS_LABEL.name = context.getString(R.string.time_progress)

        PRESET_LABELS = arrayListOf(ALL_LABEL, COUNTDOWN_LABEL, COUNT_LABEL, BIRTHDAY_LABEL,
                MEMORIAL_LABEL, PROGRESS_LABEL)
        labels.addAll(PRESET_LABELS)
    }

    private val iconResIds = intArrayOf(
            R.drawable.ic_done_all_grey_700_24dp,
            R.drawable.ic_history_grey_700_24dp,
            R.drawable.ic_access_time_grey_600_24dp,
            R.drawable.ic_cake_grey_600_24dp,
            R.drawable.ic_heart_outline,
            R.drawable.anim_progress
    )

    /**
     * Currently chosen labels, compared by id when binding and toggling.
     */
    var selectedLabels = mutableListOf<Label>()

    private fun showRemoveDialog(label: Label, v: View) {
        val tag = v.tag as Label
        AlertDialog.Builder(context)
                .setTitle(String.format(context.getString(R.string.dialog_title_remove_tag), tag.name))
                .setMessage(context.getString(R.string.dialog_content_remove_tag))
                .setPositiveButton(android.R.string.ok) { di, i -> deleteLabel(label, di, i) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Only reports the deletion; the row stays until removeLabel or setLabels is called.
     */
    private fun deleteLabel(label: Label, di: DialogInterface, i: Int) {
        AnalyticsReporter.reportLabelDeleted(context, label)
        listener?.onLabelRemoved(label)
    }

    private fun editLabel(v: View) {
        val label = v.tag as Label
        val dialog = LabelEditDialog(context, label)
        dialog.show()
    }

    private fun toggleSelection(v: View) {
        val item = v.tag as Label
        // All, countdown and count are exclusive filters, so choosing one replaces the whole
        // selection. Any other tap first drops every preset from the selection, then toggles the
        // tapped label by id. For example, with [all] selected, tapping user label A gives [A],
        // and tapping A again gives [].
        if (item == ALL_LABEL || item == COUNTDOWN_LABEL || item == COUNT_LABEL) {
            selectedLabels.clear()
            selectedLabels.add(item)
        } else {
            selectedLabels.removeAll(PRESET_LABELS)
            val index = selectedLabels.indexOfFirst { it.id == item.id }
            if (index > -1) {
                selectedLabels.removeAt(index)
            } else {
                selectedLabels.add(item)
            }
        }
        listener?.onLabelsChanged(selectedLabels)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val b = holder.binding
        val item = labels[position]
        holder.itemView.tag = item
        b.imgDelete.tag = item
        b.imgCheck.tag = item
        b.imgEdit.tag = item
        b.checked = isEditMode
        b.tvTag.text = item.name
        // User labels count their own moments whose deleteAt is null; presets ask
        // MomentRepository, and the all preset (id 0) falls through to countActive.
        if (item.id > 0) {
            b.imgPrefix.setImageResource(R.drawable.ic_tag_outline)
            val count = item.moments.count { it.deleteAt == null }
            if (count > 0) {
                b.tvTag.text = item.name + " ($count)"
            } else {
                b.tvTag.text = item.name
            }
        } else {
            // For example, BIRTHDAY_ID -3 picks index 3, the cake icon.
            val iconResId = iconResIds[abs(item.id).toInt()]
            b.imgPrefix.setImageResource(iconResId)
            var count = when (item.id) {
                COUNTDOWN_ID -> MomentRepository.countByType(MomentType.COUNTDOWN)
                COUNT_ID -> MomentRepository.countByType(MomentType.COUNT)
                BIRTHDAY_ID -> MomentRepository.countByType(MomentType.BIRTHDAY)
                PROGRESS_ID -> MomentRepository.countByType(MomentType.TIME_PROGRESS)
                ANNIVERSARY_ID -> MomentRepository.countByType(MomentType.ANNIVERSARY)
                else -> MomentRepository.countActive()
            }
            if (count > 0) {
                val text = context.getString(R.string.tag_label)
                b.tvTag.text = String.format(text, item.name, count)
            } else {
                b.tvTag.text = item.name
            }
        }
        // The check mark shows only outside edit mode, even for selected labels.
        if (selectedLabels.any { it.id == item.id } && !isEditMode) {
            b.imgCheck.makeVisible()
        } else {
            b.imgCheck.makeGone()
        }

        // Edit mode clears the row click so taps cannot change the selection while deleting or
        // renaming.
        if (isEditMode) {
            holder.itemView.setOnClickListener(null)
            b.imgDelete.setOnClickListener {
                showRemoveDialog(item, it)
            }
            b.imgEdit.setOnClickListener {
                editLabel(it)
            }
        } else {
            holder.itemView.setOnClickListener {
                toggleSelection(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemLabelBinding.inflate(inflater)
        return LabelViewHolder(binding)
    }

    fun removeLabel(label: Label) {
        // The index is taken before removal so the notification names the row's old position; a
        // label not in the list is ignored.
        val index = labels.indexOf(label)
        if (index > -1) {
            labels.remove(label)
            notifyItemRemoved(index)
        }
    }

    fun setLabels(realLabels: List<Label>) {
        labels.clear()
        // Presets are prepended only outside edit mode, keeping the rule the isEditMode setter
        // relies on.
        if (!isEditMode) {
            labels.addAll(PRESET_LABELS)
        }
        labels.addAll(realLabels)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    fun addLabel(label: Label) {
        // Appends after every existing row, so the inserted position is the last index.
        labels.add(label)
        notifyItemInserted(labels.size - 1)
    }


}
