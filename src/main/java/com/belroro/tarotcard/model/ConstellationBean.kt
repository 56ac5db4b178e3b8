package com.belroro.tarotcard.model

/**
 *星座运势
 */
data class ConstellationBean(val image:Int,val name:String,val time:String)
