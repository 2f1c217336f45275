/*
 * Three fixed phase values behind a private constructor; equals compares their codes, and hashCode
 * is derived from the same code, so the two agree.
 */
package unnamed;

public final class Phase {

	public static final Phase BIDDING = new Phase(0);
	public static final Phase PLAYING = new Phase(1);
	public static final Phase FINISHED = new Phase(2);

	private final int code;

	private Phase(int code) {
		this.code = code;
	}

	public final int hashCode() {
		return 511 + code;
	}

	public final boolean equals(Object o) {
		if(o instanceof Phase) {
			if(this.code == ((Phase)o).code) return true;
			else return false;
		}

		return false;
	}

}
