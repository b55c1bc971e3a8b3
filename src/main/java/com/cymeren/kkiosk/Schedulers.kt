package com.cymeren.kkiosk

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

/**
 * The schedulers that the repositories run their work on and that the screens observe on.
 */
open class Schedulers {
    /**
     * Open getters, so a subclass can replace any one; background follows io unless overridden.
     */
    open val io: Scheduler get() = RxSchedulers.io()
    open val background: Scheduler get() = io
    open val ui: Scheduler get() = AndroidSchedulers.mainThread()
}
