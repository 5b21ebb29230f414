package bridarix.util;

import bridarix.io.Sequence;

/**
 * A helper class for formatting sequences.
 *
 */
public class SequenceFormatter extends AbstractSequenceFormatter {

    /**
     * The method separates the nucleotides into blocks of 10 chars, and
     * breaks the line every 60 nucleotides. Each line starts with the
     * position of its first nucleotide.
     *
     * @param sequence  nucleotide sequence that will be formatted
     * @return the formatted string
     */
    public static String format(Sequence sequence) {
        return format(sequence.toString());
    }

    private static String format(String str) {
        StringBuffer buf = new StringBuffer();

        int length = str.length();

        // Each pass writes one line of up to 60 chars. For a length of 125, lines start at 1, 61
        // and 121, and the last holds 5 chars. An empty sequence gives "".
        for(int i=0 ; i<length ; i+=LINE_CHARS)
        {
            // The padding is chosen from the zero-based i while i+1 is printed, so labels line up,
            // e.g. "    1" and "   61". From 10000 on, no padding is added.
            buf.append(addSpaces(i)).append(i+1).append(' ');

            int left = length - i;

            // A final line shorter than 60 chars gets no newline. A length that is an exact
            // multiple of 60 ends with '\n'. Every block, the last included, is followed by a
            // space.
            if(left < LINE_CHARS)
            {
                for(int j=0 ; j<left ; j+=SEGMENT_CHARS)
                {
                    int left2 = left - j; // the rest of the length

                    if(left2 < SEGMENT_CHARS)
                        buf.append(str.substring(i+j, i+j+ left2));
                    else
                        buf.append(str.substring(i+j, i+j+SEGMENT_CHARS));

                    buf.append(' ');
                }

                break;
            }
            else
            {
                for(int j=0 ; j<LINE_CHARS ; j+=SEGMENT_CHARS)
                {
                    buf.append(str.substring(i+j, i+j+SEGMENT_CHARS));
                    buf.append(' ');
                }

                buf.append('\n');
            }
        }

        return buf.toString();
    }

    // the method adds spaces for different size of number
    private static String addSpaces(int num) {
        if(num<10)
            return "    ";
        else if(num<100)
            return "   ";
        else if(num<1000)
            return "  ";
        else if(num<10000)
            return " ";
        else
            return "";
    }

}
// end of SequenceFormatter.java
