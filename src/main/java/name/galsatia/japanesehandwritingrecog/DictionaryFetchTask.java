/*
 * Sends a request body to the dictionary service on a worker thread, then turns the reply into
 * TrainingSample cells for the fragment's character grid on the UI thread. doInBackground hands
 * off to fetchResponse, which returns the whole reply as text or null on any failure, and
 * onPostExecute hands off to handleResult, which picks a parser by Settings.defaultMode. Both
 * parsers put at most four kana cells first and kanji cells after them. They then set the grid's
 * column count from fragment.globalState and call fragment.showResults. Exceptions are logged and
 * never reach the caller.
 */
package name.galsatia.japanesehandwritingrecog;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import name.galsatia.japanesehandwritingrecog.model.TrainingSample;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DictionaryFetchTask extends AsyncTask<String, String, String> {
	/**
	 * Gives access to the grid, globalState and the activity's resources, which the parsers use on
	 * the UI thread.
	 */
	final WritingFragment fragment;

	DictionaryFetchTask(WritingFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Expects a JSON array of objects, and an element that is not an object throws
	 * ClassCastException, which handleResult logs. If two objects share a type, the later one's
	 * char array wins.
	 */
	private void parseJsonResult(String result) throws JSONException {
		Log.d(WritingFragment.TAG, "result ==> " + result);

		JSONArray kanaJsonArray = null;
		JSONArray kanjiJsonArray = null;
		JSONArray jsonArray = new JSONArray(result);

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = (JSONObject) jsonArray.get(i);

			// The type is compared as the string "2", so a numeric 2 in the JSON would not match.
			if ("2".equals(jsonObj.get("type"))) {
				kanaJsonArray = (JSONArray) jsonObj.get("char");
			}
			if ("3".equals(jsonObj.get("type"))) {
				kanjiJsonArray = (JSONArray) jsonObj.get("char");
			}
		}

		List<TrainingSample> kanaTrainingSampleList = new ArrayList<TrainingSample>();
		if (kanaJsonArray != null) {
			Log.d(WritingFragment.TAG, "kanaJsonArray ==> " + kanaJsonArray.toString());
			int count = 0;
			for (int i = 0; i < kanaJsonArray.length(); i++) {
				// The check runs before the add, so indexes 0 to 3 are added and the loop stops at
				// index 4, keeping four kana.
				if (count++ == 4) {
					break;
				}

				String label = (String) kanaJsonArray.get(i);
				// Entities such as "&amp;" are decoded before display. getActivity() must be
				// non-null here, so the fragment has to be attached when the result arrives.
				kanaTrainingSampleList.add(new TrainingSample(StringEscapeUtils.unescapeHtml4(label), null, fragment
						.getActivity().getResources().getColor(R.color.grid_background_kana)));
			}
		}

		List<TrainingSample> kanjiTrainingSampleList = new ArrayList<TrainingSample>();
		if (kanjiJsonArray != null) {
			Log.d(WritingFragment.TAG, "kanjiJsonArray ==> " + kanjiJsonArray.toString());
			for (int i = 0; i < kanjiJsonArray.length(); i++) {
				String label = (String) kanjiJsonArray.get(i);
				// Kanji cells carry the text in the kanji field and a background color of 0.
				kanjiTrainingSampleList.add(new TrainingSample(null, StringEscapeUtils.unescapeHtml4(label), 0));
			}
		}

		fragment.charGrid.setNumColumns(fragment.globalState.columns);
		kanaTrainingSampleList.addAll(kanjiTrainingSampleList);
		List<TrainingSample> results = kanaTrainingSampleList;
		// With 2 rows and 6 columns, 4 kana plus 20 kanji are cut to the first 12 cells: the 4
		// kana and 8 kanji.
		if (results.size() > fragment.globalState.rows * fragment.globalState.columns) {
			results = results.subList(0, fragment.globalState.rows * fragment.globalState.columns);
		}
		fragment.showResults(results);
	}

	/**
	 * Token 0 is skipped. A one-character token counts as kana, and a longer token adds only its
	 * first character as a kanji cell.
	 */
	private void parseTextResult(String result) {
		String[] tokens = result.split(";");
		if (tokens != null) {
			List<TrainingSample> kanaTrainingSampleList = new ArrayList<TrainingSample>();
			List<TrainingSample> kanjiTrainingSampleList = new ArrayList<TrainingSample>();
			int kanaCount = 0;
			int count = 0;
			for (int i = 1; i < tokens.length; i++) {
				String token = tokens[i];
				if (token.length() == 1) {
					if (kanaCount++ >= 4) {
						continue;
					}
					kanaTrainingSampleList.add(new TrainingSample(token, null, fragment
							.getActivity().getResources().getColor(R.color.grid_background_kana)));
				} else if (token.length() > 1) {
					kanjiTrainingSampleList.add(new TrainingSample(null, token.substring(0, 1),
							fragment.getActivity().getResources()
									.getColor(R.color.grid_background_kanji)));
				}

				// The limit is checked after a token is handled, and skipped kana count too, so
				// with 2 rows and 6 columns up to 13 tokens are examined.
				if (count++ == fragment.globalState.rows * fragment.globalState.columns) {
					break;
				}
			}

			fragment.charGrid.setNumColumns(fragment.globalState.columns);
			kanaTrainingSampleList.addAll(kanjiTrainingSampleList);
			fragment.showResults(kanaTrainingSampleList);
		}
	}

	/**
	 * params[0] must already be form-encoded. It is sent as UTF-8, and an empty params array ends
	 * in the generic catch and returns null.
	 */
	protected String fetchResponse(String... params) {
		String response = null;
		HttpURLConnection connection = null;

		try {
			URL url = new URL(Settings.dictionaryUrl);
			connection = (HttpURLConnection) url.openConnection();
			// Output must be enabled before getOutputStream, or writing the body fails.
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");

			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			connection.getOutputStream().write(params[0].getBytes("UTF-8"));

			// getInputStream is what completes the exchange, and it throws IOException for HTTP
			// error statuses, so those replies also yield null.
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					connection.getInputStream());
			response = IOUtils.toString(bufferedInputStream, "UTF-8");
		} catch (MalformedURLException e) {
			Log.e(WritingFragment.TAG, "MalformedURLException at doInBackground(): " + e.toString());
		} catch (ProtocolException e) {
			Log.e(WritingFragment.TAG, "ProtocolException at doInBackground(): " + e.toString());
		} catch (IOException e) {
			Log.e(WritingFragment.TAG, "IOException at doInBackground(): " + e.toString());
		} catch (Exception e) {
			Log.e(WritingFragment.TAG, "Exception at doInBackground(): " + e.toString());
		} finally {
			if (connection != null) {
				// The connection is released on success and on failure alike.
				connection.disconnect();
			}
		}

		return response;
	}

	/**
	 * A null result from a failed fetch is passed on unchanged; both parsers then throw, and that
	 * is logged here.
	 */
	protected void handleResult(String result) {
		try {
			// Mode 2 answers with semicolon-separated text, the primary mode with JSON.
			if (Settings.defaultMode == Settings.primaryMode) {
				parseJsonResult(result);
			} else if (Settings.defaultMode == 2) {
				parseTextResult(result);
			}
		} catch (IllegalStateException e) {
			Log.e(WritingFragment.TAG, "IllegalStateException at onPostExecute(): " + e.toString());
		} catch (Exception e) {
			Log.e(WritingFragment.TAG, "Exception at onPostExecute(): " + e.toString());
		}
	}

	/**
	 * Posts the request body to the dictionary URL and returns the response text.
	 * 
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected String doInBackground(String... params) {
		// Runs on a worker thread, so it must not touch views.
		return fetchResponse(params);
	}

	/**
	 * Parse the incoming search results.
	 * 
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread, which lets the parsers update the grid.
		handleResult(result);
	}
}
