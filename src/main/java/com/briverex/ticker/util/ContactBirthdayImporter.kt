/*
 * Imports birthdays from the device contacts as birthday moments. importFromContacts asks for the
 * contacts permission and runs the caller's callback once it is granted; readContacts needs that
 * permission to query. importBirthdays gets its rows from readContacts and shows a multi-choice
 * dialog that starts with every contact checked. It builds a Moment for each checked contact and
 * hands the list to askLabelAndSave. That method can attach one label and then saves through
 * MomentRepository.
 */
package com.briverex.ticker.util

import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.provider.ContactsContract
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.util.helpers.assignUuid
import com.briverex.ticker.util.helpers.toJodaDate
import com.briverex.ticker.util.helpers.toLunar
import com.nlf.calendar.Lunar
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder

object ContactBirthdayImporter {
    // Accepts birthdays stored either as yyyyMMdd or as yyyy-MM-dd
    val birthdayFormatter: DateTimeFormatter = DateTimeFormatterBuilder().appendOptional(DateTimeFormat.forPattern("yyyyMMdd").parser)
            .appendOptional(DateTimeFormat.forPattern("yyyy-MM-dd").parser)
            .toFormatter()
    /**
     * The MIME type is bound as a selection argument, while the birthday type constant is joined
     * into the selection text. A contact with several birthday rows yields one row each, and a
     * null cursor is passed through to the caller.
     */
    private fun queryContacts(context: Context): Cursor? {
        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DATA1
        )
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
        return context.contentResolver.query(uri,
                projection,
                ContactsContract.Data.MIMETYPE + "= ? AND " + ContactsContract.CommonDataKinds.Event.TYPE + "=" +
                        ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY,
                selectionArgs,
                null)
    }

    private fun saveImportedMoments(moments: List<Moment>) {
        MomentRepository.putMoments(moments)
        ToastUtils.showShort(R.string.import_success)
    }

    /**
     * Returns an empty set when the query gives no cursor. Rows with an empty name or date are
     * skipped. Because SimpleContact is a data class, duplicate rows with the same name and date
     * collapse into one entry.
     */
    fun readContacts(context: Context): HashSet<SimpleContact> {
        val results = HashSet<SimpleContact>()

        val cursor = queryContacts(context) ?: return results
        val dataIndex = cursor.getColumnIndex(ContactsContract.Data.DATA1)
        val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)

        while (cursor.moveToNext()) {
            val name = cursor.getString(nameIndex)
            val bDay = cursor.getString(dataIndex)
            if (name.isNullOrEmpty() || bDay.isNullOrEmpty()) {
                continue
            }
            try {
                val solarDate = birthdayFormatter.parseLocalDate(bDay)
                results.add(SimpleContact(name, solarDate))
            } catch (e: Exception) {
                MobclickAgent.reportError(context, e)
            }
        }
        cursor.close()

        return results
    }

    /**
     * All three fields take part in equals and hashCode, so changing one while the object sits in
     * a HashSet breaks later lookups. For this reason importBirthdays finishes its changes before
     * it builds itemsSet.
     */
    data class SimpleContact(var name: String,
                             var solarDate: LocalDate,
                             var dateType: Int = 0)

    /**
     * The callback runs only on grant. On denial the lists are just logged, so nothing is
     * imported.
     */
    fun importFromContacts(onGranted: () -> Unit) {
        PermissionUtils.permission("CONTACTS")
                .callback(ContactPermissionCallback(onGranted))
                .theme { ScreenUtils.setFullScreen(it) }
                .request()
    }


    class ContactPermissionCallback(private val onGranted: () -> Unit) : PermissionUtils.FullCallback {
        override fun onGranted(permissionsGranted: MutableList<String>) {
            onGranted()
        }

        override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
            LogUtils.i(permissionsDeniedForever, permissionsDenied)
        }

    }

    /**
     * With isLunarDate the parsed year, month and day are read as lunar values. For example,
     * 1990-03-15 becomes the 15th day of the 3rd lunar month of 1990 and is then converted to its
     * solar date. A contact whose conversion throws is skipped by continue, so it keeps its
     * original date and a dateType of 0.
     */
    fun importBirthdays(context: Context, isLunarDate: Boolean = false) {
        val contacts = readContacts(context).toList()
        if (contacts.isEmpty()) {
            ToastUtils.showShort(context.getString(R.string.empty_birthday_contact))
            MobclickAgent.onEvent(context, "NONE_CONTACT_BIRTHDAY")
            return
        }
        MobclickAgent.onEvent(context, "IMPORT_CONTACT_BIRTHDAY")
        if (isLunarDate) {
            // Treat the stored date as a lunar date and convert it to the solar calendar
            for (contact: SimpleContact in contacts) {
                val solarDate = contact.solarDate
                val solar = try {
                    Lunar(solarDate.year, solarDate.monthOfYear, solarDate.dayOfMonth).solar
                } catch (e: Exception) {
                    MobclickAgent.reportError(context, e)
                    continue
                }
                contact.solarDate = solar.toJodaDate()
                // A dateType of 1 makes the list show the date through toLunar and is copied onto
                // each Moment.
                contact.dateType = 1
            }
        }
        // itemsSet starts out holding every contact, to match the all-true selected array. It is
        // filled only after the lunar pass, so the hashes reflect the final field values.
        val itemsSet = HashSet<SimpleContact>()
        itemsSet.addAll(contacts)
        val items = contacts.map {
            if (it.dateType == 1) {
                "\uD83D\uDC64${it.name}\n\uD83C\uDF82${it.solarDate.toLunar()}\n"
            } else {
                "\uD83D\uDC64${it.name}\n\uD83C\uDF82${it.solarDate}\n"
            }
        }.toTypedArray()
        val selected = BooleanArray(contacts.size) { true }
        // The neutral button calls importBirthdays again in lunar mode. That call reads the
        // contacts afresh and opens a new dialog, so any unchecking done here is lost.
        AlertDialog.Builder(context).setTitle(context.getString(R.string.select_contacts))
                .setMultiChoiceItems(items, selected) { _, index, checked ->
                    val item = contacts[index]
                    // The index comes from the dialog and addresses contacts, which is valid
                    // because items was mapped from the same list in the same order.
                    if (checked) itemsSet.add(item) else itemsSet.remove(item)
                }.setPositiveButton(android.R.string.ok) { _, _ ->
                    val birthdays = itemsSet.map {
                        Moment().also { item ->
                            item.name = context.getString(R.string.someone_s_birthday, it.name)
                            // The source date and the current date both start as the same solar
                            // date.
                            item.sourceSolarDate = it.solarDate
                            item.solarDate = it.solarDate
                            item.assignUuid()
                            item.dateType = it.dateType
                            item.type = MomentType.BIRTHDAY
                            item.image = context.getString(R.string.url_birthday_image)
                            item.periodType = -3
                            item.needUpdate = true
                        }
                    }
                    askLabelAndSave(context, birthdays)
                }.setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(context.getString(R.string.convert_to_lunar)) { _: DialogInterface, _: Int ->
                    importBirthdays(context, true)
                }.show()
    }

    /**
     * When there are no labels, the moments are saved at once without showing a dialog.
     */
    private fun askLabelAndSave(context: Context, moments: List<Moment>) {
        val labels = LabelDao.getAll()
        if (labels.isEmpty()) {
            saveImportedMoments(moments)
            return
        }
        val options = labels.map { it.name }.toTypedArray<CharSequence>()
        // The default is labels[0], which matches the preselected index 0, so pressing OK without
        // touching the list still applies a label.
        var checkedLabel = labels[0]
        // OK adds the chosen label to every moment, and the ignore button saves them with no
        // label. Closing the dialog without pressing a button saves nothing.
        AlertDialog.Builder(context).setTitle(context.getString(R.string.choose_label))
                .setSingleChoiceItems(options, 0) { _, index ->
                    checkedLabel = labels[index]
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    moments.forEach { it.labels.add(checkedLabel) }
                    saveImportedMoments(moments)
                }
                .setNegativeButton(context.getString(R.string.ignore_label)) { _, _ ->
                    saveImportedMoments(moments)
                }.show()
    }

}
