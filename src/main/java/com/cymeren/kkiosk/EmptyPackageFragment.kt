/*
 * Package fragment for the given module and name whose member scope is always MemberScope.Empty.
 */
package com.cymeren.kkiosk

class EmptyPackageFragment(
    module: DeclarationContext,
    fqName: FqNameUnsafe
): PackageFragmentBase(module, fqName) {

    override fun getMemberScope(): MemberScope = MemberScope.Empty

}
