package com.cymeren.kkiosk

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the screens shown as a bottom sheet over the current screen, with their views bound
 * through a binding class.
 */
abstract class BaseBindingFragment : BottomSheetDialogFragment()
