package app.contest.entryfee2;

import c.l.c.d0.a_2;

import java.util.List;

/**
 * This subclass keeps List<String> as a type argument so the DATA string is parsed as a list of
 * strings.
 */
public class AmountListTypeToken extends a_2<List<String>> {
     public AmountListTypeToken(EntryFeeDialog dialog) {}
 }
