/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the type of a pending SDK page (used only as a class bound). */
package com.polestar.core.base.common;

public interface c {
}
