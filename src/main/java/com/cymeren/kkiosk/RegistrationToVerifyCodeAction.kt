/*
 * Navigation direction from the registration screen to the verify code screen, carrying an
 * optional VerifyCodeData under the key loginInitResponse. Equality and hash code depend only on
 * that value.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymeren.kkiosk.data.models.remote.auth.VerifyCodeData
import java.io.Serializable

class RegistrationToVerifyCodeAction(
  val loginInitResponse: VerifyCodeData?
  ) : NavDirections {
  override fun getActionId(): Int = R.id.action_registrationFragment_to_verifyCodeFragment
  override fun getArguments(): Bundle {
    val result = Bundle()
    // Checks VerifyCodeData's class at run time, with Parcelable taking priority over
    // Serializable. A null value is stored under the key either way.
    if (Parcelable::class.java.isAssignableFrom(VerifyCodeData::class.java)) {
      result.putParcelable("loginInitResponse", this.loginInitResponse as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(VerifyCodeData::class.java)) {
      result.putSerializable("loginInitResponse", this.loginInitResponse as Serializable?)
    } else {
      // Reached only when VerifyCodeData implements neither interface, so every call throws.
      throw UnsupportedOperationException(VerifyCodeData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires exactly the same class before comparing the values.
    if (other?.javaClass != javaClass) return false

    other as RegistrationToVerifyCodeAction

    if (loginInitResponse != other.loginInitResponse) return false

    return true
  }

  override fun hashCode(): Int {
    return loginInitResponse.hashCode()
  }

  override fun toString(): String {
    return "ActionRegistrationFragmentToVerifyCodeFragment(loginInitResponse=$loginInitResponse)"
  }
}
