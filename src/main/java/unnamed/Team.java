/*
 * Two fixed team values. The private constructor makes FIRST and SECOND the only instances, and
 * equality and hashing both use the stored value.
 */
package unnamed;

public final class Team {
    public final static Team FIRST = new Team(0);
    public final static Team SECOND = new Team(1);
    private final int value;

    private Team(int value) {
        this.value = value;
    }

    public final int hashCode() {
        return this.value;
    }

    public final boolean equals(Object other) {
        if (other instanceof Team) {
            if (this.value == ((Team) other).value) {
                return true;
            }
            return false;
        }
        return false;
    }
}
