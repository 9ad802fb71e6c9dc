package com.ca.filemaster.common;

import com.ca.testingtools.core.TT_TreeItem;

/**
 * The shared tree of servers and the data sets under them.
 */
public class FMServerTreeModel {
	private static final FMServerTreeModel instance = new FMServerTreeModel();
	private final TT_TreeItem root = new TT_TreeItem(null, null);

	public static FMServerTreeModel getInstance() {
		return instance;
	}

	/**
	 * The server nodes in the order added.
	 */
	public TT_TreeItem[] getServers() {
		return root.getChildren();
	}

	/**
	 * Adds value under the node of parent; a null parent adds a server.
	 */
	public TT_TreeItem add(Object parent, Object value) {
		return new TT_TreeItem(parent == null ? root : findObject(parent), value);
	}

	/**
	 * The node that is, or whose value is, the object, else null.
	 */
	public TT_TreeItem findObject(Object object) {
		return find(root, object);
	}

	private TT_TreeItem find(TT_TreeItem item, Object object) {
		for (TT_TreeItem child : item.getChildren()) {
			TT_TreeItem found = child == object || child.getValue() == object ? child : find(child, object);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
