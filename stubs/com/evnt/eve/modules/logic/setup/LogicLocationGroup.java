package com.evnt.eve.modules.logic.setup;

// Stands in for the ERP server's location group logic, reading the locationgroup table.

import com.evnt.eve.modules.BaseModule;

import java.util.ArrayList;
import java.util.List;

public class LogicLocationGroup
{
	private BaseModule module;

	public LogicLocationGroup(BaseModule module)
	{
		this.module = module;
	}

	/**
	 * The IDs of the location groups the user may see: all of them, as the stand-in has no users.
	 */
	public List<Integer> getUserLocationGroups()
	{
		List<Integer> ids = new ArrayList<>();
		for(Object[] row : module.query("SELECT id FROM locationgroup"))
			ids.add((Integer)row[0]);
		return ids;
	}
}
