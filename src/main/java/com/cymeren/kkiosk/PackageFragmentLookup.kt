/*
 * Maps a qualified name to a new LazyPackageView over the provider module and its storage.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

internal class PackageFragmentLookup(private val provider: PackageModule) : Lambda<LazyPackageView>(1), (FqNameUnsafe) -> LazyPackageView {

    override fun invoke(fqName: FqNameUnsafe): LazyPackageView = LazyPackageView(provider,fqName,provider.storage)
}
