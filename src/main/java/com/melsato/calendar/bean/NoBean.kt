/*
 * BaseBean subclass with no fields of its own; it always has code 0.
 */
package com.melsato.calendar.bean

class NoBean : BaseBean()
