/*
 * Small view helpers: a dp to pixel conversion using system metrics, navigating up from a view's
 * nav controller, and unwrapping context wrappers to reach the hosting AppCompatActivity.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

public abstract class ViewUtils
{
	public static int dpToPx(int dp) {
		// Uses the system DisplayMetrics, so no Activity or Application context is needed.
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		float logicalDensity = displayMetrics.density;
		// The result is truncated; for example, 3 dp at density 2.625 gives 7.875, which becomes 7
		// px.
		return (int) (dp * logicalDensity);
	}

	public static void navigateUp(View view)
	{
		Navigation.findNavController(view).navigateUp();
	}

	public static AppCompatActivity getAppCompatActivity(final Context context)
	{
		Context inProgressContext = context;

		while (!(inProgressContext instanceof AppCompatActivity) && inProgressContext instanceof ContextWrapper) {
			inProgressContext = ((ContextWrapper)inProgressContext).getBaseContext();
		}

		// If the chain ends at a context that is not an AppCompatActivity, this cast throws; a
		// null context returns null.
		return (AppCompatActivity)inProgressContext;
	}
}
