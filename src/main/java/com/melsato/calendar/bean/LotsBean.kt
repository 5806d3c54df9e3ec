/*
 * Immutable record of required string fields plus the three string lists jieyue, poem and qianyu;
 * no field is nullable.
 */
package com.melsato.calendar.bean

data class LotsBean(
    val diangu: String,
    val id: String,
    val index: String,
    val jieyue: List<String>,
    val name: String,
    val piwen: String,
    val poem: List<String>,
    val qianyu: List<String>,
    val sijuqianshi: String,
    val status: String,
    val xiangjie: String,
)
