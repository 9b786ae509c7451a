/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the result of an Alipay sign-in. */
package com.polestar.core.base.beans.ali;

public class a {
}
