/*
 * Plain mutable record of a training sample's label, colour, kanji and two integer flags, filled
 * either directly or by two constructors that each set a different subset of fields.
 */
package name.galsatia.japanesehandwritingrecog.model;

public class TrainingSample {

	static public final String TAG = TrainingSample.class.getSimpleName();

	public String label;
	public int backgroundColor, typeId;
	public int expandable;
	public String kanji;

	/**
	 * Leaves every field at its default: strings null, ints zero.
	 */
	@SuppressWarnings("unused")
	public TrainingSample() {
	}

	public TrainingSample(String label, int backgroundColor, int typeId, int expandable) {
		super();
		this.label = label;
		this.backgroundColor = backgroundColor;
		this.typeId = typeId;
		this.expandable = expandable;
	}

	/**
	 * Leaves typeId and expandable at 0; the four-argument constructor instead leaves kanji null.
	 */
	public TrainingSample(String label, String kanji, int backgroundColor) {
		super();
		this.label = label;
		this.kanji = kanji;
		this.backgroundColor = backgroundColor;
	}
}
