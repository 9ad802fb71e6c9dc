/*
 * Lets the user pick a DSN list. The data set holding the lists comes read-only from the server's
 * parm file preferences, and the name typed in the combo is passed with it to the server when
 * Select is pressed, filling a two-column table. Typing in the combo and changing the table
 * selection both rerun isPageComplete, which enables Select as a side effect and reports the page
 * complete once a row is selected. Header clicks set the table's sort column and direction, which
 * CRLMemberSorter reads on each refresh.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterMember;
import com.ca.filemaster.common.FileMasterServer;
import com.ca.filemaster.common.Validator;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DSNListWizardPage extends WizardPage implements ModifyListener {
	static String cacopyright = "Copyright "+'\ufffd'+" 2016 CA";
	private static final String sourceClass = DSNListWizardPage.class.getName();
	Logger log = Logger.getLogger(sourceClass);
	Level baseLevel = log.getLevel();

	private final String CONTEXT_HELP_ID = "com.ca.filemaster.help.datasetWizard";

	private Text dataSetText;
	private Combo dsnListCombo;
	private Button select;
	private Table table;
	private TableViewer viewer;

	private FileMasterServer server;
	/**
	 * Create the wizard page.
	 * @param server 
	 */
	protected DSNListWizardPage(String pageName, FileMasterServer server, String dsnListPDS, String dsnListName) {

		super(pageName);
		setTitle("Select DSN List");
		setDescription("");
		this.server = server;
	}

	/**
	 * Create contents of the wizard.
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, CONTEXT_HELP_ID);
		Composite subParent = new Composite(parent, SWT.NONE);
		subParent.setSize(subParent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		subParent.setLayout(new GridLayout(1, true));
		setControl(subParent);

		Group dataSetGroup = new Group(subParent, SWT.NONE);
		GridData gd_dataSetGroup = new GridData(SWT.LEFT, SWT.CENTER, false, true, 1, 1);
		dataSetGroup.setSize(dataSetGroup.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		dataSetGroup.setLayoutData(gd_dataSetGroup);

		// Seven equal columns, and each row fills all seven: label 1 + text 5 + filler 1, then
		// label 1 + combo 5 + Select 1, then seven fillers, then table 6 + one filler.
		dataSetGroup.setLayout(new GridLayout(7, true));

		Label dataSetLabel = new Label(dataSetGroup, SWT.LEFT);
		dataSetLabel.setText("&Data set:");

		dataSetText = new Text(dataSetGroup, SWT.LEFT | SWT.READ_ONLY);
		GridData gd_dataSetText = new GridData(SWT.FILL, SWT.FILL, false, false, 5, 1);
		gd_dataSetText.widthHint = 307;
		dataSetText.setLayoutData(gd_dataSetText);
		// Shows an empty string when the server has no DSN list data set in its preferences.
		dataSetText.setText(getDSNListPDS());
		
		new Label(dataSetGroup,SWT.NONE) ; //Nothing here

		Label dsnListLabel = new Label(dataSetGroup, SWT.NONE);
		dsnListLabel.setText("DSN &list:");

		dsnListCombo = new Combo(dataSetGroup, SWT.LEFT);
		dsnListCombo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 5, 1));
		dsnListCombo.addModifyListener(this); 

		select = new Button(dataSetGroup, SWT.PUSH);
		GridData gd_select = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_select.widthHint = 63;
		select.setLayoutData(gd_select);
		select.setText("&Select");
		// Starts disabled; isPageComplete enables it when the combo text passes its check.
		select.setEnabled(false); 
		select.addListener(SWT.Selection, e -> list());
		
		new Label(dataSetGroup, SWT.NONE); //nothing here
		new Label(dataSetGroup, SWT.NONE); //nothing here
		new Label(dataSetGroup, SWT.NONE); //nothing here
		new Label(dataSetGroup, SWT.NONE); //nothing here
		new Label(dataSetGroup, SWT.NONE); //nothing here
		new Label(dataSetGroup, SWT.NONE); //nothing here
		new Label(dataSetGroup, SWT.NONE); //nothing here
		
		table = new Table(dataSetGroup, SWT.BORDER | SWT.FULL_SELECTION);

		GridData gd_table = new GridData(SWT.FILL, SWT.FILL, false, true, 6, 1);
		gd_table.heightHint = 130;
		gd_table.widthHint = 380;
		table.setLayoutData(gd_table);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableColumn tblclmnName = new TableColumn(table, SWT.NONE);
		tblclmnName.setWidth(90);
		tblclmnName.setText("Name");

		TableColumn tblclmnDescription = new TableColumn(table, SWT.NONE);
		tblclmnDescription.setWidth(286);
		tblclmnDescription.setText("Description");

		// A header click sorts by that column, a second click the other way.
		Listener sort = e -> {
			// Direction is decided before the sort column is replaced, because it compares the old
			// sort column with the clicked one. A first click gives SWT.UP, a second click on the
			// same header while UP gives SWT.DOWN, and a third gives UP again.
			table.setSortDirection(table.getSortColumn() == e.widget && table.getSortDirection() == SWT.UP ? SWT.DOWN : SWT.UP);
			table.setSortColumn((TableColumn) e.widget);
			viewer.refresh();
		};
		tblclmnName.addListener(SWT.Selection, sort);
		tblclmnDescription.addListener(SWT.Selection, sort);
		viewer = new TableViewer(table);
		// CRLMemberSorter fetches providers by column index, so Name must stay at 0 and
		// Description at 1.
		new TableViewerColumn(viewer, tblclmnName).setLabelProvider(ColumnLabelProvider.createTextProvider(m -> ((FileMasterMember) m).getName()));
		new TableViewerColumn(viewer, tblclmnDescription).setLabelProvider(new DescriptionLabelProvider());
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setComparator(new CRLMemberSorter());
		// A new selection can change completeness, which is what enables Finish.
		viewer.addSelectionChangedListener(e -> setPageComplete(isPageComplete()));
		
		new Label(dataSetGroup, SWT.NONE);

		// Relabels the dialog's default button to OK and resizes the shell to fit this page.
		getShell().getDefaultButton().setText("OK");		
		getShell().setSize(getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	@Override
	public boolean isPageComplete(){
		// Select is enabled here, as a side effect of the completeness check, when the combo is
		// empty or Validator.dataset returns 3 for its text; nothing in this file disables it
		// again.
		if( Validator.dataset(dsnListCombo.getText(), false) == 3 || dsnListCombo.getText().equals("") )
		{
			select.setEnabled(true);
		}		
		// Completion depends only on a selected table row, not on the combo text.
		if (table.getSelection().length > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * The finish step does no work here and always lets the wizard close.
	 */
	public boolean doFinish() {
		return true;
	}
	
	/**
	 * Lists the DSN lists whose names match the DSN list name (empty: all).
	 */
	private void list() {
		try {
			// The returned rows replace the table's input and are sorted by CRLMemberSorter.
			viewer.setInput(server.listMembers(getDSNListPDS(), dsnListCombo.getText()));
			setErrorMessage(null);
		} catch (IOException x) {
			// On an IOException the table keeps its previous rows and the exception message
			// becomes the page error.
			setErrorMessage(x.getMessage());
		}
		setPageComplete(isPageComplete());
	}

	private String getDSNListPDS()
	{
		String dsnListPDS ;
		// Follows server preferences, then parm file preferences, then the DSN lists value,
		// turning a null result into an empty string.
		if ((dsnListPDS = server.getFmpPreferences().getFmParmFilePrefs().getDSNLists()) != null) {
			return dsnListPDS ;				
		}
		return "";
	}

	@Override
	public void modifyText(ModifyEvent e) {
		// Each combo edit reruns the completeness check, which may enable Select.
		this.setPageComplete(isPageComplete());
	} 	
}
