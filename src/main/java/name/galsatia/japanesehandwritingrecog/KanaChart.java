/*
 * Builds two fixed tables of kana chart rows, one for hiragana and one for katakana, and hands out
 * copies of single rows on request. Each table is a list of eleven row lists, filled once by the
 * static initializer through the two init methods, and each cell is a TrainingSample made by a
 * cell factory that also picks its colour through getCellColor. A row starts with the ten
 * row-leader cells (type 1, with the selected row's leader as type 2) followed by that row's own
 * kana (type 0); row 0 holds only the leaders plus a few extra kana. Callers use getRow with a
 * mode number and a leading kana, which picks the table and then the row index by string
 * comparison, falling back to row 0.
 */
package name.galsatia.japanesehandwritingrecog;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import name.galsatia.japanesehandwritingrecog.model.TrainingSample;

/**
 * Holds the hiragana and katakana rows of the kana chart.
 *
 */
public class KanaChart {
	
	/**
	 * Resolves to the simple class name at class load, so it stays correct if the class is
	 * renamed.
	 */
	public static final String TAG = KanaChart.class.getSimpleName();
	
	/**
	 * Raw list of row lists; the outer index is the row number 0 to 10 that getHiraganaRow maps
	 * leaders to, and each inner list holds TrainingSample cells. Only initHiragana assigns it, so
	 * it is fixed once the class is initialised.
	 */
	private static List hiraganaRows;
	/**
	 * Same layout as hiraganaRows but for katakana cells, indexed by getKatakanaRow and assigned
	 * only by initKatakana.
	 */
	private static List katakanaRows;
	
	/**
	 * Initializes the rows when the class is loaded.
	 */
	static {
		// First we just init the hiragana and katakana lines.
		KanaChart.initHiragana();
		// Both tables must exist before getRow can index them; because this runs during class
		// initialisation, the first call to getRow already finds them filled. The two init methods
		// touch separate fields, so their order between each other does not matter.
		KanaChart.initKatakana();
	}
	
	/**
	 * Returns the sets of symbols in the given row.
	 *  
	 * @param mode 1 for hiragana, 2 for katakana
	 * @param position the leading kana of the row
	 * @return a copy of the row, or null for any other mode
	 */
	public static List getRow(int mode, String position) {
		// The mode number chooses the table; it is the same value the cell factories pass as the
		// third TrainingSample argument (1 for hiragana cells, 2 for katakana cells).
		switch (mode) {
			case 1:
				// Example: getRow(1, "か") goes here and returns a copy of hiragana row 2, which
				// has 20 cells: the ten leaders with か marked as type 2, then か き く け こ が ぎ ぐ げ ご.
				return getHiraganaRow(position);
			case 2:
				// The position must be a katakana leader here; passing a hiragana leader such as
				// "あ" with mode 2 matches no branch and yields the katakana overview row 0.
				return getKatakanaRow(position);
			default:
				// Any mode other than 1 or 2, including 0 or negative values, returns null rather
				// than a list, so callers must check before iterating.
				return null;
		}
	}
	
	/**
	 * Maps a leading hiragana to its row index by comparing against each leader in the same order
	 * the rows were added in initHiragana. The literal is the receiver of equals, so a null
	 * position does not throw; it just falls through to the overview row.
	 */
	private static List getHiraganaRow(String position) {
		if("あ".equals(position)) {
			// The new ArrayList copies the outer row list, so a caller can add, remove or reorder
			// cells without changing the stored table; the TrainingSample objects themselves are
			// the same instances shared by every copy.
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(1));
		} else if("か".equals(position)) {
			// The cast is needed because the raw outer list returns Object; each element was
			// stored as an ArrayList, so the cast always succeeds for these indices.
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(2));
		} else if("さ".equals(position)) {
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(3));
		} else if("た".equals(position)) {
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(4));
		} else if("な".equals(position)) {
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(5));
		} else if("は".equals(position)) {
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(6));
		} else if("ま".equals(position)) {
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(7));
		} else if("や".equals(position)) {
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(8));
		} else if("ら".equals(position)) {
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(9));
		} else if("わ".equals(position)) {
			// Index 10 is the last row added in initHiragana, so these literal indices stay valid
			// only while the table has all eleven rows in this order.
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(10));
		} else {
			// Covers null, unknown strings and katakana leaders alike, returning a copy of
			// overview row 0 (the ten leaders plus っ and ん) instead of failing.
			return new ArrayList((Collection) KanaChart.hiraganaRows.get(0));
		}	
	}
	
	/**
	 * Builds one hiragana cell: the colour comes from the content and rowType via getCellColor,
	 * the third argument is fixed at 1 to match getRow's hiragana mode, and rowType is passed
	 * through unchanged as the cell type.
	 */
	private static TrainingSample createHiraganaCell(String content, int rowType) {
		// Example: createHiraganaCell("か", 2) gets the type-2 colour from getCellColor and
		// produces TrainingSample("か", thatColour, 1, 2).
		return new TrainingSample(content, KanaChart.getCellColor(content, rowType),
				1, rowType);
	}
	
	/**
	 * Builds the hiragana table; the order of the add calls fixes each row's index, so inserting
	 * or reordering rows would break the literal indices used in getHiraganaRow. In every row the
	 * first ten cells are the leaders, type 1 except the current row's own leader at type 2, and
	 * the remaining type-0 cells are that row's kana; row 0 has no type-2 leader. Rows differ in
	 * length, for example the n-row has 15 cells and the h-row 25, so callers should not assume a
	 * fixed width.
	 */
	private static void initHiragana() {
		// Replaces any previous table with a fresh empty list before the eleven rows are appended
		// in index order.
		KanaChart.hiraganaRows = new ArrayList();
		
		// overview row 0
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("っ", 0),
		        KanaChart.createHiraganaCell("ん", 0))));
		
		// vowels row 1
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 2),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("あ", 0),
		        KanaChart.createHiraganaCell("い", 0),
		        KanaChart.createHiraganaCell("う", 0),
		        KanaChart.createHiraganaCell("え", 0),
		        KanaChart.createHiraganaCell("お", 0),
		        KanaChart.createHiraganaCell("ぁ", 0),
		        KanaChart.createHiraganaCell("ぃ", 0),
		        KanaChart.createHiraganaCell("ぅ", 0),
		        KanaChart.createHiraganaCell("ぇ", 0),
		        KanaChart.createHiraganaCell("ぉ", 0))));
		
		// k-row 2
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 2),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("か", 0),
		        KanaChart.createHiraganaCell("き", 0),
		        KanaChart.createHiraganaCell("く", 0),
		        KanaChart.createHiraganaCell("け", 0),
		        KanaChart.createHiraganaCell("こ", 0),
		        KanaChart.createHiraganaCell("が", 0),
		        KanaChart.createHiraganaCell("ぎ", 0),
		        KanaChart.createHiraganaCell("ぐ", 0),
		        KanaChart.createHiraganaCell("げ", 0),
		        KanaChart.createHiraganaCell("ご", 0))));
		
		// s-row 3
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 2),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("さ", 0),
		        KanaChart.createHiraganaCell("し", 0),
		        KanaChart.createHiraganaCell("す", 0),
		        KanaChart.createHiraganaCell("せ", 0),
		        KanaChart.createHiraganaCell("そ", 0),
		        KanaChart.createHiraganaCell("ざ", 0),
		        KanaChart.createHiraganaCell("じ", 0),
		        KanaChart.createHiraganaCell("ず", 0),
		        KanaChart.createHiraganaCell("ぜ", 0),
		        KanaChart.createHiraganaCell("ぞ", 0))));
		
		// t-row 4
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 2),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("た", 0),
		        KanaChart.createHiraganaCell("ち", 0),
		        KanaChart.createHiraganaCell("つ", 0),
		        KanaChart.createHiraganaCell("て", 0),
		        KanaChart.createHiraganaCell("と", 0),
		        KanaChart.createHiraganaCell("だ", 0),
		        KanaChart.createHiraganaCell("ぢ", 0),
		        KanaChart.createHiraganaCell("づ", 0),
		        KanaChart.createHiraganaCell("で", 0),
		        KanaChart.createHiraganaCell("ど", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("っ", 0))));
				
		// n-row 5
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 2),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("な", 0),
		        KanaChart.createHiraganaCell("に", 0),
		        KanaChart.createHiraganaCell("ぬ", 0),
		        KanaChart.createHiraganaCell("ね", 0),
		        KanaChart.createHiraganaCell("の", 0))));
		
		// h-row 6
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 2),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("は", 0),
		        KanaChart.createHiraganaCell("ひ", 0),
		        KanaChart.createHiraganaCell("ふ", 0),
		        KanaChart.createHiraganaCell("へ", 0),
		        KanaChart.createHiraganaCell("ほ", 0),
		        KanaChart.createHiraganaCell("ば", 0),
		        KanaChart.createHiraganaCell("び", 0),
		        KanaChart.createHiraganaCell("ぶ", 0),
		        KanaChart.createHiraganaCell("べ", 0),
		        KanaChart.createHiraganaCell("ぼ", 0),
		        KanaChart.createHiraganaCell("ぱ", 0),
		        KanaChart.createHiraganaCell("ぴ", 0),
		        KanaChart.createHiraganaCell("ぷ", 0),
		        KanaChart.createHiraganaCell("ぺ", 0),
		        KanaChart.createHiraganaCell("ぽ", 0))));
		
		// m-row 7
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 2),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("ま", 0),
		        KanaChart.createHiraganaCell("み", 0),
		        KanaChart.createHiraganaCell("む", 0),
		        KanaChart.createHiraganaCell("め", 0),
		        KanaChart.createHiraganaCell("も", 0))));
		
		// y-row 8
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 2),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("や", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("ゆ", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("よ", 0),
		        KanaChart.createHiraganaCell("ゃ", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("ゅ", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("ょ", 0))));
		
		// r-row 9
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 2),
		        KanaChart.createHiraganaCell("わ", 1),
		        KanaChart.createHiraganaCell("ら", 0),
		        KanaChart.createHiraganaCell("り", 0),
		        KanaChart.createHiraganaCell("る", 0),
		        KanaChart.createHiraganaCell("れ", 0),
		        KanaChart.createHiraganaCell("ろ", 0))));
		
		// w-row 10
		KanaChart.hiraganaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createHiraganaCell("あ", 1),
				KanaChart.createHiraganaCell("か", 1),
				KanaChart.createHiraganaCell("さ", 1),
		        KanaChart.createHiraganaCell("た", 1),
		        KanaChart.createHiraganaCell("な", 1),
		        KanaChart.createHiraganaCell("は", 1),
		        KanaChart.createHiraganaCell("ま", 1),
		        KanaChart.createHiraganaCell("や", 1),
		        KanaChart.createHiraganaCell("ら", 1),
		        KanaChart.createHiraganaCell("わ", 2),
		        KanaChart.createHiraganaCell("わ", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("", 0),
		        KanaChart.createHiraganaCell("を", 0),
		        KanaChart.createHiraganaCell("ゎ", 0))));
	}
	
	/**
	 * Katakana counterpart of getHiraganaRow, comparing against katakana leaders in the order rows
	 * were added in initKatakana; null or unmatched positions, including hiragana leaders, fall
	 * through to row 0.
	 */
	private static List getKatakanaRow(String position) {
		if ("ア".equals(position)) {
			// Copies only the outer row list, so changes to the returned list's membership never
			// reach katakanaRows, while the cell objects remain shared.
			return new ArrayList((Collection) KanaChart.katakanaRows.get(1));
		} else if ("カ".equals(position)) {
			return new ArrayList((Collection) KanaChart.katakanaRows.get(2));
		} else if ("サ".equals(position)) {
			return new ArrayList((Collection) KanaChart.katakanaRows.get(3));
		} else if ("タ".equals(position)) {
			return new ArrayList((Collection) KanaChart.katakanaRows.get(4));
		} else if ("ナ".equals(position)) {
			return new ArrayList((Collection) KanaChart.katakanaRows.get(5));
		} else if ("ハ".equals(position)) {
			return new ArrayList((Collection) KanaChart.katakanaRows.get(6));
		} else if ("マ".equals(position)) {
			return new ArrayList((Collection) KanaChart.katakanaRows.get(7));
		} else if ("ヤ".equals(position)) {
			return new ArrayList((Collection) KanaChart.katakanaRows.get(8));
		} else if ("ラ".equals(position)) {
			return new ArrayList((Collection) KanaChart.katakanaRows.get(9));
		} else if ("ワ".equals(position)) {
			// Index 10 is the w-row, the last one initKatakana adds; the indices here rely on that
			// add order.
			return new ArrayList((Collection) KanaChart.katakanaRows.get(10));
		} else {
			// Fallback copy of the katakana overview row, which has 14 cells: the ten leaders
			// followed by ッ, ン, ー and ヴ.
			return new ArrayList((Collection) KanaChart.katakanaRows.get(0));
		}	
	}
	
	/**
	 * Same as createHiraganaCell except the third TrainingSample argument is 2, matching getRow's
	 * katakana mode, so cells from the two tables can be told apart by that value.
	 */
	private static TrainingSample createKatakanaCell(String content, int type) {
		// Example: createKatakanaCell("ア", 0) takes the fallback colour branch of getCellColor and
		// produces TrainingSample("ア", thatColour, 2, 0).
		return new TrainingSample(content, KanaChart.getCellColor(content, type),
				2, type);
	}
	
	/**
	 * Builds the katakana table with the same row order and leader layout as initHiragana, so an
	 * index means the same row in both tables. Some rows hold cells beyond the basic kana, for
	 * example the vowel row ends with ヴ and the t-row with ッ, which makes the vowel row 23 cells
	 * long against 20 in its hiragana counterpart.
	 */
	private static void initKatakana() {
		// Starts from a new empty list so the row indices begin at 0 with the overview row added
		// next.
		KanaChart.katakanaRows = new ArrayList();
		
		// overview row 0
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("ッ", 0),
		        KanaChart.createKatakanaCell("ン", 0),
		        KanaChart.createKatakanaCell("ー", 0),
		        KanaChart.createKatakanaCell("ヴ", 0))));
		
		// vowels row 1
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 2),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("ア", 0),
		        KanaChart.createKatakanaCell("イ", 0),
		        KanaChart.createKatakanaCell("ウ", 0),
		        KanaChart.createKatakanaCell("エ", 0),
		        KanaChart.createKatakanaCell("オ", 0),
		        KanaChart.createKatakanaCell("ァ", 0),
		        KanaChart.createKatakanaCell("ィ", 0),
		        KanaChart.createKatakanaCell("ゥ", 0),
		        KanaChart.createKatakanaCell("ェ", 0),
		        KanaChart.createKatakanaCell("ォ", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("ヴ", 0))));
		
		// k-row 2
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 2),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("カ", 0),
		        KanaChart.createKatakanaCell("キ", 0),
		        KanaChart.createKatakanaCell("ク", 0),
		        KanaChart.createKatakanaCell("ケ", 0),
		        KanaChart.createKatakanaCell("コ", 0),
		        KanaChart.createKatakanaCell("ガ", 0),
		        KanaChart.createKatakanaCell("ギ", 0),
		        KanaChart.createKatakanaCell("グ", 0),
		        KanaChart.createKatakanaCell("ゲ", 0),
		        KanaChart.createKatakanaCell("ゴ", 0))));
		
		// s-row 3
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 2),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("サ", 0),
		        KanaChart.createKatakanaCell("シ", 0),
		        KanaChart.createKatakanaCell("ス", 0),
		        KanaChart.createKatakanaCell("セ", 0),
		        KanaChart.createKatakanaCell("ソ", 0),
		        KanaChart.createKatakanaCell("ザ", 0),
		        KanaChart.createKatakanaCell("ジ", 0),
		        KanaChart.createKatakanaCell("ズ", 0),
		        KanaChart.createKatakanaCell("ゼ", 0),
		        KanaChart.createKatakanaCell("ゾ", 0))));
		
		// t-row 4
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 2),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("タ", 0),
		        KanaChart.createKatakanaCell("チ", 0),
		        KanaChart.createKatakanaCell("ツ", 0),
		        KanaChart.createKatakanaCell("テ", 0),
		        KanaChart.createKatakanaCell("ト", 0),
		        KanaChart.createKatakanaCell("ダ", 0),
		        KanaChart.createKatakanaCell("ヂ", 0),
		        KanaChart.createKatakanaCell("ヅ", 0),
		        KanaChart.createKatakanaCell("デ", 0),
		        KanaChart.createKatakanaCell("ド", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("ッ", 0))));
				
		// n-row 5
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 2),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("ナ", 0),
		        KanaChart.createKatakanaCell("ニ", 0),
		        KanaChart.createKatakanaCell("ヌ", 0),
		        KanaChart.createKatakanaCell("ネ", 0),
		        KanaChart.createKatakanaCell("ノ", 0))));
		
		// h-row 6
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 2),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("ハ", 0),
		        KanaChart.createKatakanaCell("ヒ", 0),
		        KanaChart.createKatakanaCell("フ", 0),
		        KanaChart.createKatakanaCell("ヘ", 0),
		        KanaChart.createKatakanaCell("ホ", 0),
		        KanaChart.createKatakanaCell("バ", 0),
		        KanaChart.createKatakanaCell("ビ", 0),
		        KanaChart.createKatakanaCell("ブ", 0),
		        KanaChart.createKatakanaCell("ベ", 0),
		        KanaChart.createKatakanaCell("ボ", 0),
		        KanaChart.createKatakanaCell("パ", 0),
		        KanaChart.createKatakanaCell("ピ", 0),
		        KanaChart.createKatakanaCell("プ", 0),
		        KanaChart.createKatakanaCell("ペ", 0),
		        KanaChart.createKatakanaCell("ポ", 0))));
		
		// m-row 7
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 2),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("マ", 0),
		        KanaChart.createKatakanaCell("ミ", 0),
		        KanaChart.createKatakanaCell("ム", 0),
		        KanaChart.createKatakanaCell("メ", 0),
		        KanaChart.createKatakanaCell("モ", 0))));
		
		// y-row 8
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 2),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("ヤ", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("ユ", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("ヨ", 0),
		        KanaChart.createKatakanaCell("ャ", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("ュ", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("ョ", 0))));
		
		// r-row 9
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 2),
		        KanaChart.createKatakanaCell("ワ", 1),
		        KanaChart.createKatakanaCell("ラ", 0),
		        KanaChart.createKatakanaCell("リ", 0),
		        KanaChart.createKatakanaCell("ル", 0),
		        KanaChart.createKatakanaCell("レ", 0),
		        KanaChart.createKatakanaCell("ロ", 0))));
		
		// w-row 10
		KanaChart.katakanaRows.add(new ArrayList(Arrays.asList(
				KanaChart.createKatakanaCell("ア", 1),
				KanaChart.createKatakanaCell("カ", 1),
				KanaChart.createKatakanaCell("サ", 1),
		        KanaChart.createKatakanaCell("タ", 1),
		        KanaChart.createKatakanaCell("ナ", 1),
		        KanaChart.createKatakanaCell("ハ", 1),
		        KanaChart.createKatakanaCell("マ", 1),
		        KanaChart.createKatakanaCell("ヤ", 1),
		        KanaChart.createKatakanaCell("ラ", 1),
		        KanaChart.createKatakanaCell("ワ", 2),
		        KanaChart.createKatakanaCell("ワ", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("", 0),
		        KanaChart.createKatakanaCell("ヲ", 0),
		        KanaChart.createKatakanaCell("ヮ", 0))));
	}
	
	/**
	 * Picks a cell's colour from its type: 1 for unselected leaders, 2 for the selected row's
	 * leader, and anything else, in practice 0 for plain kana cells. Content is checked first, so
	 * a cell with no visible text gets the transparent colour whatever its type.
	 */
	private static int getCellColor(String content, int type) {
		// trim() makes whitespace-only content count as blank too; the null test comes first so
		// trim() is never called on null.
		if (content == null || content.trim().equals("")) {
			// Returned before the type is looked at, so blank spacer cells in the y-row and w-row
			// do not show a coloured background even though they are type 0.
			return Color.TRANSPARENT;
		}
		
		// Type 1 is used for every leader cell except the one for the current row, and for all
		// leaders in row 0.
		if (type == 1) {
			// Color.parseColor turns the ARGB hex string into the packed int colour stored in the
			// TrainingSample.
			return Color.parseColor("#FFCCCCCC");
		} else if (type == 2) {
			// Type 2 marks only the leader of the row being shown, so exactly one cell per row
			// from 1 to 10 takes this branch.
			return Color.parseColor("#FFA6B5D9");
		} else {
			// Any type other than 1 or 2 lands here, which covers every type-0 kana cell with
			// non-blank content.
			return Color.parseColor("#FFCAD6ED");
		}
	}
}
