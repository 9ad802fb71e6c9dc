package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterMember;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * This class provides the text String for the AMODE
 * <p>
 * This class extends a ColumnLabelProvider.
 *
 */

public class AModeLabelProvider extends ColumnLabelProvider 
{
	final static String cacopyright = "Copyright " + '\ufffd' + " 2016 CA";

	/**
	 * Expects FileMasterMember elements only; anything else fails the cast with
	 * ClassCastException.
	 */
	@Override
	public String getText(Object element) {
		FileMasterMember m = (FileMasterMember) element;
		return m.getAmode();
	}
}
