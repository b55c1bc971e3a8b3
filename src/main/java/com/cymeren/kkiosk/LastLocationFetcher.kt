package com.cymeren.kkiosk

import android.location.Location
import com.cymeren.kkiosk.LocationHelper.LocationHelperImpl
import java.lang.ref.WeakReference

/**
 * Fetches the last known location once and reports either the location or a readable error to
 * owner.
 */
class LastLocationFetcher(
    private val owner: LocationHelperImpl.ResolveSettingsAction
) : LocationHelperImpl.ResolutionListener {

    override fun fetchLastLocation() {
        val client = owner.helper.fusedLocationClient
        // Posts the last-location request to the client's API handler.
        val call = LastLocationCall()
        val source = TaskSource<Location>()
        val apiManager = client.apiManager
        val errorMapper = client.errorMapper
        // The call counter value is read when the message is built and travels with it.
        val runner = ApiCallRunner(0, call, source, errorMapper)
        val handler = apiManager.handler
        val callCount = apiManager.callCounter.get()
        handler.sendMessage(handler.obtainMessage(4, ApiCallMessage(runner, callCount, client)))
        val task = source.task
        val activity = owner.activity
        val listener = object : CompleteListener<Location> {
            override fun onComplete(task: PendingTask<Location>) {
                val lastLocation = task.getResult()
                // A successful task with a null location counts as a failure, so the error is
                // recorded and no_location_detected is shown.
                if (task.isSuccessful() && lastLocation != null) {
                    owner.onLocation(lastLocation)
                } else {
                    owner.helper.scope.recordError(
                        "getLastLocation error",
                        task.getException()
                    )

                    owner.onError(
                        owner.helper.context.getString(R.string.no_location_detected)
                    )
                }
            }
        }
        val executor = TaskExecutorHolder.mainThread
        ExecutorWrapper.wrap(executor)
        val entry = CompleteListenerEntry(executor, listener)
        // The listener is only registered here; results are delivered by notifyListeners at the
        // end, even for an already finished task.
        task.listeners.add(entry)

        // Ties the listener to the activity so it is dropped when the activity stops.
        CommonUtils.checkNotNull(activity, "Activity must not be null")
        val callbackHost: CallbackHost
        if (activity is SupportFragmentActivity) {
            // Hosts are cached per activity behind weak references, so a stale entry falls through
            // to the lookup below.
            val cached = SupportCallbackFragment.instances[activity]?.get()
            if (cached != null) {
                callbackHost = cached
            } else {
                var fragment: SupportCallbackFragment? = try {
                    activity.getSupportFragmentManager()
                        .findByTag("SupportLifecycleFragmentImpl") as SupportCallbackFragment?
                } catch (e: ClassCastException) {
                    throw IllegalStateException(
                        "Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e
                    )
                }
                // A fragment that is being removed is replaced. Loss-allowing commits let this run
                // after the activity state is saved.
                if (fragment == null || fragment.isRemoving) {
                    fragment = SupportCallbackFragment()
                    val transaction: SupportTransaction =
                        BackStackTransaction(activity.getSupportFragmentManager())
                    transaction.addOperation(0, fragment, "SupportLifecycleFragmentImpl", 1)
                    transaction.commitAllowingLoss()
                }
                SupportCallbackFragment.instances[activity] = WeakReference(fragment)
                callbackHost = fragment
            }
        } else {
            val cached = PlatformCallbackFragment.instances[activity]?.get()
            if (cached != null) {
                callbackHost = cached
            } else {
                var fragment: PlatformCallbackFragment? = try {
                    activity.fragmentManager
                        .findFragmentByTag("LifecycleFragmentImpl") as PlatformCallbackFragment?
                } catch (e: ClassCastException) {
                    throw IllegalStateException(
                        "Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl",
                        e
                    )
                }
                if (fragment == null || fragment.isRemoving) {
                    fragment = PlatformCallbackFragment()
                    activity.fragmentManager.beginTransaction().add(fragment, "LifecycleFragmentImpl")
                        .commitAllowingStateLoss()
                }
                PlatformCallbackFragment.instances[activity] = WeakReference(fragment)
                callbackHost = fragment
            }
        }
        // The existing stop callback is reused, and one is created only when the host has none.
        var stopCallback = callbackHost.getCallback("TaskOnStopCallback", TaskImpl.StopCallback::class.java)
        if (stopCallback == null) {
            stopCallback = TaskImpl.StopCallback(callbackHost)
        }
        // The callbacks list is changed only while holding its own lock.
        synchronized(stopCallback.callbacks) {
            stopCallback.callbacks.add(WeakReference(entry))
        }
        // Dispatch comes last, so the listener and its stop registration exist before any result
        // is delivered.
        task.notifyListeners()
    }

    override fun reportSettingsNotSatisfied() {
        owner.onError(
            owner.helper.context.getString(R.string.location_settings_not_satisfied)
        )
    }
}
