/*
 * Orders table rows by the table's current sort column, comparing the text each column's label
 * provider shows. Name, description and ID are compared as strings, Changed as dates parsed from
 * that text, and Size as integers. The table's sort direction is applied last and reverses the
 * result for SWT.DOWN.
 */
package com.ca.filemaster.ui.wizards;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * This class sorts the member list by the table's sort column and direction.
 * <p>
 * This class extends a ViewerSorter.
 *
 */
public class CRLMemberSorter extends ViewerSorter {
	final static String cacopyright = "Copyright \ufffd 2016 CA";
	
	public int compare(Viewer viewer, Object e1, Object e2) {
		TableViewer tableViewer = (TableViewer) viewer;
		Table table = tableViewer.getTable();
		TableColumn column = table.getSortColumn();
		Integer index = null; // 0: name, 1: description, 2: changed, 3: size, 4: id
		int rc = 0;
		if( column != null )
		{
			if ( column.getText() == "Name" )
			{
				index = 0;
			}
			if ( column.getText() == "Description" )
			{
				index = 1;
			}
			if ( column.getText() == "Changed" )
			{
				index = 2;
			}
			if ( column.getText() == "Size" )
			{
				index = 3;
			}
			if ( column.getText() == "ID" )
			{
				index = 4;
			}
		}
		
		// With no sort column, or no header matched, the rows are compared by column 0.
		if ( index == null )
		{
			index = 0;
		}
		// Comparing the provider's text means rows sort by what the table displays, and the column
		// order in the viewer must match these indexes.
		ColumnLabelProvider provider = (ColumnLabelProvider) tableViewer
				.getLabelProvider(index);
	
		if ( index == 0 || index == 1 || index == 4 )
		{
			String value1 = provider.getText(e1);
			String value2 = provider.getText(e2);
			rc = value1.compareTo(value2);
		}
		
		if ( index == 2 ) //changed
		{
			// A text that fails to parse leaves rc at 0, so the pair counts as equal and keeps its
			// order.
			DateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm"); 
			try
			{
				Date date1 = formatter.parse(provider.getText(e1));
				Date date2 = formatter.parse(provider.getText(e2));
		  
				rc = date1.compareTo(date2);
			}
			catch (ParseException x)
			{
				x.printStackTrace();
			}
		}
		
		if ( index == 3 ) //size
		{
			// Numeric comparison puts 9 before 10, where string order would put 10 first.
			int value1 = Integer.parseInt(provider.getText(e1));
			int value2 = Integer.parseInt(provider.getText(e2));
			 
			if ( value1 < value2 )
				rc = -1;
			else if ( value1 > value2 )
				rc = 1;
			else
				rc = 0; 
		}
		
 
		// determine if the order is descend or ascend
		int direction = table.getSortDirection();
		// Example: rc = -1 with SWT.DOWN becomes 1, so the first row moves below the second;
		// SWT.UP or no direction leaves rc as it is.
		if (rc != 0) {
			if (SWT.DOWN == direction) {
				rc = -rc;
			}
		} else{ 
			if (SWT.DOWN == direction) {
				rc = -rc; // retains its position
			} 
		}
		return rc;
	}
}
