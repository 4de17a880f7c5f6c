package sysalio.techonly.sdk.minifragment

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the screens' view models: the subscriptions a view model starts are added to
 * [disposables] and disposed when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    /** The same container as [disposables], under the name part of the view models use. */
    val compositeDisposable: CompositeDisposable
        get() = disposables

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
