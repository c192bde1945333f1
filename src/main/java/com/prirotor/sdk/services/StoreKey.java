package com.prirotor.sdk.services;

/**
 * Keys of the account store: the last signed-in account and the list of stored accounts.
 */
public enum StoreKey {
	account, accounts
}
