package com.lorrevan.ubm.ui.tripdetails

/**
 * 获取安全事件说明数据
 */
internal suspend fun TripResultDetailsVM.fetchSafeEventDesc() = repo.getSafeDesc(userId)
