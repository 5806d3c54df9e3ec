/*
 * Multi-type adapter item: itemType selects the view type, and dreamsType defaults to -1.
 */
package com.melsato.calendar.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class InterpretationOfDreamsBean(override val itemType: Int, var dreamsType: Int = -1) :
    BaseBean(), MultiItemEntity
