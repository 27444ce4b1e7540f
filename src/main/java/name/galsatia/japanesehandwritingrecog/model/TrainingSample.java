package name.galsatia.japanesehandwritingrecog.model;

public class TrainingSample {

	static public final String TAG = TrainingSample.class.getSimpleName();

	public String label;
	public int width, height;
	public int strokeCount;
	public String path;

	@SuppressWarnings("unused")
	public TrainingSample() {
	}

	public TrainingSample(String label, int width, int height, int strokeCount) {
		super();
		this.label = label;
		this.width = width;
		this.height = height;
		this.strokeCount = strokeCount;
	}

	/**
	 * Leaves height and strokeCount at 0; the four-argument constructor instead leaves path null.
	 */
	public TrainingSample(String label, String path, int width) {
		super();
		this.label = label;
		this.path = path;
		this.width = width;
	}
}
