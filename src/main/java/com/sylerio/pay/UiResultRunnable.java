package com.sylerio.pay;

/** 把在子线程中的响应的结果通过运行在UI线程的Runnable返回出去 */
class UiResultRunnable implements Runnable {
	/** 服务器结果的分发器 */
	final ResultDispatcher dispatcher;
	/** 服务器的响应的结果 */
	final String result;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            服务器结果的分发器
	 * @param result
	 *            服务器响应的结果
	 */
	UiResultRunnable(ResultDispatcher owner, String result) {
		this.dispatcher = owner;
		this.result = result;
	}

	/** 执行run方法，调用用户注册的回调，返回结果给用户 */
	@Override
	public void run() {
		dispatcher.callback.onResult(result);
	}
}
