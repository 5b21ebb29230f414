/*
 * An IOException for location parse errors whose message is prefixed with either the lexer
 * position or the whole location string.
 */
package bridarix.util;

import java.io.IOException;

public class LocationParseException extends IOException {
  public LocationParseException(String msg, LocationLexer.TokenEnumeration pos) {
    super("Parse error at this point: "+pos.toString()+": "+msg);
  }
  
  public LocationParseException(String msg, String location_string) {
    super("Parse error in this location: "+location_string+": "+msg);
  }
}
