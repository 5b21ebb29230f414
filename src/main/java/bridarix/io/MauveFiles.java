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

/**
 * Implementation of AlignmentFile specific to Mauve file type.
 */
public class MauveFiles extends AlignmentFile implements Runnable {
  
  /**
   * Class constructor using AlignmentFile constructor.
   * @param path    path of file to be read.
   * @param genomes reference to a list of genomes.
   * @param doc     reference to the document.
   */
  public MauveFiles(String path, Genome[] genomes, Document doc) {
    super(path, genomes, doc);
    fileType = MAUVE_FILE;
    delimiter = TAB;
  }
  
  /**
   * Class constructor using AlignmentFile constructor.
   * @param path    path of file to be read.
   * @param genomes reference to a list of genomes.
   */
  public MauveFiles(String path, Genome[] genomes) {
    super(path, genomes);
    fileType = MAUVE_FILE;
    delimiter = TAB;
  }

  /**
   * Loads a file specified by the path and sets the corresponding regions and status of
   * each genome specified.
   */
  public void run() {
    success = readFile(path, genomes);
    // sets the file loaded to the corresponding homology mode
    if (success) {
      // register all combination of pairs for this homology type
      for (int i=0; i<genomes.length; ++i) {
        // Every ordered pair is registered, including each genome with itself, so three genomes
        // give nine entries.
        for (int j=0; j<genomes.length; ++j) {
          doc.addHomologsHistory(new Pair<String, String>(GenomeTree.getGenomeCaption(genomes[i]).toString(),
              GenomeTree.getGenomeCaption(genomes[j]).toString()));
        }
      }
      
      // repaint the genome map
      doc.updateAllViews();
    } else {
      return;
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
      int start, end;
      boolean strand;
      
      // each vector will hold all regions for each of the genome
      ArrayList<ArrayList<Region>> regionLists = new ArrayList<ArrayList<Region>>(genomes.length);
      for (int i=0; i<genomes.length; ++i) {
        ArrayList<Region> regions = new ArrayList<Region>();
        regionLists.add(regions);
      }
      
      // process each line
      while ((line = br.readLine()) != null) {
        lineNum++;
        // skip the header line ("seq0_leftend\tseq0_rightend\t...") and empty lines
        if (skipLine(line, 2) || !checkLine(line)) {
          continue;
        }

        noDelimiter = false;
        String fields[] = splitLine(line);
        
        // do sanity check
        if (fields.length / 2 < genomes.length) {
          notEnoughDelimiters = lineNum;
          continue;
        }
        
        // get fields delimited by tab and process each genome
        for (int i=0; i<genomes.length*2; i+=2) {
          // There is no numeric check here, so a non-numeric field throws and the load returns
          // false.
          start = Integer.parseInt(fields[i]);
          end = Integer.parseInt(fields[i+1]);
          // The sign of the start gives the strand; 0 marks a block the genome lacks.
          strand = start > 0;
          
          // process each column in the line
          if (start != 0)
            regionLists.get(i/2).add(new Region(id, Math.abs(start), Math.abs(end), strand));
        }
        id++;
      }
      
      // close the file after reading
      br.close();
      fis.close();
      // associate the regions to each of the genomes
      for (int i=0; i<genomes.length; ++i) {
        genomes[i].setRegions(regionLists.get(i));
      }
      // indicate that read operation is a success
      return true;
      
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
}
