/*
 * Keeps ortholog lists and identities per slot; each id names a slot made by addOrthologs.
 */
package bridarix.genome;

interface Alignable {
	
	double getIdentity(int id);
	void addOrthologs();
	boolean hasOrtholog(int id);
	void addOrtholog(int id, Region r);
	void removeOrtholog(int id, Region r);
	void clearOrtholog(int id);
	void setIdentity(int id, Double identity);
	String getAlignmentSummary(int id);

}
