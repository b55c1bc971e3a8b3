/*
 * Function object that, each time it is invoked, builds a child ResolverContext from an outer one,
 * reusing its package fragment provider, index, containing declaration and lazy type resolver but
 * applying the given type parameters.
 */
package com.cymeren.kkiosk

class LazyResolverContext(
    private val outerContext: ResolverContext,
    private val typeParameters: TypeParameterResolver,
) : Function0<ResolverContext> {
    override fun invoke(): ResolverContext {
        // The global context is copied with an empty Java resolver cache rather than sharing the
        // outer cache.
        val globalContext = outerContext.components.context.let {
            it.copy(
                javaResolverCache = JavaResolverCache.EMPTY,
            )
        }

        return ResolverContext(
            components = ResolverComponents(
                context = globalContext,
                lazyJavaPackageFragmentProvider = outerContext.components.lazyJavaPackageFragmentProvider,
                index = outerContext.components.index
            ),
            declarationContext = outerContext.containingDeclaration,
            lazyTypeResolver = outerContext.lazyTypeResolver,
            typeParameters = typeParameters,
        )
    }
}
