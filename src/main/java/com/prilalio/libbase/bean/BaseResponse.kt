/*
 * Generic response wrapper with an error code, reason text and a nullable typed result.
 */
package com.prilalio.libbase.bean

class BaseResponse<T> {
    var error = 0
    var reason = ""
    var result: T? = null
}
