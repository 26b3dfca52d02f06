/*
 * Bundles the eight multipart form parts of one upload so a caller can pass them together as one
 * value.
 */
package com.lorrevan.ubm.data.upload.body

import okhttp3.MultipartBody

data class OssParts(
    val filePart: MultipartBody.Part,
    val keyPart: MultipartBody.Part,
    val policyPart: MultipartBody.Part,
    val accessPart: MultipartBody.Part,
    val statusPart:MultipartBody.Part,
    val signaturePart: MultipartBody.Part,
    val md5Part:MultipartBody.Part,
    val callbackPart: MultipartBody.Part
)
