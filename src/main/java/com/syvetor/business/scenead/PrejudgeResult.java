/*
 * Callback receiving a single boolean, isNatureChannel.
 */
package com.syvetor.business.scenead;

public interface PrejudgeResult {

  void onResult(boolean isNatureChannel);
}
