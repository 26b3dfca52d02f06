/*
 * Uploads one file to OSS as a multipart form. It builds the file part and the signed form fields
 * from an Oss value, groups them in OssParts, and passes each one to the API's upload call at
 * oss.host.
 */
package com.lorrevan.ubm.data.upload

import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.Oss
import com.lorrevan.ubm.data.upload.body.OssParts
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun UploadHelper.uploadToOss(oss: Oss): NetworkResponse<ResponseResult<Any>, GenericError> {
    // The form field is named file and keeps the file's own name. Its content type is
    // form-urlencoded whatever the file holds.
    val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file", oss.file.name, oss.file.asRequestBody("application/x-www-form-urlencoded; charset=UTF-8".toMediaTypeOrNull()))

    val ossParts = OssParts(filePart,
            // "${filename}" is kept literally; OSS replaces it with the uploaded file's name
            ubmRepo.buildFormPart("key", oss.dir + "\${filename}"),
            ubmRepo.buildFormPart("policy", oss.policy),
            ubmRepo.buildFormPart("OSSAccessKeyId", oss.accessId),
            ubmRepo.buildFormPart("success_action_status", "200"),
            ubmRepo.buildFormPart("signature", oss.signature),
            ubmRepo.buildFormPart("x:md5", oss.md5),
            ubmRepo.buildFormPart("callback", oss.callback)
    )

    // Each part is taken back out of ossParts and passed separately, with the file part last.
    return ubmRepo.ubmApi
            .ossUpload(oss.host, ossParts.keyPart, ossParts.policyPart, ossParts.accessPart,
                    ossParts.statusPart, ossParts.signaturePart, ossParts.md5Part,
                    ossParts.callbackPart, ossParts.filePart)
}
