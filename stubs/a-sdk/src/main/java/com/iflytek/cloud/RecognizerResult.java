// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): one recognition result as JSON text.
package com.iflytek.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /**
     * The whole sentence as one word, in the SDK's JSON form: {"sn","ls","bg","ed","ws":[{"bg","cw":[{"sc","w"}]}]}.
     */
    public static RecognizerResult of(String sentence) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", sentence);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new RecognizerResult(new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getResultString() {
        return resultString;
    }
}
