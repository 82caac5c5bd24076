package app.contest.entryfee;

import c.l.c.d0.a_2;

import java.util.List;

// Type token for parsing a JSON list of strings
public class StringListToken extends a_2<List<String>> {
    /**
     * The dialog argument is not stored or read.
     */
    public StringListToken(ChooseEntryFeeDialog dialog) {
    }
}
