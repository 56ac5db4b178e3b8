/*
 * Turns a BaseModel into a code, a message and a success flag, with fixed default and success
 * instances.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep

@Keep
data class ResultModel(
    val code :String,
    val message: String,
    val  ifSuccess: Boolean
){
  companion object{

    fun fromBaseModel(model: BaseModel?): ResultModel {
      if (model != null) {
        // Success means a code of 0, and a null msg becomes an empty string, so code 5 with no msg
        // gives ("5", "", false).
        return ResultModel("${model.code}", model.msg ?: "", model.code == 0)
      }
      return default
    }


    val default: ResultModel
     get() = DEFAULT


    val success: ResultModel
      get() = SUCCESS

    private val DEFAULT= ResultModel("-1","失败",false)
    private val SUCCESS= ResultModel("0","成功",true)
  }
}
