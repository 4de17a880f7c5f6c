/*
 * Builds view models from injected providers that are keyed by view model class.
 */
package sysalio.techonly.sdk.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    private val providers = viewModels

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact requested class and asks its provider for an instance on each
        // call.
        return providers[modelClass]?.get() as T
    }
}
