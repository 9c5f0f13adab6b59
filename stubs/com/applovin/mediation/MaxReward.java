/*
 * Stand-in for the AppLovin MAX SDK (an ad service, not served here): no network, plain
 * behaviour. A load with a non-empty unit succeeds, one with an empty unit fails; every callback
 * is posted to the main looper.
 */
package com.applovin.mediation;

public class MaxReward {
}
