/*
 * Shows a FileMasterMember's created date as a column's text; any other element type fails the
 * cast.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterMember;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class CreatedLabelProvider extends ColumnLabelProvider
{
	static String cacopyright = "Copyright "+'\ufffd'+" 2016 CA";
	
	@Override
	public String getText(Object element) {

		FileMasterMember m = (FileMasterMember) element;
		return m.getDateCreated();
	}
}
