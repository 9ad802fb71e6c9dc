package com.ca.filemaster.ui.wizards;

import com.ca.filemaster.common.FMServerTreeModel;
import com.ca.filemaster.common.FileMasterDataset;
import com.ca.filemaster.common.FileMasterServer;

/**
 * The data set page for a given server; when updating, the chosen data set replaces the old one.
 */
public class FilesDatasetWizardPage extends DatasetWizardPage {
	private final FileMasterDataset dataset;
	private final boolean newItem;

	public FilesDatasetWizardPage(FileMasterDataset dataset, FileMasterServer server, boolean newItem, String title) {
		super(newItem ? null : dataset.getName(), newItem ? null : dataset.getVolume(),
				server == null ? null : server.getName());
		setTitle(title);
		this.dataset = dataset;
		this.newItem = newItem;
	}

	@Override
	public boolean doFinish() {
		if (newItem) {
			return super.doFinish();
		}
		FMServerTreeModel.getInstance().findObject(dataset).setValue(getSelected());
		return true;
	}
}
