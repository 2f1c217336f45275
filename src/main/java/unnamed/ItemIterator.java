package unnamed;

/**
 * The iterator of the project's collections.
 */
public interface ItemIterator extends java.util.Iterator {
}
