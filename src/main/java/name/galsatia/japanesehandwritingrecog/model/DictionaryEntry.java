/*
 * Holds one dictionary record in public mutable fields; toString returns only the kanji, so
 * anything displaying an entry that way shows just that field.
 */
package name.galsatia.japanesehandwritingrecog.model;

public class DictionaryEntry {
	public long id;
	public String kanji;
	public String reading;
	public String meaning;
	public String category;
	public long timestamp;

	@Override
	public String toString() {
		return kanji;
	}
}
