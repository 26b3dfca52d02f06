/*
 * Holds what uploadToOss sends for one file: the host, policy, signature, key directory, callback,
 * the local file and its md5.
 */
package com.lorrevan.ubm.data.upload.body

import java.io.File

data class Oss(val accessId: String,
               val host: String,
               val policy: String,
               val signature: String,
               val dir: String,
               val callback: String,
               val file: File,
               val md5: String)
