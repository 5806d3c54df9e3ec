/*
 * Open base type exposing a nullable integer code that defaults to 0.
 */
package com.melsato.calendar.bean

open class BaseBean(val code: Int? = 0)
