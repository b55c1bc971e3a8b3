package com.cymeren.kkiosk

class LazyPackageProvider(components: ResolverComponents) : PackageProvider {

    val context: LazyContext = LazyContext(
        components = components,
        typeParameterResolver = TypeParameterResolver.Empty,
        containerApplicabilityType = lazyOf(null)
    )

    override fun getPackageFragments(fqName: FqNameUnsafe): List<LazyPackageFragment> = listOfNotNull(createPackageFragment(fqName))

    fun createPackageFragment(fqName: FqNameUnsafe): LazyPackageFragment? {
        // Unknown packages yield null, so getPackageFragments returns an empty list and nothing is
        // cached.
        val javaPackage = context.components.finder.findPackage(fqName) ?: return null
        // One fragment per name; later lookups return the cached instance.
        return fragmentCache.computeIfAbsent(fqName) { LazyPackageFragment(context, javaPackage) }
    }

    override fun getSubPackagesOf(fqName: FqNameUnsafe, nameFilter: (Name) -> Boolean): Collection<FqNameUnsafe> = createPackageFragment(fqName)?.subPackages?.invoke() ?: emptyList()

    /**
     * Must stay below context, which it reads; declared above, context would still be null here.
     */
    private val fragmentCache: CacheWithNotNullValues<FqNameUnsafe, LazyPackageFragment> = context.components.storageManager.createCacheWithNotNullValues()
}
