package app.instant;

import com.google.android.gms.common.util.PlatformVersion;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import java.util.Arrays;

/**
 * Thin wrapper over the context's PackageManager and AppOpsManager. The NameNotFoundException of
 * the wrapped calls passes through unchanged.
 */
public class PackageHelper
{
	protected final Context context;

	public PackageHelper(Context context) {
		this.context = context;
	}

	public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException
	{
		return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
	}

	/**
	 * Check if caller is Instant App; a call from this app's own uid checks this app itself
	 * with InstantAppChecker
	 * @return true if caller is Instant App
	 */
	public boolean isCallerInstantApp()
	{
		// A call from this app's own uid, or one not made over Binder, checks this app through the
		// cached InstantAppChecker answer.
		if (Binder.getCallingUid() == Process.myUid()) {
			return InstantAppChecker.isInstantApp(context);
		}

		// Other callers can only be checked when PlatformVersion.isAtLeastO() is true. An unknown
		// uid name also yields false.
		if (PlatformVersion.isAtLeastO()) {
			String callingPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
			if (callingPackage != null) {
				return context.getPackageManager().isInstantApp(callingPackage);
			}
		}
		return false;
	}

	public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException
	{
		return context.getPackageManager().getApplicationInfo(packageName, flags);
	}

	public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException
	{
		return context.getPackageManager().getPackageInfo(packageName, flags);
	}

	/**
	 * Grants if either the current IPC caller or this app itself holds the permission.
	 */
	public int checkPermission(String permission)
	{
		return context.checkCallingOrSelfPermission(permission);
	}

	/**
	 * Checks whether the given package is assigned to the given uid.
	 * @return true if uid is assigned to provided package
	 */
	public final boolean isPackageOfUid(int uid, String packageName)
	{
		// When PlatformVersion.isAtLeastKitKat() is true, AppOpsManager decides. Otherwise the
		// uid's package list is searched for an exact match.
		if (PlatformVersion.isAtLeastKitKat()) {
			try {
				AppOpsManager appOps = (AppOpsManager)
						context.getSystemService(Context.APP_OPS_SERVICE);
				if (appOps == null) {
					throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
				}
				// appOps.checkPackage throws SecurityException on mismatch
				appOps.checkPackage(uid, packageName);
				return true;
			} catch (SecurityException ignored) {
				return false;
			}
		}

		String[] pkgNames = context.getPackageManager().getPackagesForUid(uid);
		// no match if no package was given or the uid has no packages
		return packageName != null && pkgNames != null && Arrays.asList(pkgNames).indexOf(packageName) >= 0;
	}
}
