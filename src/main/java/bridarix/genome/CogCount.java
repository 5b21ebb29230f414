/*
 * Tallies genes per functional category, with one public counter per category letter, and renders
 * the tallies as a fixed-width text table. Callers increment the counters directly and then call
 * getSummary. The text is built once and cached, so the counters must be complete before the first
 * call.
 */
package bridarix.genome;

public class CogCount{
	
	/**
	 * Byte codes for the categories: 0 is unknown and 1 to 18 follow the same order as the lines
	 * of the summary. This class keeps its counts in the int fields and never reads these codes
	 * itself.
	 */
	public static final byte UNKNOWN = 0;
	public static final byte J = 1;
	public static final byte K = 2;
	public static final byte L = 3;
	public static final byte D = 4;
	public static final byte O = 5;
	
	public static final byte M = 6;
	public static final byte N = 7;
	public static final byte P = 8;
	public static final byte T = 9;
	public static final byte C = 10;
	public static final byte G = 11;
	public static final byte E = 12;
	public static final byte F = 13;
	public static final byte H = 14;
	public static final byte I = 15;
	public static final byte Q = 16;
	public static final byte R = 17;
	public static final byte S = 18;
	
	/**
	 * Counters start at zero and are plain public fields with no bounds check; each one matches
	 * the constant with the same letter.
	 */
	public int j = 0; // J
	public int k = 0; // K
	public int l = 0; // L
	public int d = 0; // D
	
	public int o = 0; // O
	
	public int m = 0; // M
	public int n = 0; // N
  public int p = 0; // P
	public int t = 0; // T
	
	
	public int c = 0; // C
	public int g = 0; // G
	public int e = 0; // E
	public int f = 0; // F
	public int h = 0; // H
	public int i = 0; // I
	public int q = 0; // Q
	
	public int r = 0; // R
	public int s = 0; // S
	
	
	/**
	 * Holds the rendered table; the empty literal means it has not been built yet.
	 */
	private String summary = "";

   public String getSummary(){
      // Once the text has been built it is returned as is, so counts changed after the first call
      // do not appear; for example, raising j from 3 to 4 after a call still shows 3.
      if(summary!="") return summary;
		
		StringBuffer buf = new StringBuffer("________Summary________\n");
		buf.append("J Translation, ribosomal structure and biogenesis:              ").append(j).append('\n');
		buf.append("K Transcription:                                                ").append(k).append('\n');
		buf.append("L DNA replication, recombination and repair:                    ").append(l).append('\n');
		buf.append("D Cell division and chromosome partitioning:                    ").append(d).append('\n');
		buf.append("O Posttranslational modification, protein turnover, chaperones: ").append(o).append('\n');
		buf.append("M Cell envelope biogenesis, outer membrane:                     ").append(m).append('\n');
		buf.append("N Cell motility and secretion:                                  ").append(n).append('\n');
		buf.append("P Inorganic ion transport and metabolism:                       ").append(p).append('\n');
		buf.append("T Signal transduction mechanisms:                               ").append(t).append('\n');
		buf.append("C Energy production and conversion:                             ").append(c).append('\n');
		buf.append("G Carbohydrate transport and metabolism:                        ").append(g).append('\n');
		buf.append("E Amino acid transport and metabolism:                          ").append(e).append('\n');
		buf.append("F Nucleotide transport and metabolism:                          ").append(f).append('\n');
		buf.append("H Coenzyme metabolism:                                          ").append(h).append('\n');
		buf.append("I Lipid metabolism:                                             ").append(i).append('\n');
		buf.append("Q Secondary metabolites biosynthesis, transport and catabolism: ").append(q).append('\n');
		buf.append("R General function prediction only:                             ").append(r).append('\n');
		buf.append("S Function unknown:                                             ").append(s).append('\n');
      
      summary = buf.toString();

      return summary;
   }
}
