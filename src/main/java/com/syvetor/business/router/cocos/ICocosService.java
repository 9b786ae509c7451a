/*
 * ARouter provider with two methods, each taking a Cocos event string.
 */
package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICocosService extends IProvider {

    void dispatchEvent(String event);

    void sendEvent(String event);
}
