/*
 * Hosts a single DSNListWizardPage for the given server and hands the finish step to the page's
 * doFinish. The page exists only after addPages has run, which the wizard dialog does when it is
 * created, so performFinish relies on that order.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FileMasterServer;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class DSNListWizard extends Wizard implements INewWizard {
	static String cacopyright = "Copyright "+'\ufffd'+" 2016 CA";
	private DSNListWizardPage page;
	private FileMasterServer server;
	private String dsnListPDS;
	private String dsnListName;
	
	public DSNListWizard(FileMasterServer server) {
		setWindowTitle("DSN List Select");
		this.server = server;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}
	
	/**
	 * This method is called when 'Finish' button is pressed in the wizard.
	 */
	public boolean performFinish() {
		return page.doFinish();
	}

	public void addPages() {
		page = new DSNListWizardPage("DSN List Select", server, dsnListPDS, dsnListName); 
		addPage(page);
	}
}
