package com.ca.testingtools.core;

import com.ca.filemaster.common.FileMasterServer;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the servers tree: a value, a parent and children.
 */
public class TT_TreeItem {
	private Object value;
	private final TT_TreeItem parent;
	private final List<TT_TreeItem> children = new ArrayList<>();

	public TT_TreeItem(TT_TreeItem parent, Object value) {
		this.parent = parent;
		this.value = value;
		if (parent != null) {
			parent.children.add(this);
		}
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public TT_TreeItem[] getChildren() {
		return children.toArray(new TT_TreeItem[0]);
	}

	/**
	 * The value when it is of the given class, else null.
	 */
	public <T> T getAdapter(Class<T> type) {
		return type.isInstance(value) ? type.cast(value) : null;
	}

	/**
	 * The nearest enclosing node whose value is of the given class, else null.
	 */
	public TT_TreeItem getParent(Class<?> type) {
		for (TT_TreeItem item = parent; item != null; item = item.parent) {
			if (type.isInstance(item.value)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The server this node belongs to: its own value on a server node.
	 */
	public FileMasterServer getServer() {
		TT_TreeItem item = value instanceof FileMasterServer ? this : getParent(FileMasterServer.class);
		return item == null ? null : (FileMasterServer) item.value;
	}
}
