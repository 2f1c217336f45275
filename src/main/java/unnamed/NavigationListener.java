/*
 * Callbacks whose answer replaces a FocusableNode's own onKey or onEvent result.
 */
package unnamed;

public interface NavigationListener {
	public boolean handleKey(FocusableNode sender, int action, int mapping);
	public boolean handleEvent(FocusableNode sender, int event);
}
