/*
 * Holds the column layout of a delimited text table: one public index per field, where -1 leaves
 * that field out of the layout, plus a header flag and a delimiter code. The constructor is
 * private, so instances come only from the static default factories. Callers may then overwrite
 * the public fields and call check() to confirm that no two included fields share an index. Every
 * check() call rebuilds the shared errorMsg buffer, so getErrorMsg() reports the outcome of the
 * latest check(), and returns an empty string before any check has run.
 */
package bridarix.io;

/**
 * Nothing validates the fields when they are assigned. The indices are compared only inside
 * check(), so a layout edited by a caller can hold clashing columns until check() is called.
 */
public class ColumnNo {

    /**
     * Index of the id column. It is 0 in the region layout and in the 'I' and fallback color
     * layouts, and -1 in the cog, GO, CDS and 'N' color layouts.
     */
    public int id;
    /**
     * Index of the name column. It is 0 in the cog, GO, CDS and 'N' color layouts and -1 in the
     * region layout and in the id-keyed color layouts.
     */
    public int name;
    /**
     * In both the CDS and region defaults, begin, end and strand take columns 1, 2 and 3 in that
     * order. Every other default leaves all three at -1.
     */
    public int begin;
    public int end;
    public int strand;
    /**
     * Column 4 in the CDS default and -1 everywhere else.
     */
    public int cog;
    /**
     * The cog, GO and all color defaults put color at column 1, right after the key column at 0.
     * The CDS and region defaults leave it at -1.
     */
    public int color;
    /**
     * Product and the five fields after it take columns 5 to 10 in the CDS default: product 5,
     * function 6, proteinId 7, note 8, dbXref 9 and translation 10. Every other default sets them
     * to -1.
     */
    public int product;
    public int function;
    public int proteinId;
    public int note;
    public int dbXref;
    public int translation;
    /**
     * Every factory sets this to true, and check() never reads it.
     */
    public boolean hasTitle;
    /**
     * Holds one of the codes TAB or SPACE below. Every factory picks TAB, and check() does not
     * inspect this field, so any byte value passes.
     */
    public byte delimiter;

    /**
     * These are small codes stored in the delimiter field, not the separator characters
     * themselves: TAB is 1 here, not the tab character's value 9.
     */
    public static final byte TAB = 1;
    public static final byte SPACE = 2;

    /**
     * The codes 3 to 15 follow the declaration order of the index fields, from id through
     * translation, with COLOR between COG and PRODUCT. Because they start at 3, they never collide
     * with the delimiter codes 1 and 2.
     */
    public static final byte ID = 3;
    public static final byte NAME = 4;
    public static final byte BEGIN = 5;
    public static final byte END = 6;
    public static final byte STRAND = 7;
    public static final byte COG = 8;
    public static final byte COLOR = 9;
    public static final byte PRODUCT = 10;
    public static final byte FUNCTION = 11;
    public static final byte PROTEIN_ID = 12;
    public static final byte NOTE = 13;
    public static final byte DB_XREF = 14;
    public static final byte TRANSLATION = 15;

    /**
     * check() and getErrorMsg() share this buffer. Every check() empties it before testing, so it
     * never carries messages over from earlier calls and holds at most one line after a check.
     */
    private StringBuffer errorMsg = new StringBuffer();

    /**
     * The parameter order differs from the field order: color is the 13th parameter, after
     * translation, instead of following cog. So in defaultCogColumnNo the tail (..., -1, 1, true,
     * TAB) sets translation = -1, color = 1, hasTitle = true and delimiter = TAB. Misreading this
     * order when adding a factory would put the color index into translation.
     */
    private ColumnNo(int id, int name, int begin, int end, int strand, int cog, int product, int function,
                     int proteinId, int note, int dbXref, int translation, int color, boolean hasTitle, byte delimiter) {
        // The arguments are copied straight into the fields with no range or duplicate test;
        // clashing indices are found only by check().
        this.id = id;
        this.name = name;
        this.begin = begin;
        this.end = end;
        this.strand = strand;
        this.cog = cog;
        this.product = product;
        this.function = function;
        this.proteinId = proteinId;
        this.note = note;
        this.dbXref = dbXref;
        this.translation = translation;
        this.color = color;
        this.hasTitle = hasTitle;
        this.delimiter = delimiter;
    }

    /**
     * Cog layout: name at column 0, color at column 1, and every other index -1. Since 0 and 1
     * differ, a fresh instance passes check().
     */
    public static ColumnNo defaultCogColumnNo() {
        return new ColumnNo(-1, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, true, TAB);
    }

    /**
     * Holds the same values as the cog layout. Each call builds a new instance, so editing the
     * fields of one result does not change another.
     */
    public static ColumnNo defaultGoColumnNo() {
        return new ColumnNo(-1, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, true, TAB);
    }

    /**
     * CDS layout: name at 0, then begin, end, strand, cog, product, function, proteinId, note,
     * dbXref and translation at 1 to 10 in constructor order, with color at -1. All eleven indices
     * are distinct, so check() returns true on a fresh instance.
     */
    public static ColumnNo defaultCdsColumnNo() {
        return new ColumnNo(-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, -1, true, TAB);
    }

    /**
     * Region layout: id at 0, begin 1, end 2 and strand 3. It is the only default with neither
     * name nor color set, and it passes check() because 0 to 3 are distinct.
     */
    public static ColumnNo defaultRegionColumnNo() {
        return new ColumnNo(0, -1, 1, 2, 3, -1, -1, -1, -1, -1, -1, -1, -1, true, TAB);
    }

    /**
     * Picks the key column from a type letter, without regard to case. 'I' or 'i' keys on id at
     * column 0, 'N' or 'n' keys on name at column 0, and color is column 1 in both. For example,
     * 'n' gives name = 0, color = 1, id = -1.
     */
    public static ColumnNo defaultColorColumnNo(char type) {
        ColumnNo columnNo;
        switch (type) {
            case 'I':
            case 'i':
                columnNo = new ColumnNo(0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, true, TAB);
                break;
            case 'N':
            case 'n':
                columnNo = new ColumnNo(-1, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, true, TAB);
                break;
            // Unrecognized letters are not rejected: a char such as 'x' or '?' gets exactly the
            // id-keyed layout that 'I' produces.
            default:
                columnNo = new ColumnNo(0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, true, TAB);
                break;
        }

        return columnNo;
    }

    /**
     * Returns the buffer's current contents as a String. It is empty before the first check() and
     * after any check() that returned true. After the fields change, the text describes the old
     * values until check() runs again.
     */
    public String getErrorMsg() {
        return errorMsg.toString();
    }

    // Reports only the first pair of columns found sharing the same index
    public boolean check() {
        // Clearing first keeps an earlier failure from leaking into this call. Without it, a
        // caller who fixed a clash and checked again would still see false, because the final
        // length test would find the old message.
        errorMsg.delete(0, errorMsg.length());

        // Each branch exempts a field equal to -1, so any number of fields may hold -1 together.
        // Every other value, other negative numbers included, is compared. The chain walks the
        // fields in declaration order, id first, testing each against all the others, and stops at
        // the first equal pair. Example: take defaultCogColumnNo and set product = 0. All id
        // branches are skipped because id is -1, and the chain stops at name == product, appending
        // "Duplicate columns between Name and Product".
        if (id != -1 && id == name)
            errorMsg.append("Duplicate columns between ID and Name\n");
        else if (id != -1 && id == begin)
            errorMsg.append("Duplicate columns between ID and Begin\n");
        else if (id != -1 && id == end)
            errorMsg.append("Duplicate columns between ID and End\n");
        else if (id != -1 && id == strand)
            errorMsg.append("Duplicate columns between ID and Strand\n");
        else if (id != -1 && id == cog)
            errorMsg.append("Duplicate columns between ID and Cog\n");
        else if (id != -1 && id == color)
            errorMsg.append("Duplicate columns between ID and Color\n");
        else if (id != -1 && id == product)
            errorMsg.append("Duplicate columns between ID and Product\n");
        else if (id != -1 && id == function)
            errorMsg.append("Duplicate columns between ID and Function\n");
        else if (id != -1 && id == proteinId)
            errorMsg.append("Duplicate columns between ID and ProteinID\n");
        else if (id != -1 && id == note)
            errorMsg.append("Duplicate columns between ID and Note\n");
        else if (id != -1 && id == dbXref)
            errorMsg.append("Duplicate columns between ID and DbXref\n");
        else if (id != -1 && id == translation)
            errorMsg.append("Duplicate columns between ID and Translation\n");
        else if (name != -1 && name == id)
            errorMsg.append("Duplicate columns between Name and ID\n");
        else if (name != -1 && name == begin)
            errorMsg.append("Duplicate columns between Name and Begin\n");
        else if (name != -1 && name == end)
            errorMsg.append("Duplicate columns between Name and End\n");
        else if (name != -1 && name == strand)
            errorMsg.append("Duplicate columns between Name and Strand\n");
        else if (name != -1 && name == cog)
            errorMsg.append("Duplicate columns between Name and Cog\n");
        else if (name != -1 && name == color)
            errorMsg.append("Duplicate columns between Name and Color\n");
        else if (name != -1 && name == product)
            errorMsg.append("Duplicate columns between Name and Product\n");
        else if (name != -1 && name == function)
            errorMsg.append("Duplicate columns between Name and Function\n");
        else if (name != -1 && name == proteinId)
            errorMsg.append("Duplicate columns between Name and ProteinID\n");
        else if (name != -1 && name == note)
            errorMsg.append("Duplicate columns between Name and Note\n");
        else if (name != -1 && name == dbXref)
            errorMsg.append("Duplicate columns between Name and DbXref\n");
        else if (name != -1 && name == translation)
            errorMsg.append("Duplicate columns between Name and Translation\n");
        else if (begin != -1 && begin == id)
            errorMsg.append("Duplicate columns between Begin and ID\n");
        else if (begin != -1 && begin == name)
            errorMsg.append("Duplicate columns between Begin and Name\n");
        else if (begin != -1 && begin == end)
            errorMsg.append("Duplicate columns between Begin and End\n");
        else if (begin != -1 && begin == strand)
            errorMsg.append("Duplicate columns between Begin and Strand\n");
        else if (begin != -1 && begin == cog)
            errorMsg.append("Duplicate columns between Begin and Cog\n");
        else if (begin != -1 && begin == color)
            errorMsg.append("Duplicate columns between Begin and Color\n");
        else if (begin != -1 && begin == product)
            errorMsg.append("Duplicate columns between Begin and Product\n");
        else if (begin != -1 && begin == function)
            errorMsg.append("Duplicate columns between Begin and Function\n");
        else if (begin != -1 && begin == proteinId)
            errorMsg.append("Duplicate columns between Begin and ProteinID\n");
        else if (begin != -1 && begin == note)
            errorMsg.append("Duplicate columns between Begin and Note\n");
        else if (begin != -1 && begin == dbXref)
            errorMsg.append("Duplicate columns between Begin and DbXref\n");
        else if (begin != -1 && begin == translation)
            errorMsg.append("Duplicate columns between Begin and Translation\n");
        else if (end != -1 && end == id)
            errorMsg.append("Duplicate columns between End and ID\n");
        else if (end != -1 && end == name)
            errorMsg.append("Duplicate columns between End and Name\n");
        else if (end != -1 && end == begin)
            errorMsg.append("Duplicate columns between End and Begin\n");
        else if (end != -1 && end == strand)
            errorMsg.append("Duplicate columns between End and Strand\n");
        else if (end != -1 && end == cog)
            errorMsg.append("Duplicate columns between End and Cog\n");
        else if (end != -1 && end == color)
            errorMsg.append("Duplicate columns between End and Color\n");
        else if (end != -1 && end == product)
            errorMsg.append("Duplicate columns between End and Product\n");
        else if (end != -1 && end == function)
            errorMsg.append("Duplicate columns between End and Function\n");
        else if (end != -1 && end == proteinId)
            errorMsg.append("Duplicate columns between End and ProteinID\n");
        else if (end != -1 && end == note)
            errorMsg.append("Duplicate columns between End and Note\n");
        else if (end != -1 && end == dbXref)
            errorMsg.append("Duplicate columns between End and DbXref\n");
        else if (end != -1 && end == translation)
            errorMsg.append("Duplicate columns between End and Translation\n");
        else if (strand != -1 && strand == id)
            errorMsg.append("Duplicate columns between Strand and ID\n");
        else if (strand != -1 && strand == name)
            errorMsg.append("Duplicate columns between Strand and Name\n");
        else if (strand != -1 && strand == begin)
            errorMsg.append("Duplicate columns between Strand and Begin\n");
        else if (strand != -1 && strand == end)
            errorMsg.append("Duplicate columns between Strand and End\n");
        else if (strand != -1 && strand == cog)
            errorMsg.append("Duplicate columns between Strand and Cog\n");
        else if (strand != -1 && strand == color)
            errorMsg.append("Duplicate columns between Strand and Color\n");
        else if (strand != -1 && strand == product)
            errorMsg.append("Duplicate columns between Strand and Product\n");
        else if (strand != -1 && strand == function)
            errorMsg.append("Duplicate columns between Strand and Function\n");
        else if (strand != -1 && strand == proteinId)
            errorMsg.append("Duplicate columns between Strand and ProteinID\n");
        else if (strand != -1 && strand == note)
            errorMsg.append("Duplicate columns between Strand and Note\n");
        else if (strand != -1 && strand == dbXref)
            errorMsg.append("Duplicate columns between Strand and DbXref\n");
        else if (strand != -1 && strand == translation)
            errorMsg.append("Duplicate columns between Strand and Translation\n");
        else if (cog != -1 && cog == id)
            errorMsg.append("Duplicate columns between Cog and ID\n");
        else if (cog != -1 && cog == name)
            errorMsg.append("Duplicate columns between Cog and Name\n");
        else if (cog != -1 && cog == begin)
            errorMsg.append("Duplicate columns between Cog and Begin\n");
        else if (cog != -1 && cog == end)
            errorMsg.append("Duplicate columns between Cog and End\n");
        else if (cog != -1 && cog == strand)
            errorMsg.append("Duplicate columns between Cog and Strand\n");
        else if (cog != -1 && cog == color)
            errorMsg.append("Duplicate columns between Cog and Color\n");
        else if (cog != -1 && cog == product)
            errorMsg.append("Duplicate columns between Cog and Product\n");
        else if (cog != -1 && cog == function)
            errorMsg.append("Duplicate columns between Cog and Function\n");
        else if (cog != -1 && cog == proteinId)
            errorMsg.append("Duplicate columns between Cog and ProteinID\n");
        else if (cog != -1 && cog == note)
            errorMsg.append("Duplicate columns between Cog and Note\n");
        else if (cog != -1 && cog == dbXref)
            errorMsg.append("Duplicate columns between Cog and DbXref\n");
        else if (cog != -1 && cog == translation)
            errorMsg.append("Duplicate columns between Cog and Translation\n");
        else if (color != -1 && color == id)
            errorMsg.append("Duplicate columns between Color and ID\n");
        else if (color != -1 && color == name)
            errorMsg.append("Duplicate columns between Color and Name\n");
        else if (color != -1 && color == begin)
            errorMsg.append("Duplicate columns between Color and Begin\n");
        else if (color != -1 && color == end)
            errorMsg.append("Duplicate columns between Color and End\n");
        else if (color != -1 && color == strand)
            errorMsg.append("Duplicate columns between Color and Strand\n");
        else if (color != -1 && color == cog)
            errorMsg.append("Duplicate columns between Color and Cog\n");
        else if (color != -1 && color == product)
            errorMsg.append("Duplicate columns between Color and Product\n");
        else if (color != -1 && color == function)
            errorMsg.append("Duplicate columns between Color and Function\n");
        else if (color != -1 && color == proteinId)
            errorMsg.append("Duplicate columns between Color and ProteinID\n");
        else if (color != -1 && color == note)
            errorMsg.append("Duplicate columns between Color and Note\n");
        else if (color != -1 && color == dbXref)
            errorMsg.append("Duplicate columns between Color and DbXref\n");
        else if (color != -1 && color == translation)
            errorMsg.append("Duplicate columns between Color and Translation\n");
        else if (product != -1 && product == id)
            errorMsg.append("Duplicate columns between Product and ID\n");
        else if (product != -1 && product == name)
            errorMsg.append("Duplicate columns between Product and Name\n");
        else if (product != -1 && product == begin)
            errorMsg.append("Duplicate columns between Product and Begin\n");
        else if (product != -1 && product == end)
            errorMsg.append("Duplicate columns between Product and End\n");
        else if (product != -1 && product == strand)
            errorMsg.append("Duplicate columns between Product and Strand\n");
        else if (product != -1 && product == cog)
            errorMsg.append("Duplicate columns between Product and Cog\n");
        else if (product != -1 && product == color)
            errorMsg.append("Duplicate columns between Product and Color\n");
        else if (product != -1 && product == function)
            errorMsg.append("Duplicate columns between Product and Function\n");
        else if (product != -1 && product == proteinId)
            errorMsg.append("Duplicate columns between Product and ProteinID\n");
        else if (product != -1 && product == note)
            errorMsg.append("Duplicate columns between Product and Note\n");
        else if (product != -1 && product == dbXref)
            errorMsg.append("Duplicate columns between Product and DbXref\n");
        else if (product != -1 && product == translation)
            errorMsg.append("Duplicate columns between Product and Translation\n");
        else if (function != -1 && function == id)
            errorMsg.append("Duplicate columns between Function and ID\n");
        else if (function != -1 && function == name)
            errorMsg.append("Duplicate columns between Function and Name\n");
        else if (function != -1 && function == begin)
            errorMsg.append("Duplicate columns between Function and Begin\n");
        else if (function != -1 && function == end)
            errorMsg.append("Duplicate columns between Function and End\n");
        else if (function != -1 && function == strand)
            errorMsg.append("Duplicate columns between Function and Strand\n");
        else if (function != -1 && function == cog)
            errorMsg.append("Duplicate columns between Function and Cog\n");
        else if (function != -1 && function == color)
            errorMsg.append("Duplicate columns between Function and Color\n");
        else if (function != -1 && function == product)
            errorMsg.append("Duplicate columns between Function and Product\n");
        else if (function != -1 && function == proteinId)
            errorMsg.append("Duplicate columns between Function and ProteinID\n");
        else if (function != -1 && function == note)
            errorMsg.append("Duplicate columns between Function and Note\n");
        else if (function != -1 && function == dbXref)
            errorMsg.append("Duplicate columns between Function and DbXref\n");
        else if (function != -1 && function == translation)
            errorMsg.append("Duplicate columns between Function and Translation\n");
        else if (proteinId != -1 && proteinId == id)
            errorMsg.append("Duplicate columns between ProteinID and ID\n");
        else if (proteinId != -1 && proteinId == name)
            errorMsg.append("Duplicate columns between ProteinID and Name\n");
        else if (proteinId != -1 && proteinId == begin)
            errorMsg.append("Duplicate columns between ProteinID and Begin\n");
        else if (proteinId != -1 && proteinId == end)
            errorMsg.append("Duplicate columns between ProteinID and End\n");
        else if (proteinId != -1 && proteinId == strand)
            errorMsg.append("Duplicate columns between ProteinID and Strand\n");
        else if (proteinId != -1 && proteinId == cog)
            errorMsg.append("Duplicate columns between ProteinID and Cog\n");
        else if (proteinId != -1 && proteinId == color)
            errorMsg.append("Duplicate columns between ProteinID and Color\n");
        else if (proteinId != -1 && proteinId == product)
            errorMsg.append("Duplicate columns between ProteinID and Product\n");
        else if (proteinId != -1 && proteinId == function)
            errorMsg.append("Duplicate columns between ProteinID and Function\n");
        else if (proteinId != -1 && proteinId == note)
            errorMsg.append("Duplicate columns between ProteinID and Note\n");
        else if (proteinId != -1 && proteinId == dbXref)
            errorMsg.append("Duplicate columns between ProteinID and DbXref\n");
        else if (proteinId != -1 && proteinId == translation)
            errorMsg.append("Duplicate columns between ProteinID and Translation\n");
        else if (note != -1 && note == id)
            errorMsg.append("Duplicate columns between Note and ID\n");
        else if (note != -1 && note == name)
            errorMsg.append("Duplicate columns between Note and Name\n");
        else if (note != -1 && note == begin)
            errorMsg.append("Duplicate columns between Note and Begin\n");
        else if (note != -1 && note == end)
            errorMsg.append("Duplicate columns between Note and End\n");
        else if (note != -1 && note == strand)
            errorMsg.append("Duplicate columns between Note and Strand\n");
        else if (note != -1 && note == cog)
            errorMsg.append("Duplicate columns between Note and Cog\n");
        else if (note != -1 && note == color)
            errorMsg.append("Duplicate columns between Note and Color\n");
        else if (note != -1 && note == product)
            errorMsg.append("Duplicate columns between Note and Product\n");
        else if (note != -1 && note == function)
            errorMsg.append("Duplicate columns between Note and Function\n");
        else if (note != -1 && note == proteinId)
            errorMsg.append("Duplicate columns between Note and ProteinID\n");
        else if (note != -1 && note == dbXref)
            errorMsg.append("Duplicate columns between Note and DbXref\n");
        else if (note != -1 && note == translation)
            errorMsg.append("Duplicate columns between Note and Translation\n");
        else if (dbXref != -1 && dbXref == id)
            errorMsg.append("Duplicate columns between DbXref and ID\n");
        else if (dbXref != -1 && dbXref == name)
            errorMsg.append("Duplicate columns between DbXref and Name\n");
        else if (dbXref != -1 && dbXref == begin)
            errorMsg.append("Duplicate columns between DbXref and Begin\n");
        else if (dbXref != -1 && dbXref == end)
            errorMsg.append("Duplicate columns between DbXref and End\n");
        else if (dbXref != -1 && dbXref == strand)
            errorMsg.append("Duplicate columns between DbXref and Strand\n");
        else if (dbXref != -1 && dbXref == cog)
            errorMsg.append("Duplicate columns between DbXref and Cog\n");
        else if (dbXref != -1 && dbXref == color)
            errorMsg.append("Duplicate columns between DbXref and Color\n");
        else if (dbXref != -1 && dbXref == product)
            errorMsg.append("Duplicate columns between DbXref and Product\n");
        else if (dbXref != -1 && dbXref == function)
            errorMsg.append("Duplicate columns between DbXref and Function\n");
        else if (dbXref != -1 && dbXref == proteinId)
            errorMsg.append("Duplicate columns between DbXref and ProteinID\n");
        else if (dbXref != -1 && dbXref == note)
            errorMsg.append("Duplicate columns between DbXref and Note\n");
        else if (dbXref != -1 && dbXref == translation)
            errorMsg.append("Duplicate columns between DbXref and Translation\n");
        else if (translation != -1 && translation == id)
            errorMsg.append("Duplicate columns between Translation and ID\n");
        else if (translation != -1 && translation == name)
            errorMsg.append("Duplicate columns between Translation and Name\n");
        else if (translation != -1 && translation == begin)
            errorMsg.append("Duplicate columns between Translation and Begin\n");
        else if (translation != -1 && translation == end)
            errorMsg.append("Duplicate columns between Translation and End\n");
        else if (translation != -1 && translation == strand)
            errorMsg.append("Duplicate columns between Translation and Strand\n");
        else if (translation != -1 && translation == cog)
            errorMsg.append("Duplicate columns between Translation and Cog\n");
        else if (translation != -1 && translation == color)
            errorMsg.append("Duplicate columns between Translation and Color\n");
        else if (translation != -1 && translation == product)
            errorMsg.append("Duplicate columns between Translation and Product\n");
        else if (translation != -1 && translation == function)
            errorMsg.append("Duplicate columns between Translation and Function\n");
        else if (translation != -1 && translation == proteinId)
            errorMsg.append("Duplicate columns between Translation and ProteinID\n");
        else if (translation != -1 && translation == note)
            errorMsg.append("Duplicate columns between Translation and Note\n");
        else if (translation != -1 && translation == dbXref)
            errorMsg.append("Duplicate columns between Translation and DbXref\n");

        // The result depends only on whether the chain appended a line: true when no pair matched,
        // false otherwise, with the reason left in errorMsg. Example: take the CDS default with
        // cog = 1 and note = 2. The name branches find nothing, then begin == cog matches, so only
        // "Begin and Cog" is reported. The end and note clash appears only on a later check, after
        // cog is moved.
        if (errorMsg.length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
