/*
 * Declares an empty public interface that adds no members to the types implementing it.
 */
package com.cymeren.kkiosk

interface MarkerInterface
