/*
 * Declares the two operations a subclass supplies for map entries: computing an entry's encoded
 * size and writing it to a CodedOutput.
 */
package com.cymeren.kkiosk;

import java.io.IOException;
import java.util.Map;

public abstract class MapEntrySerializer<T extends ExtensionContainer<T>> {
   public abstract int computeSize(Map.Entry<?, ?> entry);

   public abstract void writeTo(CodedOutput writer, Map.Entry<?, ?> entry) throws IOException;
}
