/*
 * Annotation that prints its locus tag, gene name and product as labelled lines and keeps a list
 * of database cross-reference strings.
 */
package bridarix.genome;

import java.util.ArrayList;

public class DefaultAnnotation extends Annotation{

   private ArrayList<String> dbXref = new ArrayList<String>(10);

   public String getSummary(){
      StringBuffer buf = new StringBuffer();
		buf.append("Locus Tag:  ").append(super.locusTag).append('\n');
		buf.append("Gene:       ").append(super.geneName).append('\n');
		buf.append("Product:    ").append(super.product).append('\n');
		return buf.toString();
   }

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<String> getDbXref(){
		return dbXref;
	}

	public void setDbXref(ArrayList<String> dbXref){
		this.dbXref = dbXref;
	}
 }
