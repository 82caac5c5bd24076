/*
 * Gives Gson the List<String> type for parsing the amounts JSON; the dialog argument is unused.
 */
package app.contest.entryfee2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AmountListTypeToken extends TypeToken<List<String>> {
     public AmountListTypeToken(EntryFeeDialog dialog) {}
 }
