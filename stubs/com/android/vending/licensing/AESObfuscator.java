// Stand-in for the Market licensing library's AESObfuscator: the stand-in policy stores nothing to obscure.
package com.android.vending.licensing;

public class AESObfuscator {
	/**
	 * Ignores its arguments; the library derives an AES key from them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
