/*
 * Registry of uniquely named tokens held in one static Vector that only grows. create refuses a
 * name already taken, find looks a token up by linear scan, and equality and hash code use only
 * the name.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class Token {
	private final String name;
	private static Vector registry = new Vector();
	
	private Token(String name, boolean o) {
		this.name = name;
	}
	
	/**
	 * Registers a new token; returns null when the name is already taken.
	 */
	public static Token create(String name, boolean o) {
		Token t = null;
		if (!exists(name)) {
			t = new Token(name, o);
			registry.addElement(t);
		}
		return t;
	}
	
	private static boolean exists(String name) {
		Enumeration i = registry.elements();
		while (i.hasMoreElements()) {
			Token t;
			if ((t = (Token) i.nextElement()).name.equals(name)) {
				return true;
			}
		}
		return false;
	}
	
	public static Token find(String name) {
		Enumeration i = registry.elements();
		while (i.hasMoreElements()) {
			Token t;
			if ((t = (Token) i.nextElement()).name.equals(name)) {
				return t;
			}
		}
		return null;
	}
	
	/**
	 * Depends only on name, which keeps it consistent with equals.
	 */
	public final int hashCode() {
		int hash = 0;
		hash = 37 * hash + 5;
		hash = 37 * hash + ((this.name != null) ? this.name.hashCode() : 0);
		return hash;
	}
	
	public final boolean equals(Object obj) {
		if (obj instanceof Token) {
			Token t = (Token) obj;
			return this.name.equals(t.name);
		}
		return false;
	}
}
