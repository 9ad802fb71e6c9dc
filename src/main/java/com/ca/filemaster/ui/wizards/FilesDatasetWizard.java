/*
 * Opens a one-page wizard for choosing or updating a data set, seeding the page from the workbench
 * selection. init maps the first selected element to a tree item in the shared FMServerTreeModel,
 * climbing to its Profile ancestor when there is one. From that item it takes a data set together
 * with its server, or a lone server; with no tree item it takes the first server whose status text
 * is Active. setNewItem must run before addPages, because the title and whether the data set is
 * kept depend on it.
 */
package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FMServerTreeModel;
import com.ca.filemaster.common.FileMasterDataset;
import com.ca.filemaster.common.FileMasterServer;
import com.ca.testingtools.core.Dataset;
import com.ca.testingtools.core.Profile;
import com.ca.testingtools.core.TT_TreeItem;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for selecting or updating a data set on a FileMaster server.
 * 
 * 
 */
public class FilesDatasetWizard extends Wizard implements INewWizard {
	static final String cacopyright = "Copyright "+'\ufffd'+" 2016 CA";
	private FileMasterServer server = null;
	private FileMasterDataset dataset = null;
	private FilesDatasetWizardPage page;
	private boolean newItem = true;
	private static final FMServerTreeModel model = FMServerTreeModel.getInstance();
	
	
	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 * org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		TT_TreeItem treeItem = model.findObject(selection.getFirstElement());
		if(treeItem != null)
		{
			TT_TreeItem profileItem = treeItem.getParent(Profile.class);
			if(profileItem !=null)
			{
				treeItem = profileItem;
			}
		}
		
		if(treeItem!=null)
		{
			// A data set also fixes the server, which is taken from the same tree item.
			FileMasterDataset value = (FileMasterDataset) treeItem.getAdapter(Dataset.class);
			if (value != null) {
				this.dataset = value;
				this.server = treeItem.getServer();
			} else if (treeItem.getAdapter(FileMasterServer.class) != null) {
				this.server = (FileMasterServer) treeItem.getValue();
			}
		}
		/*
		 * Nothing selected: use the first active server
		 */		
		if(treeItem == null)
		{
			// If no server is Active, server stays null and the page is built with a null server.
			for(TT_TreeItem item : model.getServers())
			{				
				String serverStatus = item.getServer().getStatusText();
				if("Active".equals(serverStatus))
				{
					this.server = item.getServer();
					break;
				}
			}
		}
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard.
	 */
	@Override
	public boolean performFinish() {	
		return page.doFinish();
	}

	/**
	 * Adding the page to the wizard.
	 */
	@Override
	public void addPages() {
		String title;
		if (this.newItem) {
			title = "Select Data Set";
		} else {
			// Needs a data set from init, since setNewItem(false) keeps it while setNewItem(true)
			// clears it.
			title = String.format("Update %s", dataset.toString());
		}
		page = new FilesDatasetWizardPage(dataset,server, newItem,title);
		addPage(page);
	}
	
	public void setNewItem(boolean newItem)
	{
		this.newItem = newItem;
		if(newItem) {
			dataset = null;
			setWindowTitle("Select Data Set");
		}
		else {
			setWindowTitle("Update Data Set Definition");
		}
	}

	public boolean isNewItem()
	{
		return this.newItem;
	}
}
