package com.evnt.eve.modules.logic;

// Stands in for the ERP server's object loader, reading the bom, bomitem and part tables.

import com.dortevia.fbo.wo.BOM;
import com.dortevia.fbo.wo.BOMItem;
import com.dortevia.util.FbiException;
import com.evnt.eve.modules.BaseModule;

import java.util.ArrayList;
import java.util.List;

public class ObjectManager
{
	private BaseModule module;

	public ObjectManager(BaseModule module)
	{
		this.module = module;
	}

	public BOM getBom(int bomId) throws FbiException
	{
		List<Object[]> boms = module.query("SELECT num, description, note FROM bom WHERE id = ?", bomId);
		if(boms.isEmpty())
			throw new FbiException("No BOM with ID " + bomId);
		List<BOMItem> items = new ArrayList<>();
		// Selected in the layout that BOMItem reads.
		for(Object[] row : module.query("SELECT i.id, i.typeId, i.qty, i.qtyMin, i.qtyMax, i.stageBomId, i.groupId, i.groupDefault,"
				+ " i.sortId, u.id, u.code, p.id, p.num, p.description, p.typeId, p.uomId, p.stdCost FROM bomitem i"
				+ " LEFT JOIN uom u ON u.id = i.uomId LEFT JOIN part p ON p.id = i.partId WHERE i.bomId = ?", bomId))
			items.add(new BOMItem(row));
		Object[] bom = boms.get(0);
		return new BOM((String)bom[0], (String)bom[1], (String)bom[2], items);
	}
}
