/*
 * Holds fixed comparison modes that test one Component against a reference by position. Every mode
 * requires the candidate to be a different object that is visible and has autoSize set. The RANK
 * modes compare x, the SUIT modes compare y, and each SAME variant also requires the other
 * coordinate to equal the reference's.
 */
package unnamed;

public final class CardMatcher {
    
    /**
     * This value selects the switch branch in matches. The constructor is private, so only the
     * values built in this class occur.
     */
    private final int mode;
    private CardMatcher(int mode) { this.mode = mode; }
    
    public static final CardMatcher LOWER_RANK = new CardMatcher(0);
    public static final CardMatcher LOWER_RANK_SAME_SUIT = new CardMatcher(5);
    
    public static final CardMatcher HIGHER_RANK = new CardMatcher(1);
    public static final CardMatcher HIGHER_RANK_SAME_SUIT = new CardMatcher(6);
    
    public static final CardMatcher LOWER_SUIT = new CardMatcher(2);
    public static final CardMatcher LOWER_SUIT_SAME_RANK = new CardMatcher(7);
    
    public static final CardMatcher HIGHER_SUIT = new CardMatcher(3);
    public static final CardMatcher HIGHER_SUIT_SAME_RANK = new CardMatcher(8);
    
    static {
        new CardMatcher(4);
    }
    
    /**
     * For example, take a reference at x=10, y=5. A visible autoSize candidate at x=4, y=5 passes
     * LOWER_RANK and LOWER_RANK_SAME_SUIT, while one at x=4, y=6 passes only LOWER_RANK. The
     * comparisons are strict, so a candidate with an equal x fails both.
     */
    public final boolean matches(Component reference, Component candidate) {
        switch (mode) {
            case(0):
                if ((candidate != reference)&&(candidate.x<reference.x)&&(candidate.autoSize)&&(candidate.visible)) return true;
                else return false;
            case(1):
                if ((candidate != reference)&&(candidate.x>reference.x)&&(candidate.autoSize)&&(candidate.visible)) return true;
                else return false;
            case(2):
                if ((candidate != reference)&&(candidate.y<reference.y)&&(candidate.autoSize)&&(candidate.visible)) return true;
                else return false;
            case(3):
                if ((candidate != reference)&&(candidate.y>reference.y)&&(candidate.autoSize)&&(candidate.visible)) return true;
                else return false;
            // Mode 4 drops the position test and accepts any other visible autoSize component.
            case(4):
                if ((candidate != reference)&&(candidate.autoSize)&&(candidate.visible)) return true;
                else return false;
            case(5):
                if ((candidate != reference)&&(candidate.x<reference.x)&&(candidate.autoSize)&&(candidate.visible)&&(candidate.y==reference.y)) return true;
                else return false;
            case(6):
                if ((candidate != reference)&&(candidate.x>reference.x)&&(candidate.autoSize)&&(candidate.visible)&&(candidate.y==reference.y)) return true;
                else return false;
            case(7):
                if ((candidate != reference)&&(candidate.y<reference.y)&&(candidate.autoSize)&&(candidate.visible)&&(candidate.x==reference.x)) return true;
                else return false;
            case(8):
                if ((candidate != reference)&&(candidate.y>reference.y)&&(candidate.autoSize)&&(candidate.visible)&&(candidate.x==reference.x)) return true;
                else return false;
            default:
                return false;
            
        }
    
    }
    
    
    
}
