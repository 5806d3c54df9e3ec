/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.melsato.calendar;

public class DataBindingTriggerClass {
}
