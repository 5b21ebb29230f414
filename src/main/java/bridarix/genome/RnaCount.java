/*
 * Holds counts of RNA genes by broad type, by tRNA amino acid and by three rRNA size classes,
 * filled in through its public fields. getSummary renders the counts as a cached text report. The
 * counters must be final before the first getSummary call, because the report is built only once.
 */
package bridarix.genome;

public class RnaCount{
	
	/**
	 * The unknown counter is not printed in the summary.
	 */
	public int unknown = 0;
	public int tRna = 0;
	public int rRna = 0;

	public int arg = 0;
	public int lys = 0;
	public int asn = 0;
	public int asp = 0;
	public int gln = 0;
	public int glu = 0;
	public int his = 0;
	public int pro = 0;
	public int tyr = 0;
	public int trp = 0;
	public int ser = 0;
	public int thr = 0;
	public int gly = 0;
	public int ala = 0;
	public int met = 0;
	public int cys = 0;
	public int phe = 0;
	public int leu = 0;
	public int val = 0;
	public int ile = 0;
	
	// rRNA ribosomal RNA
	public int s5 = 0;
	/**
	 * Only 5S, 16S and 23S are counted here, although Rna defines more rRNA subtypes.
	 */
	public int s16 = 0;
	public int s23 = 0;
	
   private String summary = "";

   public String getSummary(){
      // Returns the stored report once it has been built; the empty literal means it has not been
      // built yet.
      if(summary!="") return summary;
		
		StringBuffer buf = new StringBuffer("________Summary________\n");
		buf.append("tRNA: ").append(tRna).append('\n');
		buf.append("rRNA: ").append(rRna).append('\n');
		// Section headers separate the amino-acid counts from the rRNA counts.
		buf.append("__________tRNA_________\n");
		buf.append("ARG: ").append(arg).append('\n');
		buf.append("LYS: ").append(lys).append('\n');
		buf.append("ASN: ").append(asn).append('\n');
		buf.append("ASP: ").append(asp).append('\n');
		buf.append("GLN: ").append(gln).append('\n');
		buf.append("GLU: ").append(glu).append('\n');
		buf.append("HIS: ").append(his).append('\n');
		buf.append("PRO: ").append(pro).append('\n');	
		buf.append("TYR: ").append(tyr).append('\n');
		buf.append("TRP: ").append(trp).append('\n');
		buf.append("SER: ").append(ser).append('\n');
		buf.append("THR: ").append(thr).append('\n');
		buf.append("GLY: ").append(gly).append('\n');
		buf.append("ALA: ").append(ala).append('\n');
		buf.append("MET: ").append(met).append('\n');
		buf.append("CYS: ").append(cys).append('\n');
		buf.append("PHE: ").append(phe).append('\n');
		buf.append("LEU: ").append(leu).append('\n');
		buf.append("VAL: ").append(val).append('\n');
		buf.append("ILE: ").append(ile).append('\n');
		buf.append("__________rRNA_________\n");
		buf.append("5S ribosomal RNA:  ").append(s5).append('\n');
		buf.append("16S ribosomal RNA: ").append(s16).append('\n');
		buf.append("23S ribosomal RNA: ").append(s23).append('\n');
      
      summary = buf.toString();

      return summary;
   }
}
