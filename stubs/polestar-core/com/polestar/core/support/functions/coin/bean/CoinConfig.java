/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a coin configuration of the SDK's server (read by JSON). */
package com.polestar.core.support.functions.coin.bean;

public class CoinConfig {
}
