/*
 * Drives the wizards through real JFace dialogs opened without blocking, against the shared tree
 * model and the process Host starts. Each test adds its own server root to the singleton model,
 * which keeps nodes from earlier tests, so assertions look at the last server or at the test's own
 * node rather than at fixed positions. Pages are driven by setting their package-visible text
 * fields, which fires their modify listeners as typing would, and finishing goes through the
 * dialog. memberSorter checks the member comparator by setting a table's sort column and direction
 * and reading the row order back.
 */
package com.ca.filemaster.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ca.filemaster.common.FMServerTreeModel;
import com.ca.filemaster.common.FileMasterMember;
import com.ca.filemaster.common.FileMasterServer;
import com.ca.filemaster.common.Host;
import com.ca.testingtools.core.TT_TreeItem;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

public class WizardsTest {
	final FMServerTreeModel model = FMServerTreeModel.getInstance();

	static {
		// Creates the SWT display before any shell or dialog is built.
		Display.getDefault();
	}

	/** Opens the wizard as the view or File > New does. */
	static class Dialog extends WizardDialog {
		Dialog(IWizard wizard) {
			super(null, wizard);
			// With blocking off, open returns at once so the test can edit the page and then
			// finish.
			setBlockOnOpen(false);
			open();
		}

		void finish() {
			assertTrue(getWizard().canFinish());
			// Takes the Finish button's path; asserting canFinish first stops a test from
			// finishing a wizard the button would refuse.
			finishPressed();
		}
	}

	static void selectRow(DatasetWizardPage page, String name) {
		page.dataSet.setText(name);
		// Setting the name reruns the listing and resets completion, so the page stays incomplete
		// until a row is chosen.
		assertFalse(page.isPageComplete());
		// Picks the first row; each caller's name matches only the intended data set.
		page.viewer.setSelection(new StructuredSelection(page.viewer.getElementAt(0)));
	}

	@Test
	public void newServer() {
		AddServerWizard wizard = new AddServerWizard();
		Dialog dialog = new Dialog(wizard);
		AddServerPage page = (AddServerPage) wizard.getPages()[0];
		page.name.setText("DEV");
		page.host.setText("localhost");
		page.port.setText("70x");
		// "70x" fails the port check, so the wizard cannot finish yet.
		assertFalse(wizard.canFinish());
		// Takes Host's port from a new server object.
		page.port.setText("" + Host.server("").getPort());
		page.dsnLists.setText("1BAD");
		assertNotNull(page.getErrorMessage());
		page.dsnLists.setText("t.pds");
		dialog.finish();
		TT_TreeItem[] servers = model.getServers();
		// The newest root is the one this wizard added, since the model keeps servers from other
		// tests.
		FileMasterServer server = servers[servers.length - 1].getServer();
		assertEquals("DEV", server.getName());
		assertEquals("T.PDS", server.getFmpPreferences().getFmParmFilePrefs().getDSNLists());
		assertEquals("Active", server.getStatusText());
	}

	@Test
	public void updateServer() {
		FileMasterServer server = Host.server("OLD");
		model.add(null, server);
		AddServerWizard wizard = new AddServerWizard(server);
		wizard.setNewItem(false);
		Dialog dialog = new Dialog(wizard);
		AddServerPage page = (AddServerPage) wizard.getPages()[0];
		// An update wizard is expected to title its page with the server's current name.
		assertEquals("Update OLD", page.getTitle());
		page.name.setText("NEW");
		dialog.finish();
		assertEquals("NEW", server.getName());
		assertEquals("Active", server.getStatusText());
	}

	@Test
	public void datasetPickedIsAddedUnderTheServer() {
		FileMasterServer server = Host.server("PICK");
		TT_TreeItem node = model.add(null, server);
		// The server name makes the page preselect PICK in the combo.
		DatasetWizard wizard = new DatasetWizard(true, null, null, "PICK");
		Dialog dialog = new Dialog(wizard);
		DatasetWizardPage page = (DatasetWizardPage) wizard.getPages()[0];
		assertSame(server, page.getServer());
		page.dataSet.setText("1X");
		assertNotNull(page.getErrorMessage());
		// "t.s*" matches only T.SEQ.
		selectRow(page, "t.s*");
		dialog.finish();
		assertEquals("T.SEQ", node.getChildren()[0].getValue().toString());
	}

	@Test
	public void filesDatasetAddedThenUpdated() {
		TT_TreeItem node = model.add(null, Host.server("FILES"));
		FilesDatasetWizard wizard = new FilesDatasetWizard();
		// The workbench is null; the selected server node tells the wizard where the data set
		// goes.
		wizard.init(null, new StructuredSelection(node));
		Dialog dialog = new Dialog(wizard);
		selectRow((DatasetWizardPage) wizard.getPages()[0], "T.SEQ");
		dialog.finish();
		TT_TreeItem item = node.getChildren()[0];

		wizard = new FilesDatasetWizard();
		wizard.init(null, new StructuredSelection(item));
		// This run updates the node just added; its page is prefilled with that data set's name
		// and volume.
		wizard.setNewItem(false);
		dialog = new Dialog(wizard);
		DatasetWizardPage page = (DatasetWizardPage) wizard.getPages()[0];
		assertEquals("Update T.SEQ", page.getTitle());
		assertEquals("VOL1", page.volume.getText());
		// Clearing the volume searches all volumes, where T.OTHER is found on VOL2.
		page.volume.setText("");
		selectRow(page, "T.OTHER");
		dialog.finish();
		assertEquals("T.OTHER", item.getValue().toString());
		// The node's value was replaced in place, so the server still has one child.
		assertEquals(1, node.getChildren().length);
	}

	@Test
	public void memberSorter() throws Exception {
		TableViewer viewer = new TableViewer(new Shell());
		column(viewer, "Name", ColumnLabelProvider.createTextProvider(m -> ((FileMasterMember) m).getName()));
		column(viewer, "Description", new DescriptionLabelProvider());
		column(viewer, "Changed", new ChangedLabelProvider());
		column(viewer, "Size", ColumnLabelProvider.createTextProvider(m -> ((FileMasterMember) m).getSize()));
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setComparator(new CRLMemberSorter());
		viewer.setInput(Host.server("SORT").listMembers("T.PDS", ""));
		// Expected orders: name ascending M1 M2 M3; Changed ascending M3 M2 M1, since M3 is
		// oldest; Size ascending M2 (one line) before M1 (two) and M3 (three); name descending
		// reverses.
		assertEquals("M1 M2 M3", order(viewer, 0, SWT.UP));
		assertEquals("M3 M2 M1", order(viewer, 2, SWT.UP));
		assertEquals("M2 M1 M3", order(viewer, 3, SWT.UP));
		assertEquals("M3 M2 M1", order(viewer, 0, SWT.DOWN));
	}

	static void column(TableViewer viewer, String text, ColumnLabelProvider provider) {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setText(text);
		column.setLabelProvider(provider);
	}

	static String order(TableViewer viewer, int column, int direction) {
		Table table = viewer.getTable();
		table.setSortColumn(table.getColumn(column));
		table.setSortDirection(direction);
		// refresh reapplies the comparator with the new sort column and direction.
		viewer.refresh();
		String order = "";
		for (TableItem item : table.getItems()) {
			order += " " + item.getText();
		}
		return order.trim();
	}
}
