/*
 * Groups a LocalStore and a DescriptorCache, each held as a private constructor property.
 */
package com.cymeren.kkiosk

internal class DataSources(
    private val localStore: LocalStore,
    private val remoteStore: DescriptorCache
)
