package com.cymeren.kkiosk;

/**
 * Declares a final class with no members that cannot be subclassed.
 */
public final class ReservedHelper {
}
