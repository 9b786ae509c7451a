/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the user's coins as the SDK's server gives them (read by JSON). */
package com.polestar.core.support.functions.coin.bean;

public class UserCoinInfo {
}
