/*
 * Gson root that exposes the "data_items" list, or null when absent.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.network

import com.google.gson.annotations.SerializedName

data class DataResponse(

	@field:SerializedName("data_items") val dataItems: List<DataItemsItem>? = null
)
