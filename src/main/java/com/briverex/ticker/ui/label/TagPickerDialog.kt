/*
 * Shows a bottom sheet for picking labels and keeps the last confirmed choice in selectedLabels.
 * The adapter starts with no labels, and updateLabels supplies them. Each show copies
 * selectedLabels into the adapter, so taps from an earlier unconfirmed showing are dropped.
 * Confirm hands the adapter's selection to the listener and keeps it as the new selectedLabels;
 * cancel only dismisses.
 */
package com.briverex.ticker.ui.label

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.bean.Label

class TagPickerDialog(
    context: TickerActivity,
    var selectedLabels: List<Label>,
    var listener: OnTagsSelectedListener? = null
) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {
    val activity: TickerActivity = context
    var adapter: TagListAdapter
    private val recyclerView: RecyclerView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pick_tags, null)

        recyclerView = view.findViewById(com.example.countdown.R.id.recycler_view)
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Passing this lets the adapter dismiss the sheet when its add row is tapped.
        adapter = TagListAdapter(context, mutableListOf<Label>(), this)
        // Copied into the adapter's own list, so taps leave selectedLabels unchanged until
        // confirm.
        adapter.selectedLabels.addAll(selectedLabels)
        recyclerView.adapter = adapter

        val confirmButton = view.findViewById<MaterialButton>(R.id.btn_edit_label)
        val cancelButton = view.findViewById<MaterialButton>(R.id.btn_add_tag)

        view.findViewById<TextView>(R.id.tv_title).text =
            context.getString(R.string.select_tag)

        confirmButton.text = context.getString(android.R.string.ok)
        confirmButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_check_white_24dp)
        cancelButton.text = context.getString(android.R.string.cancel)
        cancelButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_close_white_24dp)

        cancelButton.setOnClickListener(this::onCancelClick)
        confirmButton.setOnClickListener(this::onConfirmClick)

        setContentView(view)
    }

    override fun show() {
        // Resets states.
        super.show()
        // A fresh copy discards toggles made in a showing that was cancelled, and the setter
        // redraws every row.
        adapter.selectedLabels = selectedLabels.toMutableList()

        // Reloads adapter.
        recyclerView.adapter = adapter
    }

    fun updateLabels(labels: List<Label>) {
        // Refills the adapter's existing list in place, since that list is the one its rows read.
        adapter.labels.clear()
        adapter.labels.addAll(labels)
        adapter.notifyDataSetChanged()
    }

    private fun onCancelClick(view: View) {
        // selectedLabels is left as it was, so the next show restores the last confirmed choice.
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The listener gets the adapter's list itself, and selectedLabels then holds that same
        // instance until the next show gives the adapter a new copy.
        listener?.onTagsSelected(adapter.selectedLabels)
        selectedLabels = adapter.selectedLabels
        dismiss()
    }

    interface OnTagsSelectedListener {
        fun onTagsSelected(labels: List<Label>)
    }
}
