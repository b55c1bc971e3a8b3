// The views of fragment_group_code, as the Kotlin synthetic view properties gave them.
package kotlinx.android.synthetic.main.fragment_group_code

import android.view.View
import androidx.fragment.app.Fragment
import com.cymeren.kkiosk.OtpTextView
import com.cymeren.kkiosk.R

/**
 * Both read through requireView, so use them only while the fragment's view exists.
 */
val Fragment.codeInputView: OtpTextView get() = requireView().findViewById(R.id.codeInputView)
val Fragment.scanQrButton: View get() = requireView().findViewById(R.id.scanQrButton)
