/*
 * The immutable outcome of a report: whether the server's reply said success.
 */
package com.hb.core.model.report;

public class ChannelResult {

	private boolean success;

	public ChannelResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
