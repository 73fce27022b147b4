/*
 * Reports whether the running app is an instant app and caches the answer for the last application
 * context seen. The method is synchronized, so the two shared static fields are always read and
 * written together.
 */
package app.instant;

import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;

public abstract class InstantAppChecker
{
	private static Boolean cachedResult = null;
	private static Context cachedContext = null;

	public static synchronized boolean isInstantApp(Context context)
	{
		Context applicationContext = context.getApplicationContext();

		// A different application context throws away the cached answer and computes it again.
		if (cachedContext == null || cachedResult == null || cachedContext != applicationContext) {
			cachedResult = null;

			// When PlatformVersion.isAtLeastO() is false, the answer depends only on whether the
			// class below can be loaded.
			if (PlatformVersion.isAtLeastO()) {
				cachedResult = applicationContext.getPackageManager().isInstantApp();
			} else {
				try {
					context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
					cachedResult = true;
				} catch (ClassNotFoundException e) {
					cachedResult = false;
				}
			}

			cachedContext = applicationContext;
		}
		return cachedResult;
	}
}
