/*
 * Fixed set of three call modifiers built as private-constructor constants; equality and hash code
 * depend only on the ordinal, and toString returns the label.
 */
package unnamed;

public final class CallModifier {
	/**
	 * Distinct for each constant (0, 1, 2), so it alone decides equals and hashCode.
	 */
	private final int ordinal;
	public final String label;
	
	public static final CallModifier NONE = new CallModifier(0, "");
	public static final CallModifier DOUBLE = new CallModifier(1, "double");
	public static final CallModifier REDOUBLE = new CallModifier(2, "redouble");
	
	private CallModifier(int ordinal, String label) {
		this.ordinal = ordinal;
		this.label = label;
	}
	
	public final String toString() {
		return this.label;
	}
	
	public final boolean equals(Object o) {
		if (o instanceof CallModifier) {
			CallModifier c = (CallModifier) o;
			if (this.ordinal == c.ordinal) {
				return true;
			}
		}
		return false;
	}
	
	public final int hashCode() {
		return this.ordinal;
	}
}
