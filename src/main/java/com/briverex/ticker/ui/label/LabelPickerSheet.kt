/*
 * Hosts the label list in a bottom sheet whose header switches between selecting labels and
 * editing them. The rows come from a LabelSettingsAdapter, which must be attached with setAdapter
 * before show or the edit button is used, because the adapter getter casts the RecyclerView's
 * adapter. Each time the sheet opens, the list set by setLabels is handed to that adapter as its
 * selection, and dismissing the sheet returns it to selection mode.
 */
package com.briverex.ticker.ui.label

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.bean.Label

class LabelPickerSheet(val context: TickerActivity) :
        BottomSheetDialog(context, R.style.BottomSheetDialog) {
    /**
     * Pending selection; show passes this same instance to the adapter, so taps there change it
     * directly.
     */
    val labels = mutableListOf<Label>()
    val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pick_tags, null)
    val editButton = rootView.findViewById<MaterialButton>(R.id.btn_edit_label)
    val addButton = rootView.findViewById<MaterialButton>(R.id.btn_add_tag)
    val titleView = rootView.findViewById<TextView>(R.id.tv_title)
    private val recyclerView: RecyclerView = rootView.findViewById(com.example.countdown.R.id.recycler_view)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        addButton.setOnClickListener(this::onAddClick)
        editButton.setOnClickListener(this::onEditClick)
        setContentView(rootView)
        setOnDismissListener(this::onDismissed)
    }

    private fun setEditMode(editMode: Boolean) {
        adapter.isEditMode = editMode
        if (editMode) {
            editButton.text = context.getString(android.R.string.cancel)
            // INVISIBLE rather than GONE keeps the add button's space, so the header layout does
            // not shift in edit mode.
            addButton.visibility = View.INVISIBLE
            titleView.text = context.getString(R.string.edit_label)
        } else {
            editButton.text = context.getString(R.string.edit_label)
            addButton.visibility = View.VISIBLE
            titleView.text = context.getString(R.string.select_tag)
        }
    }

    private fun onAddClick(v: View) {
        // Opened without a save listener, so this sheet is not told about the new label.
        val dialog = LabelEditDialog(context)
        dialog.show()
    }

    private fun onEditClick(v: View) {
        setEditMode(!adapter.isEditMode)
    }

    private fun onDismissed(di: DialogInterface) {
        setEditMode(false)
    }

    fun setAdapter(labelSettingsAdapter: LabelSettingsAdapter) {
        recyclerView.adapter = labelSettingsAdapter
    }

    /**
     * Refills the existing list instead of replacing it, keeping the instance the adapter may
     * already hold.
     */
    fun setLabels(label: List<Label>) {
        labels.clear()
        labels.addAll(label)
    }

    override fun show() {
        if (!isShowing) {
            super.show()
            adapter.selectedLabels = labels
        }
    }

    interface PickerListener {
        fun onLabelsChanged(label: List<Label>)
        fun onLabelRemoved(label: Label)
    }

    val adapter: LabelSettingsAdapter
        get() {
            return recyclerView.adapter as LabelSettingsAdapter
        }

}
