/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: one choice of a change item. */
package com.polestar.core.debugtools.model.subitem;

public interface ExpandItem<T> {

    String showTitle();

    T data();
}
