/*
 * Declaration container for local declarations. Every lookup except getLocalProperty throws an
 * internal reflection error, and getLocalProperty returns null for every index.
 */
package com.cymeren.kkiosk

internal object LocalDeclarationReflection : DeclarationContainerImpl() {
    override fun getProperties(name: Name): Collection<PropertyDescriptor> {
        throwUnsupported()
    }

    override fun getLocalProperty(index: Int): PropertyDescriptor? {
        return null
    }

    override fun getDeclaringClass(): Class<*> {
        throwUnsupported()
    }

    override fun getConstructors(): Collection<ConstructorDescriptor> {
        throwUnsupported()
    }

    override fun getFunctions(name: Name): Collection<FunctionDescriptor> {
        throwUnsupported()
    }

    /**
     * Returns Nothing, so it can serve as the whole body of functions with any return type.
     */
    fun throwUnsupported(): Nothing {
        throw KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions and local variables is not yet fully supported in Kotlin reflection")
    }
}
