/*
 * Runs two one-time migrations over every stored moment, each guarded by its own boolean
 * preference that defaults to true and is set to false once that pass has saved its changes. The
 * first retypes moments with periodType -3 as ANNIVERSARY; the second moves a lone dateTime into
 * time.
 */
package com.briverex.ticker.util.startup

import androidx.preference.PreferenceManager
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.util.launcher.task.StartupTask
import org.joda.time.LocalTime

class MomentMigrationTask : StartupTask() {
    override fun run() {
        //迁移task，将拥有-3周期类型标记的纪念日的类型修改为ANNIVERSARY。
        val p = PreferenceManager.getDefaultSharedPreferences(context)
        if (p.getBoolean(
                "iechah1eeGhe",
                true
            )
        ) {
            val all = MomentRepository.findAll()
            val results = all.filter {
                it.periodType == -3
            }
            results.forEach {
                it.type = MomentType.ANNIVERSARY
                MomentRepository.saveMoment(it)
            }
            // The flag is written only after every save, so if a save throws, the flag stays true
            // and the pass repeats on the next launch.
            val edit = p.edit()
            edit.putBoolean("iechah1eeGhe", false)
            edit.apply()
        }
        //迁移task，将只有dateTime的纪念日转换为time。
        if (p.getBoolean(
                "Iefei1je0Aez",
                true
            )
        ) {
            // Reloads all moments so this pass sees what the first one saved.
            val all = MomentRepository.findAll()
            all.filter {
                it.dateTime != null && it.time == null
            }.forEach {
                // LocalTime keeps only the time of day from dateTime, which is then cleared so the
                // moment no longer matches this filter.
                it.time = LocalTime(it.dateTime)
                it.dateTime = null
                MomentRepository.saveMoment(it)
            }
            val edit = p.edit()
            edit.putBoolean("Iefei1je0Aez", false)
            edit.apply()
        }
    }
}
