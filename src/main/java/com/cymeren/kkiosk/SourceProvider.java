package com.cymeren.kkiosk;

public interface SourceProvider {
   /** Returns the source type. */
   SourceType getSource();

   /** A {@link SourceProvider} that provides {@link SourceType#NONE} */
   SourceProvider NO_SOURCE = new SourceProvider() {
      @Override public SourceType getSource() {
         return SourceType.NONE;
      }

      // Gives this anonymous instance a readable name in logs and debugger output.
      @Override public String toString() {
         return "NO_SOURCE";
      };
   };
}
