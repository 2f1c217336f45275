/*
 * Tree node that keeps one selected child and routes input down that selection. findTarget offers
 * a key to the deepest selected descendant first, then to each node's own handler on the way back
 * up. As a last step it tries to move the selection among the children, using CardMatcher rules
 * and squared distances between child positions. The selected field is the state these paths
 * share, and a selection change re-renders only the old and the new child.
 */
package unnamed;

import java.util.Enumeration;

public abstract class FocusableNode extends Component {
	public FocusableNode selected;
	public NavigationListener listener;
	/**
	 * Computed once from focusPalette while the node is built, so later changes to focusPalette do
	 * not reach it.
	 */
	public Color brightPalette = focusPalette.brighter();
	
	public FocusableNode(Component parent) {
		super(parent);
	}
	
	/**
	 * A FocusableNode child becomes the selection. A visible child is moved to the end of the
	 * children list and the node refreshed; otherwise, if this node is visible, only the previous
	 * selection and the child are re-rendered.
	 */
	public final void attach(Component child) {
		Component old = null;
		if (child instanceof FocusableNode) {
			old = selected;
			selected = (FocusableNode) child;
		}
		if (child.visible) {
			// перемещение компонента в конец списка и перерисовка
			children.removeElement(child);
			children.addElement(child);
			refresh();
		} else if (visible) {
			// перерисовка компонента без обновления всего пользовательского интерфейса
			if (old != null) {
				old.render(getImage(), true, false);
			}
			child.render(getImage(), true, false);
		}
	}
	
	public final void update() {
		// find new selected child
		selected = firstSelectable();
		refresh();
	}
	
	/**
	 * Returns the node that consumed the key, or null; a hidden node, or one with autoSize off,
	 * consumes nothing.
	 */
	public final FocusableNode findTarget(int action, int mapping) {
		if (autoSize && visible) {
			if (selected == null) {
				if (dispatchKey(action, mapping)) {
					return this;
				}
			} else {
				FocusableNode newSelected;
				if ((newSelected = selected.findTarget(action, mapping)) != null) {
					return newSelected;
				} else if (dispatchKey(action, mapping)) {
					return this;
				} else if (moveSelection(mapping)) {
					return this;
				}
			}
		}
		return null;
	}
	
	public final boolean canReach(int action, int mapping) {
		if (autoSize && visible) {
			return dispatchEvent(action, mapping);
		}
		return false;
	}
	
	/**
	 * Mappings 1 and 6 step to the nearest child of lower or higher suit, same rank first, and
	 * fall back to the farthest child of the opposite suit order. Mappings 2 and 5 step by rank,
	 * same suit first, with no fallback. Any of these four values returns true even when no child
	 * is found. With at most one child nothing moves.
	 */
	private boolean moveSelection(int dir) {
		boolean status = false;
		if (children.size() > 1) {
			if (selected == null) {
				selected = firstSelectable();
				if (selected != null) {
					selected.render(getImage(), true, false);
					status = true;
				}
			} else {
				FocusableNode oldSelected, newSelected = null;
				if (dir == 1) {
					if ((newSelected = findNeighbor(CardMatcher.LOWER_SUIT_SAME_RANK)) == null) {
						newSelected = findNeighbor(CardMatcher.LOWER_SUIT);
					}
					if (newSelected == null) {
						newSelected = findFarthest(CardMatcher.HIGHER_SUIT);
					}
					status = true;
				}
				if (dir == 6) {
					if ((newSelected = findNeighbor(CardMatcher.HIGHER_SUIT_SAME_RANK)) == null) {
						newSelected = findNeighbor(CardMatcher.HIGHER_SUIT);
					}
					if (newSelected == null) {
						newSelected = findFarthest(CardMatcher.LOWER_SUIT);
					}
					status = true;
				}
				if (dir == 2) {
					if ((newSelected = findNeighbor(CardMatcher.LOWER_RANK_SAME_SUIT)) == null) {
						newSelected = findNeighbor(CardMatcher.LOWER_RANK);
					}
					status = true;
				}
				if (dir == 5) {
					if ((newSelected = findNeighbor(CardMatcher.HIGHER_RANK_SAME_SUIT)) == null) {
						newSelected = findNeighbor(CardMatcher.HIGHER_RANK);
					}
					status = true;
				}
				if (newSelected != null) {
					oldSelected = selected;
					selected = newSelected;
					oldSelected.render(getImage(), true, false);
					selected.render(getImage(), true, false);
					status = true;
				}
			}
		}
		return status;
	}
	
	/**
	 * Nearest child the policy accepts, by squared distance to the selection; on equal distance
	 * the earlier child in the list wins. Example: selection at (10, 20) and child at (13, 24)
	 * give 16 + 9 = 25. Requires a non-null selection.
	 */
	private FocusableNode findNeighbor(CardMatcher policy) {
		FocusableNode minCard = null;
		int minValue = 0;
		// search the nearest child
		Enumeration iterator = children.elements();
		while (iterator.hasMoreElements()) {
			Component child;
			if ((child = (Component) iterator.nextElement()) instanceof FocusableNode) {
				if (policy.matches(selected, child)) {
					// squared distance
					int distance = ((((FocusableNode) selected).y - child.y) * (((FocusableNode) selected).y - child.y)) + ((selected.x - child.x) * (selected.x - child.x));
					if (minCard == null
					|| distance < minValue) {
						minValue = distance;
						minCard = (FocusableNode) child;
					}
				}
			}
		}
		return minCard;
	}
	
	/**
	 * Same scan, keeping the largest distance instead.
	 */
	private FocusableNode findFarthest(CardMatcher policy) {
		FocusableNode maxCard = null;
		int maxValue = 0;
		// search the farthest child
		Enumeration iterator = children.elements();
		while (iterator.hasMoreElements()) {
			Component child;
			if ((child = (Component) iterator.nextElement()) instanceof FocusableNode) {
				if (policy.matches(selected, child)) {
					// squared distance
					int distance = ((((FocusableNode) selected).y - child.y) * (((FocusableNode) selected).y - child.y)) + ((selected.x - child.x) * (selected.x - child.x));
					if (maxCard == null
					|| distance > maxValue) {
						maxValue = distance;
						maxCard = (FocusableNode) child;
					}
				}
			}
		}
		return maxCard;
	}
	
	/**
	 * onKey always runs, but when a listener is set its answer replaces onKey's.
	 */
	private final boolean dispatchKey(int action, int mapping) {
		boolean result = onKey(mapping);
		if (listener != null) {
			return listener.handleKey(this, action, mapping);
		}
		return result;
	}
	
	/**
	 * Like dispatchKey, except the listener receives only the mapping.
	 */
	private final boolean dispatchEvent(int action, int mapping) {
		boolean result = onEvent(mapping);
		if (listener != null) {
			return listener.handleEvent(this, mapping);
		}
		return result;
	}
	
	public boolean onKey(int key) {
		return false;
	}
	
	public boolean onEvent(int event) {
		return false;
	}
	
	/**
	 * First child in list order that is visible, has autoSize set and is a FocusableNode; null if
	 * none qualifies.
	 */
	public final FocusableNode firstSelectable() {
		// try select alive card
		Enumeration iterator = children.elements();
		while (iterator.hasMoreElements()) {
			Component child;
			if ((child = (Component) iterator.nextElement()).visible) {
				if (child.autoSize
				&& child instanceof FocusableNode) {
					return (FocusableNode) child;
				}
			}
		}
		return null;
	}
	
	/**
	 * Ignored unless the node is visible, has autoSize set and is a direct child; the previous
	 * selection is re-rendered with the flag false.
	 */
	public final void setSelected(FocusableNode node) {
		if (node.autoSize
		&& node.visible
		&& children.contains(node)) {
			FocusableNode temp = selected;
			selected = node;
			if (visible) {
				if (temp != null) {
					temp.render(getImage(), false, false);
				}
				selected.render(getImage(), true, false);
			}
		}
	}
	
	public final boolean isSelectedChild() {
		if (parent != null
		&& parent instanceof FocusableNode
		&& ((FocusableNode) parent).selected == this
		&& autoSize) {
			return true;
		}
		return false;
	}
	
	/**
	 * Gray with autoSize off; the brighter palette when this node is its parent's selection;
	 * otherwise focusPalette.
	 */
	public final Color currentColor() {
		if (autoSize) {
			if (isSelectedChild()) {
				return brightPalette;
			} else {
				return focusPalette;
			}
		}
		return Color.GRAY;
	}
}
