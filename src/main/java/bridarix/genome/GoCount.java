/*
 * Counts annotations in the three ontology namespaces and renders the counts as a cached text
 * summary; the byte constants give a code for each namespace, with 0 for unknown.
 */
package bridarix.genome;

public class GoCount{
   
	public static final byte UNKNOWN = 0;
	public static final byte BIOLOGICAL_PROCESS = 1;
	public static final byte CELLULAR_COMPONENT = 2;
	public static final byte MOLECULAR_FUNCTION = 3;
	
	public int biological_process = 0;
	public int cellular_component = 0;
	public int molecular_function = 0;
	
	private String summary = "";

   public String getSummary(){
      // The text is built only once, so counter changes after the first call are not shown.
      if(summary!="") return summary;
		
		StringBuffer buf = new StringBuffer("________Summary________\n");
		buf.append("Biological process").append(biological_process).append('\n');
		buf.append("Cellular component").append(cellular_component).append('\n');
		buf.append("Molecular function").append(molecular_function).append('\n');
      
      summary = buf.toString();

      return summary;
   }
}
