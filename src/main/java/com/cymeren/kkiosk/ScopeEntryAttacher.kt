/*
 * Attaches the same scope entry to every target it is invoked with.
 */
package com.cymeren.kkiosk

class ScopeEntryAttacher(private val entry: ScopeEntry) :
    UnaryFunction<ScopeTarget, Unit> {
    override fun invoke(target: ScopeTarget) {
        target.attach(entry)
    }
}
