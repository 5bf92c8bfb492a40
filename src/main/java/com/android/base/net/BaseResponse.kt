/*
 * The server's reply envelope: a status code, a message and the payload.
 */
package com.android.base.net

class BaseResponse<T>(val code: Int, val msg: String?, val data: T?)
