/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a callback the app may hand to the SDK's configuration (the app hands none). */
package com.polestar.core.adcore.core;

public interface b {
}
