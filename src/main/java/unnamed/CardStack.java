package unnamed;

import java.util.Iterator;

public final class CardStack extends Candidates {

	public final Card peekTop() {
		Iterator i;

		if((i = iterator()).hasNext()) return (Card)i.next();
		else return null;
	}

	public final Card peekTopPlay() {
		Iterator i;

		if((i = iterator()).hasNext())
			return (Card)highestOf(((Card)i.next()).suit);
		else return null;
	}

}
