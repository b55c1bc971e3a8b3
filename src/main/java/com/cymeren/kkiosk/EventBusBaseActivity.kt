package com.cymeren.kkiosk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import org.greenrobot.eventbus.EventBus as EventHub

abstract class EventBusBaseActivity : CompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the
        // activity's life.
        EventHub.getDefault().register(this)
    }

    override fun onDestroy() {
        // Drop every subscription this activity holds, for all of its event types
        EventHub.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registration happens only when the hub has no entry for this activity.
        val isActive = EventHub.getDefault().isRegistered(this)
        if (!isActive) {
            EventHub.getDefault().register(this)
        }
    }
}
