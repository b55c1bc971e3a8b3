/*
 * Hides the soft keyboard from the fragment's phone input field when invoked.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.more.freecoffee.FreeCoffeeFragment

class FreeCoffeeHideKeyboardAction(private val fragment: FreeCoffeeFragment) : () -> Unit {
  override fun invoke() {
    fragment.binding.phoneEdt.hideKeyboard()
  }
}
