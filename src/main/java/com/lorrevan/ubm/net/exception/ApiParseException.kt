package com.lorrevan.ubm.net.exception

/**
 * app自定义的解析异常；
 */
class ApiParseException(val errorCode: Int, errorMsg: String) : RuntimeException(errorMsg)
