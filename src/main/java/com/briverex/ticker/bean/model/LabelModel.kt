/*
 * Keeps the user's label filter selection. loadSelectedLabels reads the saved ids from default
 * shared preferences and rebuilds Label objects with display names. Built-in ids of zero or below
 * take string resources, and other ids take the name of the stored label found by LabelDao. It
 * drops labels that end up nameless and passes the rest to updateSelectedLabels, which reduces the
 * selection, saves the ids again and posts the list to selectedLabelData. labelData is separate:
 * it is a live query over every stored label.
 */
package com.briverex.ticker.bean.model

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.ui.label.LabelSettingsAdapter
import io.objectbox.android.ObjectBoxLiveData

class LabelModel(val context: Context) : ViewModel() {

    val selectedLabelData = MutableLiveData<List<Label>>()
    /**
     * The query is built on first access, and after that the LiveData follows changes to the label
     * box.
     */
    val labelData by lazy {
        ObjectBoxLiveData<Label>(DBBox.labelBox.query().build()
        )
    }

    /**
     * The when takes the first built-in id found, in the order 0, -2, -1, -4, -5, -3, and replaces
     * the whole selection with that one label. For example, ids [-1, -3, 7] become just
     * COUNTDOWN_LABEL. With no built-in id, custom labels are kept as given.
     */
    fun updateSelectedLabels(selectedLabels: List<Label>) {
        val labelList = selectedLabels.toMutableList()
        /**
         * 0：所有标签
         * -1：倒数日
         * -2：正数日
         * -3：生日
         * -4：纪念日
         * -5：时间进度
         * other: 自定义label
         */
        when {
            selectedLabels.any { it.id == 0L } -> {
                labelList.clear()
                labelList.add(LabelSettingsAdapter.ALL_LABEL)
            }

            selectedLabels.any { it.id == -2L } -> {
                labelList.clear()
                labelList.add(LabelSettingsAdapter.COUNT_LABEL)
            }

            selectedLabels.any { it.id == -1L } -> {
                labelList.clear()
                labelList.add(LabelSettingsAdapter.COUNTDOWN_LABEL)
            }

            selectedLabels.any { it.id == -4L } -> {
                labelList.clear()
                labelList.add(LabelSettingsAdapter.MEMORIAL_LABEL)
            }

            selectedLabels.any { it.id == -5L } -> {
                labelList.clear()
                labelList.add(LabelSettingsAdapter.PROGRESS_LABEL)
            }

            selectedLabels.any { it.id == -3L } -> {
                labelList.clear()
                labelList.add(LabelSettingsAdapter.BIRTHDAY_LABEL)
            }

        }
        // This tests the input rather than labelList, so an empty selection is stored as the
        // all-labels choice.
        if (selectedLabels.isEmpty()) labelList.add(LabelSettingsAdapter.ALL_LABEL)

        val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The ids are stored as a string set, so duplicates collapse and their order is not kept.
        pref.edit()
            .putStringSet("ahVeD9ab", labelList.map { it.id.toString() }.toSet())
            .apply()
        // postValue lets this run off the main thread; observers get the list later on the main
        // thread.
        selectedLabelData.postValue(labelList)
    }

    /**
     * If nothing has been saved, the default set {"0"} loads as the all-labels selection.
     */
    fun loadSelectedLabels() {
        /**
         * 0:所有标签
         * -1：倒数日
         * -2：正数日
         * -3：生日
         * -4：纪念日
         * -5：时间进度
         * other: 自定义label
         */
        val ids: List<Label> =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("ahVeD9ab", setOf("0"))!!
                .map { it.toLong() }
                .map {
                    Label().apply {
                        id = it
                        when (it) {
                            -1L -> {
                                name = this@LabelModel.context.getString(R.string.countdown)
                            }

                            -2L -> {
                                name = this@LabelModel.context.getString(R.string.counting)
                            }

                            -3L -> {
                                name = this@LabelModel.context.getString(R.string.birthday)
                            }

                            -5L -> {
                                name = this@LabelModel.context.getString(R.string.time_progress)
                            }

                            -4L -> {
                                name = this@LabelModel.context.getString(R.string.memorial_day)
                            }

                            0L -> {
                                name = this@LabelModel.context.getString(R.string.all)
                            }

                            else -> {
                                // If a custom id no longer has a stored label, its name stays
                                // unset and the filter below removes it. If every label is removed
                                // this way, updateSelectedLabels falls back to all labels.
                                val find = LabelDao.findById(id)
                                if (find != null) {
                                    name = find.name
                                }
                            }
                        }

                    }
                }
                .filter { !it.name.isNullOrEmpty() }
        // This saves the filtered ids again, so ids of labels that were not found drop out of
        // storage.
        updateSelectedLabels(ids)
    }
}
