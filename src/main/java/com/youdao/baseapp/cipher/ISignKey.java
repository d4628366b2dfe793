package com.youdao.baseapp.cipher;

public interface ISignKey {
	/**
	 * 获取keyId
	 *
	 * @return
	 */
	String getKeyId();

	/**
	 * 获取keyValue
	 *
	 * @return
	 */
	String getKeyValue();

	/**
	 * 使用KEY-VALUE的factory
	 */
	static interface Factory {
		/**
		 * 创建并返回一个ISignKey对象。
		 *
		 * @return
		 */
		public ISignKey getSignKey(String preId);
	}

}
