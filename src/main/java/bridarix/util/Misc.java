package bridarix.util;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.Properties;

import bridarix.genome.Parameter;

/**
 * Miscellaneous utilities, series of static utilities including
 * <ul>
 *
 * <li> platform dependency, such as the platform specific monospaced font,
 *      etc.
 * <li> simplified and shortcut methods on string checking.
 * <li> proxy settings for FTP and SOCKS.
 * </ul>
 *
 */
public class Misc {

    /**
     * Windows OS constant.
     */
    public static final byte WINDOWS = (byte)1;

    /**
     * Linux OS constant.
     */
    public static final byte LINUX   = (byte)10;

    /**
     * Mac OS X OS constant.
     */
    public static final byte MAC_OS  = (byte)20;

    /**
     * Solaris (UNIX) OS constant.
     */
    public static final byte SOLARIS = (byte)30;

    /**
     * Checks whether the char is plus sign or minus sign.
     * @param ch  the char needed to be checked
     * @return <b>true</b> if ch equals either '+' or '-'. Otherwise <b>false</b>.
     */
    public static boolean isPlusMinus(char ch) {
        if(ch != '+' && ch != '-')
            return false;
        else
            return true;
    }

    /**
     * Checks whether the char is plus sign.
     * @param ch  the char needed to be checked
     * @return <b>true</b> if ch equals '+'. Otherwise <b>false</b>.
     */
    public static boolean isPlus(char ch) {
        if(ch == '+')
            return true;
        else
            return false;
    }

    /**
     * Checks whether the char is minus sign.
     * @param ch  the char needed to be checked
     * @return <b>true</b> if ch equals '-'. Otherwise <b>false</b>.
     */
    public static boolean isMinus(char ch) {
        if(ch == '-')
            return true;
        else
            return false;
    }

    /**
     * Checks whether the string contains nothing but digits. An empty
     * string yields <b>true</b>.
     *
     * @param str  string to be check
     * @return <b>true</b> if the string contains nothing but digits.
     *         Otherwise <b>false</b>.
     */
    public static boolean isNumeric(String str) {
       boolean is = true;

        // Every char is checked, even after a non-digit is found. A null string throws
        // NullPointerException. Signs and periods fail the check, so "-1" and "1.5" give false.
        for(int i=0 ; i<str.length() ; i++)
            is &= Character.isDigit(str.charAt(i));

        return is;
    }

    /**
     * Checks whether the strings contain nothing but digits. Once a string
     * fails the check, the remaining strings are not examined. An empty
     * array yields <b>true</b>.
     *
     * @param strs  strings to be check
     * @return <b>true</b> if the strings contain nothing but digits.
     *         Otherwise <b>false</b>.
     */
    public static boolean isNumeric(String[] strs) {
       boolean is = true;

       for(String str : strs)
       {
            is = is && isNumeric(str);
       }

        return is;
    }

    /**
     * Get the number string of given string.
     *
     * @param str  the string to be extracted
     * @return the number string of given string.
     *
     */
    public static String getNumeric(String str) {
        StringBuffer buf = new StringBuffer();

        for(int i=0 ; i<str.length() ; i++)
        {
            char ch = str.charAt(i);

            // Digits are joined across any gap, e.g. "chr12:345" gives "12345".
            if(Character.isDigit(ch))
                buf.append(ch);
        }

        return buf.toString();
    }

    /**
     * Get the numeric string of given string, keeping the digits and
     * every period ('.').
     *
     * @param str  the string to be extracted
     * @return the number string of given string.
     *
     */
    public static String getFloatNumeric(String str) {
        StringBuffer buf = new StringBuffer();

        for(int i=0 ; i<str.length() ; i++)
        {
            char ch = str.charAt(i);

            if(Character.isDigit(ch))
                buf.append(ch);
            else if(ch=='.')
                buf.append(ch);
        }

        return buf.toString();
    }

    /**
     * The method returns the last index of the numeric from given string.
     * @param str  the string to be processed
     * @return the last index of the numeric from given string, or -1 if none.
     */
    public static int lastIndexOfDigit(String str) {
        // Scans backwards from the end, e.g. "abc123x" gives 5.
        for(int i=str.length()-1 ; i>=0 ; i--)
        {
            char ch = str.charAt(i);
            if(Character.isDigit(ch))
                return i;
        }
        return -1;
    }

    /**
     * Returns the index of the first element in the string that is not a whitespace.
     *
     * @param str       the string to be searched
     * @param fromIndex the start index
     * @return  The index of the first element not a whitespace. Otherwise, -1
     * will be returned.
     */
    public static int indexOfNotSpace(String str, int fromIndex) {
        // A fromIndex at or past the end gives -1. A negative one throws
        // StringIndexOutOfBoundsException.
        for(int i=fromIndex ; i<str.length() ; i++)
        {
            char ch = str.charAt(i);

            // Only space, tab, newline, form feed and carriage return count as blank here. Other
            // Unicode spaces count as non-blank.
            if(! Character.isSpace(ch))
                return i;
        }
        return -1;
    }

    /**
     * Returns the index of the first element in the string that is not a whitespace.
     *
     * @param str   the string to be searched
     * @return  The index of the first element not a whitespace. Otherwise, -1
     * will be returned.
     */
    public static int indexOfNotSpace(String str) {
        return indexOfNotSpace(str,0);
    }

    /**
     * The method returns the double-format percentage value.
     * @param value  the double value to be formatted
     * @return a user-friendly percent String
     */
    public static String toPercent(double value) {
        //set percent format...
        NumberFormat f = NumberFormat.getPercentInstance();
        //maximum 2 fractional digits
        f.setMaximumFractionDigits(2);

        // The value is a fraction, e.g. 0.1234 gives "12.34%". Digits and symbols follow the
        // default locale.
        return f.format(value);
    }

    /**
     * The method returns the decimal double value.
     * @param value  the double value to be formatted
     * @return decimal value String
     */
    public static String toDecimal(double value) {
        //at most 2 fractional digits
        DecimalFormat df = new DecimalFormat("##.##");
        StringBuffer buf = new StringBuffer();

        // BigDecimal(double) throws NumberFormatException for NaN or infinity. All integer digits
        // are kept, e.g. 1234.5 gives "1234.5" and 3.0 gives "3". The decimal separator follows
        // the default locale.
        df.format(new BigDecimal(value), buf, new FieldPosition(0));

        return buf.toString();
    }

    /**
     * Swaps the two numerics without a temporary variable. Since the
     * arguments are passed by value, the caller's variables are not changed.
     * @param a  the first numeric to be swapped
     * @param b  the second numeric to be swapped
     */
    public static void swap(int a, int b) {
        // Example a=3, b=5: b becomes 8, a becomes 5, b becomes 3. Int overflow in a+b still gives
        // the right values, because int arithmetic wraps.
        b = a+b;
        a = b-a;
        b = b-a;
    }

    /**
     * The method copies the {@link String} contents to another
     * {@link String} array. This is a handier method than the
     * system one (cause you need not create a new array !)
     * @param src  the source array
     * @param srcPos the position you pick up copying
     * @param length the length of array to be copied
     * @throws ArrayStoreException if an element in the src array cannot be
     *    converted to a type of dest by assignment conversion
     * @throws IndexOutOfBoundsException if copying would cause access of data
     *        outside array bounds.
     * @throws NullPointerException if src is null.
     */
    public static String[] stringcopy(String[] src, int srcPos, int length)
          throws IndexOutOfBoundsException, ArrayStoreException,
          NullPointerException {
        // A negative length throws NegativeArraySizeException. The copy holds the same String
        // references as src.
        String[] dest = new String[length];
        System.arraycopy(src, srcPos, dest, 0, length);
        return dest;
    }

    /**
     * The method parses the three 2-digit hex numbers into {@link Color} object.
     * The format is
     *
     * #RRGGBB
     *
     * @param code  the color code; <b>null</b> is returned if it does not start with '#'
     * @return a parsed Color object
     */
    public static Color parseColor(String code) {
        // A null code throws NullPointerException.
        if(! code.startsWith("#"))
            return null;

        // Fewer than 7 chars throws StringIndexOutOfBoundsException, and chars past index 6 are
        // ignored. Non-hex digits throw NumberFormatException. Example "#FF8000" gives (255, 128,
        // 0).
        String red   = code.substring(1,3);
        String green = code.substring(3,5);
        String blue  = code.substring(5,7);

        return new Color(Integer.parseInt(red,   16),
                         Integer.parseInt(green, 16),
                         Integer.parseInt(blue,  16) );
    }

    /**
     * Returns the platform constant.
     * @return a byte indicates the platform.
     */
    public static byte getPlatform() {
        String osName = System.getProperty("os.name").toUpperCase();

        // The checks are substring matches on the upper-cased name, and WIN is tested before MAC.
        // Any other system, Solaris included, maps to LINUX, so SOLARIS is never returned here.
        if(osName.indexOf("WIN") != -1)
            return WINDOWS;
        else if(osName.indexOf("MAC") != -1)
            return MAC_OS;
        else
            return LINUX;
    }

    /**
     * Returns the platform-specific monospaced font by the given size and the style.
     */
    public static Font getPlatformSpecificFont(int size, int style) {

        switch( getPlatform() )
        {
            case WINDOWS: return new Font("Courier New", style, size);
            // "Monospaced" is a Java logical font name, which the runtime maps to an installed
            // font.
            case LINUX:   return new Font("Monospaced",  style, size);
            case MAC_OS:  return new Font("Courier",     style, size);
            default:      return new Font("Monospaced",  style, size);
        }
    }

    /**
     * Defaults are size 14, plain.
     */
    public static Font getPlatformSpecificFont() {
        return getPlatformSpecificFont(14, Font.PLAIN);
    }

    public static Font getPlatformSpecificFont(boolean bold) {
        if(bold)
            return getPlatformSpecificFont(14, Font.BOLD);
        else
            return getPlatformSpecificFont(14, Font.PLAIN);
    }

    /**
     * FTP and SOCKS proxy settings.
     * Both the FTP and the SOCKS proxy are set to the same host and port.
     *
     * @param ipAddress  the ftp proxy IP address
     * @param port       the ftp proxy port
     */
    public static void setLocalProxy(String ipAddress, String port) {
        // System properties are JVM-wide, so every later connection in this process is affected.
        System.setProperty("ftp.useProxy",     "true");
        System.setProperty("ftpProxySet",      "true");

        System.setProperty("ftpProxyHost",     ipAddress);
        System.setProperty("ftpProxyPort",     port);

        System.setProperty("ftpProxyUserName", "");
        System.setProperty("ftpProxyPassword", "");

        // These are the standard JDK keys, so ordinary socket connections in this JVM go through
        // this SOCKS proxy. The port is passed as given, without validation.
        System.setProperty("socksProxyHost",   ipAddress);
        System.setProperty("socksProxyPort",   port);
    }

    /**
     * Applying the proxy information from the parameter file.
     */
    public static void setLocalProxy(Parameter parameter) {
        // A null parameter throws NullPointerException.
        setLocalProxy(parameter.getProxyHostAddress(), parameter.getProxyHostPort());
    }

    /**
     * The method removes the proxy-relative variables related to FTP and SOCKS.
     */
    public static void removeLocalProxy() {
        // The returned object is the live property set, so removing entries clears the system
        // properties themselves.
        Properties prop = System.getProperties();

        prop.remove("ftp.useProxy");
        prop.remove("ftpProxySet");

        // These keys are never set by setLocalProxy, so FTP proxy settings made elsewhere are
        // cleared as well.
        prop.remove("ftp.proxyHost");
        prop.remove("ftp.proxyPort");
        prop.remove("ftp.nonProxyHosts");

        // ftpProxyUserName and ftpProxyPassword, set by setLocalProxy, are left in place.
        prop.remove("ftpProxyHost");
        prop.remove("ftpProxyPort");

        prop.remove("socksProxyHost");
        prop.remove("socksProxyPort");
    }

    /**
     * Copies every instance field that the class of <code>to</code> declares from
     * <code>from</code>, an object of the same class, into <code>to</code>.
     */
    public static void copyFields(Object from, Object to) {
        try {
            for(Field field : to.getClass().getDeclaredFields())
                if(! Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
// end of Misc.java
