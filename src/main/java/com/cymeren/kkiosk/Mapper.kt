/*
 * A one-argument function that also offers get and a conversion to a single-method MapperStage.
 */
package com.cymeren.kkiosk

interface Mapper<in T, out R> : MapperBase<R>, UnaryFunction<T, R> {
    fun get(input: T): R

    fun toStage(): MapperStage<T, R>

    fun interface MapperStage<in T, out R> : StageBase,UnaryFunction<T, R>
}
