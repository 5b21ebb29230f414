package bridarix.util;

import bridarix.genome.Range;

/**
 * This is a range operator to represent ranges like X^Y.
 */
class BetweenRange extends Range {
	/**
	 * Passes through any exception thrown by the Range constructor.
	 */
	public BetweenRange(int start, int end) throws Exception{
		super(start, end);
	}
	
	@Override
	public String toString(){
		// Example: begin 5, end 6 prints "5^6".
		return new StringBuilder(String.valueOf(getBegin())).append("^").append(getEnd()).toString();
	}
	
	/*
	 * Equality holds only, if the other range is a BetweenRange too (not only a simple range X..Y)
	 * with the same begin and end.
	 */
	public boolean equals(Range test_range){
		// A plain Range with the same begin and end is not equal.
		if(test_range instanceof BetweenRange){
				if(test_range.getBegin() == this.getBegin() &&
						test_range.getEnd() == this.getEnd()){
					return true;
				} else {
					return false;
				}
			
		} else {
			return false;
		}
	}
	
	/**
	 * Copys this BetweenRange object and returns new instance of it.
	 * @return new instance of BetweenRange object with same characteristics
	 */
	public Range copy(){
		// The checked Exception from the constructor is rethrown as Error, so copy() needs no
		// throws clause.
		try {
			return new BetweenRange(getBegin(), getEnd());
		} catch (Exception e){
			throw new Error("internal error - unexpected exception: "+e);
		}
	}
}
