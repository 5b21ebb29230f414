package bridarix.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import bridarix.Document;
import bridarix.ds.GenomeTree;
import bridarix.ds.Pair;
import bridarix.genome.Genome;
import bridarix.genome.Region;
import bridarix.util.Misc;

/**
 * File class that encapsulates MUMmer files.
 */
public class MUMmerFiles extends AlignmentFile implements Runnable {
  
  /**
   * Class constructor inherits from AlignmentFile.
   */
  public MUMmerFiles(String path, Genome[] genomes, Document doc) {
    super(path, genomes, doc);
    fileType = MUMMER_FILE;
    delimiter = SPACE;
  }

  /**
   * Class constructor inherits from AlignmentFile.
   */
  public MUMmerFiles(String path, Genome[] genomes) {
    super(path, genomes);
    fileType = MUMMER_FILE;
    delimiter = SPACE;
  }

  /**
   * Loads a file specified by the path and sets the corresponding regions and status of
   * each genome specified.
   */
  public void run() {
    success = readFile(path, genomes);
    // add history if file was successfully read as this is a homology file
    if (success) {
      // Only the first two genomes are used: genomes[0] takes the first coordinate pair and
      // genomes[1] the second. The history entry is added only after a successful read.
      doc.addHomologsHistory(new Pair<String, String>(GenomeTree.getGenomeCaption(genomes[0]).toString(),
          GenomeTree.getGenomeCaption(genomes[1]).toString()));
      // update the document and intiatite repaint
      doc.updateAllViews();      
    }
  }

  /**
   * Process the file and outputs the regions and transfers this to genome object.
   * @param path      path of the file to be loaded.
   * @param genomes   genomes which the regions will be added to.
   */
  public boolean readFile(String path, Genome[] genomes) {
    try {
      // set up a filereader
      FileInputStream fis = new FileInputStream(path);
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));
      String line = null;
      int id = 0;
      ArrayList<Region> regions1 = new ArrayList<Region>();
      ArrayList<Region> regions2 = new ArrayList<Region>();
      // process each line
      while ((line = br.readLine()) != null) {
        lineNum++;           
        // check for comment lines
        if (skipLine(line, 6) || !checkLine(line)) {
          continue;
        }
        noDelimiter = false;
        
        String fields[] = splitLine(line);
        
        // do sanity check
        if (fields.length < 12) {
          notEnoughDelimiters = lineNum;
          continue;
        }
        
        // show-coords lines: "", [S1], [E1], "|", [S2], [E2], "|", ... (split on whitespace)
        if (!Misc.isNumeric(new String[]{fields[1], fields[2], fields[4], fields[5]})) {
          illegalDigits = lineNum;
          continue;
        }
        
        int start1 = Integer.parseInt(fields[1]);
        int start2 = Integer.parseInt(fields[4]);
        int end1 = Integer.parseInt(fields[2]);
        int end2 = Integer.parseInt(fields[5]);
        
        // check if end2 coordinate is smaller than start2 (that is, -ve strand); the region still
        // runs from the lower position, where the painter starts it
        if (end2 < start2) {
          regions2.add(new Region(id, end2, start2, false));
        } else {
          regions2.add(new Region(id, start2, end2, true));
        }
        
        regions1.add(new Region(id++, start1, end1, true));
      }
      
      // close the file after reading
      br.close();
      fis.close();
      // associate the regions to each of the genomes
      genomes[0].setRegions(regions1);
      genomes[1].setRegions(regions2);
      // indicate that read operation is a success
      return true;
        
    } catch (Exception e) {
      // Any exception lands here and makes the load return false, including a
      // NumberFormatException from parseInt.
      e.printStackTrace();
      return false;
    }
  }
}
