package com.cymeren.kkiosk;

/**
 * Implements ProviderContract with a single public delegate field and no methods.
 */
public class ProviderHolder implements ProviderContract {
   public ProviderDelegate delegate;
}
