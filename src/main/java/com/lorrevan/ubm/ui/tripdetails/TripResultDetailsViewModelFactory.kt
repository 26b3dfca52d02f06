/*
 * Lets ViewModelProvider build TripResultDetailsVM with the given repository injected. Requesting
 * any other class makes create throw IllegalArgumentException.
 */
package com.lorrevan.ubm.ui.tripdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.ObsoleteCoroutinesApi

class TripResultDetailsViewModelFactory(private val repo: TripResultRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @ObsoleteCoroutinesApi
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TripResultDetailsVM::class.java)) {
            // This unchecked cast is sound because the isAssignableFrom check above passed.
            return TripResultDetailsVM(repo) as T
        }
        throw IllegalArgumentException("Wrong ViewModel class: ${modelClass.name}")
    }
}
