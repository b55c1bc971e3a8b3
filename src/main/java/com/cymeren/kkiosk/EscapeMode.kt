/*
 * Escapes text for output: PLAIN returns it unchanged, and HTML replaces only angle brackets, so
 * ampersands and quotes pass through.
 */
package com.cymeren.kkiosk

enum class EscapeMode {
  PLAIN {
    override fun escape(string: String): String {
      return string
    }
  },

  HTML {
    override fun escape(string: String): String {
      return string.replace("<", "&lt;").replace(">", "&gt;")
    }
  };

  abstract fun escape(string: String): String
}
