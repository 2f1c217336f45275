package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * <code>TextWrap</code> is a helper class that does word breaking and text
 * wrapping.
 * 
 * It exposes only two methods: {@link TextWrap#wrap(String, Font, int)} and
 * {@link TextWrap#maxWidth(String[], Font)}.
 */
public final class TextWrap {

    private TextWrap() { }
    
    /**
     * Empty pieces are dropped: "a  b" gives {"a", "b"}. aSplit must be non-empty, since
     * indexOf("") returns 0 and tmp would never shrink.
     */
    private static String[] split(String aStr, String aSplit) {        
        Vector vec = new Vector();
        String tmp = new String(aStr);
        int idx;
        while ((idx = tmp.indexOf(aSplit)) > -1) {
            String snip;
            if (idx > 0 && (snip = tmp.substring(0,idx)).length() > 0) {
                vec.addElement(snip);
            }
            // Remove aSplit string from the beginning
            // of tmp before the next iteration. This
            // eliminates the risk of an infinite loop!
            //
            if ((idx + aSplit.length()) < tmp.length()) {
                tmp = tmp.substring(idx + aSplit.length(), tmp.length());
            } else {
                tmp = "";
            }
        }

        // If we still have stuff left in tmp, process
        // the last bit of it!
        //
        if (tmp.length() > 0) {
             vec.addElement(tmp);
        }

        // Finally, return a simple array representing the
        // split text
        
        return toStringArray(vec);        
    }

    public static String[] wrap(String aS, Font aF, int aWidth) {        
        int diff = aWidth - aF.stringWidth(aS);
        // Strictly narrower fits. A string exactly aWidth wide still goes through wrapping.
        if (diff > 0) return new String[] {aS};

        String[] words = split(aS, " ");
        // A single word is returned unwrapped even when it is wider than aWidth.
        if (words.length < 2) return words;        
        Vector vec = new Vector();      

        StringBuffer line = new StringBuffer();
        for (int i = 0; i < words.length; i++) {
            
            String word;
            
            if (line.length() == 0)
                word = words[i];
            else
                word = new StringBuffer().append(" ").append(words[i]).toString();
            
            diff = aWidth - aF.stringWidth(new StringBuffer()
                    .append(line.toString()).append(word).toString()); 
    
            if (diff > 0) {
                line.append(word);
            } else {
                if (line.length() > 0) vec.addElement(line.toString());
    
                line = new StringBuffer();
                // A word too wide for an empty line still gets its own line. The new line starts
                // without the leading space.
                line.append(words[i]);
            }
        }
    
        if (line.length() > 0) vec.addElement(line.toString());
    
        return toStringArray(vec);
    }    
        
    private static String[] toStringArray(Vector aVec) {
        String[] ret = new String[aVec.size()];
        for (int i = 0; i < aVec.size(); i++) {
            ret[i] = aVec.elementAt(i).toString();
        }    
        return ret;
    }

    /**
     * Returns 0 for an empty array.
     */
    public static int maxWidth(String[] aStr, Font aFont ) {
        int ret = 0;
        for (int i = 0; i < aStr.length; i++) {
                if (ret < aFont.stringWidth(aStr[i])) {
                    ret = aFont.stringWidth(aStr[i]);
                }
        }
        return ret;
    }

}
