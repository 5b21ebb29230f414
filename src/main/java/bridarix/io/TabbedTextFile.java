package bridarix.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import bridarix.Document;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Region;
import bridarix.util.Misc;

/**
 * A class that enables convenient loading of externally created tags for CDS, regions, COG, GO etc.
 */
public class TabbedTextFile implements File, Runnable {
  
  /**
   * Cleared by the first line that passes checkLine, or by any line in the COG, GO and color
   * readers.
   */
  private boolean noDelimiter = true;     // check if there was any String in the file
  private boolean noLegalDigit = true;    // check if there was any String in the file
  /**
   * Each of these counters holds the line number of the last offending line, 0 if none. Earlier
   * offenders are overwritten.
   */
  private int noStrand = 0;               // if there is no strand provided
  private int notEnoughDelimiters = 0;    // if the number of delimiters are not enough for region
  private int notEnoughColorChars = 0;    // if characters for color is too short
  private int multiCogChars = 0;          // if there are more than 1 char for COG
  private int illegalDigits1 = 0;         // provides the line number of string instead of digits (first d.)
  private int illegalDigits2 = 0;         // provides the line number of string instead of digits (second d.)
  private int illegalDigits3 = 0;         // provides the line number of string instead of digits (third d.)
  private int locusTagNotFound = 0;       // if the string does not match any of the locus tags
  private int nameNotFound = 0;           // if the string does not match any of the gene names
  private int idNotFound = 0;             // if the string does not match any of the indexes
  private int fieldIdNotDigits = 0;       // if the id field is not made of digits
  private int lineNum = 0;                // current line number
  
  /**
   * These values are dispatched in readFile. Any other fileType opens and closes the file, reads
   * nothing and still reports success.
   */
  public static final byte CDS_FILE     = 1;  // CDS (genes) file
  public static final byte REGION_FILE  = 2;  // differentially regulated region file
  public static final byte COG_FILE     = 3;  // COG annotation file
  public static final byte COLOR_FILE   = 4;  // color annotation file
  public static final byte ATTRIB_FILE  = 5;  // attrib annotation file
  public static final byte GO_FILE      = 6;  // Gene Ontology annotation file
  
  private byte fileType;                      // file type identifier

  private ColumnNo columnNo;                  // corresponding columns object
  private byte key = Genome.LOCUS_TAG_KEY;    // what the index column of an attrib file holds
  
  protected Document doc;
  protected String path;
  protected Genome genome;
  protected boolean success = false;          // indicator that operation is performed successfully
  
  /**
   * Constructor with only file type and column settings as parameters. It does not take in
   * any document, path or genome.
   * @param fileType    type of file of TabbedTextFile (see class variables for type).
   * @param columnNo    ColumnNo object associated with this file.
   */
  public TabbedTextFile(byte fileType, ColumnNo columnNo) {
    this.fileType = fileType;
    this.columnNo = columnNo;
  }

  /**
   * Constructor that provides document, path and genomes as global variables to use.
   * @param fileType  type of file of TabbedTextFile (see class variables for type).
   * @param columnNo  ColumnNo object associated with this file.
   * @param path      path of file.
   * @param genome    genomes that this file is associated with.
   * @param doc       reference to document in order to update views.
   */
  public TabbedTextFile(byte fileType, ColumnNo columnNo, String path, Genome genome, Document doc) {
    this(fileType, columnNo);
    this.doc = doc;
    this.path = path;
    this.genome = genome;
  }
  
  /**
   * Sets what the index column of an attrib file holds: Genome.LOCUS_TAG_KEY or Cds.ID_KEY.
   */
  public void setKey(byte key) {
    this.key = key;
  }

  /**
   * Runs the read file operation as a separate thread.
   */
  public void run() {
    // read the file
    success = readFile(path, genome);
    // update veiws when done
    if (success) {
      genome.compute(doc.getParameter());
      doc.updateAllViews();
    }
  }

  /**
   * Loads a file specified by the path and sets the corresponding regions and status of
   * specifice genome being considered.
   * @param path      path of file to be read.
   * @param genome    reference of a single genome.
   * @return          true if file was successfully loaded, false otherwise.
   */
  public boolean readFile(String path, Genome genome) {
    try {
      // set up a filereader
      FileInputStream fis = new FileInputStream(path);
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));
      switch (fileType) {
      case CDS_FILE:
        readCdsFile(br, genome);
        break;        
      case REGION_FILE:
        readRegionFile(br, genome);
        break;
      case COG_FILE:
        readCogFile(br, genome);
        break;
      case COLOR_FILE:
        readColorFile(br, genome);
        break;
      case ATTRIB_FILE:
        readAttribFile(br, genome);
        break;          
      case GO_FILE:
        readGoFile(br, genome);
        break;
      // Unknown types read nothing, yet readFile returns true.
      default:
        break;
      }
      // close the file after reading
      br.close();
      fis.close();
      // indicate that read operation is a success
      return true;
        
    } catch (Exception e) {
      // Any exception from a reader ends up here, including an index error when a column setting
      // points past a line's fields. Lines already read stay added to the genome, and views are
      // not updated.
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Reads in the gene/CDS file into the system.
   * @param br        reference to BufferedReader passed from readFile method.
   * @param genome    genome that the file is applied to.
   */
  private void readCdsFile(BufferedReader br, Genome genome) throws IOException, IndexOutOfBoundsException {
    // delete the gene-list if it is not empty
    if (!genome.getCds().isEmpty()) {
      // Cleared first so that loading a file replaces the CDS list instead of appending to it.
      genome.getCds().clear();
    }
      
    // process each line
    String line = null;
    while ( ( line = br.readLine() ) != null ) {
      // skip comment/ ignore lines
      if (!checkLine(line)) {
        continue;
      }
      noDelimiter = false;
      
      // use appropriate split method based on given delimiter
      String[] fields = splitLine(line);
      
      // do sanity check for number of fields
      if ( fields.length < 4 && columnNo.cog == -1) {
        continue;
      }
      if ( fields.length < 5 && columnNo.cog != -1 ) {
        notEnoughDelimiters = lineNum;
        continue;
      }
      
      // get fields depending on given specification of field separator
      boolean strand;
      // check for strandness since they cannot be directly converted to boolean
      if (!Misc.isPlusMinus(fields[columnNo.strand].charAt(0))) {
        noStrand = lineNum;
      }
      // Only the first character of the strand column decides the strand.
      strand = Misc.isPlus(fields[columnNo.strand].charAt(0));
      
      // sanity check for numeric
      if (!Misc.isNumeric(fields[columnNo.begin])) {
        illegalDigits1 = lineNum;
        continue;
      }
      if (!Misc.isNumeric(fields[columnNo.end])) {
        illegalDigits2 = lineNum;
        continue;
      }
      noLegalDigit = false;

      // get start and end coordinates and cog information
      int begin = Integer.parseInt(fields[columnNo.begin]);
      int end = Integer.parseInt(fields[columnNo.end]);
      // Without a COG column every CDS gets an empty COG string.
      String cog = (columnNo.cog == -1) ? "" : fields[columnNo.cog];
      if (cog.length() > 1) {
        multiCogChars = lineNum;
      }
      
      // create a new CDS object
      genome.addCds(new Cds(fields[columnNo.name], lineNum, begin, end, strand, cog));
    }
  }

  /**
   * Reads region data, each row having start-end coordinates and strand.
   * @param br        reference to BufferedReader passed from readFile method.
   * @param genome    genome that the file is applied to.
   * @throws IOException
   */
  private void readRegionFile(BufferedReader br, Genome genome) throws IOException, IndexOutOfBoundsException {
    // delete the region list if it is not empty
    if (!genome.getRegion().isEmpty()) {
      // Cleared first so that a new file replaces the regions. A failure midway leaves only the
      // lines read so far.
      genome.getRegion().clear();
    }
    // process each line
    String line = null;
    while ( ( line = br.readLine() ) != null ) {
      // skip comment/ ignore lines (also increments the line number)
      if (!checkLine(line)) {
        continue;
      }
      noDelimiter = false;
      
      // use appropriate split method based on given delimiter
      String[] fields = splitLine(line);
      
      // do sanity check for number of fields
      if ( fields.length < 3 && columnNo.id == -1 ) {
        continue;
      }
      if ( fields.length < 4 && columnNo.id != -1 ) {
        notEnoughDelimiters = lineNum;
        continue;
      }

      // get fields depending on given specification of field separator
      boolean strand;
      // check for strandness since they cannot be directly converted to boolean
      if ( !Misc.isPlusMinus(fields[columnNo.strand].charAt(0)) ) {
        noStrand = lineNum;
      }
      strand = Misc.isPlus(fields[columnNo.strand].charAt(0));
      
      // sanity check for numeric
      if ( !Misc.isNumeric(fields[columnNo.begin]) ) {
        illegalDigits1 = lineNum;
        continue;
      }
      if ( !Misc.isNumeric(fields[columnNo.end]) ) {
        illegalDigits2 = lineNum;
        continue;
      }
      if ( columnNo.id != -1 && !Misc.isNumeric(fields[columnNo.id]) ) {
        illegalDigits3 = lineNum;
        continue;
      }
      noLegalDigit = false;
      
      // get start and end coordinates and id
      int begin = Integer.parseInt(fields[columnNo.begin]);
      int end = Integer.parseInt(fields[columnNo.end]);
      // use the line number as ID when there is no id column
      int id = (columnNo.id == -1) ? lineNum : Integer.parseInt(fields[columnNo.id]);

      // create a new region object to add to genome
      genome.addRegion(new Region(id,begin, end, strand));
    }
  }

  /**
   * Reads in COG annotation file.
   * @param br        reference to BufferedReader passed from readFile method.
   * @param genome    genome that the file is applied to.
   */
  private void readCogFile(BufferedReader br, Genome genome) throws IOException, IndexOutOfBoundsException {
    // process each line
    String line = null;
    // This reader does not call checkLine. The delimiter setting and empty lines are not
    // filtered; by locus tag the title row is not either, and lineNum does not advance.
    while ( ( line = br.readLine() ) != null ) {
      noDelimiter = false;
      // split with auto detection of either space or tab, by order at tabs alone
      String fields[] = splitListLine(line);
      if ( fields.length < 2 && !isByOrder() ) {
        notEnoughDelimiters = lineNum;
        continue;
      }
      if ( value(fields).length() > 1 ) {
        multiCogChars = lineNum;
      }
      // pass to each CDS objects in the genome object
      Cds cds = findCds(fields, genome);
      if ( cds != null ) {
        // set the COG string
        cds.setCog(value(fields));
        // set cog flag as true
        cds.setHasCog(true);
      }
    }
  }

  /**
   * Reads in GO annotation file.
   * @param br         reference to BufferedReader passed from readFile method.
   * @param genome    genome that the file is applied to.
   */
  private void readGoFile(BufferedReader br, Genome genome) throws IOException, IndexOutOfBoundsException {
    // process each line
    String line = null;
    // Same rules as the COG reader: only the first two fields are used (by order, the last), so a
    // term with spaces is read whole from a tab-separated or one-column list.
    while ( ( line = br.readLine() ) != null ) {
      noDelimiter = false;
      // split with auto detection of either space or tab, by order at tabs alone
      String fields[] = splitListLine(line);
      if ( fields.length < 2 && !isByOrder() ) {
        notEnoughDelimiters = lineNum;
        continue;
      }
      if ( value(fields).length() > 1 ) {
        multiCogChars = lineNum;
      }
      // pass to each CDS objects in the genome object
      Cds cds = findCds(fields, genome);
      if ( cds != null ) {
        // set the GO string
        cds.setGo(value(fields));
        // set go flag as true
        cds.setHasGo(true);
      }
    }
  }

  /**
   * Load annotation data provided for color information.
   * @param br      reference to BufferedReader passed from readFile method.
   * @param genome  genome that the file is applied to.
   */
  private void readColorFile(BufferedReader br, Genome genome) throws IOException, IndexOutOfBoundsException {
    // process each line
    String line = null;
    // Same rules as the COG reader; a list keyed by ID (column 0) colours the regions. The value
    // must be a colour string accepted by Misc.parseColor.
    while ( ( line = br.readLine() ) != null ) {
      noDelimiter = false;
      // split with auto detection of either space or tab, by order at tabs alone
      String fields[] = splitListLine(line);
      if ( fields.length < 2 && !isByOrder() ) {
        notEnoughDelimiters = lineNum;
        continue;
      }
      if ( value(fields).length() > 1 ) {
        multiCogChars = lineNum;
      }
      // pass to each CDS objects in the genome object, or to each region of a list keyed by ID
      Region region = columnNo.id != -1 ? genome.find(fields[0], Genome.REGION_ID_KEY) : findCds(fields, genome);
      if ( region != null ) {
        // set the color
        region.setColor(Misc.parseColor(value(fields)));
      }
    }    
  }
  
  /**
   * Reads the annotation columns (product, note, function, DB xref, protein ID, translation) into
   * the CDS whose locus tag or ID, as the key says, stands in the index (name) column. A column
   * that is not set or lies past a line's end is skipped.
   * @param br        reference to BufferedReader passed from readFile method.
   * @param genome    genome that the file is applied to.
   */
  private void readAttribFile(BufferedReader br, Genome genome) throws IOException, IndexOutOfBoundsException {
    String line = null;
    while ( ( line = br.readLine() ) != null ) {
      if (!checkLine(line)) {
        continue;
      }
      noDelimiter = false;
      String[] fields = splitLine(line);
      Cds cds = (Cds)genome.find(cell(fields, columnNo.name), key);
      if ( cds == null ) {
        locusTagNotFound = lineNum;
        continue;
      }
      String product = cell(fields, columnNo.product), note = cell(fields, columnNo.note);
      String function = cell(fields, columnNo.function), dbXref = cell(fields, columnNo.dbXref);
      String proteinId = cell(fields, columnNo.proteinId), translation = cell(fields, columnNo.translation);
      if ( product != null ) cds.setProduct(product);
      if ( note != null ) cds.setNote(note);
      if ( function != null ) cds.setFunction(function);
      if ( dbXref != null ) cds.addDbXref(dbXref);
      if ( proteinId != null ) cds.setProteinId(proteinId);
      if ( translation != null ) cds.setTranslation(translation);
    }
  }

  /**
   * @return  the field in the column, or null when the column is -1 or past the line's end.
   */
  private static String cell(String[] fields, int column) {
    return column >= 0 && column < fields.length ? fields[column] : null;
  }

  /**
   * The CDS a line of a COG, GO or colour list is for: the one whose locus tag is in its first
   * column or, when the list has no name column (indexed by order), the k-th CDS for the k-th
   * line, a title line not counted. Null when there is none.
   */
  private Cds findCds(String[] fields, Genome genome) {
    if ( !isByOrder() ) {
      return (Cds)genome.find(fields[0], Genome.LOCUS_TAG_KEY);
    }
    int k = lineNum++ - (columnNo.hasTitle ? 1 : 0);
    return k >= 0 && k < genome.getCds().size() ? genome.getCds().get(k) : null;
  }

  /**
   * Splits a line of a COG, GO or colour list with autoSplit or, when the list is indexed by
   * order, at tabs alone after trimming, so a line without a tab is one value.
   */
  private String[] splitListLine(String line) {
    return isByOrder() ? line.trim().split("\\t+") : autoSplit(line);
  }

  /**
   * Whether a COG, GO or colour list is indexed by order: it has neither a name nor an ID column.
   */
  private boolean isByOrder() {
    return columnNo.name == -1 && columnNo.id == -1;
  }

  /**
   * The value of a line of a COG, GO or colour list: its second column, or its last when the
   * list is indexed by order.
   */
  private String value(String[] fields) {
    return fields[columnNo.name != -1 ? 1 : fields.length - 1];
  }
  
  /**
   * Increments the line number and returns false if the line should be skipped because it
   * is the title row, is empty or lacks the selected delimiter.
   * @return  response to query.
   */
  private boolean checkLine(String line) {
    // Counted before any check, so skipped lines still advance the one-based line number.
    lineNum++;
    // The title test relies on lineNum starting at 0, so each instance reads one file.
    if ( columnNo.hasTitle && lineNum == 1 ) {
      return false;
    } else if ( line.equals("") ) {
      return false;
    }
    // check the delimiters if the column information is available
    else if ( columnNo.delimiter == ColumnNo.TAB && line.indexOf("\t") == -1 ) {
      return false;
    } else if ( columnNo.delimiter == ColumnNo.SPACE && line.indexOf(" ") == -1 ) {
      return false;
    }
    return true;
  }
  
  /**
   * Auto detect delimiter type between tab or space.
   * @return  token returned by the split method.
   */
  private String[] autoSplit(String line) {
    // Tab wins when both occur. Runs of a delimiter collapse, so empty columns vanish: "a\t\tb"
    // gives ["a", "b"]. A leading delimiter leaves an empty first field.
    if ( line.indexOf("\t") != -1 ) {
      return line.split("\\t+");
    } else if ( line.indexOf(" ") != -1 ) { 
      return line.split("\\s+");
    }
    // if there is no split, return the line itself
    return new String[] {line};
  }
  
  /**
   * Split the line based on user input from GUI.
   * @return    the string array split based on either tab or space.
   */
  private String[] splitLine(String line) {
    // This must match the delimiter test in checkLine. Repeated delimiters collapse here as well,
    // which shifts column indexes when a field is empty.
    if ( columnNo.delimiter == ColumnNo.TAB ) {
      // return the tab delimited line
      return line.split("\\t+");
    } else if ( columnNo.delimiter == ColumnNo.SPACE ) {
      // \s+ splits on tabs as well as spaces.
      return line.split("\\s+");
    }
    // return empty string: this is a case when column settings are uncorrect
    return new String[0];
  }
}
