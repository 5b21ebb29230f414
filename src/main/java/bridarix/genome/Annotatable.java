package bridarix.genome;

/**
 * Interface for features to support
 * GenBank annotation information
 */
public interface Annotatable {
	
	/**
	 * Returns an Annotation object
	 * associated with this feature
	 */
	Annotation getAnnotation();
	
	/**
	 * Sets the Annotation object for this feature
	 */
	void setAnnotation(Annotation anno);
	
}
