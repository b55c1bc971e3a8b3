/*
 * Builds the Intents the app uses to share text, show a map point, open a store listing and pick a
 * phone contact, and reads the phone number back from a contact-pick result. Callers depend on the
 * interface, and DefaultIntentFactory implements it with a Context, which supplies the app name,
 * the content resolver and the check that an Intent can be handled. createContactPickIntent and
 * handleContactResult work as a pair: the result of the pick Intent is passed to
 * handleContactResult, which calls the callback only when it finds a number.
 */
package com.cymeren.kkiosk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract

interface IntentFactory {
    fun createShareIntent(message: String): Intent
    fun createMapIntent(latitude: Double, longitude: Double): Intent
    fun createPlayStoreIntent(): Intent
    fun createContactPickIntent(): Intent
    fun handleContactResult(resultCode: Int, data: Intent?, callback: (String) -> Unit)

    class DefaultIntentFactory(val context: Context) : IntentFactory {

        val logger = logger()

        override fun createMapIntent(latitude: Double, longitude: Double): Intent {
            // The point is used both as the center and as the query, so 12.5 and -3.0 give
            // geo:12.5,-3.0?q=12.5,-3.0.
            val gmmIntentUri =
                Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
            return Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                // A fixed package means only that app can resolve this Intent.
                setPackage("com.google.android.apps.maps")
            }
        }

        override fun handleContactResult(
            resultCode: Int,
            data: Intent?,
            callback: (String) -> Unit
        ) {
            // Nothing happens, and the callback never runs, when data or its URI is null or the
            // result is not RESULT_OK.
            data?.data?.let { contactUri ->
                if (resultCode == Activity.RESULT_OK) {
                    // Query and cursor errors are logged and swallowed, so the callback is simply
                    // skipped.
                    try {
                        context.contentResolver
                            .query(contactUri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                                null, null, null)
                            ?.use { cursor ->
                                cursor.moveToFirst()
                                val column = cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                // A null column value gives no callback rather than an empty
                                // string.
                                val number = if (cursor.isNull(column)) null else cursor.getString(column)
                                number?.let { callback.invoke(it) }
                            }
                    } catch (exception: Exception) {
                        logger.error("Error encountered when trying to get phone number from contact Intent", exception)
                    }
                }
            }
        }

        override fun createShareIntent(message: String): Intent {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, message)
                type = "text/plain"
            }
            // Wraps the send Intent in a chooser titled with the app name.
            return Intent.createChooser(sendIntent, context.resources.getText(R.string.app_name))
        }

        override fun createContactPickIntent(): Intent =
            Intent(Intent.ACTION_PICK)
                .apply { type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE }

        override fun createPlayStoreIntent(): Intent {
            val appPackageName = "com.example.storeapp"

            val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse("market://details?id=$appPackageName")
            }

            // Uses the market URI when some activity can handle it, and otherwise falls back to
            // the web listing for the same package, with the new-task flag kept.
            return marketIntent.let { if (it.canResolve(context)) it else
            {
                "https://play.google.com/store/apps/details?id=$appPackageName".toBrowserIntent {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            }
        }
    }
}
