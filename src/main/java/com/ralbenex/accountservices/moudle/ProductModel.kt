/*
 * Holds an optional list of products and parcels it as a presence marker, then a count, then each
 * ProductData as a parcelable. createFromParcel reads the same sequence back into an ArrayList, so
 * null stays null and an empty list comes back empty.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class ProductModel(
  var data: List<ProductData>? = null
) : BaseModel(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    when (val dataList = data) {
      null -> {
        parcel.writeInt(0)//null占用位置
      }

      else -> {
        parcel.writeInt(1)
        parcel.writeInt(dataList.size)
        dataList.forEach {
          parcel.writeParcelable(it, flags)
        }
      }
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProductModel> {
    override fun createFromParcel(parcel: Parcel): ProductModel {
      return ProductModel(
        if (parcel.readInt() == 0) {//null 占用位置
          null
        } else {
          // The count read first sets the loop range, and each pass reads one parcelable using
          // this class's loader.
          ArrayList<ProductData>().apply {
            (0 until parcel.readInt()).forEach { _ ->
              add(
                parcel.readParcelable(ProductModel::class.java.classLoader)
              )

            }
          }
        }
      )
    }

    override fun newArray(size: Int): Array<ProductModel?> {
      return arrayOfNulls(size)
    }
  }
}
