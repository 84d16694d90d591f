package com.dortevia.entity.manufacturing;

// Stands in for the ERP server's BOM repository, reading the bom table.

import com.dortevia.fbdata.manufacturing.BomFpo;
import com.evnt.eve.modules.BaseModule;

public class BomRepository
{
	private BaseModule module;

	public BomRepository(BaseModule module)
	{
		this.module = module;
	}

	public BomFpo findByNum(String num)
	{
		for(Object[] row : module.query("SELECT id FROM bom WHERE num = ?", num))
			return new BomFpo((Integer)row[0]);
		return null;
	}
}
