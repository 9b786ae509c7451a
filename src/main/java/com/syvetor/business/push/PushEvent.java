package com.syvetor.business.push;

/**
 * EventBus event: a push message arrived (the web pages subscribe to show it).
 */
public class PushEvent {
}
