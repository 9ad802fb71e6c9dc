package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterDataset;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * This class provides the text String for the FILE TYPE
 * <p>
 * This class extends a ColumnLabelProvider.
 *
 */
public class FileTypeLabelProvider extends ColumnLabelProvider {
	final static String cacopyright = "Copyright " + '\ufffd' + " 2016 CA";

	/**
	 * Elements must be FileMasterDataset; the file type is returned as stored, without formatting.
	 */
	@Override
	public String getText(Object element) {

		FileMasterDataset fmDataset = (FileMasterDataset) element;

		return fmDataset.getFileType();
	}

}
