package com.ca.filemaster.common;

public class Validator {
	private static final String QUALIFIER = "[A-Z#@$][A-Z0-9#@$-]{0,7}";
	private static final String PATTERN_QUALIFIER = "[A-Z#@$*%][A-Z0-9#@$*%-]{0,7}";

	/**
	 * 0: empty, 1: not valid, 2: a valid pattern (* and % inside qualifiers, only when pattern
	 * is true), 3: a valid full data set name.
	 */
	public static int dataset(String name, boolean pattern) {
		if (name.isEmpty()) {
			return 0;
		}
		String q = pattern ? PATTERN_QUALIFIER : QUALIFIER;
		name = name.toUpperCase();
		if (name.length() > 44 || !name.matches(q + "(\\." + q + ")*")) {
			return 1;
		}
		return name.matches(".*[*%].*") ? 2 : 3;
	}
}
