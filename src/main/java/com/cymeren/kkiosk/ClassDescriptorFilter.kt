package com.cymeren.kkiosk

val ClassDescriptorFilter = { node: km4 ->
    when {
        // The second check runs only when the first passes; any other node yields false.
        fl4.B(node) -> ss4.c(node) != null
        else -> false
    }
}
