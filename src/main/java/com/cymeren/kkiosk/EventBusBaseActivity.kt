package com.cymeren.kkiosk

import android.os.Bundle

import java.util.logging.Level

abstract class EventBusBaseActivity : CompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the
        // activity's life.
        EventHub.getDefault().register(this)
    }

    override fun onDestroy() {
        EventHub.getDefault().apply {
            // Drop every subscription this activity holds, for all of its event types
            synchronized(this) {
                val eventTypes = typesBySubscriber[this@EventBusBaseActivity]
                if (eventTypes != null) {
                    for (eventType in eventTypes) {
                        val subscriptions = subscriptionsByEventType[eventType]
                        if (subscriptions != null) {
                            var size = subscriptions.size
                            var i = 0
                            while (i < size) {
                                val subscription = subscriptions[i]
                                // Identity comparison, so only this exact activity instance is
                                // removed.
                                if (subscription.subscriber === this@EventBusBaseActivity) {
                                    subscription.active = false
                                    subscriptions.removeAt(i)
                                    // Stepping back after removeAt re-examines the element that
                                    // shifted into slot i. Example: removing index 2 of 5 leaves
                                    // size 4 and checks index 2 again.
                                    i--
                                    size--
                                }
                                i++
                            }
                        }
                    }
                    typesBySubscriber.remove(this@EventBusBaseActivity)
                } else {
                    // An activity with no entry only logs a warning; nothing is removed.
                    logger.log(
                        Level.WARNING,
                        "Subscriber to unregister was not registered before: " + this@EventBusBaseActivity.javaClass
                    )
                }
            }
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val eventBusDefault = EventHub.getDefault()
        // The check runs under the hub's lock, so registration happens only when the hub has no
        // entry for this activity.
        val isActive = synchronized(eventBusDefault) {
            eventBusDefault.typesBySubscriber.containsKey(this)
        }
        if (!isActive) {
            EventHub.getDefault().register(this)
        }
    }
}
