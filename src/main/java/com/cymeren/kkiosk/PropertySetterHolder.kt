package com.cymeren.kkiosk

/**
 * PropertySetterHolder is a holder for the property that is dedicated for set operations.
 */
internal class PropertySetterHolder(
        owner: PropertyOwner,
        descriptor: PropertyDescription
) : PropertyReference(owner, descriptor), WritableProperty, (Any?, Any?) -> Any? {

    class PropertySetter(
            override val property: PropertySetterHolder
    ) : BaseProperty.Setter(), SetterFunction, (Any?, Any?, Any?) -> Unit {

        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
            // All three arguments are passed on unchanged and in order to the owning holder's
            // setter.
            property.setter().call(p1, p2, p3)
        }

    }

    /**
     * The setter refers back to this holder, so calls made through it act on this property.
     */
    internal val setter = lazyProperty { PropertySetter(this) }

}
