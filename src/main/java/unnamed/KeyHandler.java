/*
 * Listener for TurnScreen that uses mapping value 8 to step through the screen's two phases.
 */
package unnamed;

public final class KeyHandler implements NavigationListener {
	private final TurnScreen screen;
	
	public KeyHandler(TurnScreen screen) {
		this.screen = screen;
	}
	
	/**
	 * The third argument is the mapping that FocusableNode.dispatchKey passes. Phase 0 focuses the
	 * score table and moves to phase 1; phase 1 ends the round and hides the screen. Value 8 is
	 * consumed in any phase, other values never.
	 */
	public final boolean handleKey(FocusableNode node, int key, int action) {
		if (action == 8) {
			if (TurnScreen.getPhase(this.screen) == 0) {
				// показываем табло
				TurnScreen.addHandler(this.screen, TurnScreen.getSecondHandler(this.screen));
				TurnScreen.setPhase(this.screen, 1);
				screen.refresh();
				return true;
			} else if (TurnScreen.getPhase(this.screen) == 1) {
				// конец раунда - скрываем табло и очищаем стол
				TurnScreen.finishRound(this.screen);
				screen.hide();
			}
			return true;
		}
		return false;
	}
	
	public final boolean handleEvent(FocusableNode node, int action) {
		return false;
	}
}
