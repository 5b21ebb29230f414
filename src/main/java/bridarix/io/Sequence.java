package bridarix.io;

/**
 * Class for storing Nucleotide Sequence data corresponding to a genome. Also
 * contains convenience functions for computing nucleotide based measurements like
 * GC content/ GC skew etc.
 */
public class Sequence {

  // member variables
  String name;
  /**
   * length is fixed from seq at construction. The default constructor leaves sequence null and
   * length 0.
   */
  String sequence;
  int length;
    
  /* Default Constructor */ 
  public Sequence() {
  }
  
  /**
   * Constructs a sequence object from given sequence and name of the sequence.
   * @param name        name of the sequence.
   * @param seq         the genomic sequence.
   */
  public Sequence(String name, String seq) {
    this.name = name;
    sequence = seq;
    length   = seq.length();
  }
  
  // static method that takes in a sequence and creates an instance of this class
  public static Sequence create(String name, String seq) {
    return new Sequence(name, seq);
  }
  
  /**
   * Return Sequence object of given length starting from given index.
   * @param begin   start position to start selecting the sequence.
   * @param offset  how long for the subsequence.
   * @return        Sequence object for the sequence selected.
   */
  public Sequence subSequence(int begin, int offset) throws IndexOutOfBoundsException {
    // offset is a length, not an end index: subSequence(2, 3) on "ACGTAC" gives "GTA".
    // Out-of-range values throw.
    String seq = sequence.substring(begin, begin + offset);
    return new Sequence(name, seq);
  }
  
  /**
   * Returns the complementary sequence for the entire sequence.
   * @return    complementary sequence of the subsequence.
   */
  public String complementSequence() throws IndexOutOfBoundsException {
    StringBuffer buf = new StringBuffer("");
    // iterate from the reverse direction and generate complementary sequence
    for (int i=0; i<length; ++i) {
      char ch = sequence.charAt(length - i - 1);
      // complementary nucleotides
      buf.append(complementNucleotide(ch));
    }
    return buf.toString();
  }

  /**
   * Returns complement of a sequence from the start index to end index.
   * @param beginIndex  start index to start finding the complement.
   * @param endIndex    end index to stop finding the complement of the sequence.
   */
  public String complementSequence(int beginIndex, int endIndex) throws IndexOutOfBoundsException {
    // Indexes are zero-based with the end exclusive. The span is cut first and then
    // reverse-complemented.
    return subSequence(beginIndex, endIndex - beginIndex).complementSequence();
  }
  
  /**
   * Returns complement of a given nucleotide.
   * @param ch  character to find the complement for.
   * @return    complementary character.
   */
  private char complementNucleotide(char ch) {
    switch (ch) {
    case 'A':
    case 'a':
      return 'T';
    case 'C':
    case 'c':
      return 'G';
    case 'G':
    case 'g':
      return 'C';
    case 'T':
    case 't':
      return 'A';
    default:
      // Ambiguity codes and gaps are kept as they are.
      return ch;
    }
  }

  /**
   * Get length of the sequence.
   * @return      length of the sequence.
   */
  public int getLength() {
    return length;
  }

  /**
   * Obtains GC content for given sequence.
   * @return  the GC content.
   */
  public float gcContent() {
    float gc = 0.0f;
    
    // if length is zero, return 0 for GC content
    if (length == 0)
      return 0.0f;

    // Letters outside the switch, such as W, U or '-', add nothing but still count in length.
    // Example: "GCAN" gives (1 + 1 + 0 + 0.5) / 4 = 0.625.
    for (int i = 0; i != length; ++i) {
      // use uppercase nucleotides for comparison
      char ch = Character.toUpperCase(sequence.charAt(i));
      // determine GC percentatges
      // the following letters might occur in the sequence
      // A, T, G, C, B, V, D, H, S, M, K, N, X
      // the "weight" is zero for A and T, 1 if there is
      // certainty G or C is present, and in all the other
      // cases it is equal to the inverse of the number of
      // possible different bases encoded by the letter, for
      // example for K I know it is G or T but not which one,
      // so the weight is 0.5
      switch( ch ) {
        case 'A':
        case 'T':
          break;
        case 'G':
        case 'C':
        case 'S':
          ++gc;
          break;
        case 'B':
        case 'V':
          gc += (2.0f / 3.0f);
          break;
        case 'D':
        case 'H':
          gc += (1.0f / 3.0f);
          break;
        case 'M':
        case 'K':
        case 'R':
        case 'Y':
          gc += 0.5f;
          break;
        case 'N':
        case 'X':
          gc += 0.5f;
          break;
        default:
          break;
      }
    }
    return (gc / length);
  }

  /**
   * Return GC skew for the sequence.
   * @return GC Skew value.
   */
  public float gcSkew() {
    float g = 0.0f;
    float c = 0.0f;
    // The result lies between -1 and 1: "GGGC" gives (3 - 1) / 4 = 0.5.
    for (int i = 0; i != length; i++) {
      // use uppercase nucleotides for comparison
      char ch = Character.toUpperCase(sequence.charAt(i));
      // determine GC percentatges
      // the following letters might occur in the sequence
      // A, T, G, C, B, V, D, H, S, M, K, N, X
      switch (ch) {
      case 'G':
        ++g;
        break;
      case 'C':
        ++c;
        break;
      case 'B':
      case 'V':
        g += (1.0f / 3.0f);
        c += (1.0f / 3.0f);
        break;
      case 'D':
      case 'H':
        g += (1.0f / 6.0f);
        c += (1.0f / 6.0f);
        break;
      case 'M':
      case 'Y':
        c += 0.5f;
        break;
      case 'K':
      case 'R':
        g += 0.5f;
        break;
      case 'N':
      case 'X':
        g += 0.25f;
        c += 0.25f;
        break;
      case 'S':
        g += 0.5f;
        c += 0.5f;
        break;
      }
    }
    // Guards the division when no G, C or partly G/C letter occurs, e.g. an all A/T or empty
    // sequence.
    if (Math.abs(g + c) < 0.0000001)
      return 0.0f;
    return ((g - c) / (g + c));  
  }

  /**
   * Obtains AG content for given sequence.
   * @return  the AG content.
   */
  public float agContent() {
    float ag = 0.0f;

    // if length is zero, return 0 for AG content
    if (length == 0)
      return 0.0f;

    // "AGTN" gives (1 + 1 + 0 + 0.5) / 4 = 0.625. Letters outside the switch add nothing but still
    // count in length.
    for (int i = 0; i != length; i++) {
      // use uppercase nucleotides for comparison
      char ch = Character.toUpperCase(sequence.charAt(i));
      // determine AG percentages
      switch (ch) {
      case 'A':
      case 'G':
      case 'R':
        ++ag;
        break;
      case 'B':
      case 'H':
        ag += (1.0f / 3.0f);
        break;
      case 'D':
      case 'V':
        ag += (2.0f / 3.0f);
        break;
      case 'N':
      case 'X':
        ag += 0.5f;
        break;
      case 'M':
      case 'W':
      case 'K':
      case 'S':
        ag += 0.5f;
        break;
      case 'T':
      case 'C':
      case 'Y':
      case 'U':
        break;
      }
    }
    return (ag / length);  
  }

  /**
   * Instead of returning sequence as name-sequence pair like FASTA, this
   * method returns only the sequence string.
   * @return    only the generated sequence as a string.
   */
  @Override
  public String toString() {
    return sequence; 
  }
  
  /**
   * Returns a subsequence specified by the start and end index. Also checks to make sure
   * index values do not go out of bounds.
   * @param beginIndex  start index to start obtaining the sequence from.
   * @param endIndex    end index of the subsequence to stop obtaining.
   * @param strand      strand of the sequence.
   * @return            substring of the sequence specified.
   */
  public String subString(int beginIndex, int endIndex, boolean strand) {
    try {
    	// Coordinates here are one-based and inclusive: subString(2, 4, true) on "ACGTA" gives
    	// "CGT". A beginIndex below 1 is clamped to the first base. The reverse strand returns the
    	// reverse complement of the same span.
    	if(strand == true)
    	    return sequence.substring(beginIndex - 1 < 0 ? 0 : beginIndex - 1, endIndex);
    	else
    		return complementSequence(beginIndex - 1 < 0 ? 0 : beginIndex - 1, endIndex);
    } catch (IndexOutOfBoundsException e) {
      // An endIndex past the end, or a begin after the end, yields an empty string instead of an
      // exception.
      e.printStackTrace();
      return "";
    }
  }
}
