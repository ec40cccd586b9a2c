/*
 * Lists labels for the tag picker under a leading "add new tag" row, and shows a check on each
 * label found in selectedLabels. Tapping a label toggles it in selectedLabels and redraws that
 * row. Tapping the first row opens LabelEditDialog and dismisses the owning TagPickerDialog. The
 * dialog fills labels in place and reads selectedLabels back on confirm.
 */
package com.briverex.ticker.ui.label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.bean.Label
import com.briverex.ticker.util.helpers.makeGone

class TagListAdapter(
    val mContext: TickerActivity,
    var labels: MutableList<Label>,
    val mDialog: TagPickerDialog
) : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {
    /**
     * Assigning a new list redraws every row, but adding to or removing from the current list does
     * not, so onLabelClick notifies the changed row itself.
     */
    var selectedLabels = mutableListOf<Label>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // The extra row is the add entry, so an empty label list still shows one row.
        return labels.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_label, null)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // The first row adds a new tag; labels start at position 1.
        if (position == 0) {
            holder.checkIcon.makeGone()
            holder.title.text = mContext.getString(R.string.add_new_tag)
            holder.prefixIcon.setImageResource(R.drawable.anim_tag_plus_outline)
            holder.itemView.setOnClickListener(this::onAddTagClick)
        } else {
            // Row n shows labels[n - 1]; for example, row 3 shows the label at index 2.
            val label = labels[position - 1]
            // onLabelClick reads the label back from this tag.
            holder.itemView.tag = label
            holder.title.text = label.name
            holder.checkIcon.setImageResource(R.drawable.ic_check_white_24dp)
            holder.prefixIcon.setImageResource(R.drawable.ic_tag_outline)
            if (isSelected(label)) {
                // Visibility is set in both branches because holders are reused, and a holder last
                // bound as the add row has its check icon gone. INVISIBLE keeps the icon's space.
                holder.checkIcon.visibility = View.VISIBLE
            } else {
                holder.checkIcon.visibility = View.INVISIBLE
            }
            holder.itemView.setOnClickListener(this::onLabelClick)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    private fun isSelected(label: Label): Boolean {
        // Matches by id, so a selected label counts as selected even when it is a different object
        // from the one in labels.
        return selectedLabels.any { it.id == label.id }
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.tv_tag)
        val prefixIcon = view.findViewById<ImageView>(R.id.img_prefix)
        val checkIcon = view.findViewById<ImageView>(R.id.img_check)
    }

    private fun onAddTagClick(view: View) {
        LabelEditDialog(mContext).show()
        mDialog.dismiss()
    }

    private fun onLabelClick(view: View) {
        val label = view.tag as Label
        if (selectedLabels.contains(label)) {
            selectedLabels.remove(label)
        } else {
            selectedLabels.add(label)
        }
        // The +1 turns the list index into a row position, skipping the add row.
        notifyItemChanged(labels.indexOf(label) + 1)
    }
}
