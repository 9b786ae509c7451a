/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: an extra reward that an ad grants beyond its main reward. */
package com.polestar.core.adcore.core.bean;

public class a {
}
