package com.ca.filemaster.common;

/**
 * A member of a partitioned data set as the host reported it.
 */
public class FileMasterMember {
	// name, CL description, changed, created, size, user ID, authorization code, AMODE
	private final String[] fields;

	public FileMasterMember(String[] fields) {
		this.fields = fields;
	}

	public String getName() {
		return fields[0];
	}

	public String getCLDescription() {
		return fields[1];
	}

	public String getDateChanged() {
		return fields[2];
	}

	public String getDateCreated() {
		return fields[3];
	}

	public String getSize() {
		return fields[4];
	}

	public String getAuthCode() {
		return fields[6];
	}

	public String getAmode() {
		return fields[7];
	}
}
