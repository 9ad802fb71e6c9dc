/*
 * Wizard page that edits a server's connection settings, for a new server or for one passed to
 * setServer before createControl builds the fields. Every edit runs check, which sets the error
 * message and completion, so performUpdate can rely on a numeric port and, when given, a full data
 * set name for the DSN lists. performUpdate adds a new server to the shared tree as a root before
 * copying the fields onto it, then connects so the status shown is current.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FMServerTreeModel;
import com.ca.filemaster.common.FileMasterServer;
import com.ca.filemaster.common.Validator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The name, host, port and DSN lists data set of a new or an existing server.
 */
public class AddServerPage extends WizardPage implements ModifyListener {
	Text name;
	Text host;
	Text port;
	Text dsnLists;
	private FileMasterServer server;

	public AddServerPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		// Stays incomplete until createControl can check the prefilled fields.
		setPageComplete(false);
	}

	/**
	 * The server whose settings the page edits; null for a new one.
	 */
	public void setServer(FileMasterServer server) {
		this.server = server;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		// setServer must run before this, because the fields are prefilled from that server.
		boolean isNew = server == null;
		name = field(composite, "&Name:", isNew ? "" : server.getName());
		host = field(composite, "&Host:", isNew ? "" : server.getHost());
		port = field(composite, "&Port:", isNew ? "" : "" + server.getPort());
		String lists = isNew ? null : server.getFmpPreferences().getFmParmFilePrefs().getDSNLists();
		dsnLists = field(composite, "&DSN lists data set:", lists == null ? "" : lists);
		setControl(composite);
		// An existing server whose settings already pass can finish without edits.
		setPageComplete(check() == null);
	}

	private Text field(Composite composite, String label, String value) {
		new Label(composite, SWT.NONE).setText(label);
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.setText(value);
		text.addModifyListener(this);
		return text;
	}

	private String check() {
		if (name.getText().isEmpty()) {
			return "Enter the server name";
		}
		if (host.getText().isEmpty()) {
			return "Enter the host";
		}
		// One to five digits, so "70x" is refused and Integer.parseInt in performUpdate gets a
		// value that fits an int.
		if (!port.getText().matches("\\d{1,5}")) {
			return "The port must be a number";
		}
		// Empty is allowed; otherwise only code 3 passes, so a pattern such as "A.*" is refused
		// along with invalid names.
		if (!dsnLists.getText().isEmpty() && Validator.dataset(dsnLists.getText(), false) != 3) {
			return "The DSN lists data set name is not valid";
		}
		return null;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		String error = check();
		setErrorMessage(error);
		setPageComplete(error == null);
	}

	/**
	 * Adds the new server to the model or applies the fields to the given one, then connects.
	 */
	public boolean performUpdate() {
		if (server == null) {
			server = new FileMasterServer();
			// Added as a root because the parent is null; the fields are applied afterwards to
			// this same object.
			FMServerTreeModel.getInstance().add(null, server);
		}
		server.setName(name.getText());
		server.setHost(host.getText());
		server.setPort(Integer.parseInt(port.getText()));
		// Stored upper-cased, so "t.pds" is kept as "T.PDS".
		server.getFmpPreferences().getFmParmFilePrefs().setDSNLists(dsnLists.getText().toUpperCase());
		// Refreshes the status text the servers view shows.
		server.connect();
		return true;
	}
}
