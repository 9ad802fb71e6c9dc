package com.ca.filemaster.common;

import com.ca.testingtools.core.Dataset;

/**
 * A data set as the host reported it.
 */
public class FileMasterDataset implements Dataset {
	// name, volume, DSORG, BLKSIZE, extents, date created, date referenced, file type
	private final String[] fields;

	public FileMasterDataset(String[] fields) {
		this.fields = fields;
	}

	public String getName() {
		return fields[0];
	}

	public String getVolume() {
		return fields[1];
	}

	public String getDsOrg() {
		return fields[2];
	}

	public String getBlksize() {
		return fields[3];
	}

	public String getExtents() {
		return fields[4];
	}

	public String getDateCreated() {
		return fields[5];
	}

	public String getDateReferenced() {
		return fields[6];
	}

	public String getFileType() {
		return fields[7];
	}

	@Override
	public String toString() {
		return getName();
	}
}
