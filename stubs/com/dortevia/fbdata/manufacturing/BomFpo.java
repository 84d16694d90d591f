package com.dortevia.fbdata.manufacturing;

// Stands in for the ERP server's BOM record.

public class BomFpo
{
	private int id;

	public BomFpo(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
