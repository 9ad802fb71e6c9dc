package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterMember;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * This class provides the text String for the DESCRIPTION
 * <p>
 * This class extends a ColumnLabelProvider.
 *
 */

public class DescriptionLabelProvider extends ColumnLabelProvider 
{
	final static String cacopyright = "Copyright " + '\ufffd' + " 2016 CA";

	/**
	 * Returns the CL description, the same text CRLMessageLabelProvider shows; elements must be
	 * FileMasterMember.
	 */
	@Override
	public String getText(Object element) {
		FileMasterMember m = (FileMasterMember) element;
		return m.getCLDescription();
	}
}
