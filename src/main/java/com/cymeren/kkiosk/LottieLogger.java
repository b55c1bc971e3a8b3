/*
 * Writes warnings to the Android log under the tag LOTTIE. Repeats are suppressed by remembering
 * each message text in a set kept on DefaultLogSink. Every method casts the static logger to
 * DefaultLogSink and throws a NullPointerException when it is null.
 */
package com.cymeren.kkiosk;

import android.util.Log;

public class LottieLogger {
   public static LogSink logger = new DefaultLogSink();

   public LottieLogger() {
   }

   /** Logs a warning, each distinct message only once. */
   public static void warnOnce(String text) {
      DefaultLogSink sink = (DefaultLogSink)logger;
      if (sink == null) {
         throw null;
      }
      // Only the text is checked, so a message already logged is skipped even with a different
      // cause.
      if (!DefaultLogSink.loggedMessages.contains(text)) {
         Log.w("LOTTIE", text, null);
         DefaultLogSink.loggedMessages.add(text);
      }
   }

   public static void warnOnceWithCause(String text, Throwable th) {
      DefaultLogSink sink = (DefaultLogSink)logger;
      if (sink == null) {
         throw null;
      }
      if (!DefaultLogSink.loggedMessages.contains(text)) {
         Log.w("LOTTIE", text, th);
         DefaultLogSink.loggedMessages.add(text);
      }
   }

   /**
    * Writes nothing; it only throws when the logger field is null.
    */
   public static void checkLoaded(String text) {
      DefaultLogSink sink = (DefaultLogSink)logger;
      if (sink == null) {
         throw null;
      }
   }
}
