/*
 * Holds one genome's statistics: plain setters store values computed elsewhere, while
 * setGcStatistics, setAgStatistics, setCdsStatistics and setRnaStatistics derive extremes, means,
 * sample standard deviations and RNA tallies from lists. These derived methods read fields that
 * must already be set: gcContent and agContent serve as the means for the deviations, and cdsNum
 * and size feed the CDS average, coverage and density. Extremes and RNA tallies are never reset,
 * so repeated calls build on earlier values. getSummary formats the fields into a text report and
 * keeps it, so later changes to the fields do not show in it.
 */
package bridarix.genome;

import java.util.ArrayList;
import java.util.Iterator;

import bridarix.util.Misc;

//This data structure stores a genome's statistics, including the following:
//GC Content, AG Content, Coding Sequence Coverage, Coding Sequence Density, Coding Sequence Count

public class Statistics {
  
  private String name;
  private String tag;
  private String summary;
  
  private int size   = 0;      //genome size
  private int cdsNum = 0;    //coding sequence count
  private int tRnaNum = 0;
  private int rRnaNum = 0;   
  private int maxCdsLength = 0;
  /**
   * Starts far above any expected length so that the first CDS seen by setCdsStatistics replaces
   * it; with an empty CDS list it keeps this value.
   */
  private int minCdsLength = 99999999;   
  private float maxCdsGcContent = 0;   //maximum GC content for coding sequence
  /**
   * Starts at 100 so that any lower value seen by setGcStatistics replaces it; with an empty list
   * it stays at 100.
   */
  private float minCdsGcContent = 100;     //minimum GC content for coding sequence, initialized to 100
  private int totalCdsLength    = 0;  //total length of coding sequence
  private int totalGeneLength   = 0;

  private float gcContent 	   = 0;		//genome GC content
  private float agContent     = 0;   
  private float avgCdsLength      = 0;
  private float cdsPercentage     = 0;
  private float genePercentage    = 0;
  private float cdsDensity      = 0;
  private double stdDevGcContent   = 0;   //standard deviation of GC Content
  private double stdDevAgContent   = 0;
  private double stdDevCdsLength   = 0;   //standard deviation of coding sequence length
  
  private int cogTypes;           //number of COG types

  private RnaCount   rnaCount;
  private CogCount   cogCount;
  private CodonCount codonCount;
 
  
  /**
   * Strings start empty and the count objects are created here, so the getters return non-null
   * values until a setter replaces them.
   */
  public Statistics() {
    summary = "";
    tag  = "";
    name = "";
    rnaCount   = new RnaCount();
    cogCount   = new CogCount();
    codonCount = new CodonCount();            
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getTag() {
    return tag;
  }
  
  public void setTag(String tag) {
    this.tag = tag;
  }
  
  public int getSize() {
    return size;
  }
  
  /**
   * Uses decimal kilobases, for example a size of 4,600,000 gives 4600.0.
   */
  public float getSizeKb() {
    return size/(float)1000;
  }
  
  public float getSizeMb() {
    return size/(float)1000000;
  }
  
  /**
   * Thresholds are tested from largest to smallest and the first match wins, for example a size of
   * 2,000,000 returns 0.5, 600,000 returns 100 and 3,000 falls through to 0.5.
   */
  public float getPreferredStep() {
    if (size > 5000000) {
      return 1;
    }
    if (size > 1000000) {
      return 0.5f;
    }
    if (size > 500000) {
      return 100;
    }
    if (size > 100000) {
      return 10;
    }
    if (size > 50000) {
      return 5;
    }
    if (size > 10000) {
      return 2;
    }
    if (size > 5000) {
      return 1;
    }
    return 0.5f;     
  }
  
  public static float getSizeKb(int value) {
    return value/(float)1000;
  }
  public static float getSizeKb(float value) {
    return value/(float)1000;
  }
  public void setSize(int size) {
    this.size = size;
  }   
  
  public int getCdsNum() {
    return cdsNum;
  }
  
  public void setCdsNum(int cdsNum) {
    this.cdsNum = cdsNum;
  }
  
  public int getTRnaNum() {
    return tRnaNum;
  }
  
  public void setTRnaNum(int rnaNum) {
    this.tRnaNum = rnaNum;
  }

  public int getRRnaNum() {
    return rRnaNum;
  }
  
  /**
   * Sums the values given to the two setters, not the tallies that setRnaStatistics keeps in
   * rnaCount.
   */
  public int getRnaNum() {
    return tRnaNum + rRnaNum;
  }
  
  public void setRRnaNum(int rnaNum) {
    this.rRnaNum = rnaNum;
  }

  public int getMaxCdsLength() {
    return maxCdsLength;
  }
  public int getMinCdsLength() {
    return minCdsLength;
  }
  public float getMaxCdsGcContent() {
    return maxCdsGcContent;
  }
  
  public float getMinCdsGcContent() {
    return minCdsGcContent;
  }
  
  public int getTotalCdsLength() {
    return totalCdsLength;
  }
  
  public void setTotalCdsLength(int totalCdsLength) {
    this.totalCdsLength = totalCdsLength;
  }
  
  public int getTotalGeneLength() {
    return totalGeneLength;
  }
  
  public void setTotalGeneLength(int totalGeneLength) {
    this.totalGeneLength = totalGeneLength;
  }
  
  public float getGcContent() {
    return gcContent;
  }

  public void setGcContent(float gcContent) {
    this.gcContent = gcContent;
  } 
  
  public float getAgContent() {
    return agContent;
  }

  public void setAgContent(float agContent) {
    this.agContent = agContent;
  } 
  
  public float getAvgCdsLength() {
    return avgCdsLength;
  } 

  public void setAvgCdsLength(float avgCdsLength) {
    this.avgCdsLength = avgCdsLength;
  } 
  
  public float getCdsPercentage() {
    return cdsPercentage;
  }  

  public void setCdsPercentage(float cdsPercentage) {
    this.cdsPercentage = cdsPercentage;
  } 
  
  //length is the length of the gene covered by CDS
  public float getGenePercentage() {
    return genePercentage;
  }  
  /**
   * Stores a fraction of the genome size, not a percentage, for example a length of 900 with size
   * 1000 gives 0.9; with size 0 it stores 0 instead of the Infinity or NaN that float division
   * would give.
   */
  public void setGenePercentage(float length) {
    if (size > 0) { 
      this.genePercentage = length/size;
    } else {
      this.genePercentage = 0;
    }
  } 
  
  public float getCdsDensity() {
    return cdsDensity;
  }

  public void setCdsDensity(float cdsDensity) {
    this.cdsDensity = cdsDensity;
  }

  
  public double getStdDevGcContent() {
    return stdDevGcContent;
  }
  
  public void setStdDevGcContent(double stdDevGcContent) {
    this.stdDevGcContent = stdDevGcContent;
  }
  
  public double getStdDevAgContent() {
    return stdDevAgContent;
  }
  
  public void setStdDevAgContent(double stdDevAgContent) {
    this.stdDevAgContent = stdDevAgContent;
  }
  
  public double getStdDevCdsLength() {
    return stdDevCdsLength;
  }
  
  public void setStdDevCdsLength(double stdDevCdsLength) {
    this.stdDevCdsLength = stdDevCdsLength;
  }
  
  public int getCogTypes() {
    return cogTypes;
  }
  
  public void setCogTypes(int cogTypes) {
    this.cogTypes = cogTypes;
  }
  
  public RnaCount getRnaCount() {
    return rnaCount;
  }
  
  public void setRnaCount(RnaCount rnaCount) {
    this.rnaCount = rnaCount;
  }
  
  public CogCount getCogCount() {
    return cogCount;
  }
  
  public void setCogCount(CogCount cogCount) {
    this.cogCount = cogCount;
  }  
  
  public CodonCount getCodonCount() {
    return codonCount;
  }
  
  public void setCodonCount(CodonCount codonCount) {
    this.codonCount = codonCount;
  } 
  
  //Set the GC Statistics:
//standard deviation, maximum and minimum GC content.
  public void setGcStatistics(ArrayList<Dot> gcContent) {
    float gc_content;
        
      // One pass updates the extremes and sums squared deviations from the gcContent field, which
      // must be set first because it serves as the mean.
      double v = 0;
      Iterator<Dot> iterator = gcContent.iterator();
      while(iterator.hasNext()) {
        Dot gc = iterator.next();
        gc_content = gc.getVal();
        this.maxCdsGcContent = 
          (this.maxCdsGcContent < gc_content)? gc_content : this.maxCdsGcContent;
        this.minCdsGcContent = 
          (this.minCdsGcContent > gc_content)? gc_content : this.minCdsGcContent;
        v += Math.pow((gc_content - this.gcContent), 2); 
      }
      // Dividing by n - 1 gives the sample variance, for example values 40 and 44 with gcContent
      // 42 give v = 4 + 4 = 8 and a deviation of about 2.83; with no dots the result is 0 and with
      // one dot it is that dot's distance from gcContent.
      if (gcContent.size() > 1) {
        v /= gcContent.size() - 1;
      }
      this.stdDevGcContent = Math.sqrt(v);
  }  
  
  //Set the AG Statistics:
  //standard deviation of AG content.
    public void setAgStatistics(ArrayList<Dot> agContent) {
        
      // Measures deviations from the agContent field, so setAgContent must be called first; the n
      // - 1 division below follows the same rule as for GC.
      double v = 0;
      Iterator<Dot> iterator = agContent.iterator();
      while(iterator.hasNext()) {
        Dot ag = iterator.next();
        v += Math.pow((ag.getVal() - this.agContent), 2); 
      }
      if (agContent.size() > 1) {
        v /= agContent.size() - 1;
      }
      this.stdDevAgContent = Math.sqrt(v);
  }    
  
  //Set a genome's CDS statistics: coverage, maximum and minimum length, and standard deviation
  public int setCdsStatistics(ArrayList<Cds> cdss) {
    // Returns the summed length of all CDSs, and cdsNum and size must be set beforehand since the
    // average, coverage and density use them instead of the list size.
    int length = 0;
    int total = 0;
    Cds cds;
    
    Iterator<Cds> it = cdss.iterator();
    while(it.hasNext()) {
      cds = it.next();
      length = cds.getLength();
      total += length;
      // These extremes are compared against the stored values, so a second call keeps any larger
      // or smaller length from an earlier list.
      this.maxCdsLength = 
        (this.maxCdsLength < length)? length : this.maxCdsLength;
      this.minCdsLength = 
      (this.minCdsLength > length)? length : this.minCdsLength;
    }
    this.totalCdsLength = total;
    // Divides by cdsNum, not by the list's count, for example lengths 300, 600 and 900 with cdsNum
    // 3 give total 1800 and average 600; when cdsNum is 0 the previous average is left unchanged.
    if(this.cdsNum != 0) {
      this.avgCdsLength = total/(float)this.cdsNum;
    }
    // With size 3000 in the example above, coverage becomes 1800/3000 = 0.6 and density 3 / 3.0 kb
    // = 1.0 per kb; with size 0 both keep their earlier values.
    if(this.size != 0) {
      this.cdsPercentage = total/(float)this.size;
      this.cdsDensity = this.cdsNum/getSizeKb();     
    }
    
      // Deviations are taken from the average just computed, so in the example the sum is 90000 +
      // 0 + 90000 = 180000.
      double v = 0;
      Iterator<Cds> iterator = cdss.iterator();
      while(iterator.hasNext()) {
        Cds cds2 = iterator.next();
        v += Math.pow((cds2.getLength() - this.avgCdsLength), 2);
      }
      // Divides by cdsNum - 1 for the sample variance, giving 90000 and a deviation of 300 in the
      // example; with cdsNum 0 or 1 the raw sum is used.
      if(cdsNum > 1){
      v /= (cdsNum - 1);
      }
      this.stdDevCdsLength = Math.sqrt(v);
      return total;
  }

  
  
  //Set a genome's Rna statistics
  public int setRnaStatistics(ArrayList<Rna> rnas) {
    // Returns the summed length of all RNAs and adds to the tallies in rnaCount, which are not
    // cleared first; tRnaNum and rRnaNum are left untouched.
    Rna rna;
    int total = 0;
    Iterator<Rna> iterator = rnas.iterator();
    while(iterator.hasNext()) {
      rna = iterator.next();
      total += rna.getLength();
      
      // Each RNA is counted once by type, and any type other than tRNA or rRNA goes to unknown.
      switch(rna.getType()) {
      case Rna.tRNA:
        this.rnaCount.tRna++;
        break;
      case Rna.rRNA:
        this.rnaCount.rRna++;
        break;
      default:
        this.rnaCount.unknown++;
        break;   
      }
      
      //sub type: amino acid of a tRNA, or subunit of an rRNA
      switch(rna.getSubType()) {
      // A subtype matching no case also increments unknown, so an RNA with both an unrecognised
      // type and an unrecognised subtype adds two to that tally.
      case Rna.ALA:
        this.rnaCount.ala++;
        break;
      case Rna.ARG:
        this.rnaCount.arg++;
        break;  
      case Rna.ASN:
        this.rnaCount.asn++;
        break;
      case Rna.ASP:
        this.rnaCount.asp++;
        break;
      case Rna.CYS:
        this.rnaCount.cys++;
        break;
      case Rna.GLN:
        this.rnaCount.gln++;
        break;
      case Rna.GLU:
        this.rnaCount.glu++;
        break;
      case Rna.GLY:
        this.rnaCount.gly++;
        break;
      case Rna.HIS:
        this.rnaCount.his++;
        break;
      case Rna.ILE:
        this.rnaCount.ile++;
        break;
      case Rna.LEU:
        this.rnaCount.leu++;
        break;
      case Rna.LYS:
        this.rnaCount.lys++;
        break;              
      case Rna.MET:
        this.rnaCount.met++;
        break;
      case Rna.PHE:
        this.rnaCount.phe++;
        break;
      case Rna.PRO:
        this.rnaCount.pro++;
        break;
      case Rna.SER:
        this.rnaCount.ser++;
        break;
      case Rna.THR:
        this.rnaCount.thr++;
        break;
      case Rna.TRP:
        this.rnaCount.trp++;
        break;
      case Rna.TYR:
        this.rnaCount.tyr++;
        break;
      case Rna.VAL:
        this.rnaCount.val++;
        break;
      case Rna.S5:
        this.rnaCount.s5++;
        break;
      case Rna.S16:
        this.rnaCount.s16++;
        break;
      case Rna.S23:
        this.rnaCount.s23++;
        break;
      default:
        this.rnaCount.unknown++;
        break;   
      }
      
    }    
    
    return total;
  }
  
  public String getSummary() {
    // Once built, the stored report is returned as is, so fields changed afterwards are not
    // reflected.
    if(this.summary != "") {
      return this.summary;
    }
    // Sizes are shown in decimal kilobases and ratios through Misc.toPercent, while the average
    // CDS length is appended unformatted.
    StringBuffer buf = new StringBuffer("________Summary________\n");
    buf.append("Name:          " ).append(name).append('\n');
    buf.append("Size:          " ).append(Misc.toDecimal(getSizeKb())).append(" kb\n");
    buf.append("GC Content:    ").append(Misc.toPercent(gcContent)).append('\n');
    buf.append("AG Content:    ").append(Misc.toPercent(agContent)).append('\n');
    buf.append("Average CDS Length: ").append(avgCdsLength).append(" b\n");
    buf.append("Maximum CDS Length: ").append(maxCdsLength).append(" b\n");
    // Total CDS length goes through the static kilobase helper and is appended without
    // Misc.toDecimal formatting.
    buf.append("CDS Coverage:       ").append(getSizeKb(this.totalCdsLength)).append(" kb\n");
    buf.append("CDS Percentage:     ").append(Misc.toPercent(cdsPercentage)).append('\n');
    buf.append("CDS Count:          ").append(cdsNum).append('\n');
    buf.append("CDS Density:        ").append(Misc.toDecimal(cdsDensity)).append(" per kb\n");
    buf.append("CDS Length Std Dev: ").append(Misc.toDecimal(stdDevCdsLength)).append(" b\n");
    this.summary = buf.toString();
    return this.summary;
  }
}
