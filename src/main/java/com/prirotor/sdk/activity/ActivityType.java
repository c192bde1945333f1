package com.prirotor.sdk.activity;

/**
 * The SDK's screens. YhSDKActivity gets the constant's name in the extra "layoutId" and shows
 * the page it creates.
 */
public enum ActivityType {
	ACCOUNT_LOGIN_ACTIVITY, PHONE_LOGIN_ACTIVITY, PAY_ACTIVITY, REALNAME_ACTIVITY, REALNAME_INFO_ACTIVITY,
	AGREEMENT_ACTIVITY, CARDPAY_ACTIVITY;

	/**
	 * Returns null for a screen that has no page.
	 */
	public BasePage createPage() {
		switch (this) {
		case ACCOUNT_LOGIN_ACTIVITY:
			return new LoginView();
		case PHONE_LOGIN_ACTIVITY:
			return new PhoneLoginView();
		case PAY_ACTIVITY:
			return new PayPage();
		case REALNAME_ACTIVITY:
			return new RealNameIdPage();
		case REALNAME_INFO_ACTIVITY:
			return new RealNameInfoPage();
		case AGREEMENT_ACTIVITY:
			return new AgreementPage();
		default:
			return null;
		}
	}
}
