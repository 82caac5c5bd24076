package app.contest.entryfee;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Type token for parsing a JSON list of strings
public class StringListToken extends TypeToken<List<String>> {
    /**
     * The dialog argument is not stored or read.
     */
    public StringListToken(ChooseEntryFeeDialog dialog) {
    }
}
