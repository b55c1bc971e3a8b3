package com.cymeren.kkiosk

internal class ActionTask(
    private val action: () -> Unit,
    taskName: String,
    cancelable: Boolean,
    jobName: String,
    userJob: Boolean,
) :
    BaseTask(
        jobName,
        userJob,
    ) {

    // runs the action once and asks not to be rescheduled
    override val delayMillis: Long
        get() {
            // The action finishes before -1 is returned; an exception from it propagates out of
            // the getter.
            action()
            return -1
        }

}
