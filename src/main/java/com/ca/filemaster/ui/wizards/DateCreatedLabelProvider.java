/*
 * Shows a FileMasterDataset's created date as a column's text; any other element type fails the
 * cast.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterDataset;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class DateCreatedLabelProvider extends ColumnLabelProvider 
{
	static String cacopyright = "Copyright "+'\ufffd'+" 2016 CA";

	@Override
	public String getText(Object element) {
		FileMasterDataset fmDataset = (FileMasterDataset) element;

		return fmDataset.getDateCreated();
	}
}
