package com.syvetor.vipgift;

/**
 * The answer of the device activation that the launch screen waits for.
 */
public abstract class ActivateCallback {

    public abstract void onSuccess();

    public abstract void onFailure();
}
