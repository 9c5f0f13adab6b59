/*
 * Gson model for one listed item with a title, image, numeric type and separate download values
 * per host for the livery and the mod.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.network

import com.google.gson.annotations.SerializedName

/**
 * Every field is optional, so callers must handle null for any of them.
 */
data class DataItemsItem(

	@field:SerializedName("mod_gdrive") val modGdrive: String? = null,

	@field:SerializedName("image") val image: String? = null,

	@field:SerializedName("livery_gdrive") val liveryGdrive: String? = null,

	@field:SerializedName("livery_mediafire") val liveryMediafire: String? = null,

	@field:SerializedName("mod_mediafire") val modMediafire: String? = null,

	@field:SerializedName("type") val type: Int? = null,

	@field:SerializedName("title") val title: String? = null
)
