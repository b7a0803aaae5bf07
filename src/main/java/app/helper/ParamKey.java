/*
 * Maps each parameter key to the fixed string returned by getValue.
 */
package app.helper;

public enum ParamKey {
	REWARD_NAME("rw_name"), REWARD_AMOUNT("rw_amount"), USER_ID("user_id"), EXTRA("extra");

	private String value;

	ParamKey(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
