package app.resourceids;

/**
 * Compile-time constant, so javac inlines it into callers; rebuild them after changing it.
 */
public abstract class ResourceIdsA
{
	// Raw resource id
	static public final int resourceId = 2130904077;
}
