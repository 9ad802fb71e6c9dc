/*
 * Shows the getDsOrg value of a FileMasterDataset as a column's text; other element types fail the
 * cast.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterDataset;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class DSOrgLabelProvider extends ColumnLabelProvider 
{
	static String cacopyright = "Copyright "+'\ufffd'+" 2016 CA";

	@Override
	public String getText(Object element) {
		FileMasterDataset fmDataset = (FileMasterDataset) element;
		return fmDataset.getDsOrg();
	}
}
