package bridarix.graphics;

import java.awt.Color;
import java.awt.Graphics;

import bridarix.ui.LocalCanvas;

public class CoordLine {

    private int begin;
    private int end;
    private int step;
    private float scale;
    /**
     * These are static, so they are shared by every CoordLine. up and longUP are negative because
     * screen y grows downward, which draws ticks above the axis.
     */
    public static int up = -5;
    public static int longUP = -10;
    public static int descend = 12;
    public static int level = 130;
    public static final int GAP = 5;
    private int[] lines;
    private int[] longLines;

    /**
     * @param canvas, it helps the CoordLine get needed info
     */
    public CoordLine(LocalCanvas canvas) {
        this.begin = canvas.getBegin();
        this.end = canvas.getEnd();
        this.step = canvas.getStep();
        this.scale = canvas.getScale();
        this.lines = new int[canvas.getLineNum()];
        this.longLines = new int[canvas.getLongLineNum()];
        generate();
    }

    /**
     * @param canvas
     * @param level,     -the distant from the top of the window.
     */
    public CoordLine(LocalCanvas canvas, int level) {
        this(canvas);
        // Runs after the delegated constructor and changes level for all instances, not just this
        // one.
        CoordLine.level = level;
    }

    /**
     * generate the coordinate line from start to end coordinate
     * lines are separated by step amount of bps, long lines are 5 times the step amount.
     */
    private void generate() {
        // Array sizes come from the canvas and must match the tick count here. A short array
        // throws, and a long one leaves trailing 0 entries. step must be positive. With begin 0,
        // step 100 and end 1000, long ticks fall at 0, 500 and 1000, and the other 8 are short.
        for (int i = this.begin, j = 0, k = 0; i <= end; i += step) {
            if ((i - begin) % (GAP * step) == 0) {
                this.longLines[j++] = i;
            } else {
                lines[k++] = i;
            }
        }
    }

    /**
     * draw lines and coordinate numbers on the bottom part of the window
     */
    public void draw(Graphics g) {
        Color oldColor = g.getColor();
        g.setColor(Color.BLACK);
        g.drawLine(LocalCanvas.XOFFSET, level, toScreenX(end), level);
        for (int i = 0; i < lines.length; i++) {
            int x = toScreenX(lines[i]);
            g.drawString(Integer.toString(toLabelValue(lines[i])), x, CoordLine.level + CoordLine.descend);
            g.drawLine(x, level, x, level + CoordLine.up);
        }
        for (int i = 0; i < longLines.length; i++) {
            int x = toScreenX(longLines[i]);
            g.drawString(Integer.toString(toLabelValue(longLines[i])), x, CoordLine.level + CoordLine.descend);
            g.drawLine(x, level, x, level + CoordLine.longUP);
        }
        g.setColor(oldColor);
    }

    /**
     * helps the draw method transfer the bp coordinate value to
     * real screen coordinate value, which related to begin and end limits,
     * it is only used internally.
     *
     * @param i, bp coordinate value
     * @return real coordinate value to be drawn on the windows
     */
    private int toScreenX(int i) {
        // Adds a 10-pixel left margin and truncates. With begin 1000, scale 0.5 and i 1200 the
        // result is 110.
        return LocalCanvas.XOFFSET + (int) ((i - begin) * scale);
    }

    /**
     * helps the draw method transfer the bp coordinate value to
     * real coordinate value transferred by step amount of bps
     *
     * @param i
     * @return real coordinate value to be drawn on the windows
     */
    private int toLabelValue(int i) {
        // Integer division, so with step 100 both 1250 and 1299 give 12.
        return i / step;
    }

    /**
     * begin always lands in longLines, but this still throws if the canvas reports zero long
     * lines.
     */
    public int getLastCoord() {
        return toScreenX(longLines[longLines.length - 1]);
    }

}
