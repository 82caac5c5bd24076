package com.obvavo.retrofitwrapper;

/**
 * Common root of the wrapper's own classes; WebRequest extends it.
 */
public class BaseModel {
}
