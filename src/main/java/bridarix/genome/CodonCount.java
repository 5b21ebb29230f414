/*
 * Counts how often each RNA codon occurs and renders the counts as a text table. The counters are
 * public fields that other code sets or increments directly; getSummary reads them on its first
 * call and keeps the resulting text.
 */
package bridarix.genome;

/**
 * Codon statistic based on individual codon counts
 */
public class CodonCount {
	
	/**
	 * One counter for each of the 64 codons, named by the codon in lower case, such as uuu for
	 * UUU.
	 */
	public int uuu = 0;
	public int ucu = 0;
	public int uau = 0;
	public int ugu = 0;
	public int uuc = 0;
	public int ucc = 0;
	public int uac = 0;
	public int ugc = 0;
	public int uua = 0;
	public int uca = 0;
	public int uaa = 0;
	public int uga = 0;
	public int uug = 0;
	public int ucg = 0;
	public int uag = 0;
	public int ugg = 0;
	public int cuu = 0;
	public int ccu = 0;
	public int cau = 0;
	public int cgu = 0;
	public int cuc = 0;
	public int ccc = 0;
	public int cac = 0;
	public int cgc = 0;
	public int cua = 0;
	public int cca = 0;
	public int caa = 0;
	public int cga = 0;
	public int cug = 0;
	public int ccg = 0;
	public int cag = 0;
	public int cgg = 0;
	public int auu = 0;
	public int acu = 0;
	public int aau = 0;
	public int agu = 0;
	public int auc = 0;
	public int acc = 0;
	public int aac = 0;
	public int agc = 0;
	public int aua = 0;
	public int aca = 0;
	public int aaa = 0;
	public int aga = 0;
	public int aug = 0;
	public int acg = 0;
	public int aag = 0;
	public int agg = 0;
	public int guu = 0;
	public int gcu = 0;
	public int gau = 0;
	public int ggu = 0;
	public int guc = 0;
	public int gcc = 0;
	public int gac = 0;
	public int ggc = 0;
	public int gua = 0;
	public int gca = 0;
	public int gaa = 0;
	public int gga = 0;
	public int gug = 0;
	public int gcg = 0;
	public int gag = 0;
	public int ggg = 0;
	
	private int total = 0;
	/**
	 * Appended after every count, including the last one in a row, so each row ends in " | "
	 * before its newline.
	 */
	public static final String seperator = " | ";
	/**
	 * Empty until getSummary first runs, after which it holds the built table.
	 */
	private String summary = "";
	
	/**
	 * After the first call it returns the stored text, so counts changed later do not appear in
	 * the summary.
	 */
	public String getSummary() {
		
		if (summary != "") return summary;
		
		// The table has four blocks split by the first base in the order U, C, A, G, with a blank
		// line between blocks. In each block, rows follow the third base and columns follow the
		// second base, both in that order. Each cell shows the codon, the amino acid it codes for
		// in the standard genetic code as a one-letter code (* for stop), then its count; for
		// example UUU(F)  12 when uuu is 12.
		StringBuffer buf = new StringBuffer("________Summary________\n");

		buf.append("UUU(F)  ").append(uuu).append(seperator).append("UCU(S)  ").append(ucu).append(seperator).append("UAU(Y)  ").append(uau).append(seperator).append("UGU(C)  ").append(ugu).append(seperator).append('\n');
		buf.append("UUC(F)  ").append(uuc).append(seperator).append("UCC(S)  ").append(ucc).append(seperator).append("UAC(Y)  ").append(uac).append(seperator).append("UGC(C)  ").append(ugc).append(seperator).append('\n');
		buf.append("UUA(L)  ").append(uua).append(seperator).append("UCA(S)  ").append(uca).append(seperator).append("UAA(*)  ").append(uaa).append(seperator).append("UGA(*)  ").append(uga).append(seperator).append('\n');
		buf.append("UUG(L)  ").append(uug).append(seperator).append("UCG(S)  ").append(ucg).append(seperator).append("UAG(*)  ").append(uag).append(seperator).append("UGG(W)  ").append(ugg).append(seperator).append('\n');

		buf.append('\n');		
		buf.append("CUU(L)  ").append(cuu).append(seperator).append("CCU(P)  ").append(ccu).append(seperator).append("CAU(H)  ").append(cau).append(seperator).append("CGU(R)  ").append(cgu).append(seperator).append('\n');
		buf.append("CUC(L)  ").append(cuc).append(seperator).append("CCC(P)  ").append(ccc).append(seperator).append("CAC(H)  ").append(cac).append(seperator).append("CGC(R)  ").append(cgc).append(seperator).append('\n');
		buf.append("CUA(L)  ").append(cua).append(seperator).append("CCA(P)  ").append(cca).append(seperator).append("CAA(Q)  ").append(caa).append(seperator).append("CGA(R)  ").append(cga).append(seperator).append('\n');
		buf.append("CUG(L)  ").append(cug).append(seperator).append("CCG(P)  ").append(ccg).append(seperator).append("CAG(Q)  ").append(cag).append(seperator).append("CGG(R)  ").append(cgg).append(seperator).append('\n');
		
		buf.append('\n');
		buf.append("AUU(I)  ").append(auu).append(seperator).append("ACU(T)  ").append(acu).append(seperator).append("AAU(N)  ").append(aau).append(seperator).append("AGU(S)  ").append(agu).append(seperator).append('\n');
		buf.append("AUC(I)  ").append(auc).append(seperator).append("ACC(T)  ").append(acc).append(seperator).append("AAC(N)  ").append(aac).append(seperator).append("AGC(S)  ").append(agc).append(seperator).append('\n');
		buf.append("AUA(I)  ").append(aua).append(seperator).append("ACA(T)  ").append(aca).append(seperator).append("AAA(K)  ").append(aaa).append(seperator).append("AGA(R)  ").append(aga).append(seperator).append('\n');
		buf.append("AUG(M)  ").append(aug).append(seperator).append("ACG(T)  ").append(acg).append(seperator).append("AAG(K)  ").append(aag).append(seperator).append("AGG(R)  ").append(agg).append(seperator).append('\n');
			
		buf.append('\n');
		buf.append("GUU(V)  ").append(guu).append(seperator).append("GCU(A)  ").append(gcu).append(seperator).append("GAU(D)  ").append(gau).append(seperator).append("GGU(G)  ").append(ggu).append(seperator).append('\n');
		buf.append("GUC(V)  ").append(guc).append(seperator).append("GCC(A)  ").append(gcc).append(seperator).append("GAC(D)  ").append(gac).append(seperator).append("GGC(G)  ").append(ggc).append(seperator).append('\n');
		buf.append("GUA(V)  ").append(gua).append(seperator).append("GCA(A)  ").append(gca).append(seperator).append("GAA(E)  ").append(gaa).append(seperator).append("GGA(G)  ").append(gga).append(seperator).append('\n');
		buf.append("GUG(V)  ").append(gug).append(seperator).append("GCG(A)  ").append(gcg).append(seperator).append("GAG(E)  ").append(gag).append(seperator).append("GGG(G)  ").append(ggg).append(seperator).append('\n');
		
		buf.append('\n');
		// This label line ends the table.
		buf.append("Average# codons=\n");
		
		summary = buf.toString();
		
		return summary;
		
	}

}
