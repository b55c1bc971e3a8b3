/*
 * Combines package lookups from several providers. Fragments are joined in provider order, and
 * subpackage names are merged into one set.
 */
package com.cymeren.kkiosk

class CompositePackageFragmentProvider(
        private val providers: List<PackageFragmentProvider>
) : PackageFragmentProvider {


    override fun getPackageFragments(fqName: FqNameUnsafe): List<PackageFragmentDescriptor> {
        val fragments = ArrayList<PackageFragmentDescriptor>()
        for (provider in providers) {
            fragments.addAll(provider.getPackageFragments(fqName))
        }
        // Returns a read-only copy. A fragment reported by two providers appears twice.
        return fragments.toList()
    }

    override fun getSubPackagesOf(fqName: FqNameUnsafe, nameFilter: (FqName) -> Boolean): Collection<FqNameUnsafe> {
        // A name reported by more than one provider is kept once, and no order is preserved.
        val subpackages = HashSet<FqNameUnsafe>()
        for (provider in providers) {
            subpackages.addAll(provider.getSubPackagesOf(fqName, nameFilter))
        }
        return subpackages
    }

}
