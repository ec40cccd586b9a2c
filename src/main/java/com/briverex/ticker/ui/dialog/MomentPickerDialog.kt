/*
 * Shows a dialog that lists active moments and lets the user pick one or, when `single` is false,
 * several, with `checkedMoments` as the starting selection. `onCreate` builds everything in one
 * pass: it seeds the adapter, adds an "all" chip plus one chip per label, and loads the active
 * moments. Checking a chip goes through `onLabelChecked`, which replaces the adapter's data.
 * Confirm hands `adapter.moments` to the listener. Confirm, close or back dismisses the dialog.
 */
package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.DialogPickMomentBinding
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.ui.SpacingItemDecoration
import com.briverex.ticker.ui.adapter.PickMomentAdapter
import com.briverex.ticker.util.helpers.dpToPx

/**
 * `checkedMoments` and `single` are read only in `onCreate`, so changing them after the dialog is
 * created does not change the list on screen.
 */
class MomentPickerDialog(
    context: Context,
    var checkedMoments: List<Moment>,
    var single: Boolean = true,
    val listener: OnMomentPickedListener? = null
) : Dialog(context, R.style.TransparentDialog) {

    interface OnMomentPickedListener {
        fun onMomentPicked(moments: List<Moment>)
    }

    private val adapter by lazy {
        PickMomentAdapter()
    }

    private fun onConfirmClick(view: View) {
        // Reports the same list that `onCreate` seeded with `checkedMoments`, then dismisses; when
        // `listener` is null the result is dropped.
        listener?.onMomentPicked(adapter.moments)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Because `onCreate` calls `setCancelable(false)`, the framework's back handling does not
     * cancel the dialog, so the explicit `dismiss` is what closes it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogPickMomentBinding.inflate(LayoutInflater.from(context))
        setCancelable(false)
        setContentView(binding.root)
        // The selection is seeded before the adapter is attached and before `addData` fills the
        // rows.
        adapter.moments.addAll(checkedMoments)
        adapter.setMultiSelect(!single)
        binding.listMoment.addItemDecoration(SpacingItemDecoration(8.dpToPx()))
        LinearLayoutManager(context, RecyclerView.VERTICAL, false).also {
            binding.listMoment.layoutManager = it
        }
        binding.listMoment.adapter = adapter

        binding.btnOk.setOnClickListener(this::onConfirmClick)
        binding.btnClose.setOnClickListener(this::onCancelClick)
        // The "all" chip starts checked so the chip state matches the initial list of all active
        // moments.
        val allChip = Chip(context).apply {
            id = com.example.countdown.R.id.btn_ok
            text = context.getText(R.string.all)
            setChipBackgroundColorResource(R.color.button_secondary)
            isCloseIconVisible = false
            isCheckable = true
            isChecked = true
            setTextColor(ContextCompat.getColor(context, R.color.black_space_shuttle))
        }
        binding.groupLabel.addView(allChip)
        val labels = LabelDao.getAll()
        for (label in labels) {
            val chip = Chip(context)
            chip.text = label.name
            // Chip ids are label ids converted to `Int`, and `onLabelChecked` matches labels with
            // the same conversion, so the two must stay in step.
            chip.id = label.id.toInt()
            chip.tag = label.moments
            chip.setChipBackgroundColorResource(R.color.button_secondary)
            chip.isCloseIconVisible = false
            chip.isCheckable = true
            chip.setTextColor(ContextCompat.getColor(context, R.color.black_space_shuttle))
            binding.groupLabel.addView(chip)
        }
        binding.groupLabel.setOnCheckedChangeListener { group, checkedId ->
            onLabelChecked(allChip, labels, group, checkedId)
        }
        val activeMoments: List<Moment> = MomentRepository.findActive()
        adapter.addData(activeMoments)


        // Width is the screen width less 32dp on each side; at density 3 that takes off 2 ×
        // 96 = 192px.
        val params = window?.attributes
        params?.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - 32.dpToPx() * 2
        window?.setAttributes(params)

    }

    private fun onLabelChecked(
        chip: Chip,
        labels: List<Label>,
        group: ChipGroup,
        checkedId: Int
    ) {
        // When no chip is left checked, re-checking "all" makes the group report that chip's id,
        // which reloads the active moments through the next branch.
        if (checkedId == ChipGroup.NO_ID) {
            // Keep one chip checked: fall back to "all"
            chip.isChecked = true
        } else if (checkedId == com.example.countdown.R.id.btn_ok) {
            // Queries the repository again rather than reusing the list from `onCreate`, so the
            // diff is computed against current data.
            val activeMoments = MomentRepository.findActive()
            adapter.setDiffNewData(activeMoments.toMutableList())
            return
        } else {
            // `label?.moments` is null when no label id matches `checkedId`.
            val label = labels.firstOrNull { it.id.toInt() == checkedId }
            adapter.setNewInstance(label?.moments)
        }
    }
}
