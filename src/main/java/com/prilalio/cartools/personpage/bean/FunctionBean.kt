/*
 * Immutable pair holding a function entry's fName and fValue strings.
 */
package com.prilalio.cartools.personpage.bean

data class FunctionBean(
    val fName: String,
    val fValue: String,
)
