/*
 * Error body that copies its code and msg into a ResponseResult of any type.
 */
package com.lorrevan.ubm.data.upload.body

class ErrorResult : GenericError() {
    val code: Int = -1
    val msg: String = ""

    override fun <T> toResponseResult(): ResponseResult<T> {
        return ResponseResult(code, msg)
    }
}
