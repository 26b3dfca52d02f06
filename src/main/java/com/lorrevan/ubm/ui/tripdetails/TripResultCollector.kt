/*
 * Collects trip result lists for one trip id and polling value. An empty list triggers a remote
 * fetch. Otherwise the first entity is handled, and a remote fetch follows unless vm.localRefresh
 * is true.
 */
package com.lorrevan.ubm.ui.tripdetails

import com.blankj.utilcode.util.LogUtils
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity

import kotlinx.coroutines.flow.FlowCollector

class TripResultCollector(
    private val vm: TripResultDetailsVM,
    private val tripId: String,
    private val polling: String
) : FlowCollector<List<TripResultEntity>> {
    override suspend fun emit(value: List<TripResultEntity>) {
        // Entries after the first are ignored, and null here means the list was empty.
        val entity = value.firstOrNull()
        if (entity == null) {
            LogUtils.dTag("TripResultDetailsVM", "handleResult 从网络获取行程详情 ${vm.localRefresh}")
            vm.getTripDetailsRemoteResult(tripId, polling)
            return
        }
        LogUtils.dTag("TripResultDetailsVM", "handleResult ${vm.localRefresh}")
        vm.handleResult(entity, tripId)
        if (!vm.localRefresh) {
            vm.getTripDetailsRemoteResult(tripId, polling)
        }
    }
}
