package com.cymeren.kkiosk

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

/**
 * Loads the page a special leads to: its linked offer (by schedule), or the special itself when it
 * links to none.
 */
class SpecialDetailsViewModel(private val offersRepository: OffersRepository) : BaseViewModel() {
    /**
     * A failure sets error and leaves page as it was.
     */
    val page = MutableLiveData<Content>()
    val error = MutableLiveData<String>()

    /**
     * Each call adds a new load; one still running is not cancelled.
     */
    fun load(id: OfferId) {
        // A special with a linked schedule shows that offer instead, loaded after the special; an
        // error without a message shows the exception's class name.
        disposables.add(
            offersRepository.getContentById(id)
                .flatMap { special ->
                    special.linkedScheduleId?.let { offersRepository.getContentByScheduleId(it) } ?: Single.just(special)
                }
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page.value = it }, { error.value = it.message ?: it.javaClass.simpleName })
        )
    }
}

/** Whether the fragment is still attached, so its views may be used. */
fun isFragmentAdded(fragment: Fragment) = fragment.isFragmentAlive

/** Shows [message] on this view as [showMessage] does. */
fun View.show(message: String, colorRes: Int) = showMessage(message, colorRes)

/** Shows [message] on [view] as [showMessage] does. */
fun showSnackBarWithColorRes(view: View, message: String, colorRes: Int) = view.showMessage(message, colorRes)
