/*
 * Shows a single-field dialog for a label name and, on OK, validates the text, stores the label
 * through LabelDao and reports it both to analytics and to the listener. The constructor picks add
 * or edit mode from whether label is null. saveTag then fills that same field, so after the first
 * save the dialog holds the stored label and any further save renames it instead of creating
 * another.
 */
package com.briverex.ticker.ui.label

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.util.AnalyticsReporter

/**
 * Dialog for naming a label. With a null label it creates one on save; otherwise it renames the
 * given label in place. The listener hears of each label saved.
 */
class LabelEditDialog(
        context: Context,
        var label: Label? = null,
        var listener: OnSaveListener? = null
) : AlertDialog(context, R.style.AlertDialogTheme) {

    /**
     * Holds the typed name; it is prefilled from the existing label in edit mode and read back by
     * saveTag.
     */
    private var nameInput: EditText

    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_add_tag, null)
        nameInput = view.findViewById(R.id.editTagName)
        // A null label means add mode, with a blank field and the add title; otherwise the current
        // name is prefilled for renaming.
        if (label == null) {
            setTitle(context.getString(R.string.add_tag))

        } else {
            setTitle(context.getString(R.string.edit_label))
            nameInput.setText(label!!.name)
            LogUtils.d(label!!.id.toString())
        }

        setButton(DialogInterface.BUTTON_POSITIVE,
                context.getString(android.R.string.ok)) { di, i ->
            saveTag(context, di, i)
        }

        setButton(DialogInterface.BUTTON_NEGATIVE,
                context.getString(android.R.string.cancel)
        ) { di, i ->
            onCancelClick(di, i)
        }
        setView(view)
        nameInput.requestFocus()
        // Stretches the dialog to full screen width with wrapped height and asks for the keyboard
        // to appear, so the focused field is ready for typing.
        val window = window
        if (window != null) {
            val attr = window.attributes
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attr
            window.setGravity(Gravity.CENTER)
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
    }

    fun clearInput() {
        nameInput.setText("")
    }

    private fun saveTag(context: Context, di: DialogInterface, i: Int) {
        var name = nameInput.text.toString()
        // Strips every space, not only the ends: " my tag " becomes "mytag", and a name made only
        // of spaces becomes empty.
        name = name.trim().replace(" ", "")
        if (name.isEmpty()) {
            val text = context.getString(R.string.err_empty_tag_name)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            return
        } else if (name != label?.name && LabelDao.existsByName(name)) {
            val err = context.getString(R.string.label_exists)
            Toast.makeText(context, err, Toast.LENGTH_SHORT).show()
            return
        }
        if (label == null) {
            label = Label()
            AnalyticsReporter.reportLabelAdded(context, name)
        } else {
            val oldName = label!!.name
            AnalyticsReporter.reportLabelEdited(context, oldName, name)
        }
        label!!.name = name
        LabelDao.put(label!!)
        listener?.onSaved(label!!)
        dismiss()
    }

    private fun onCancelClick(di: DialogInterface, i: Int) {}

    interface OnSaveListener {
        fun onSaved(label: Label)
    }
}
