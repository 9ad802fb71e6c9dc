/*
 * Gives a table column the block size text of a FileMasterDataset row; the cast fails for any
 * other element type.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterDataset;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class BLKSizeLabelProvider extends ColumnLabelProvider {
	static String cacopyright = "Copyright "+'\ufffd'+" 2016 CA";

	@Override
	public String getText(Object element) {
		FileMasterDataset fmDataset = (FileMasterDataset) element;
		return fmDataset.getBlksize();
	}
}
