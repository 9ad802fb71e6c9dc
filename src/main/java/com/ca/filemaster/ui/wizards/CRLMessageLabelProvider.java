package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterMember;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * 
 * This class provides the text String for the CL Message
 * <p>
 * This class extends a ColumnLabelProvider.
 *
 */
public class CRLMessageLabelProvider extends ColumnLabelProvider 
{
	final static String cacopyright = "Copyright " + '\ufffd' + " 2016 CA";

	/**
	 * Expects FileMasterMember elements and shows the member's CL description, which is the same
	 * text DescriptionLabelProvider returns.
	 */
	@Override
	public String getText(Object element) {
		FileMasterMember m = (FileMasterMember) element;
		return m.getCLDescription();
	}
}
