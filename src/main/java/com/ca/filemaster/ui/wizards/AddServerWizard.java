/*
 * Runs a one-page wizard for a server definition, built on an AddServerPage that holds the
 * settings and applies them. The newItem flag, changed through setNewItem, picks the page title
 * and clears the server for a new definition, so it must be set before addPages builds the page.
 * The wizard's finish result is whatever the page's performUpdate reports.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterServer;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class AddServerWizard extends Wizard implements INewWizard {
	static String cacopyright = "Copyright "+'\ufffd'+" 2016 CA";
	private AddServerPage page;
	private FileMasterServer server;
	private boolean newItem = true;

	public AddServerWizard() {
		setForcePreviousAndNextButtons(false);
		setNeedsProgressMonitor(false);
		setWindowTitle("Update Server Settings");
	}
	
	public AddServerWizard(FileMasterServer server) {
		this();
		this.server = server;
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard.
	 * The page applies the server settings.
	 */
	@Override
	public boolean performFinish() {
	 return page.performUpdate();
	}

	@Override
	public void addPages() {
		String title;
		if(this.newItem)
		{
			title = "New Server";
		}
		else {
			// Needs a non-null server, so an update wizard must be built with a server and be
			// given setNewItem(false) before its pages are added.
			title = String.format("Update %s", server.toString());
		}
		page = new AddServerPage("", title, null);
		page.setServer(server);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public Image getDefaultPageImage() {
		return super.getDefaultPageImage();
	}
	
	public void setNewItem(boolean newItem)
	{
		this.newItem = newItem;
		if(newItem) {
			server = null;
			setWindowTitle("New Server Definition");
		}
		else {
			setWindowTitle("Update Server Definition");
		}
	}
	
	public boolean isNewItem()
	{
		return this.newItem;
	}
}
