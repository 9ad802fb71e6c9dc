/*
 * Shows the shared server tree in a workbench view, labelling each server node with its connection
 * status and offering a context menu of wizards. The content provider reads the roots from the
 * FMServerTreeModel singleton on each call, so the view keeps no copy; changes made elsewhere show
 * once the viewer refreshes, which happens when the tree regains focus. The menu is rebuilt on
 * every show from the first selected node: a server node offers update, DSN list and data set
 * actions, any other node an update of its data set.
 */
package com.ca.filemaster.ui.views;

import com.ca.filemaster.common.FMServerTreeModel;
import com.ca.filemaster.common.FileMasterServer;
import com.ca.filemaster.ui.wizards.AddServerWizard;
import com.ca.filemaster.ui.wizards.DSNListWizard;
import com.ca.filemaster.ui.wizards.DatasetWizard;
import com.ca.filemaster.ui.wizards.FilesDatasetWizard;
import com.ca.testingtools.core.TT_TreeItem;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The FileMaster servers with their status, and the data sets under them.
 */
public class ServersView extends ViewPart {
	private TreeViewer viewer;

	@Override
	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return FMServerTreeModel.getInstance().getServers();
			}

			public Object[] getChildren(Object element) {
				return ((TT_TreeItem) element).getChildren();
			}

			// Every element reports a null parent.
			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				// Goes through getChildren, which builds a new array from the node's list on every
				// call.
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(LabelProvider.createTextProvider(e -> {
			Object value = ((TT_TreeItem) e).getValue();
			// A server node reads, for example, "DEV (Active)"; other values use toString, which
			// for a data set is its name.
			return value instanceof FileMasterServer ? value + " (" + ((FileMasterServer) value).getStatusText() + ")" : value.toString();
		}));
		// getElements ignores this input; it only gives the viewer a non-null input to show.
		viewer.setInput(FMServerTreeModel.getInstance());
		getSite().setSelectionProvider(viewer);
		MenuManager menu = new MenuManager();
		// Emptying the menu each time it shows lets fillMenu rebuild it for the current selection.
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(this::fillMenu);
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		// File > New adds servers and data sets too: refresh when the tree gets focus back
		viewer.getControl().addListener(SWT.FocusIn, e -> {
			viewer.refresh();
			// Expanding after the refresh keeps newly added data set nodes visible under their
			// server.
			viewer.expandAll();
		});
	}

	private void fillMenu(IMenuManager menu) {
		TT_TreeItem item = (TT_TreeItem) viewer.getStructuredSelection().getFirstElement();
		if (item == null) {
			return;
		}
		FileMasterServer server = item.getServer();
		// getServer returns a node's own value on a server node and the enclosing server
		// otherwise, so this identity test tells the two kinds apart.
		if (item.getValue() == server) {
			AddServerWizard update = new AddServerWizard(server);
			update.setNewItem(false);
			menu.add(action("Update...", update));
			menu.add(action("Select DSN List...", new DSNListWizard(server)));
			menu.add(action("Select Data Set...", new DatasetWizard(true, null, null, server.getName())));
		} else {
			FilesDatasetWizard update = new FilesDatasetWizard();
			// The wizard gets the current selection so it can find the data set node it updates.
			update.init(getSite().getWorkbenchWindow().getWorkbench(), viewer.getStructuredSelection());
			update.setNewItem(false);
			menu.add(action("Update...", update));
		}
	}

	private Action action(String text, IWizard wizard) {
		return new Action(text) {
			@Override
			public void run() {
				// Each run opens a new dialog on the wizard instance made when the menu was
				// filled.
				new WizardDialog(getSite().getShell(), wizard).open();
			}
		};
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
