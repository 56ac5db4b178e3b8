/*
 * Holds twelve fortune texts read from the bundled star12.json asset and returns one by index. The
 * first read of `instance` touches BeanHolder, which reads the asset once and parses it with Gson.
 * getPositionStar then maps indices 0 to 11 onto the fields.
 */
package com.belroro.tarotcard.model

import androidx.annotation.Keep
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson

/**
 *12星座运势
 */
@Keep
class Star12 {

    var baiyang: String? = null
    var jinniu: String? = null
    var shuangzi: String? = null
    var juxie: String? = null
    var shizi: String? = null
    var chunv: String? = null
    var tiancheng: String? = null
    var tianxie: String? = null
    var sheshou: String? = null
    var mojie: String? = null
    var shuiping: String? = null
    var shuangyu: String? = null

    /**
     * 获取指定的 星座运势描述
     */
    fun getPositionStar(position: Int): String? {
        // Indices outside 0..11 fall through to baiyang, so -1 or 12 return the same text as 0.
        return when (position) {
            0 -> baiyang
            1 -> jinniu
            2 -> shuangzi
            3 -> juxie
            4 -> shizi
            5 -> chunv
            6 -> tiancheng
            7 -> tianxie
            8 -> sheshou
            9 -> mojie
            10 -> shuiping
            11 -> shuangyu
            else -> baiyang
        }
    }


    /**
     * 单例模式
     */
    object BeanHolder {
        private val gson = Gson()

        private val configJson = ResourceUtils.readAssets2String("star12.json")

        /**
         * Gson fills properties whose names match JSON keys, so a key missing from the asset
         * leaves that field null.
         */
        internal val sINSTANCE = gson.fromJson<Star12>(configJson, Star12::class.java)
    }

    companion object {
        /**
         * 获取 star12.json 配置的instance实例
         * @return 配置实例
         */
        val instance: Star12
            get() = BeanHolder.sINSTANCE
    }

}
