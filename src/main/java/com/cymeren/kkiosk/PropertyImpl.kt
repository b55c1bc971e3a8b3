package com.cymeren.kkiosk

open class PropertyImpl<T, out R> : AbstractProperty<R>, Property<T, R> {
    /**
     * The getter is built through ReflectProperties.lazy and wraps this property.
     */
    private val _getter = ReflectProperties.lazy { Getter(this) }

    /**
     * Getter of this property; [get] delegates to it
     */
    override val getter: Getter<T, R>
        get() = _getter()

    /**
     * The backing field of the property, computed lazily
     */
    private val backingField = lazy(LazyThreadSafetyMode.PUBLICATION) { computeBackingField() }

    /**
     * Built from a name and signature with no descriptor; boundReceiver is passed to the
     * superclass.
     */
    internal constructor(container: DeclarationContainer, name: String, signature: String, boundReceiver: Any?) : super(container, name, signature, null, boundReceiver)

    constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)

    /**
     *  Gets The Value of this Property on a given [receiver]
     */
    override fun get(receiver: T): R = getter.call(receiver)

    /**
     * Calling the property as a function is the same as get.
     */
    override fun invoke(receiver: T): R = get(receiver)

    /**
     * Property Getter
     *
     * @param T the containing Class of the [R] Property
     * @param R the Return type of the [T] class
     *
     */
    class Getter<T, out R>(property: PropertyImpl<T, R>) : AbstractPropertyGetter<R>(), Property.Getter<T, R> {
        // Invoking the getter calls back into property.get, which goes through getter.call.
        override val property: PropertyImpl<T, R> = property

        /**
         *  Gets The Value of this Property on a given [receiver]
         */
        override operator fun invoke(receiver: (T)): R = property.get(receiver)
    }
}
