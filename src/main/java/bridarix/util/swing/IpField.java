/*
 * Shows an IP address as four numeric octet fields separated by three dot labels inside one text
 * field, placed by fixed pixel positions. The octet fields are the only place the address is
 * stored: getText joins their contents with dots, and setText splits dotted text across them. Each
 * octet field limits what is typed to at most three characters and a value of at most 255.
 */
package bridarix.util.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/**
 * Text field for editing an IP address as four separate octet fields.
 */
public class IpField extends JTextField {
	/**
	 * Created on first use by getFormat and then shared by all four octet fields.
	 */
	private Format format = null;
	private Dimension fieldSize = new Dimension(20, 14);
	private Dimension dotSize = new Dimension(3, 14);
	private int paddingTop = 3;
	private JTextField octet1 = null;
	private JTextField octet2 = null;
	private JTextField octet3 = null;
	private JTextField octet4 = null;
	
	public IpField(){
	    super();
	    
	    setSize(100, 19);
	    setPreferredSize(getSize());
	    
	    // With no layout manager, each child's own setLocation and setSize decide where it goes:
	    // octets sit at x 1, 26, 51 and 76 with width 20, and dots at 22, 47 and 72 with width 3.
	    this.setLayout(null);
	    
	    this.setBackground(Color.white);
	
	    octet1 = new IpFormattedField(0, 1);
	    octet2 = new IpFormattedField(0, 26);
	    octet3 = new IpFormattedField(0, 51);
	    octet4 = new IpFormattedField(0, 76);
	    
	    this.add(octet1, null);
	    this.add(new IPDotField(22), null);
	    this.add(octet2, null);
	    this.add(new IPDotField(47), null);
	    this.add(octet3, null);
	    this.add(new IPDotField(72), null);
	    this.add(octet4, null);
	    
	}
	
	public IpField(String ipAddress){
		this();
		this.setText(ipAddress);
	}
	
	/**
	 * The array needs at least four elements, one per octet, in order.
	 */
	public IpField(String[] ipAddress){
		this();
		octet1.setText(ipAddress[0]);
		octet2.setText(ipAddress[1]);
		octet3.setText(ipAddress[2]);
		octet4.setText(ipAddress[3]);
	}
	
	private Format getFormat(){
	    if (format == null)
	      try{
	    	  format = new DecimalFormat("##0");
	      }
	      catch (Exception e){							
	      }
	    return format;
	}
	
	public String getText(){
	    super.setText("");
	    return new StringBuffer(octet1.getText()).append('.')
	    							.append(octet2.getText()).append('.')
	    							.append(octet3.getText()).append('.')
	    							.append(octet4.getText())
	    							.toString();
	}
	
	/**
	 * Set the ip
	 * @param ip in octet format. Ex. 192.168.0.1
	 */
	public void setText(String ip){
		// The dot is escaped because split takes a regex. With "10.0.1" there are three parts, so
		// reading fields[3] throws and is caught: the first three octets change and the fourth
		// keeps its old value.
		String []fields = ip.split("\\.");
		try{
			octet1.setText(fields[0]);
			octet2.setText(fields[1]);
			octet3.setText(fields[2]);
			octet4.setText(fields[3]);
		}catch(Exception e){
			//if there a problem. Do nothing
		}
		
	}
	
	class IpFormattedField extends JFormattedTextField{
	    IpFormattedField(int defaultValue, int x){
	      super(getFormat());
	      setValue(defaultValue);
	      setBorder(null);
	      setSize(fieldSize);
	      setPreferredSize(fieldSize);
	      setLocation(x, paddingTop);
	      setHorizontalAlignment(JTextField.CENTER);
	      setColumns(3);
	      this.addKeyListener(new KeyAdapter(){
	    	  public void keyReleased(KeyEvent e){
	    		  String txt = IpFormattedField.this.getText();
	    		  // Runs after each key: text longer than three characters is cut to three, and a
	    		  // number above 255 becomes 255, so "300" turns into "255".
	    		  if (txt.length()>3){
	    			  IpFormattedField.this.setText(txt.substring(0, 3));
	    		  }else{
	    			  try{
	    				  int i = Integer.parseInt(txt);
	    				  if (i>255)
	    					  IpFormattedField.this.setText("255");
	    				  
	    			  }catch(Exception ex){
	    				  //Field isn't an integer. Ignore
	    			  }
	    		  }
	    	  }
	      });
	      
	              
	    }
	}
	
	class IPDotField extends Label{
	    IPDotField(int x){
	      super(".");
	      setAlignment(Label.CENTER);
	      setSize(dotSize);
	      setPreferredSize(dotSize);
	      setLocation(x, paddingTop);
	    }
	}
	
}
