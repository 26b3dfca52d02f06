/*
 * Supplies TripHisSumVM with the repository passed in, since the provider's default factory cannot
 * pass constructor arguments.
 */
package com.lorrevan.ubm.ui.triphistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.ObsoleteCoroutinesApi

class TripHisSumViewModelFactory(
    private val repo: TripHisRepository,
) : ViewModelProvider.NewInstanceFactory() {

    @ObsoleteCoroutinesApi
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            when {
                // Matches when modelClass is TripHisSumVM or a supertype of it. Any other class
                // throws.
                isAssignableFrom(TripHisSumVM::class.java) -> TripHisSumVM(repo)
                else -> throw IllegalArgumentException("Wrong ViewModel class: ${modelClass.name}")
            }
        } as T
    }
}
