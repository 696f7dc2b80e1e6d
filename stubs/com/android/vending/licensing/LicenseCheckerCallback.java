// Stand-in for the Market licensing library's callback interface, which the app implements.
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	// The stand-in checker never reports an application error, so no codes are listed.
	enum ApplicationErrorCode {
	}
}
