/*
 * Wizard page that picks one data set from a live listing, where the server combo, a name or
 * pattern and an optional volume drive a host query on every edit. modifyText clears the table and
 * completion, validates the name with Validator.dataset in pattern mode, and queries listDatasets
 * only for codes 2 and 3 with a server present, showing an IOException as the page error. The page
 * completes only when a row is selected, and doFinish adds that FileMasterDataset as a child of
 * the chosen server's node in the shared tree. The combo is filled in the tree's server order, and
 * getServer relies on that order matching.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FMServerTreeModel;
import com.ca.filemaster.common.FileMasterDataset;
import com.ca.filemaster.common.FileMasterServer;
import com.ca.filemaster.common.Validator;
import com.ca.testingtools.core.TT_TreeItem;

import java.io.IOException;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Lists the data sets of a server that match a name or pattern, on a volume or all.
 */
public class DatasetWizardPage extends WizardPage implements ModifyListener {
	Combo serverCombo;
	Text dataSet;
	Text volume;
	TableViewer viewer;
	private final String dataSetName;
	private final String volumeName;
	private final String serverName;

	public DatasetWizardPage(String dataSetName, String volume, String server) {
		super("Data Set Select");
		setTitle("Select Data Set");
		setPageComplete(false);
		this.dataSetName = dataSetName;
		this.volumeName = volume;
		this.serverName = server;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("&Server:");
		serverCombo = new Combo(composite, SWT.READ_ONLY);
		for (TT_TreeItem item : FMServerTreeModel.getInstance().getServers()) {
			serverCombo.add(item.getServer().getName());
		}
		// String.valueOf keeps a null name away from indexOf; an unknown or null name gives -1,
		// which Math.max turns into the first server.
		serverCombo.select(Math.max(0, serverCombo.indexOf(String.valueOf(serverName))));
		// The combo listener is added after the initial select, and field sets each text before
		// listening, so building the page starts no query until the call at the end.
		serverCombo.addModifyListener(this);
		dataSet = field(composite, "&Data set:", dataSetName);
		volume = field(composite, "&Volume:", volumeName);

		viewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION);
		GridData gd_table = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_table.heightHint = 200;
		viewer.getTable().setLayoutData(gd_table);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		column("Data Set", 220, new DSNLabelProvider());
		column("DSOrg", 60, new DSOrgLabelProvider());
		column("BLKSize", 70, new BLKSizeLabelProvider());
		column("Extents", 60, new ExtentsLabelProvider());
		column("Created", 90, new DateCreatedLabelProvider());
		column("Referenced", 90, new DateReferencedLabelProvider());
		column("File Type", 70, new FileTypeLabelProvider());
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		// Any non-empty selection completes the page; modifyText resets completion whenever it
		// reloads the list.
		viewer.addSelectionChangedListener(e -> setPageComplete(!e.getSelection().isEmpty()));
		setControl(composite);
		// Runs the first listing with the prefilled values; it has to follow the viewer's creation
		// because modifyText writes to it.
		modifyText(null);
	}

	private Text field(Composite composite, String label, String value) {
		new Label(composite, SWT.NONE).setText(label);
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.setText(value == null ? "" : value);
		text.addModifyListener(this);
		return text;
	}

	private void column(String text, int width, ColumnLabelProvider provider) {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setText(text);
		column.getColumn().setWidth(width);
		column.setLabelProvider(provider);
	}

	FileMasterServer getServer() {
		int index = serverCombo.getSelectionIndex();
		// The combo index is used as an index into the tree's current server nodes, so a server
		// added after the combo was filled cannot be chosen here.
		return index < 0 ? null : FMServerTreeModel.getInstance().getServers()[index].getServer();
	}

	FileMasterDataset getSelected() {
		return (FileMasterDataset) viewer.getStructuredSelection().getFirstElement();
	}

	/**
	 * Lists the matching data sets from the host on each change.
	 */
	@Override
	public void modifyText(ModifyEvent e) {
		// Clearing first means a rejected or failed query leaves an empty table and no stale
		// selection.
		viewer.setInput(new Object[0]);
		setPageComplete(false);
		setErrorMessage(null);
		// Code 0 (empty) leaves the page quiet with no error, 1 is an error, and 2 (pattern) and 3
		// (full name) both query; "t.s*" gives 2.
		int rc = Validator.dataset(dataSet.getText(), true);
		FileMasterServer server = getServer();
		if (rc == 1) {
			setErrorMessage("The data set name or pattern is not valid");
		} else if (rc > 1 && server == null) {
			setErrorMessage("No server is defined");
		} else if (rc > 1) {
			try {
				// The text is passed as typed; ask upper-cases the request.
				viewer.setInput(server.listDatasets(dataSet.getText(), volume.getText()));
			} catch (IOException x) {
				setErrorMessage(server + ": " + x.getMessage());
			}
		}
	}

	/**
	 * Adds the selected data set under the server.
	 */
	public boolean doFinish() {
		// add looks up the node whose value is this server, so the data set becomes that node's
		// child.
		FMServerTreeModel.getInstance().add(getServer(), getSelected());
		return true;
	}
}
