/*
 * Hosts one DatasetWizardPage built from the data set name, volume and server passed to the
 * four-argument constructor; the one-argument constructor leaves all three null. Finish is enabled
 * only while the page reports itself complete, and finishing returns the page's doFinish result.
 */
package com.ca.filemaster.ui.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class DatasetWizard extends Wizard implements INewWizard {
	static String cacopyright = "Copyright " + '\ufffd' + " 2016 CA";
	private DatasetWizardPage page;
	private String dataSetName;
	private String volume;
	private String server;

	/**
	 * Either value of the flag gives the same window title.
	 */
	public DatasetWizard(boolean isFromDatasetSelection) {
		if(isFromDatasetSelection)
		{
			setWindowTitle("Select Data Set");
		}
		else {
			setWindowTitle("Select Data Set");
		}
	}

	public DatasetWizard(boolean isFromDatasetSelection, String dataSetName, String volume, String server)
	{
		this.dataSetName = dataSetName;
		this.volume = volume;
		this.server = server;

		if(isFromDatasetSelection)
		{
			setWindowTitle("Data Set Select");
		}
		else {
			setWindowTitle("Data Set Select");
		}
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard.
	 */
	@Override
	public boolean performFinish() {
		return page.doFinish();
	}

	@Override
	public boolean canFinish() {  
		// Asks the page each time the buttons are updated, so Finish follows the page's current
		// state.
		return page.isPageComplete();
	}

	@Override
	public void addPages() {
		page = new DatasetWizardPage(dataSetName,volume,server); 
		addPage(page);
	}
}
