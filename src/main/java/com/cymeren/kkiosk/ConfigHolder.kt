/*
 * Chooses SchedulerSelector or PoolSelector by flag, and touches DirectSelector and
 * SchedulerSelector.secondary so those objects are initialized early.
 */
package com.cymeren.kkiosk

object ConfigHolder {
    @JvmField
    val activeSelector: Selector = if (SelectorFlags.enabled) SchedulerSelector else PoolSelector

    init {
        DirectSelector
        SchedulerSelector.secondary
    }
}
