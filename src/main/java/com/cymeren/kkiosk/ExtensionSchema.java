package com.cymeren.kkiosk;

import java.io.IOException;
import java.util.Map;

/**
 * Per-entry operations on extension entries: extensionNumber returns an int for an entry, serializeExtension writes an entry.
 */
public abstract class ExtensionSchema<T extends ExtensionContainer<T>> {
    public abstract int extensionNumber(Map.Entry<?, ?> entry);

    public abstract void serializeExtension(CodedOutput writer, Map.Entry<?, ?> entry) throws IOException;
}
