/*
 * Lists the three document kinds, with entries holding them as Kotlin enum entries.
 */
package app.ui2;

public enum DocumentType{
	PLATE, VIN, REGCERT;

	private static final kotlin.enums.EnumEntries<DocumentType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
