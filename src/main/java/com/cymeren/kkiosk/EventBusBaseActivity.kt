package com.cymeren.kkiosk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus

abstract class EventBusBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the
        // activity's life.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Drop every subscription this activity holds, for all of its event types
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registration happens only when the hub has no entry for this activity.
        val isActive = EventBus.getDefault().isRegistered(this)
        if (!isActive) {
            EventBus.getDefault().register(this)
        }
    }
}
