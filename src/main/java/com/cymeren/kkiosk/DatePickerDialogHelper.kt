/*
 * Shows a date-of-birth dialog with a DatePicker and reports the chosen date as epoch
 * milliseconds. showDatePicker sets up the dialog's range and starting date. DateConfirmListener
 * reads the picker again when OK is pressed and passes the result to the callback.
 */
package com.cymeren.kkiosk

import android.app.Activity
import android.widget.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

import java.util.Calendar

class DatePickerDialogHelper {

    fun showDatePicker(activity: Activity?, initialMillis: Long, callback: (time: Long) -> Unit) {
        // Does nothing when there is no activity or it is finishing, so no dialog is attached to a
        // dead window.
        if (activity != null && !activity.isFinishing) {
            val dialog = MaterialDialog(activity)
            dialog.title(R.string.date_of_birth)
            dialog.customView(R.layout.dialog_date_picker)

            val calendar = Calendar.getInstance()
            // Zero means no stored date, so the picker opens on today.
            val selected = if (initialMillis != 0L) {
                Calendar.getInstance().apply { timeInMillis = initialMillis }
            } else {
                calendar
            }

            val datePicker = dialog.findViewById<DatePicker>(R.id.datePicker)

            // Earliest selectable date is 80 years before today
            val minCalendar = Calendar.getInstance()
            // Copies today's instant so that the shift of 80 years leaves the calendar used for
            // the default date unchanged. For example, today in year Y gives a minimum of the same
            // day in year Y-80.
            minCalendar.timeInMillis = calendar.timeInMillis
            minCalendar.add(Calendar.YEAR, -80)
            datePicker.minDate = minCalendar.timeInMillis

            datePicker.updateDate(
                selected.get(Calendar.YEAR),
                selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH)
            )

            dialog.positiveButton(android.R.string.ok, click = DateConfirmListener(dialog, callback))
            dialog.negativeButton(android.R.string.cancel)

            dialog.show()
        }
    }

    class DateConfirmListener(
        val dialog: MaterialDialog,
        val callback: (time: Long) -> Unit
    ) : (MaterialDialog) -> Unit {

        override fun invoke(dlg: MaterialDialog) {
            // If the picker view cannot be found, the callback is never called.
            dialog.findViewById<DatePicker>(R.id.datePicker)?.let { datePicker ->
                val calendar = Calendar.getInstance()
                // set() changes only the date fields, so the returned millis keep the current time
                // of day rather than midnight.
                calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                callback(calendar.timeInMillis)
            }
        }
    }
}
