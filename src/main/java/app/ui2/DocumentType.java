package app.ui2;

public enum DocumentType{
	PLATE, VIN, REGCERT;

	/**
	 * values() lists the constants in declaration order, so reordering them changes what entries
	 * is built from.
	 */
	private static final i5.a_2 entries = i5.b_2.a(values());
}
