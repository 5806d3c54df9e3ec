/*
 * Empty model subclass that adds nothing to BaseModel.
 */
package com.melsato.calendar.nomodel

import com.melsato.calendar.base.BaseModel

class NoModel : BaseModel() {

}
