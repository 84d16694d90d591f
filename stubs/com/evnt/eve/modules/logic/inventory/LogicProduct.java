package com.evnt.eve.modules.logic.inventory;

// Stands in for the ERP server's product logic, reading the product table.

import com.evnt.eve.modules.BaseModule;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class LogicProduct
{
	private BaseModule module;

	public LogicProduct(BaseModule module)
	{
		this.module = module;
	}

	/**
	 * A tree with a node for each product number.
	 */
	public DefaultTreeModel getProductTree()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Products");
		for(Object[] row : module.query("SELECT num FROM product ORDER BY num"))
			root.add(new DefaultMutableTreeNode(row[0]));
		return new DefaultTreeModel(root);
	}
}
