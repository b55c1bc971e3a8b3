/*
 * Abstract subclass of Base that adds no members of its own.
 */
package com.cymeren.kkiosk;

public abstract class AbstractBase extends Base {}
