/*
 * Sealed base for error bodies. Each concrete subclass turns itself into a ResponseResult.
 */
package com.lorrevan.ubm.data.upload.body

sealed class GenericError {
    abstract fun <T> toResponseResult(): ResponseResult<T>
}
