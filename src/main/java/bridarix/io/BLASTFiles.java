package bridarix.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import bridarix.Document;
import bridarix.ds.GenomeTree;
import bridarix.ds.Pair;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.util.Misc;

/**
 *  Imports a BLAST report of two genomes into the current document. 
 *  
 *  Each line holds tab separated fields.
 *  
 *  It keeps for each query accession the most significant match, 
 *  or matches with identical percent if equal.
 */
public class BLASTFiles implements Files, Runnable {
	
	private boolean noDelimiter = true;
	private int notEnoughDelimiters = 0;
	private int locusTagNotFound = 0;
	private int illegalDigits = 0;
	private int lineNum = 0;

	/**
	 * The pointer to the current document.
	 */
	protected Document doc;
	
	/**
	 * File name.
	 */
	protected String path;
	
	/**
	 * An array of two genomes related with the file.
	 */
	protected Genome[] genomes;
			
	/**
	 * Indicates after reading whether the file is valid.
	 */
	protected boolean success = false;
	
	/**
	 * Constructs an alignment file with the given path and an array of two genomes.
	 * @param path File name.
	 * @param genomes An array of two genomes related with the file.
	 */
	public BLASTFiles(String path, Genome[] genomes) {
		this.path = path;
		this.genomes = genomes;
	}	
	
	/**
	 * Constructs an alignment file with the given path, an array of two genomes,  and the given pointer to document.
	 * @param path File name.
	 * @param genomes An array of two genomes related with the file.
	 * @param doc The pointer to the current document.
	 */
	public BLASTFiles(String path, Genome[] genomes, Document doc) {
		this(path, genomes);
		this.doc = doc;
	}
	
	@Override
	public void run() {
		// doc is used only after a successful read, so a successful run needs the constructor that
		// sets doc.
		success = readFile(path, genomes);
		if (success) {
			doc.addOrthologsHistory(new Pair<String, String>(GenomeTree.getGenomeCaption(genomes[0]).toString(), 
					GenomeTree.getGenomeCaption(genomes[1]).toString()));
			doc.updateAllViews();
		}	
	}	
	

	/**
	 * Returns true whenever no IOException occurs, even if every line was skipped. The counters
	 * hold the last offending line number, and lineNum is not reset between calls on one instance.
	 */
	public boolean readFile(String path, Genome[] genomes) {			
		try {
			// Prepare the file.
			FileInputStream fis = new FileInputStream(path);			
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			String line = null;			
			// Use a hashtable for the most significant identity.
			HashMap<String, Double> bestPercents = new HashMap<String, Double>();
			// Read each line.	
			while ((line = br.readLine()) != null) {
				// Every line is counted, empty ones too, so recorded numbers match file lines.
				++lineNum;
				// Make sure the line can be processed.
				if (line.equals(""))
					continue;
				// Lines without a tab are skipped silently and leave the counters unchanged.
				if (line.indexOf('\t') == -1)
					continue;
				noDelimiter = false;
				// Note: spliter must be a regular expression.
				String[] fields = line.split("\\t+");				
				// Make sure there are enough fields.
				if (fields.length < 12) {
					notEnoughDelimiters = lineNum;
					continue;
				}
				String name1 = fields[0];
				String name2 = fields[1];
				Cds cds1 = (Cds)genomes[0].find(name1, Genome.LOCUS_TAG_KEY);
				// Make sure cds from the first genome exists.
				if (cds1 == null) {
					locusTagNotFound = lineNum;
					continue;
				}					
				Cds cds2 = (Cds)genomes[1].find(name2, Genome.LOCUS_TAG_KEY);
				// Make sure cds from the second genome exists.
				if (cds2 == null) {
					locusTagNotFound = lineNum;
					continue;
				}					
				// Make sure presumed digits are digits.
				if (!Misc.isNumeric(new String[] {fields[3], fields[6], fields[7], fields[8], fields[9]})) {
					illegalDigits = lineNum;
					continue;
				}

				// Keep the best result for each query.
				int genomeId = genomes[1].getId();
				int length = Integer.parseInt(fields[3]); 
				// Compute the similarity.
				Double percent = ((double)length) / (cds1.getLength() > cds2.getLength() ? cds1.getLength() : cds2.getLength());
				Double oldPercent = bestPercents.get(name1);
				if (oldPercent == null) {
					// No best identity so far.
					bestPercents.put(name1, percent);
					cds1.setIdentity(genomeId, percent);
					cds1.addOrtholog(genomeId, cds2);
				} else {
					// Ties use exact Double equality. An equal match adds another ortholog and
					// leaves the identity unchanged.
					if (oldPercent > percent) {
						// Not the best identity so far.
						continue;
					} else if (oldPercent.equals(percent)) {
						// Equal to the best identity so far.
						cds1.addOrtholog(genomeId, cds2);
					} else {
						// Better than the best identity so far.
						bestPercents.remove(name1);
						bestPercents.put(name1, percent);
						// Orthologs from weaker matches are dropped before the new best is stored.
						cds1.clearOrtholog(genomeId);
						cds1.setIdentity(genomeId, percent);
						cds1.addOrtholog(genomeId, cds2);						
					}	
				}
    		} 
			br.close();	
			fis.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}		
}
