package com.evnt.eve.modules.logic.pick;

// Stands in for the ERP server's pick logic, reading the pick and pickitem tables.

import com.dortevia.fbo.picking.Pick;
import com.dortevia.fbo.picking.PickItem;
import com.dortevia.util.FbiException;
import com.evnt.eve.modules.BaseModule;

import java.util.ArrayList;
import java.util.List;

public class LogicPick
{
	private BaseModule module;

	public LogicPick(BaseModule module)
	{
		this.module = module;
	}

	public Pick updatePickItemStatus(int pickId) throws FbiException
	{
		if(module.query("SELECT id FROM pick WHERE id = ?", pickId).isEmpty())
			throw new FbiException("No pick with ID " + pickId);
		List<PickItem> items = new ArrayList<>();
		for(Object[] row : module.query("SELECT id, statusId FROM pickitem WHERE pickId = ?", pickId))
			items.add(new PickItem((Integer)row[0], (Integer)row[1]));
		return new Pick(items);
	}
}
