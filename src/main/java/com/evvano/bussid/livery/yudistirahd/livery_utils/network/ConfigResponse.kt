/*
 * Gson root that exposes the list under "ads_config", or null when absent.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.network

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
	@field:SerializedName("ads_config") val adsConfig: List<AdsConfigItem>? = null
)
