package app.ui2;

public enum DocumentType{
	PLATE, VIN, REGCERT;
}
