/*
 * Gson model for one ad configuration entry; all properties are nullable with null defaults, so a
 * key missing from the JSON leaves its property null rather than failing parsing.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.network

import com.google.gson.annotations.SerializedName

/**
 * String fields hold per-format values, while adsNetwork, adsFeedItem and the boolean flags carry
 * settings.
 */
data class AdsConfigItem(

	@field:SerializedName("reward") val reward: String? = null,

	@field:SerializedName("feed") val feed: String? = null,

	@field:SerializedName("native_ads") val nativeAds: String? = null,

	@field:SerializedName("interstitial") val interstitial: String? = null,

	@field:SerializedName("ads_network") val adsNetwork: Int? = null,

	@field:SerializedName("ads_feed_default") val adsFeedDefault: Boolean? = null,

	@field:SerializedName("ads_bottom") val adsBottom: Boolean? = null,

	@field:SerializedName("banner") val banner: String? = null,

	@field:SerializedName("ads_feed_item") val adsFeedItem: Int? = null,

	@field:SerializedName("open") val open: String? = null
)
