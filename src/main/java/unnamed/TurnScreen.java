/*
 * Two-phase screen: phase 0 focuses a BackRenderer painting the points panel, and phase 1 a
 * FrontRenderer painting the score table. KeyHandler moves between the phases through the static
 * accessors, which also give both renderers the shared TableView and BridgeTable.
 */
package unnamed;

public final class TurnScreen extends BorderedPanel {
	private final TableView state;
	private final BridgeTable controller;
	private int phase = 0;
	private final BackRenderer firstHandler = new BackRenderer(this);
	private final FrontRenderer secondHandler = new FrontRenderer(this);
	
	public TurnScreen(Component parent, TableView state, BridgeTable controller) {
		super(parent);
		this.controller = controller;
		this.state = state;
		this.palette = Color.BLACK_GREEN;
		this.focusPalette = Color.BLACK_GREEN;
		this.listener = new KeyHandler(this);
		setFocus(this.firstHandler);
	}
	
	public final void reset() {
		this.phase = 0;
		setFocus(this.firstHandler);
		refresh();
	}
	
	public final void advance() {
		this.phase = 1;
		setFocus(this.secondHandler);
		refresh();
	}
	
	/**
	 * Always restarts at phase 0 before run.
	 */
	public final void showResults() {
		reset();
		run();
	}
	
	/**
	 * Otherwise the trick is completed, the lead passed on and a new round started; after that the
	 * view's selected, highlighted and enabled fields are reset.
	 */
	private void finishRound() {
		// a deal in progress goes on after the score table
		if (this.controller.isBidding() || this.controller.isPlaying()) return;
		this.controller.completeTrick();
		this.controller.nextLeader();
		this.controller.startRound();
		this.state.selected = null;
		this.state.highlighted = null;
		this.state.enabled = false;
	}
	
	public static int getPhase(TurnScreen screen) {
		return screen.phase;
	}
	
	public static FrontRenderer getSecondHandler(TurnScreen screen) {
		return screen.secondHandler;
	}
	
	public static void addHandler(TurnScreen screen, Drawable handler) {
		screen.setFocus(handler);
	}
	
	/**
	 * Returns the value it stored.
	 */
	public static int setPhase(TurnScreen screen, int phase) {
		screen.phase = phase;
		return phase;
	}
	
	public static void finishRound(TurnScreen screen) {
		screen.finishRound();
	}
	
	public static BridgeTable getController(TurnScreen screen) {
		return screen.controller;
	}
	
	public static TableView getState(TurnScreen screen) {
		return screen.state;
	}
}
