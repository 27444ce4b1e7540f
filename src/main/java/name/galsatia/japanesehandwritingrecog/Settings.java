/*
 * Holds app settings. The mode and the dictionary endpoint are fixed when the class loads. A
 * lazily created singleton carries mutable display fields, with a default grid of 2 rows by 6
 * columns.
 */
package name.galsatia.japanesehandwritingrecog;

public class Settings {
	public static final String tag = Settings.class.getSimpleName();

	public static int primaryMode = 1;
	/**
	 * The value is copied when the class loads, so later changes to primaryMode affect neither
	 * defaultMode nor dictionaryUrl.
	 */
	public static final int defaultMode = primaryMode;

	public static final String dictionaryUrl = defaultMode == 2 ?
			"http://m.jpdic.naver.com/proxy.nhn" :
			"http://dic.daum.net/dhwr/dhwr.json";

	private static Settings instance;
	public int strokeWidth;
	public boolean enabled;
	public int rows = 2;
	public int columns = 6;
	public String dictUrlTitle;
	public String dictUrl;

	private Settings() {
	}

	public int getMaxResults() {
		return 100;
	}

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

}
