// Stand-in for the Market licensing library's ServerManagedPolicy: it keeps no licence response.
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	/**
	 * Ignores its arguments; the library's policy stores licence responses.
	 */
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
