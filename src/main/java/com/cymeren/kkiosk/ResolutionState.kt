/*
 * Holds the nullability flags, a root starting step with no visited type constructors, a changed
 * flag and a step history.
 */
package com.cymeren.kkiosk

class ResolutionState(
    val allowNullable: Boolean,
    val allowNotNull: Boolean
) {

    val initialState: ResolutionStep =
        ResolutionStep(ResolutionStep.ROOT, isNullable = true, visitedTypeConstructors = hashSetOf())
    var changed: Boolean = false
    val history: ArrayList<ResolutionStep> = arrayListOf()

    /**
     * Each option is allowed when the state allows it or the matching argument is true, e.g.
     * allowNullable=false and notNull=true gives true first.
     */
    fun createOptions(isNullable: Boolean, notNull: Boolean): ResolutionOptions =
        ResolutionOptions(allowNullable || notNull, allowNotNull || isNullable)
}
