/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the style of an ad rendered as one finished view. */
package com.polestar.core.adcore.ad.view.style;

public interface AdViewStyle {
}
