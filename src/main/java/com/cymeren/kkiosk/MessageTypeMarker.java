/*
 * Declares an empty generic interface parameterized by a message type.
 */
package com.cymeren.kkiosk;

public interface MessageTypeMarker<MessageType> {}
