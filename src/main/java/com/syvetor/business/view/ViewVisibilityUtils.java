package com.syvetor.business.view;

import unnamed.ViewUtils;

/** The views of this package call {@link ViewUtils}'s show/hide under this name. */
public class ViewVisibilityUtils extends ViewUtils {
}
