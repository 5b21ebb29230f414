/*
 * Holds two XYZ endpoints and a Color in public fields, set by the constructor but writable
 * afterwards.
 */
package bridarix.graphics;

import java.awt.Color;

import bridarix.genome.XYZ;

public class LinkedLine {
    public XYZ xyz1, xyz2;
    public Color color;

    public LinkedLine(XYZ xyz1, XYZ xyz2, Color color) {
        this.xyz1 = xyz1;
        this.xyz2 = xyz2;
        this.color = color;
    }
}
