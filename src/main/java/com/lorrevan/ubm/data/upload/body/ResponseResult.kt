package com.lorrevan.ubm.data.upload.body

class ResponseResult<T>(var code: Int = -1, var msg: String = "", var data: T? = null) {
    /**
     * Only code 1 counts as success; the default -1 reads as failure.
     */
    fun isSuccessful(): Boolean {
        return code == 1
    }
}
