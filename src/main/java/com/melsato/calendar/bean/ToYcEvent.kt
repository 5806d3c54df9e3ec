/*
 * Stateless marker type; its instances carry no data beyond their class.
 */
package com.melsato.calendar.bean

class ToYcEvent
