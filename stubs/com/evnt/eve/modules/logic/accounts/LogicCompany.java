package com.evnt.eve.modules.logic.accounts;

// Stands in for the ERP server's company logic, reading the company table.

import com.dortevia.fbdata.accounts.CompanyFpo;
import com.evnt.eve.modules.BaseModule;

public class LogicCompany
{
	private BaseModule module;

	public LogicCompany(BaseModule module)
	{
		this.module = module;
	}

	public CompanyFpo getDefaultCompany()
	{
		return new CompanyFpo((String)module.query("SELECT name FROM company WHERE defaultFlag").get(0)[0]);
	}
}
