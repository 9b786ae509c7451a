package com.syvetor.business.router.account;

/** EventBus event: the logged-in account changed (web pages subscribe to reload). */
public class AccountEvent {
}
