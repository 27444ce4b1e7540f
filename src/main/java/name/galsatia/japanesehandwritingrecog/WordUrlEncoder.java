package name.galsatia.japanesehandwritingrecog;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * WordUrlEncoder - Encodes a search word for a dictionary URL template. The goo dictionary
 * takes the word URL-encoded as EUC-JP; Chine-Informations takes it with non-ASCII characters
 * written as numeric character references and then URL-encoded as UTF-8. Other URLs get the
 * word unchanged.
 */
public class WordUrlEncoder {
  public static final String tag = WordUrlEncoder.class.getSimpleName();

  /**
   * Encode word for the input URL.
   *
   * @param query        the query being sent
   * @param urlTemplate  the dictionary URL template
   * @return encoded     the encoded form
   */
  public static String encodeWord(String query, String urlTemplate) {
    // Specific behavior for goo.
    if ("http://dictionary.mobile.goo.ne.jp/allResult/[word]/STARTWITH".equals(urlTemplate)) {
      try {
        // If EUC-JP is unavailable, the query is returned unencoded.
        query = URLEncoder.encode(query, "euc-jp");
      } catch (UnsupportedEncodingException e) {
        Log.e(tag, "euc-jp encoding error.");
      }
    } else if ("http://www.chine-informations.com/chinois/dictionnaire/?q=[word]&champs=all&Submit=Ok&Submit=1&ca=&tr="
        .equals(urlTemplate)) {
      // Specific behavior for Chine-Informations.
      char[] chars = query.toCharArray();

      StringBuffer encodedBuffer = new StringBuffer();
      for (int i = 0; i < chars.length; i++) {
        // Characters 0x20 to 0x7f are kept. Every other UTF-16 unit becomes a decimal reference,
        // for example "日" becomes "&#26085;" and then "%26%2326085%3B".
        if ((chars[i] >= 0x20) && (chars[i] <= 0x7f)) {
          encodedBuffer.append(chars[i]);
        } else {
          encodedBuffer.append("&#").append((int) chars[i]).append(";");
        }
      }

      String encoded = encodedBuffer.toString();
      try {
        encoded = URLEncoder.encode(encoded, "utf-8");
      } catch (UnsupportedEncodingException e) {
        Log.e(tag, "utf-8 encoding error.");
        // Falls back to the original, unencoded query.
        return query;
      }
      query = encoded;
    }

    // All other URLs require no extra work.
    return query;
  }
}
