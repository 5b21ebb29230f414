package bridarix.genome;

/**
 * An object with x y z value, such as a particle, or a vector with
 * x y z values.
 */
public interface XYZ {
    /**
     * The coordinates of the object: x y z.
     */
    double[] getXYZ();
}
