/*
 * Base view model that holds a loading flag and a set of Rx subscriptions, and implements data
 * binding's Observable by hand. The callback registry is created only when the first callback is
 * added. Until then, notify and remove do nothing.
 */
package com.cymeren.kkiosk

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel(), Observable {

  /** Whether the screen's work is under way; the base fragment shows the progress bar for it. */
  val loading = MutableLiveData<Boolean>()

  /** Subscriptions that end with the view model. */
  val disposables = CompositeDisposable()

  /**
   * Disposes every tracked subscription so none of them outlives the view model, then runs the
   * base cleanup.
   */
  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }

  @JvmField
  @Transient
  var callbackRegistry: PropertyChangeRegistry? = null

  override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
    synchronized(this) {
      if (callbackRegistry == null) {
        callbackRegistry = PropertyChangeRegistry()
      }
    }
    callbackRegistry?.add(callback)
  }

  /**
   * Returns early when there is no registry, because no callback has been added yet to notify.
   */
  fun notifyPropertyChanged(fieldId: Int) {
    synchronized(this) {
      if (callbackRegistry == null) {
        return
      }
    }
    callbackRegistry?.notifyCallbacks(this, fieldId, null)
  }

  override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
    synchronized(this) {
      if (callbackRegistry == null) {
        return
      }
    }
    callbackRegistry?.remove(callback)
  }
}
