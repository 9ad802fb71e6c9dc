package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterMember;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * This class provides the text String for the AUTHORIZATION CODE
 * <p>
 * This class extends a ColumnLabelProvider.
 *
 */

public class ACLabelProvider extends ColumnLabelProvider
{
	final static String cacopyright = "Copyright " + '\ufffd' + " 2016 CA";

	/**
	 * Casts without a check, so the viewer input must hold only FileMasterMember elements; any
	 * other type throws ClassCastException.
	 */
	@Override
	public String getText(Object element) {
		FileMasterMember m = (FileMasterMember) element;
		return m.getAuthCode();
	}
}
