/*
 * An unchecked error carrying the server's status code alongside its message.
 */
package com.android.base.net.exception

class ApiException(val code: Int, message: String?) : RuntimeException(message)
