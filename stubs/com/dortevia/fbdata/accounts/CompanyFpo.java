package com.dortevia.fbdata.accounts;

// Stands in for the ERP server's company record.

public class CompanyFpo
{
	private String name;

	public CompanyFpo(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
